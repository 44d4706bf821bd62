/*
 * Holds a link and a message for a login notification. Unknown JSON properties are ignored, Lombok
 * generates the getters, and each setter returns the same object so calls can be chained.
 */
package com.pelbera.callbackhome.Model.PayApp.Data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@JsonIgnoreProperties(ignoreUnknown=true)
@FieldDefaults(level = AccessLevel.PRIVATE)
@Getter
@EqualsAndHashCode @ToString
public class LoginNotiData {
    String link;
    String message;

    public LoginNotiData setLink(String link) {
        this.link = link;
        return this;
    }

    public LoginNotiData setMessage(String message) {
        this.message = message;
        return this;
    }
}
