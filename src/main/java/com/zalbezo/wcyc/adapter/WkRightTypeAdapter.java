/*
 * Flattens the children and grandchildren of one chosen category into a single list and shows it
 * in a RecyclerView, with type 2 entries drawn as titles and type 3 entries as named items.
 * setDataList rebuilds the list, getItemViewType reads each entry's type so onCreateViewHolder can
 * pick a layout, and onBindViewHolder fills the text and reports taps to the listener given at
 * construction.
 */
package com.zalbezo.wcyc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.WkClassObj;

import java.util.ArrayList;

/**
 * 逻辑课程类别右侧分类
 * */
public class WkRightTypeAdapter extends RecyclerView.Adapter {

    /**
     * Flattened entries in display order, replaced by setDataList and read by every bind and
     * click.
     */
    private ArrayList<WkClassObj> dataList = new ArrayList<>();
    private onRightItemClickListener mListener;

    public WkRightTypeAdapter(onRightItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's own type value picks the layout; onCreateViewHolder handles only 2 and 3.
        return dataList.get(position).getType();
    }

    /**
     * Replaces rather than appends: old entries are cleared before the flattened children of data
     * are added, then every row is redrawn.
     */
    public void setDataList(WkClassObj data) {
        this.dataList.clear();
        this.dataList.addAll(getRightListData(data));
        notifyDataSetChanged();
    }

    /**
     * Goes down two levels only: each child is added followed directly by its own children, so
     * child A with children a1, a2 and child B with none gives A, a1, a2, B.
     */
    private ArrayList<WkClassObj> getRightListData(WkClassObj left) {
        ArrayList<WkClassObj> list = new ArrayList<>();
        for (WkClassObj item : left.getNextCourseTypes()) {
            list.add(item);
            // A null or empty child list adds nothing after its parent.
            if (item.getNextCourseTypes() != null && item.getNextCourseTypes().size() > 0) {
                list.addAll(item.getNextCourseTypes());
            }
        }
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 2) {
            holder = new THolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_title,parent,false));
        } else if (viewType == 3) {
            holder = new IHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_content,parent,false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof THolder) {
            ((THolder) holder).tvTitle.setText(dataList.get(position).getTypename());
        } else if (holder instanceof IHolder) {
            ((IHolder) holder).tvName.setText(dataList.get(position).getTypename());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind time, so it matches the
                // current list.
                int pos = holder.getAdapterPosition();
                mListener.onRightItemClick(dataList.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class THolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        THolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.title);
        }
    }

    class IHolder extends RecyclerView.ViewHolder{
        TextView tvName;
        IHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.name);
        }
    }

    public interface onRightItemClickListener{
        void onRightItemClick(WkClassObj data);
    }
}
