/*
 * Abstract activity that pages data into a pull-to-refresh CommonListView. The subclass supplies
 * loading, the adapter and the empty view through BaseJWListViewface. Pulling down calls
 * getFirstData, which resets paging and calls getPageData. Pulling up asks for the next page while
 * isHasNext holds. The loader returns each result through addPageData or addListData, which
 * replaces or appends rows, advances currentPage, rebinds the adapter and switches between the
 * list and the no-data view.
 */
package com.pelbera.callbackhome.JWObject.Controller.Base;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pelbera.callbackhome.ui.activity.BaseJWActivity;
import com.pelbera.core.JWObject.Model.Page;
import com.pelbera.core.JWObject.Object.CommonListView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public abstract class BaseJWListViewActivity<T> extends BaseJWActivity implements BaseJWListViewface<T> {

    @ViewById
    public CommonListView listView;

    LinearLayout noData;

    /**
     * Holds all rows loaded so far; the first page replaces it and later pages add to it.
     */
    protected Page<T> pageData = new Page<>();
    /**
     * Zero marks the next result as a first page; the count only grows while a page reports a next
     * one.
     */
    private int currentPage = 0;
    protected boolean isHasNext = true;
    private boolean isFirst = false;

    public List<T> getListData(){
        return pageData.getContent();
    }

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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void init(){
        // May be null, which later visibility updates allow for.
        noData = getNoDataView();

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getFirstData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With nothing left to load, only the refresh indicator is stopped so the gesture
                // ends.
                if(!isHasNext)
                    listView.onLastRefreshComplete();
                else
                    getData();
            }

        });

        afterViews();
    }

    protected void addListData(Object object) {
        // Wraps a plain list as page 1 of 1 so it follows the same path as paged results.
        Page<T> page = new Page<>();
        page.setContent((List<T>) object);
        page.setNumber(1);
        page.setTotalElements(1);
        page.setTotalPages(1);
        addPageData(page);
    }

    protected void addPageData(Object object) {
        isFirst = false;
        // Example: after getFirstData, currentPage is 0, so page one replaces pageData; if it
        // reports a next page, currentPage becomes 1 and the next result is appended.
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

        System.out.println("this.pageData.getContent().size() :: " + this.pageData.getContent().size());
        // An empty result hides the list and shows the no-data view; rows do the reverse.
        listView.setVisibility(this.pageData.getContent().size() == 0? View.GONE : View.VISIBLE);
        if(noData != null)
            noData.setVisibility(this.pageData.getContent().size() != 0? View.GONE : View.VISIBLE);
    }

    private void registAdapter(BaseAdapter baseJWAdapter) {
        // A first page installs a new adapter; later pages go through setLastAdapter.
        if(isFirst)
            listView.setAdapter(baseJWAdapter);
        else
            listView.setLastAdapter(baseJWAdapter);

        listView.onLastRefreshComplete();
    }
}
