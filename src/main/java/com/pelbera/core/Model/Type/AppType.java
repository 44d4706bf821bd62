/*
 * Enumerates three app variants by name, with no extra data.
 */
package com.pelbera.core.Model.Type;

public enum AppType {
    CIDERPAY,
    PAYAPP,
    PAYAPPLITE,
}
