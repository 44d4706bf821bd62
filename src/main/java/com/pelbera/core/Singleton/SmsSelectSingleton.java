/*
 * Application-wide holder of one selection index, shared through SmsSelectSingleton_ so every
 * reader sees the last value written.
 */
package com.pelbera.core.Singleton;

import com.pelbera.core.JWObject.Controller.Base.BaseSingleton;

import org.androidannotations.annotations.EBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@EBean(scope = EBean.Scope.Singleton)
public class SmsSelectSingleton extends BaseSingleton {
    /**
     * Starts at 0 and can be changed directly by any caller.
     */
    public int index = 0;
}
