/*
 * Abstract LinearLayout that fills a pull-to-refresh CommonListView with pages of data. The
 * subclass provides loading, the adapter and an empty view through BaseJWListViewface. Pulling
 * down calls getFirstData to restart from page zero; pulling up loads more only while isHasNext
 * holds. The loader passes results back through addPageData or addListData, which replace or
 * append rows, advance currentPage, rebind the adapter and switch between list and no-data views.
 */
package com.pelbera.callbackhome.JWObject.Controller.Base;

import android.content.Context;
import android.util.AttributeSet;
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
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public abstract class BaseJWListViewLinearLayout<T> extends BaseJWLinearLayout implements BaseJWListViewface<T> {

    @ViewById
    public CommonListView listView;

    private LinearLayout noData;

    /**
     * The accumulated rows; replaced on the first page, appended to on later ones.
     */
    protected Page<T> pageData = new Page<>();
    /**
     * When 0, the next result is taken as a first page; it increases only while pages report a
     * successor.
     */
    private int currentPage = 0;
    protected boolean isHasNext = true;
    private boolean isFirst = false;

    /**
     * Only the attribute constructor is offered, so the layout is meant for XML inflation.
     */
    public BaseJWListViewLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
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

    @AfterViews
    public void init(){
        // Read after views are bound; it may be null.
        noData = getNoDataView();

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getFirstData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Nothing left to load, so only the refresh indicator is stopped.
                if(!isHasNext)
                    listView.onLastRefreshComplete();
                else
                    getData();
            }

        });

        afterViews();
    }

    protected void addListData(Object object) {
        // Wraps a plain list as page 1 of 1 to share the paged path.
        Page<T> page = new Page<>();
        page.setContent((List<T>) object);
        page.setNumber(1);
        page.setTotalElements(1);
        page.setTotalPages(1);
        addPageData(page);
    }

    protected void addPageData(Object object) {
        isFirst = false;
        // Example: with currentPage at 0, the result replaces pageData; if it has a next page,
        // currentPage becomes 1 and later results are appended.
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

        // An empty list hides the ListView and shows noData; rows do the opposite.
        listView.setVisibility(this.pageData.getContent().size() == 0? View.GONE : View.VISIBLE);
        if(noData != null)
            noData.setVisibility(this.pageData.getContent().size() != 0? View.GONE : View.VISIBLE);
    }

    private void registAdapter(BaseAdapter baseJWAdapter) {
        // A first page sets a new adapter; later pages use setLastAdapter.
        if(isFirst)
            listView.setAdapter(baseJWAdapter);
        else
            listView.setLastAdapter(baseJWAdapter);

        listView.onLastRefreshComplete();
    }
}
