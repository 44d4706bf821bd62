/*
 * A holder with no fields of its own, shared as one application-wide instance through
 * NotiSingleton_.
 */
package com.pelbera.core.Singleton;

import com.pelbera.core.JWObject.Controller.Base.BaseSingleton;

import org.androidannotations.annotations.EBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@EBean(scope = EBean.Scope.Singleton)
public class NotiSingleton extends BaseSingleton {
}
