/*
 * A standalone list adapter over its own ArrayList of lessons. setData replaces the contents and
 * notifies the list. getView binds each lesson's image and name into a recycled wkitem_tinfo_les
 * row, and positions double as item ids.
 */
package com.zalbezo.wcyc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.WkTeaLesObj;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILoader;

import java.util.ArrayList;

/**
 * 讲师详情——讲师的课程
 */
public class WkTdLesAdapter extends BaseAdapter {

    /**
     * Created empty, so getCount is 0 before the first setData.
     */
    private ArrayList<WkTeaLesObj> dataList = new ArrayList<>();

    /**
     * Clears before adding, so the new data fully replaces the old; the adapter keeps the elements
     * but not the caller's list object. A null argument throws from addAll.
     */
    public void setData(ArrayList<WkTeaLesObj> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public WkTeaLesObj getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id can change when the data is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LesHolder holder;
        if (convertView == null) {
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params without adding it to the parent.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wkitem_tinfo_les, parent, false);
            holder = new LesHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.wkitem_tinfo_les_iv);
            holder.name = (TextView) convertView.findViewById(R.id.wkitem_tinfo_les_name);
            convertView.setTag(holder);
        } else {
            holder = (LesHolder) convertView.getTag();
        }
        WkTeaLesObj obj = dataList.get(position);
        // The same default drawable is passed for both option slots.
        ILFactoryUtil.getLoader().loadNet(holder.iv, obj.getImg(), new ILoader.Options(R.drawable.default_news, R.drawable.default_news), 5);
        holder.name.setText(obj.getName());
        return convertView;
    }

    private class LesHolder {
        ImageView iv;
        TextView name;
    }
}
