/*
 * Gives typed access to the private "ServerUrlPref" SharedPreferences file, holding a base URL and
 * a token. The reader fields and the editor share the literal keys "baseUrl" and "token", so a
 * change to one key string must be made in both places.
 */
package com.pelbera.core.SharedPref;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class ServerUrlPref_ extends SharedPreferencesHelper {
    
    public ServerUrlPref_(Context context) {
        // Same file name for every instance, so all instances share stored values.
        super(context.getSharedPreferences("ServerUrlPref", Context.MODE_PRIVATE));
    }
    
    /**
     * Changes made through the returned editor are stored only after its apply() is called.
     */
    public ServerUrlPrefEditor_ edit() {
        return new ServerUrlPrefEditor_(getSharedPreferences());
    }
    
    public StringPrefField baseUrl() {
        // An empty result means no base URL has been stored yet.
        return stringField("baseUrl", "");
    }
    
    public StringPrefField token() {
        return stringField("token", "");
    }
    
    public static final class ServerUrlPrefEditor_ extends EditorHelper<ServerUrlPrefEditor_> {
        
        ServerUrlPrefEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }
        
        public StringPrefEditorField<ServerUrlPrefEditor_> baseUrl() {
            return stringField("baseUrl");
        }
        
        public StringPrefEditorField<ServerUrlPrefEditor_> token() {
            return stringField("token");
        }
        
    }
    
}
