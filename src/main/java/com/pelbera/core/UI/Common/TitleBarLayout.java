/*
 * A title bar that inflates one layout holding back, setting, search and delete buttons and a
 * title text. Every constructor runs initView, which adds the inflated layout and routes the
 * button clicks to this view's onClick. Search and delete clicks reach the listener given to
 * setListener as PRESS_TYPE_SEARCH or PRESS_TYPE_DELETE. A back click finishes the activity given
 * to setListener.
 */
package com.pelbera.core.UI.Common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbera.core.R;

public class TitleBarLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Event codes passed to IEventListener.EventListener; onClick sends only SEARCH and DELETE.
     */
    public static final int PRESS_TYPE_BACK   = 0;
    public static final int PRESS_TYPE_SEARCH = 1;
    public static final int PRESS_TYPE_DELETE = 2;

    private LinearLayout mLlSearch;
    private LinearLayout mLlDelete;
    private LinearLayout mLlSetting;
    private TextView mTvTitle;

    private Context mContext   = null;
    private AppCompatActivity activity  = null;
    private IEventListener mListener = null;


    public TitleBarLayout(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        initView();
    }

    public TitleBarLayout(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        this.mContext = mContext;
        initView();
        getAttrs(attrs);
    }

    public TitleBarLayout(Context mContext, AttributeSet attrs, int defStyle) {
        super(mContext, attrs);
        this.mContext = mContext;
        initView();
        getAttrs(attrs, defStyle);
    }


    /** private-method */
    private void getAttrs(AttributeSet attrs) {
    }

    private void getAttrs(AttributeSet attrs, int defStyle) {
    }

    /**
     * initialize view
     */
    private void initView() {
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false and then calling addView makes the layout a single
        // child of this LinearLayout.
        View root = inflate.inflate(R.layout.layout_title_bar,this,false);
        addView(root);

        View mLlBack = root.findViewById(R.id.ll_back);
        mLlBack.setOnClickListener(this);

        mLlSetting = (LinearLayout) root.findViewById(R.id.ll_setting);
        mLlSetting.setOnClickListener(this);

        mTvTitle = (TextView) root.findViewById(R.id.tv_title);

        mLlSearch = (LinearLayout) root.findViewById(R.id.ll_title_search);
        mLlSearch.setOnClickListener(this);

        mLlDelete = (LinearLayout) root.findViewById(R.id.ll_title_delete);
        mLlDelete.setOnClickListener(this);

        // 검색 버튼
        mLlSearch = (LinearLayout) root.findViewById(R.id.ll_title_search);
        mLlSearch.setOnClickListener(this);

    }


    /** public-method */
    public void setListener(AppCompatActivity activity, IEventListener listener) {
        // Both stay null until this is called, so a back, search or delete click before then
        // throws NullPointerException in onClick.
        this.activity = activity;
        this.mListener = listener;
    }

    // 검색 버튼 사용
    public void setSearchVisible() {
        // These setters only make a button visible; none of them hides it again.
        mLlSearch.setVisibility(VISIBLE);
    }

    // 삭제 버튼 사용
    public void setDeleteVisible() {
        mLlDelete.setVisibility(VISIBLE);
    }

    // 설정 버튼 사용
    public void setSettingVisible() {
        mLlSetting.setVisibility(VISIBLE);
    }


    public void setTitle(String inputTitle) {
        mTvTitle.setText(inputTitle);
    }

    /**
     *  innerClass & interface
     */
    public interface IEventListener {
        /**
         * 이벤트 리스너 핸들러.
         * @param eventType
         * */
        void EventListener(int eventType);
    }

    /**
     * 클릭 이벤트 처리기.
     * */
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id: delete and search go to the listener, and back
        // finishes the activity.
        int id = view.getId();
        if (id == R.id.ll_title_delete) {
            mListener.EventListener(PRESS_TYPE_DELETE);
        } else if (id == R.id.ll_title_search) {
            mListener.EventListener(PRESS_TYPE_SEARCH);
        } else if (id == R.id.ll_back) {
            activity.finish();
        }
    }
}
