/*
 * List adapter that shows SellerSubIdContainerData items, one SubIdListItemView per row, and takes
 * each row's data from the base adapter's getItem.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelbera.callbackhome.Model.PayApp.Data.SellerSubIdContainerData;
import com.pelbera.core.JWObject.Controller.Base.BaseJWAdapter;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class SubIdListAdapter extends BaseJWAdapter<SellerSubIdContainerData> {
    @RootContext
    Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubIdListItemView subIdListItemView;

        // Builds a new inflated row when nothing is recycled; otherwise it casts and reuses
        // convertView, which assumes every recycled row came from this adapter. bind then repaints
        // it for the new position.
        if (convertView == null) {
            subIdListItemView = SubIdListItemView_.build(context);
        } else {
            subIdListItemView = (SubIdListItemView) convertView;
        }
        subIdListItemView.bind(getItem(position));
        return subIdListItemView;
    }
}
