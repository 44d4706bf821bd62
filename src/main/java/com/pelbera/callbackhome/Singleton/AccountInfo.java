/*
 * Holds account-related access points as one app-wide bean: the root context, the preference
 * accessor and a preferences handle. It also reads an IV string from resources and offers a logout
 * that blanks four saved keys.
 */
package com.pelbera.callbackhome.Singleton;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbera.callbackhome.R;
import com.pelbera.core.SharedPref.AppPref_;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.sharedpreferences.Pref;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@Setter
@EBean(scope = EBean.Scope.Singleton) // SingleTon 선언
public class AccountInfo {
    @Getter @RootContext
    Context context;

    @Getter
    @Pref
    AppPref_ appPref;

    @Getter
    SharedPreferences sp = null;


    public String getLoginIv(){
        return context.getString(R.string.iv);
    }


    /**
     * Logout overwrites the four saved entries with empty strings instead of removing them, and
     * commit writes them synchronously before returning.
     */
    public void logout(){
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("payappSaveID" , "");
        editor.putString("payappSaveIv" , "");
        editor.putString("payappSaveSubId" , "");
        editor.putString("payappSaveSubNo" , "");
        editor.commit();
    }
}
