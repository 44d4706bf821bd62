/*
 * Creates SubIdListAdapter instances and fills the context field that getView passes to new rows;
 * each getInstance_ call makes a new adapter, and rebind swaps the context.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;

@SuppressWarnings("unused")
public final class SubIdListAdapter_ extends SubIdListAdapter {

    private Context rootContext;

    private SubIdListAdapter_(Context context) {
        rootContext = context;
        init_();
    }

    public static SubIdListAdapter_ getInstance_(Context context) {
        return new SubIdListAdapter_(context);
    }

    private void init_() {
        context = rootContext;
    }

    public void rebind(Context context) {
        rootContext = context;
        init_();
    }

}
