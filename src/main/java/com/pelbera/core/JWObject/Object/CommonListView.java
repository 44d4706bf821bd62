/*
 * Wraps the pull-to-refresh list view so a caller can swap adapters without losing its place, and
 * can end a refresh through a background task whose empty result is discarded; only the
 * XML-inflation constructor enables pulling from both ends.
 */
package com.pelbera.core.JWObject.Object;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CommonListView extends PullToRefreshListView {

    public CommonListView(Context context) {
        super(context);
    }

    public CommonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void init(){

    }

    public void setLastAdapter(ListAdapter adapter) {
        // Read before the swap because setting a new adapter resets scrolling; reselecting this
        // index afterward brings the previously last visible row back to the top.
        int savePos = this.getRefreshableView().getLastVisiblePosition();
        super.setAdapter(adapter);
        this.getRefreshableView().setSelection(savePos);
    }


    public void onLastRefreshComplete() {
        new GetDataTask().execute();
    }

    private class GetDataTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
            return new String[0];
        }

        @Override
        protected void onPostExecute(String[] result) {
            onRefreshComplete();
            super.onPostExecute(result);
        }
    }



}
