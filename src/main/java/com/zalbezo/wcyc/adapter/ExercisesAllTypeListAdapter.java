/*
 * Binds exercise items into rows grouped by parent. A parent header appears only on the first row
 * of each run of equal parent ids, so items of one parent must sit next to each other in the list.
 * A group's exercise block is shown when its parent id is in parentIdList. Each row has a checkbox
 * that toggles the item's id in the selected list, which callers can read or replace. Taps on a
 * header's parent name or remark view go, with the row position, to two separately registered
 * listeners.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.ExercisesTypeListObj;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExercisesAllTypeListAdapter extends SingleAdapter<ExercisesTypeListObj> {
    private Map<String, List<LinearLayout>> llMap = new HashMap<String, List<LinearLayout>>();

    /**
     * Ids of checked items, changed by checkbox clicks and used to restore each row's checked
     * state on bind.
     */
    private List<String> selected = new ArrayList<>();

    /**
     * Parent ids whose groups are expanded; every row whose parent id is listed shows its exercise
     * block.
     */
    private List<String> parentIdList = new ArrayList<>();

    /**
     * Receives taps on the parent name in a header row.
     */
    private OnCustomListener listener;

    /**
     * Receives taps on the remark view in a header row.
     */
    private OnCustomListener listener1;

    public List<String> getParentIdList() {
        return parentIdList;
    }

    public void setParentIdList(List<String> parentIdList) {
        this.parentIdList = parentIdList;
    }

    /**
     * Recreates the list if a caller set it to null, so binding and the click handler below never
     * see null.
     */
    public List<String> getSelected() {
        if (selected == null) {
            selected = new ArrayList<>();
        }
        return selected;
    }

    public void setSelected(List<String> selected) {
        this.selected = selected;
    }

    /**
     * Like getSelected, replaces a null map with an empty one before returning it.
     */
    public Map<String, List<LinearLayout>> getLlMap() {
        if (llMap == null) {
            llMap = new HashMap<String, List<LinearLayout>>();
        }
        return llMap;
    }

    public void setLlMap(Map<String, List<LinearLayout>> llMap) {
        this.llMap = llMap;
    }

    public ExercisesAllTypeListAdapter(Context context) {
        super(context, R.layout.item_exercises_all_type_list);
    }

    @Override
    protected void bindData(SuperViewHolder holder, final ExercisesTypeListObj item, final int position) {
        final String id = item.getId();

        TextView tvParentName = holder.getView(R.id.tv_exercises_parent_name);
        tvParentName.setText(item.getParentname());
        TextView tvName = holder.getView(R.id.tv_exercises_name);
        tvName.setText(item.getName());

        final LinearLayout llType = holder.getView(R.id.ll_exercises_parent);
        final LinearLayout llExercises = holder.getView(R.id.ll_exercises);

        TextView tvViewRemark = holder.getView(R.id.tv_view_remark);

        // Visibility must be set on both branches, because a reused row may still carry the state
        // of another group.
        if (getParentIdList().contains(item.getParentid())) {
            llExercises.setVisibility(View.VISIBLE);
        } else {
            llExercises.setVisibility(View.GONE);
        }

        final View lineView = holder.getView(R.id.v_line);
        final View lineKuanView = holder.getView(R.id.v_line_kuan);

        final View lineOneView = holder.getView(R.id.v_line_one);
        // The first row always opens a group, so it always gets a header, with the single-line
        // separator in place of the wide one.
        if (position == 0) {
            lineKuanView.setVisibility(View.GONE);
            lineOneView.setVisibility(View.VISIBLE);

            llType.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            // Listeners are only attached on header rows, and they capture this bind's position,
            // so each callback reports the row of the group's header.
            tvParentName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCustomerListener(view, position);
                    }
                }
            });

            tvViewRemark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener1 != null) {
                        listener1.onCustomerListener(view, position);
                    }
                }
            });
        }

        // Compares with the previous item's parent id. For parents A, A, B, row 1 hides its header
        // and separators, while row 2 starts a new group and shows the header with the wide
        // separator.
        if (position > 0) {
            ExercisesTypeListObj obj = mList.get(position - 1);
            if (obj.getParentid().equals(item.getParentid())) {
                llType.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                lineKuanView.setVisibility(View.GONE);
            } else {
                llType.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                lineKuanView.setVisibility(View.VISIBLE);
                tvParentName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onCustomerListener(view, position);
                        }
                    }
                });

                tvViewRemark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener1 != null) {
                            listener1.onCustomerListener(view, position);
                        }
                    }
                });
            }
        }

        final CheckBox ch = holder.getView(R.id.checkBox);
        // Restores the check from the id rather than the view, since the view may be recycled for
        // another item.
        ch.setChecked(getSelected().contains(id));

        ch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles membership by id; remove(Object) is chosen because id is a String, and
                // the checkbox is set to match the list.
                if (selected.contains(id)) {
                    selected.remove(id);
                    ch.setChecked(false);
                } else {
                    selected.add(id);
                    ch.setChecked(true);
                }
            }
        });
    }

    /**
     * Sets the listener for parent-name taps; pass null to stop callbacks.
     */
    public void setOnCustomListener(OnCustomListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the listener for remark-view taps, kept apart from the parent-name listener.
     */
    public void setOnCustomListener1(OnCustomListener listener) {
        this.listener1 = listener;
    }
}
