/*
 * Login token response that Jackson fills from snake_case JSON keys of the same names. Unknown
 * keys are skipped, and expires_in is kept as text.
 */
package com.pelbera.callbackhome.Model.CiderPayBase.Data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

/**
 * Cider log in Data parsing
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class CiderBaseLoginResult {
    String access_token;
    String token_type;
    String refresh_token;
    String expires_in;
    String scope;
    String jti;
}
