/*
 * Shows one column of category objects by their typename and marks the row at the select index as
 * selected. Views are recycled through a ViewHolder in the tag, and getSelect and setSelect let
 * the caller read and move the mark.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.WeikeClassObj;

import java.util.ArrayList;

/**
 * 课程搜索——课程分类弹窗的一列（一、二、三级分类各一个），选中项高亮，-1 为未选
 */
public class SearchType2Adapter extends BaseListAdapter<WeikeClassObj> {

    /**
     * -1 matches no row index, so nothing is marked until setSelect is called.
     */
    private int select = -1;

    public SearchType2Adapter(Context context, ArrayList<WeikeClassObj> list) {
        super(context, list);
    }

    public int getSelect() {
        return select;
    }

    /**
     * Only stored; the mark becomes visible once rows are rebound.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_list_search_type2, null);
            holder.tv = (TextView) view.findViewById(R.id.tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv.setText(mList.get(i).getTypename());
        holder.tv.setSelected(i == select);
        return view;
    }

    private class ViewHolder {
        TextView tv;
    }
}
