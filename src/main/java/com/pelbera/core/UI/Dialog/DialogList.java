/*
 * Shows a titled list of strings in an untitled dialog and reports one selected item to an
 * IEventListener. The constructor picks the items: three known titles, matched against string
 * resources, replace the passed list with fixed options, and any other title uses the caller's
 * list. onCreate binds the list to a private adapter and hides the button row when isShowButton is
 * false. In that mode a tap reports and closes at once; otherwise a tap only records the item and
 * confirm reports it.
 */
package com.pelbera.core.UI.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbera.core.R;

import java.util.ArrayList;
import java.util.List;

public class DialogList extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener{


    /**
     * Positions in onItemClick index into this list. The adapter displays the same list, so both
     * see the same order.
     */
    private List<String> selectDatas;
    private ArrayAdapter<String> mAdapter;
    private ListView mListView;
    private Context mContext;

    private LinearLayout mLlButton;

    /**
     * mStrSelectItem holds the last tapped item and stays null until the first tap.
     */
    private String mStrTitle, mStrSelectItem;
    private boolean isShowButton = true;

    private IEventListener eventListener;

    public DialogList(Context context, String strTitle, List<String> items, boolean isShowButton, IEventListener listener){
        super(context);
        this.mContext = context;
        this.mStrTitle = strTitle;
        this.isShowButton = isShowButton;

        // Matching is on the exact text of the resource string. A caller passing this title gets
        // these five options, and its items argument is ignored.
        if (strTitle.equals(mContext.getString(R.string.str_search))){
            selectDatas = new ArrayList<>();

            selectDatas.add(0, context.getString(R.string.str_search_all));
            selectDatas.add(1, context.getString(R.string.str_search_incomming));
            selectDatas.add(2, context.getString(R.string.str_search_outgoing));
            selectDatas.add(3, context.getString(R.string.str_search_missed));
            selectDatas.add(4, context.getString(R.string.str_search_multi_sms));

        }else if (strTitle.equals(mContext.getString(R.string.str_register_date))){
            selectDatas = new ArrayList<>();

            selectDatas.add(0, context.getString(R.string.str_ascending));
            selectDatas.add(1, context.getString(R.string.str_desending));
            // This branch has three options, and the third is a literal rather than a resource.
            selectDatas.add(2, "이름순");
        }else if (strTitle.equals(mContext.getString(R.string.str_send_date))){
            selectDatas = new ArrayList<>();

            selectDatas.add(0, context.getString(R.string.str_send_ascending));
            selectDatas.add(1, context.getString(R.string.str_send_desending));
        }else
            selectDatas = items;


        this.eventListener = listener;
    }


    /**
     * Assigned in onCreate before the adapter is created, so getView never sees it null.
     */
    private LayoutInflater inflater;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_list);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);



        TextView mTvTitle = (TextView)findViewById(R.id.tv_title);
        mListView = (ListView)findViewById(R.id.lv_select);
        // new mAdapter here names the inner class below, not the field with a similar name.
        mAdapter = new mAdapter(mContext, R.layout.item_select, selectDatas);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);

        mTvTitle.setText(mStrTitle);


        mLlButton = (LinearLayout)findViewById(R.id.ll_button);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);

        // Without the button row, onItemClick is the only path that reports a selection.
        if (!isShowButton)
            mLlButton.setVisibility(View.GONE);

    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel){
            dismiss();
        }else if (id == R.id.tv_confirm){
            // If confirm is pressed before any item is tapped, the listener receives null.
            eventListener.EventListener(mStrSelectItem);
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into selectDatas, which matches the order the adapter shows.
        mStrSelectItem = selectDatas.get(position);
        if (!isShowButton){
            eventListener.EventListener(mStrSelectItem);
            dismiss();
        }
    }


    public interface IEventListener{
        void EventListener(String strSelectItem);
    }

    /**
     * Renders each string into the tv_item view of the given row layout, reusing convertView when
     * the list recycles a row.
     */
    private class mAdapter extends ArrayAdapter<String> {
        int resource;

        public mAdapter(Context context, int resource, List<String> items) {
            super(context, resource, items);
            this.resource = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View listItemView;

            if (convertView == null) {
                // Inflated with a null parent, so the layout parameters of the row's XML root are
                // not applied against the ListView.
                listItemView = inflater.inflate(resource, null);
            } else {
                listItemView = convertView;
            }

            String strItem = getItem(position);

            TextView tvItem = (TextView)listItemView.findViewById(R.id.tv_item);
            tvItem.setText(strItem);

            return listItemView;
        }
    }

}
