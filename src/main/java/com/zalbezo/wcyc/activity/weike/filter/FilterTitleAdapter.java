/*
 * Adapter for the filter header row. Each WkLogicAllFirstType shows its type name and, when
 * positive, its course count. The entry whose selected flag is set gets a highlighted background
 * and colored text. setData replaces the list and the tracked selection together, and tapping a
 * different entry moves the selection and reports that entry's id.
 */
package com.zalbezo.wcyc.activity.weike.filter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.utils.StrParseUtil;

import java.util.ArrayList;

public class FilterTitleAdapter extends RecyclerView.Adapter<FilterTitleAdapter.THolder> {
    private ArrayList<WkLogicAllFirstType> dataList;
    private onFilterTitleClickListener mListener;
    /**
     * Index of the entry whose selected flag is set; callers of setData must pass the index of the
     * item already flagged, because the click handler clears that one before flagging the new one.
     */
    private int selectPos;

    public interface onFilterTitleClickListener {
        void onFilterTitleClick(String id);
    }

    FilterTitleAdapter(onFilterTitleClickListener l) {
        this.mListener = l;
        dataList = new ArrayList<>();
    }

    public void setData(ArrayList<WkLogicAllFirstType> data, int pos) {
        this.selectPos = pos;
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public THolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new THolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_title, parent, false));
    }

    @Override
    public void onBindViewHolder(final THolder holder, int position) {
        if (dataList.get(position).isSelected()) {
            holder.parent.setBackgroundResource(R.drawable.shape_btn_title);
            holder.tvName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.t3c9572));
            holder.tvCount.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.t3c9572));
        } else {
            // Resource 0 removes the background left over from a selected row when this holder is
            // reused.
            holder.parent.setBackgroundResource(0);
            holder.tvName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
            holder.tvCount.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
        }
        holder.tvName.setText(dataList.get(position).getTypename());
        int v = StrParseUtil.parseInt(dataList.get(position).getCoursecount());
        // Counts are parsed before display: "12" shows "(12)", while "0" leaves the label empty.
        holder.tvCount.setText(v > 0 ? String.format("(%s)", String.valueOf(v)) : "");
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // Repeated taps on the selected entry do nothing, so the listener fires only when
                // the selection changes.
                if (pos != selectPos) {
                    dataList.get(selectPos).setSelected(false);
                    dataList.get(pos).setSelected(true);
                    selectPos = pos;
                    notifyDataSetChanged();
                    mListener.onFilterTitleClick(dataList.get(pos).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class THolder extends RecyclerView.ViewHolder {
        LinearLayout parent;
        TextView tvName, tvCount;

        THolder(View v) {
            super(v);
            parent = (LinearLayout) v.findViewById(R.id.fitem_parent);
            tvName = (TextView) v.findViewById(R.id.fitem_name);
            tvCount = (TextView) v.findViewById(R.id.fitem_value);
        }
    }
}
