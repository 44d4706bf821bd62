/*
 * Response shape with a state, a free-form data map, and paging counts kept as strings.
 */
package com.pelbera.callbackhome.Model.PayApp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown=true)
public class ResponsData {
    String state;
    Map<String,Object> data;
    String current_page;
    String total_page;
    String total_count;
}
