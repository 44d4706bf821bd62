/*
 * Abstract fragment that loads paged rows into a pull-to-refresh CommonListView. Its subclass
 * implements BaseJWListViewface to load data, build the adapter and give the empty view. Pull-down
 * resets to the first page through getFirstData; pull-up loads the next page only while isHasNext
 * is true. Results come back via addPageData or addListData, which replace or extend pageData,
 * step currentPage, rebind the adapter and choose between the list and no-data view.
 */
package com.pelbera.callbackhome.JWObject.Controller.Base;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pelbera.core.JWObject.Model.Page;
import com.pelbera.core.JWObject.Object.CommonListView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public abstract class BaseJWListViewFragment<T> extends BaseJWFragment implements BaseJWListViewface<T> {

    @ViewById
    public CommonListView listView;

    private LinearLayout noData;

    /**
     * The rows gathered across pages; the first page replaces it and later pages append.
     */
    protected Page<T> pageData = new Page<>();
    /**
     * At 0 the next result counts as a fresh first page; it rises by one per page that reports a
     * successor.
     */
    private int currentPage = 0;
    protected boolean isHasNext = true;
    private boolean isFirst = false;

    public void getFirstData() {
        currentPage = 0;
        isHasNext = true;
        getData();
    }
    private void getData() {
        if(!isHasNext)
            return;

        getPageData();
    }
    protected int getCurrentPage(){
        return currentPage;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void init(){
        // Resolved after views are bound; it may be null.
        noData = getNoDataView();

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getFirstData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No further page, so just end the refresh animation.
                if(!isHasNext)
                    listView.onLastRefreshComplete();
                else
                    getData();
            }

        });

        afterViews();
    }

    protected void addListData(Object object) {
        // Treats a bare list as a single page numbered 1 so it shares the paged path.
        Page<T> page = new Page<>();
        page.setContent((List<T>) object);
        page.setNumber(1);
        page.setTotalElements(1);
        page.setTotalPages(1);
        addPageData(page);
    }

    protected void addPageData(Object object) {
        isFirst = false;
        // Example: a first page of 20 rows replaces pageData; if it has a next page, currentPage
        // goes to 1 and a second page of 20 is appended, giving 40.
        if(this.currentPage == 0) {
            isFirst = true;
            this.pageData = new Page<>();
            this.pageData = (Page<T>) object;
        } else {
            this.pageData.getContent().addAll(((Page<T>) object).getContent());
        }

        isHasNext = ((Page<T>) object).isHasNext();
        if(this.isHasNext)
            this.currentPage++;

        registAdapter(getBaseJWAdapter(this.pageData));

        // Zero rows hides the list and reveals noData; otherwise the reverse.
        listView.setVisibility(this.pageData.getContent().size() == 0? View.GONE : View.VISIBLE);
        if(noData != null)
            noData.setVisibility(this.pageData.getContent().size() != 0? View.GONE : View.VISIBLE);
    }

    private void registAdapter(BaseAdapter baseJWAdapter) {
        // First pages get a new adapter; later ones use setLastAdapter.
        if(isFirst)
            listView.setAdapter(baseJWAdapter);
        else
            listView.setLastAdapter(baseJWAdapter);

        listView.onLastRefreshComplete();
    }
}
