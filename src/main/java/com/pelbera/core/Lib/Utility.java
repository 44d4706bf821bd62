/*
 * Sets a ListView's layout height to the total measured height of its rows plus the dividers
 * between them, counting at most the first ten rows, and then requests a new layout.
 */
package com.pelbera.core.Lib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class Utility {

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalcount = listAdapter.getCount();

        // Listview 높이 10개까지만
        if (totalcount > 10) {
            totalcount = 10;
        }

        for (int i = 0; i < totalcount; i++) {
            // Passing null as the convertView makes the adapter build a fresh row view, which is
            // used only for measuring.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count minus one; e.g. three rows of 50px with a
        // 2px divider give 150 + 2*2 = 154.
        params.height = totalHeight + (listView.getDividerHeight() * (totalcount - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}
