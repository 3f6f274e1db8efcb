/*
 * Backs a list of toggleable filter options, chosen by a constructor flag, and turns the selected
 * ones into a comma-separated id string. Each row shows an option's name, with a background that
 * reflects whether it is selected. Tapping a row flips that option's selection and redraws the
 * list. clearSelect resets every option at once.
 */
package com.zalbezo.wcyc.activity.weike.filter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbezo.wcyc.R;

import java.util.ArrayList;

public class FilterRightAdapter extends BaseAdapter {
    private ArrayList<FilterItem> dataList;

    /**
     * Walks the list in order and joins the ids of selected items, so picking video and pdf gives
     * "video,pdf". With nothing selected it returns "-1".
     */
    String getFilterStr() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelected()) {
                // A comma is added only before the second and later ids, so there is no leading
                // separator.
                if (builder.length() != 0)
                    builder.append(",");
                builder.append(dataList.get(i).getId());
            }
        }
        String str = builder.toString();
        if (TextUtils.isEmpty(str))
            str = "-1";
        return str;
    }

    void clearSelect() {
        for (FilterItem item : dataList) {
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Flag 1 gives three status options with ids "0" to "2", and flag 2 gives five file-type
     * options. Any other flag leaves the list empty, so getCount is 0 and getFilterStr returns
     * "-1".
     */
    FilterRightAdapter(int flag) {
        dataList = new ArrayList<>();
        if (flag == 1) {
            dataList.add(new FilterItem("未学习", "0"));
            dataList.add(new FilterItem("学习中", "1"));
            dataList.add(new FilterItem("已学习", "2"));
        } else if (flag == 2) {
            dataList.add(new FilterItem("视频", "video"));
            dataList.add(new FilterItem("音频", "audio"));
            dataList.add(new FilterItem("ppt", "ppt"));
            dataList.add(new FilterItem("pdf", "pdf"));
            dataList.add(new FilterItem("doc", "doc"));
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public FilterItem getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // New rows are inflated and tagged with a Holder, and recycled rows reuse the stored
        // Holder so findViewById runs only once per view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_pop_right, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.tv.setText(dataList.get(position).getName());
        holder.tv.setBackgroundResource(dataList.get(position).isSelected()
                ? R.drawable.shape_filter_select : R.drawable.shape_filter_unselect);
        // The listener is set again on every bind, so a recycled row toggles the item at its
        // current position, not its old one.
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataList.get(position).setSelected(!dataList.get(position).isSelected());
                // Redrawing refreshes the backgrounds to match the new selection.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class Holder {
        TextView tv;

        Holder(View v) {
            tv = (TextView) v.findViewById(R.id.filter_right_pop_tv);
        }
    }
}
