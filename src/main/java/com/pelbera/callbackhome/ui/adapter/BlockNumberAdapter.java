/*
 * Supplies one BlockNumberItemView per blocked-number row, reusing a recycled row view when the
 * list offers one and binding it to the item at that position.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelbera.core.DB.Database.Data.SmsDBBlockNumberContainerData;
import com.pelbera.core.JWObject.Controller.Base.BaseJWAdapter;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class BlockNumberAdapter extends BaseJWAdapter<SmsDBBlockNumberContainerData> {
    @RootContext
    Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BlockNumberItemView view;
        // A fresh row comes from BlockNumberItemView_.build, so its layout is inflated and its
        // views are found before bind touches them; a recycled view is assumed to be one of these
        // rows.
        if (convertView == null) {
            view = BlockNumberItemView_.build(context);
        } else {
            view = (BlockNumberItemView) convertView;
        }

        view.bind(getItem(position));

        return view;
    }
}
