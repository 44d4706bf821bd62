/*
 * Callback that performs one request with the given client and returns its untyped result.
 */
package com.pelbera.callbackhome.Model.PayApp.Imp;

public interface ApiDataCommunity<T> {
    Object send(T t);
}
