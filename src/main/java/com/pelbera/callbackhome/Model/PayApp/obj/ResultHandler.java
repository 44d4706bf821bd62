package com.pelbera.callbackhome.Model.PayApp.obj;

/**
 * Receives a server reply. success gets every normal reply, refusals included (check
 * isSuccess()); fail only a failed result with error code 401, 403 or 500.
 */
public interface ResultHandler<T> {
    void success(T result);

    void fail(T result);
}
