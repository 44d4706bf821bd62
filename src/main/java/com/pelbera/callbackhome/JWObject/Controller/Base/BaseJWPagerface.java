/*
 * Supplies a pager's tab titles, pages, starting index and page-change hook.
 */
package com.pelbera.callbackhome.JWObject.Controller.Base;

import java.util.List;

public interface BaseJWPagerface<T> {

    int setCurrentIndex();

    List<String> getTabTitles();

    List<T> getFragments();

    void onChangeIndex(int position);
}
