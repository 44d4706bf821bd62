/*
 * Supplies SmsSelectItemView rows for a list of SmsDBContainerData. It reuses a row handed back by
 * the list, or builds a new one with the root context, and then binds the item at that position.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelbera.core.DB.Database.Data.SmsDBContainerData;
import com.pelbera.core.JWObject.Controller.Base.BaseJWAdapter;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class SmsSelectAdapter extends BaseJWAdapter<SmsDBContainerData> {
    @RootContext
    Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmsSelectItemView smsSelectItemView;

        // Reuse assumes convertView is a row that this adapter built, since any other view would
        // fail the cast.
        if (convertView == null) smsSelectItemView = SmsSelectItemView_.build(context);
        else smsSelectItemView = (SmsSelectItemView) convertView;

        smsSelectItemView.bind(getItem(position));
        return smsSelectItemView;
    }
}
