/*
 * Supplies SmsSendHistoryItemView rows for a list of SmsHistoryContainerData. A row handed back by
 * the list is reused and rebound; otherwise a new one is built with the root context.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelbera.core.DB.Database.Data.SmsHistoryContainerData;
import com.pelbera.core.JWObject.Controller.Base.BaseJWAdapter;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class SmsSendHistoryAdapter extends BaseJWAdapter<SmsHistoryContainerData> {
    @RootContext
    Context context;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmsSendHistoryItemView smsSendHistoryItemView;

        if (convertView == null) smsSendHistoryItemView = SmsSendHistoryItemView_.build(context);
        else smsSendHistoryItemView = (SmsSendHistoryItemView) convertView;

        // Binding on every call replaces the reused row's data, recipient list and expand state
        // with those of the item at this position.
        smsSendHistoryItemView.bind(getItem(position));
        return smsSendHistoryItemView;
    }
}
