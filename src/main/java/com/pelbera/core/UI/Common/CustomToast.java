/*
 * Shows the given message as a short toast in the given context.
 */
package com.pelbera.core.UI.Common;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {

    public static void customToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
