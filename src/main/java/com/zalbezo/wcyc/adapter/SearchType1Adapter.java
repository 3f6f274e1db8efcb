/*
 * Draws a list of plain strings as sort options in item_list_search_type1 rows. The row whose
 * index equals select is marked selected and shows its icon. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;

import java.util.ArrayList;

/**
 * 课程搜索——排序方式弹窗列表（综合排序、评价最高、热度最高、最新上架），选中项高亮
 */
public class SearchType1Adapter extends BaseListAdapter<String> {

    /**
     * Starts at 0, so the first option is marked before any choice is made.
     */
    private int select = 0;

    public SearchType1Adapter(Context context, ArrayList<String> list) {
        super(context, list);
    }

    /**
     * Only stores the index and does not notify the list; rows change when the list next calls
     * getView.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_list_search_type1, null);
            holder.tv = (TextView) view.findViewById(R.id.tv);
            holder.iv = (ImageView) view.findViewById(R.id.iv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv.setText(mList.get(i));
        holder.tv.setSelected(i == select);
        // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift between
        // the selected row and the others.
        holder.iv.setVisibility(i == select ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    private class ViewHolder {
        TextView tv;
        ImageView iv;
    }
}
