/*
 * Callbacks a list base class needs from its subclass: loading a page, the empty-state view, setup
 * after views bind, and the adapter.
 */
package com.pelbera.callbackhome.JWObject.Controller.Base;

import android.widget.LinearLayout;

import com.pelbera.core.JWObject.Controller.Base.BaseJWAdapter;
import com.pelbera.core.JWObject.Model.Page;

public interface BaseJWListViewface<T> {

    void getPageData();

    LinearLayout getNoDataView();

    void afterViews();

    BaseJWAdapter getBaseJWAdapter(Page<T> pageData);
}
