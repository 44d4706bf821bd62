/*
 * Declares two string preferences, baseUrl and token, both empty by default and accessed through
 * ServerUrlPref_.
 */
package com.pelbera.core.SharedPref;

import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(value = SharedPref.Scope.UNIQUE)
public interface ServerUrlPref {
    @DefaultString("")
    String baseUrl();
    @DefaultString("")
    String token();
}
