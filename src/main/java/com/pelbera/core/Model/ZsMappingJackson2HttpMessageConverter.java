/*
 * A Spring Jackson HTTP message converter whose ObjectMapper ignores JSON properties that have no
 * matching Java field instead of failing.
 */
package com.pelbera.core.Model;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public class ZsMappingJackson2HttpMessageConverter extends MappingJackson2HttpMessageConverter {

    public ZsMappingJackson2HttpMessageConverter(){
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // This replaces the converter's default mapper, so any other settings must go on
        // objectMapper before this call.
        setObjectMapper(objectMapper);
    }

}
