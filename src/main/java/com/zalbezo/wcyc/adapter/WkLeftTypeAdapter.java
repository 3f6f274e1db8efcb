/*
 * RecyclerView adapter for a single-choice list of top-level course categories. Clicking a row
 * moves the checked flag and selectedIndex to it, redraws the list, then passes the item to the
 * listener. getIntentList builds WkLogicAllFirstType entries from the selected category's subtree,
 * based on the clicked object's type.
 */
package com.zalbezo.wcyc.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.weike.filter.WkLogicAllFirstType;
import com.zalbezo.wcyc.model.WkClassObj;

import java.util.ArrayList;

public class WkLeftTypeAdapter extends RecyclerView.Adapter<WkLeftTypeAdapter.LtHolder> {

    /**
     * Index of the one checked row, so a click can uncheck the old row without scanning the list.
     */
    private int selectedIndex = 0;
    private ArrayList<WkClassObj> dataList = new ArrayList<>();
    private onTypeClickListener mListener;

    public WkLeftTypeAdapter(onTypeClickListener listener) {
        mListener = listener;
    }

    /**
     * Checks only the first item, so data must be non-empty or get(0) throws. The list is copied
     * but its items are shared, so their checked flags change in the caller's objects too.
     */
    public void setDataList(ArrayList<WkClassObj> data) {
        for (WkClassObj item : data) {
            item.setChecked(false);
        }
        data.get(0).setChecked(true);
        selectedIndex = 0;
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Always starts from the selected top-level item. Type 2 gives that item followed by its
     * children. Type 3 finds the child whose own children contain clickObj's id: with selected A,
     * children B and C, and D under C, clicking D gives C followed by C's children. Any other
     * type, or no match, gives an empty list.
     */
    public ArrayList<WkLogicAllFirstType> getIntentList(WkClassObj clickObj) {
        ArrayList<WkLogicAllFirstType> list = new ArrayList<>();
        WkClassObj obj = dataList.get(selectedIndex);
        if (clickObj.getType() == 2) {
            list.add(new WkLogicAllFirstType(obj.getId(), obj.getTypename(), obj.getCoursecount()));
            for (WkClassObj item : obj.getNextCourseTypes()) {
                list.add(new WkLogicAllFirstType(item.getId(), item.getTypename(), item.getCoursecount()));
            }
        } else if (clickObj.getType() == 3) {
            WkClassObj classObj = null;
            for (WkClassObj item : obj.getNextCourseTypes()) {
                for (WkClassObj inner : item.getNextCourseTypes()) {
                    if (TextUtils.equals(clickObj.getId(), inner.getId())) {
                        classObj = item;
                        // This break leaves only the inner loop, so if several children match, the
                        // last one wins.
                        break;
                    }
                }
            }
            if (classObj != null) {
                list.add(new WkLogicAllFirstType(classObj.getId(), classObj.getTypename(), classObj.getCoursecount()));
                for (WkClassObj item : classObj.getNextCourseTypes()) {
                    list.add(new WkLogicAllFirstType(item.getId(), item.getTypename(), item.getCoursecount()));
                }
            }
        }
        return list;
    }

    @Override
    public LtHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LtHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_left_type_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final LtHolder holder, int position) {
        if (dataList.get(position).isChecked()) {
            holder.itemView.setBackgroundColor(0xffffffff);
            holder.tvIc.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(0xff429474);
        } else {
            holder.itemView.setBackgroundColor(0xffe7e7e7);
            // INVISIBLE rather than GONE keeps the marker's space, so names stay aligned across
            // rows.
            holder.tvIc.setVisibility(View.INVISIBLE);
            holder.tvName.setTextColor(0xff383838);
        }
        holder.tvName.setText(dataList.get(position).getTypename());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current position at click time, since the bound position can go stale
                // after the list changes.
                int pos = holder.getAdapterPosition();
                // Clicking the already-selected row unchecks and then rechecks it, so it stays
                // selected.
                dataList.get(selectedIndex).setChecked(false);
                dataList.get(pos).setChecked(true);
                selectedIndex = pos;
                // A full refresh redraws both the old and new rows before the listener runs.
                notifyDataSetChanged();
                mListener.onTypeClick(dataList.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class LtHolder extends RecyclerView.ViewHolder {
        TextView tvIc, tvName;

        LtHolder(View itemView) {
            super(itemView);
            tvIc = (TextView) itemView.findViewById(R.id.wkitem_tl_tvic);
            tvName = (TextView) itemView.findViewById(R.id.wkitem_tl_tvname);
        }
    }

    public interface onTypeClickListener {
        void onTypeClick(WkClassObj clickedObj);
    }
}
