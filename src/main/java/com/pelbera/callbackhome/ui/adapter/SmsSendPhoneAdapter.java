/*
 * List adapter that shows SmsSendPhoneData items, one SmsSendPhoneItemView per row, and takes each
 * row's data from the base adapter's getItem.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelbera.core.DB.Database.Data.SmsSendPhoneData;
import com.pelbera.core.JWObject.Controller.Base.BaseJWAdapter;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class SmsSendPhoneAdapter extends BaseJWAdapter<SmsSendPhoneData>{
    @RootContext
    Context context;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmsSendPhoneItemView smsSendPhoneItemView;

        // A null convertView means there is no recycled row, so a new view is built with its
        // layout already inflated. Otherwise the recycled row is cast and reused, which assumes
        // the list only hands back rows this adapter made.
        if(convertView == null){
            smsSendPhoneItemView = SmsSendPhoneItemView_.build(context);

        }else{
            smsSendPhoneItemView = (SmsSendPhoneItemView)convertView;

        }

        smsSendPhoneItemView.bind(getItem(position));
        return smsSendPhoneItemView;
    }
}
