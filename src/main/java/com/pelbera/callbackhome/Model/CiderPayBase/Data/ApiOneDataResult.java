package com.pelbera.callbackhome.Model.CiderPayBase.Data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.pelbera.callbackhome.Model.PayApp.Result.AppResult;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * An AppResult carrying one value in "data", e.g. the member ID found by its phone and email.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ApiOneDataResult<T> extends AppResult {
    private T data;
}
