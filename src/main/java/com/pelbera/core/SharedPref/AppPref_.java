/*
 * Gives typed access to the private "AppPref" SharedPreferences file. Each reader method returns a
 * field bound to one key and its default, and edit() returns an editor over the same file whose
 * methods use the same key strings. Reads and writes only meet if the literal keys in both halves
 * match exactly; a typo in either one silently creates a separate entry.
 */
package com.pelbera.core.SharedPref;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AppPref_ extends SharedPreferencesHelper {
    
    /**
     * All instances open the same named file in private mode, so separate AppPref_ objects see
     * each other's committed writes.
     */
    public AppPref_(Context context) {
        super(context.getSharedPreferences("AppPref", Context.MODE_PRIVATE));
    }
    
    /**
     * A new editor is built on each call; chained puts such as edit().loginUserID().put(id) are
     * only stored once the editor's apply() is called.
     */
    public AppPrefEditor_ edit() {
        return new AppPrefEditor_(getSharedPreferences());
    }
    
    /**
     * The default is returned whenever the key is absent, so an empty string means either never
     * stored or stored as empty; callers can't tell these apart without checking whether the key
     * exists.
     */
    public StringPrefField loginCompanyType() {
        return stringField("loginCompanyType", "");
    }
    
    public StringPrefField compname() {
        return stringField("compname", "");
    }
    
    public StringPrefField loginUserID() {
        return stringField("loginUserID", "");
    }
    
    public BooleanPrefField isCheckReadCallLog() {
        return booleanField("isCheckReadCallLog", false);
    }
    
    /**
     * Defaults to true, so a fresh install reads auto-login as on with nothing stored; the other
     * true-default flags behave the same way.
     */
    public BooleanPrefField isCiderAutoLogin() {
        return booleanField("isCiderAutoLogin", true);
    }
    
    public BooleanPrefField isPayappliteAutoLogin() {
        return booleanField("isPayappliteAutoLogin", true);
    }
    
    public BooleanPrefField isPayappSaveId() {
        return booleanField("isPayappSaveId", true);
    }
    
    public BooleanPrefField isPayappAutoLogin() {
        return booleanField("isPayappAutoLogin", true);
    }
    
    public StringPrefField payappSubNo() {
        return stringField("payappSubNo", "");
    }
    
    public BooleanPrefField isPayappMainID() {
        return booleanField("isPayappMainID", true);
    }
    
    public StringPrefField showNotice() {
        return stringField("showNotice", "");
    }
    
    /**
     * Defaults to false, so the login-state flags read as logged out until something writes them.
     */
    public BooleanPrefField isPayAppLogin() {
        return booleanField("isPayAppLogin", false);
    }
    
    public BooleanPrefField isCiderPayLogin() {
        return booleanField("isCiderPayLogin", false);
    }
    
    public BooleanPrefField isPayAppLiteLogin() {
        return booleanField("isPayAppLiteLogin", false);
    }
    
    public BooleanPrefField isLiteToPayAppLogin() {
        return booleanField("isLiteToPayAppLogin", false);
    }
    
    /**
     * Writer side of the same store; its key strings must stay identical to the reader methods
     * above, and each method returns a field whose put returns this editor so calls can be
     * chained.
     */
    public static final class AppPrefEditor_ extends EditorHelper<AppPrefEditor_> {
        
        AppPrefEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }
        
        /**
         * Only the key is given here; defaults apply to reading, not writing.
         */
        public StringPrefEditorField<AppPrefEditor_> loginCompanyType() {
            return stringField("loginCompanyType");
        }
        
        public StringPrefEditorField<AppPrefEditor_> compname() {
            return stringField("compname");
        }
        
        public StringPrefEditorField<AppPrefEditor_> loginUserID() {
            return stringField("loginUserID");
        }
        
        public BooleanPrefEditorField<AppPrefEditor_> isCheckReadCallLog() {
            return booleanField("isCheckReadCallLog");
        }
        
        public BooleanPrefEditorField<AppPrefEditor_> isCiderAutoLogin() {
            return booleanField("isCiderAutoLogin");
        }
        
        public BooleanPrefEditorField<AppPrefEditor_> isPayappliteAutoLogin() {
            return booleanField("isPayappliteAutoLogin");
        }
        
        public BooleanPrefEditorField<AppPrefEditor_> isPayappSaveId() {
            return booleanField("isPayappSaveId");
        }
        
        public BooleanPrefEditorField<AppPrefEditor_> isPayappAutoLogin() {
            return booleanField("isPayappAutoLogin");
        }
        
        public StringPrefEditorField<AppPrefEditor_> payappSubNo() {
            return stringField("payappSubNo");
        }
        
        public BooleanPrefEditorField<AppPrefEditor_> isPayappMainID() {
            return booleanField("isPayappMainID");
        }
        
        public StringPrefEditorField<AppPrefEditor_> showNotice() {
            return stringField("showNotice");
        }
        
        public BooleanPrefEditorField<AppPrefEditor_> isPayAppLogin() {
            return booleanField("isPayAppLogin");
        }
        
        public BooleanPrefEditorField<AppPrefEditor_> isCiderPayLogin() {
            return booleanField("isCiderPayLogin");
        }
        
        public BooleanPrefEditorField<AppPrefEditor_> isPayAppLiteLogin() {
            return booleanField("isPayAppLiteLogin");
        }
        
        public BooleanPrefEditorField<AppPrefEditor_> isLiteToPayAppLogin() {
            return booleanField("isLiteToPayAppLogin");
        }
        
    }
    
}
