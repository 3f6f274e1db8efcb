/*
 * Binds ModularObj entries into grid tiles that show a label, an icon and an overlay operator
 * button, and reuses inflated tiles through a ViewHolder kept in each view's tag. A flag set by
 * setDrag turns the overlay on for every named item. In that mode the overlay image shows whether
 * the item is in the select list. Taps on the tile body and taps on the overlay both go to the
 * shared OnCustomListener with the row index, so the listener has to tell them apart by the view
 * it receives. Items with an empty name render as blank cells.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.ModularObj;

import java.util.ArrayList;

public class AllGVAdapter extends BaseListAdapter<ModularObj> {

    private boolean isDrag = false;
    /**
     * Membership is tested with contains, so it depends on ModularObj's equals. setSelect swaps in
     * the caller's list reference, so later edits the caller makes to that list show at the next
     * bind.
     */
    private ArrayList<ModularObj> select = new ArrayList<>();

    public AllGVAdapter(Context context, ArrayList list) {
        super(context, list);
    }

    public ArrayList<ModularObj> getSelect() {
        return select;
    }

    public void setSelect(ArrayList<ModularObj> select) {
        this.select = select;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a brand-new tile is inflated and has its children looked up. A recycled tile takes
        // its holder from the tag set below.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_gv_all, null);
            holder.tv = (TextView) view.findViewById(R.id.tv);
            holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            holder.iv_right = (ImageView) view.findViewById(R.id.iv_right);
            holder.rl_operator = (RelativeLayout) view.findViewById(R.id.rl_operator);
            holder.iv_operator = (ImageView) view.findViewById(R.id.iv_operator);
            holder.ll = (LinearLayout) view.findViewById(R.id.ll);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ModularObj obj = mList.get(i);
        // A null or empty name hides both the body and the overlay. The text and icon are not
        // rebound, so the hidden views keep whatever a recycled tile held before.
        if (TextUtils.isEmpty(obj.getName())) {
            holder.ll.setVisibility(View.GONE);
            holder.rl_operator.setVisibility(View.GONE);
        } else {
            holder.ll.setVisibility(View.VISIBLE);
            // The add/added image is picked only while in drag mode. Outside that mode the overlay
            // stays hidden whatever the selection is.
            if (isDrag) {
                holder.rl_operator.setVisibility(View.VISIBLE);
                if (getSelect().contains(obj)) {
                    holder.iv_operator.setImageResource(R.drawable.ic_all_added);
                } else {
                    holder.iv_operator.setImageResource(R.drawable.ic_all_add);
                }
            } else {
                holder.rl_operator.setVisibility(View.GONE);
            }
            holder.tv.setText(obj.getName());
            holder.iv_icon.setImageResource(obj.getResId());
        }

        // Both click listeners are set again on every bind. This keeps the captured index i
        // matching the item now shown in a recycled tile.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCustomerListener(view, i);
                }
            }
        });

        holder.rl_operator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCustomerListener(view, i);
                }
            }
        });

        return view;
    }

    public boolean isDrag() {
        return isDrag;
    }

    /**
     * Only the flag is stored. getView reads it at bind time, so tiles already on screen change
     * only after the adapter is told its data changed.
     */
    public void setDrag(boolean drag) {
        isDrag = drag;
    }

    private class ViewHolder {
        private TextView tv;
        private ImageView iv_icon, iv_right, iv_operator;
        private RelativeLayout rl_operator;
        private LinearLayout ll;
    }
}
