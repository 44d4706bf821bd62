/*
 * Lists CheckListDialogData entries as tappable rows for a single-choice dialog, checking each row
 * whose type equals the current selection. selectType holds that selection. A tap on a row's
 * button replaces it with that row's type, redraws every row so only matching rows stay checked,
 * and reports the new type to the IEventListener. Row views are recycled through a ViewHolder kept
 * in the view's tag.
 */
package com.pelbera.callbackhome.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbera.callbackhome.R;
import com.pelbera.core.JWObject.Model.CheckListDialogData;

import java.util.ArrayList;
import java.util.List;

public class ListCheckDialogAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty default with the caller's list, which the adapter then
     * reads directly.
     */
    List<CheckListDialogData> valueArr = new ArrayList<>();
    private LayoutInflater inflater;
    Context context;
    /**
     * Compared with each item's type through equals, so a null selection checks no row.
     */
    Object selectType;
    private IEventListener listener;
    int position;

    public ListCheckDialogAdapter (Context context, List<CheckListDialogData> valueArr, Object selectType, IEventListener listener) {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.valueArr = valueArr;
        this.selectType = selectType;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        View v = convertview;
        ViewHolder holder;

        if (convertview == null) {
            // Saving the ViewHolder as the tag lets a recycled row skip the findViewById lookups.
            v = inflater.inflate(R.layout.adapter_check_dialog, null);
            holder = new ListCheckDialogAdapter.ViewHolder();
            holder.llBtn = (LinearLayout) v.findViewById(R.id.llBtn);
            holder.checkbox = v.findViewById(R.id.checkbox);
            holder.valueTv = v.findViewById(R.id.valueTv);
            v.setTag(holder);
        } else {
            holder = (ListCheckDialogAdapter.ViewHolder) v.getTag();
        }

        this.position = position;

        select(holder, getItem(position));

        // When a format string is set, the item's text is inserted into it; for example, format
        // "%s min" with text "5" shows "5 min". Otherwise the text is shown as it is.
        if (getItem(position).getStrFormat()  != null) {
            holder.valueTv.setText(String.format(getItem(position).getStrFormat(), getItem(position).getStr()));
        } else {
            holder.valueTv.setText(getItem(position).getStr());
        }

        // The item rides on the button's tag, so the click handler reads the item the row was last
        // bound to, not the one from when the listener was made.
        holder.llBtn.setTag(getItem(position));

        final ViewHolder finalViewHolder = holder;
        // The tapped row is checked at once and the list redraws, so a row checked earlier is
        // cleared.
        holder.llBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckListDialogData val = (CheckListDialogData) view.getTag();
                // Changing selectType affects every row, since select and each redraw compare
                // against it.
                selectType = val.getType();

                select(finalViewHolder, val);
                notifyDataSetChanged();

                // The listener gets the new type after the redraw is requested.
                listener.onProcess(selectType);
            }
        });

        return v;
    }

    void select(ViewHolder viewHolder, CheckListDialogData data) {
        // Each item's type must be non-null, since equals is called on it.
        viewHolder.checkbox.setChecked(data.getType().equals(selectType));
    }

    @Override
    public int getCount()
    {
        // The count comes straight from the list, so changes to it show after
        // notifyDataSetChanged.
        return valueArr.size();
    }

    public int getPosition() {
        return position;
    }

    @Override
    public CheckListDialogData getItem(int position)
    {
        return valueArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder {
        LinearLayout llBtn;
        TextView valueTv;
        CheckBox checkbox;
    }

    public interface IEventListener {
        /**
         * Called with the selected type each time a row is tapped.
         */
        void onProcess(Object obj);
    }
}
