/*
 * Single-value holder for a JSON object with one val key, built empty by Jackson or filled
 * directly through the all-arguments constructor.
 */
package com.pelbera.callbackhome.Model.CiderPayBase.Data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OneData {
    @Getter
    @Setter
    private String val;

}
