/*
 * Shows stored messages as list rows, one row per SmsDBData, with its name and an auto-send badge.
 * The row whose idx equals selectIdx is drawn with a red outline. getView reuses recycled rows
 * through a ViewHolder kept in the view tag. setSelectIdx only stores the value and does not
 * redraw the list.
 */
package com.pelbera.core.SmsTask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelbera.core.DB.Database.Data.SmsDBData;
import com.pelbera.core.R;

import java.util.List;

public class SmsCallAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    List<SmsDBData> smsDBDatas;
    /**
     * Starts at 0, so before setSelectIdx is called an item whose idx is 0 is highlighted.
     */
    int selectIdx;

    public SmsCallAdapter(Context context, List<SmsDBData> smsDBDatas){
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.smsDBDatas = smsDBDatas;
    }

    @Override
    public int getCount() {
        return smsDBDatas.size();
    }

    @Override
    public SmsDBData getItem(int position) {
        return smsDBDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the stored idx.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up the text views only for a new row; a recycled row gets its holder
        // back from the tag.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.adapter_sms_call, null);
            holder = new ViewHolder();

            holder.smsNameTv = (TextView)convertView.findViewById(R.id.smsNameTv);
            holder.autoTv = (TextView)convertView.findViewById(R.id.autoTv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SmsDBData smsDBData = getItem(position);

        holder.smsNameTv.setText(smsDBData.getSmsName());
        // GONE also removes the badge's space, so rows without auto-send lay out the name alone.
        holder.autoTv.setVisibility(smsDBData.isAutoSend() ? View.VISIBLE : View.GONE);

        // Both branches set the colour and the background because a recycled row keeps the styling
        // of the item it showed before.
        if(selectIdx == smsDBData.getIdx()){
            holder.smsNameTv.setTextColor(context.getColor(R.color.faded_red));
            holder.smsNameTv.setBackground(context.getDrawable(R.drawable.red_line_five_radius));
        } else {
            holder.smsNameTv.setTextColor(context.getColor(R.color.black));
            holder.smsNameTv.setBackground(context.getDrawable(R.drawable.black_line_five_radius));
        }

        return convertView;
    }

    public void setSelectIdx(int selectIdx) { this.selectIdx = selectIdx; }

    class ViewHolder{
        TextView smsNameTv;
        TextView autoTv;
    }

}
