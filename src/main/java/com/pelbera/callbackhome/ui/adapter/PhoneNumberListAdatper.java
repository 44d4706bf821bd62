/*
 * Supplies one PhoneNumberListItemView per call-list row, reusing a recycled row view when the
 * list offers one and binding it to the item at that position.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelbera.core.DB.Database.Data.CallListAdapterData;
import com.pelbera.core.JWObject.Controller.Base.BaseJWAdapter;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class PhoneNumberListAdatper extends BaseJWAdapter<CallListAdapterData> {
    @RootContext
    Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhoneNumberListItemView view;
        // A fresh row comes from PhoneNumberListItemView_.build, so its layout is inflated and its
        // views are found before bind; a recycled view is assumed to be one of these rows.
        if (convertView == null) {
            view = PhoneNumberListItemView_.build(context);
        } else {
            view = (PhoneNumberListItemView) convertView;
        }

        view.bind(getItem(position));

        return view;
    }
}
