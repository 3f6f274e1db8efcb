/*
 * Adapter for a fixed list of five sort options, exactly one of them highlighted. Tapping a
 * different option moves the highlight and reports that option's id to the FilterListener. The
 * first option starts selected, which matches selectIndex 0.
 */
package com.zalbezo.wcyc.activity.weike.filter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;

import java.util.ArrayList;

public class FilterLeftPopAdapter extends RecyclerView.Adapter<FilterLeftPopAdapter.FHolder> {
    private FilterListener mListener;
    private ArrayList<FilterItem> dataList;
    /**
     * Index of the item whose selected flag is set; the click handler clears that item's flag
     * before setting the new one, so the index and the flags must stay in step.
     */
    private int selectIndex = 0;
    private int colorLight;
    private int colorDark;

    FilterLeftPopAdapter(FilterListener l) {
        this.mListener = l;
        dataList = new ArrayList<>();

        FilterItem item = new FilterItem("最新", "5");
        item.setSelected(true);
        dataList.add(item);
        dataList.add(new FilterItem("点击量", "2"));
        dataList.add(new FilterItem("评论数", "3"));
        dataList.add(new FilterItem("收藏数", "4"));
        dataList.add(new FilterItem("综合", "1"));

        // Selected rows use colorLight with the icon shown; all other rows use colorDark with the
        // icon hidden.
        colorLight = 0xFF74B39A;
        colorDark = 0xFF707171;
    }

    @Override
    public FHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_pop_left, parent, false));
    }

    @Override
    public void onBindViewHolder(final FHolder holder, int position) {
        if (dataList.get(position).isSelected()) {
            holder.tv.setTextColor(colorLight);
            holder.iv.setVisibility(View.VISIBLE);
        } else {
            holder.tv.setTextColor(colorDark);
            holder.iv.setVisibility(View.GONE);
        }
        holder.tv.setText(dataList.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than the bound position, because rows
                // may have shifted since binding.
                int pos = holder.getAdapterPosition();
                // Tapping the already selected option does nothing; tapping index 2 clears index
                // 0, selects index 2 and sends id "3".
                if (selectIndex != pos) {
                    dataList.get(selectIndex).setSelected(false);
                    dataList.get(pos).setSelected(true);
                    selectIndex = pos;
                    // A full refresh redraws both the old row and the new row.
                    notifyDataSetChanged();
                    mListener.onGetFilterStr(dataList.get(pos).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class FHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView iv;

        FHolder(View v) {
            super(v);
            tv = (TextView) v.findViewById(R.id.left_pop_tv);
            iv = (ImageView) v.findViewById(R.id.left_pop_iv);
        }
    }
}
