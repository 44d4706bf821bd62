package com.pelbera.core.JWObject.Controller.Base;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list held by reference; subclasses supply getView. setItems does not call
 * notifyDataSetChanged.
 */
public abstract class BaseJWAdapter<T> extends BaseAdapter {

    protected List<T> items = new ArrayList<>();

    public BaseJWAdapter() {
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
