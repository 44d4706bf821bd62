/*
 * Parses a JSON text and, when isCrypt is set, decrypts its string values in place, walking nested
 * objects and arrays through cryptObject, cryptJSON, cryptString and cryptArray. protocolType
 * picks the cipher: VERSION2 uses Aes2 with the held key and iv, and any other type uses AESCrypt
 * with mContext. Every step catches its own exceptions. A parse failure therefore leaves
 * getJsonObject returning null, and a decrypt failure leaves values encrypted.
 */
package com.pelbera.callbackhome.Lib;

import android.content.Context;

import com.pelbera.callbackhome.Model.PayApp.Enum.ProtocolType;
import com.pelbera.core.Lib.AESCrypt;
import com.pelbera.core.Lib.Aes2;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonDataDecode {
    private Context mContext;
    private ProtocolType protocolType;
    private JSONObject jsonObject;
    /**
     * key and iv are read only on the VERSION2 path.
     */
    private String key;
    private String iv;
    public JsonDataDecode(Context context, String data, boolean isCrypt, String key, String iv, ProtocolType protocolType) {
        this.key = key;
        this.iv = iv;
        this.protocolType = protocolType;
        this.mContext = context;

        try {
            // Decryption runs on this parsed tree before the constructor returns, so getJsonObject
            // always gives the final state.
            jsonObject = new JSONObject(data);

            if(isCrypt) {
                cryptObject(jsonObject);


            }
        } catch (Exception e) {
        }
    }

    private void cryptObject(JSONObject jsonObject) {
        try {
            // names() returns a separate key array, so the put calls made while looping do not
            // disturb it. On an empty object it returns null, the loop throws, and the catch
            // leaves the object unchanged.
            JSONArray keyList = jsonObject.names();
            for (int i = 0; i < keyList.length(); i++) {
                String key = keyList.getString(i);
                cryptJSON(key, jsonObject);
            }
        } catch (Exception e) {
        }
    }

    private void cryptJSON(String key, JSONObject jsonObject) {
        try {
            Object object = jsonObject.get(key);

            // Checks use the exact class. Numbers, booleans and JSONObject.NULL match no branch
            // and are kept as they are.
            if(object.getClass().equals (String.class)) {
                cryptString(key, jsonObject);
            } else if(object.getClass().equals (JSONArray.class)){
                cryptArray (key, jsonObject);
            } else if(object.getClass().equals (JSONObject.class)) {
                cryptObject((JSONObject)object);
            }
        } catch (Exception e) {
        }
    }

    private void cryptString(String key, JSONObject jsonObject) {
        try {
            String value = jsonObject.getString(key);

            if(protocolType.equals(ProtocolType.VERSION2)) {
                Aes2 aes = new Aes2();

                try {
                    String dec = aes.decrypt(value, this.key, iv);
                    jsonObject.put(key, dec);
                } catch (Exception e) {
                    // The rethrow lands in the outer catch, so this key keeps its encrypted text
                    // while the caller's loop goes on to the next key.
                    throw e;
                }
            } else {
                jsonObject.put(key, AESCrypt.decrypt(mContext, value));
            }
        } catch (Exception e) {
        }
    }

    private void cryptArray(String key, JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray(key);

            // One catch covers the whole loop, so a failed element leaves every later element of
            // this array encrypted. Objects are walked key by key, nested arrays have each entry
            // read as a string, and any other element is decrypted as a string.
            for (int i = 0; i < jsonArray.length(); i++) {
                if(jsonArray.get(i).getClass().equals (JSONObject.class)) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    JSONArray keyList = jo.names();
                    for (int k = 0; k < keyList.length(); k++) {
                        String keyString = keyList.getString(k);
                        cryptJSON(keyString, jo);
                    }


                } else if(jsonArray.get(i).getClass().equals (JSONArray.class)) {
                    JSONArray ja = jsonArray.getJSONArray(i);

                    for(int a = 0; a < ja.length(); a++) {
                        String value = ja.getString(a);

                        if(protocolType.equals(ProtocolType.VERSION2)) {
                            Aes2 aes = new Aes2();

                            try {
                                String dec = aes.decrypt(value, this.key, iv);
                                ja.put(a, dec);
                            } catch (Exception e) {
                                throw e;
                            }
                        } else {
                            ja.put(a, AESCrypt.decrypt(mContext, value));
                        }
                    }
                } else {
                    String value = jsonArray.getString(i);

                    if(protocolType.equals(ProtocolType.VERSION2)) {
                        Aes2 aes = new Aes2();

                        try {
                            String dec = aes.decrypt(value, this.key, iv);
                            jsonArray.put(i, dec);
                        } catch (Exception e) {
                            throw e;
                        }
                    } else {
                        jsonArray.put(i, AESCrypt.decrypt(mContext, value));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
