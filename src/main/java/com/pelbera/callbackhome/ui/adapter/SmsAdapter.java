/*
 * Supplies one SmsItemView per SMS row, reusing a recycled row view when the list offers one and
 * binding it to the item at that position.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelbera.core.DB.Database.Data.SmsDBData;
import com.pelbera.core.JWObject.Controller.Base.BaseJWAdapter;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class SmsAdapter extends BaseJWAdapter<SmsDBData> {
    @RootContext
    Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmsItemView view;
        if (convertView == null) {
            // New rows come from SmsItemView_.build; a recycled view is assumed to be an
            // SmsItemView.
            view = SmsItemView_.build(context);
        } else {
            view = (SmsItemView) convertView;
        }

        view.bind(getItem(position));

        return view;
    }
}
