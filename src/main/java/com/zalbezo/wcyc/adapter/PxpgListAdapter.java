/*
 * Builds each row of an evaluation form from a flat list of PingGuObj in which rows of the same
 * group sit next to each other. getView compares a row with the one above it to decide whether to
 * show the first-level name and the second-level heading, then shows either a star bar or a text
 * box. Stars on both bars are selected up to the parsed score, and a star tap passes the row
 * position to the listener so the caller can set the score. Typed text is written straight back
 * into the row's object. setCanEdit turns off star clicks and the text box from the next bind on.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.PingGuObj;
import com.zalbezo.wcyc.utils.StrParseUtil;

import java.util.ArrayList;

/**
 * 培训评估——评估项列表。
 * 每行是一个评估项（二级）或评估指标（三级）：一级名称、二级名称在其第一行显示；
 * type 1 打星（1~5），type 2 填写文字评价
 */
public class PxpgListAdapter extends BaseListAdapter<PingGuObj> {

    /**
     * Editing is allowed by default.
     */
    private boolean canEdit = true;

    public PxpgListAdapter(Context context, ArrayList<PingGuObj> list) {
        super(context, list);
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout parameters of the row's root element are
            // not applied.
            view = mInflater.inflate(R.layout.item_list_pxpg, null);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            holder.tv_itemname = (TextView) view.findViewById(R.id.tv_itemname);
            holder.ll_star = (LinearLayout) view.findViewById(R.id.ll_star);
            holder.stars = new ImageView[]{
                    (ImageView) view.findViewById(R.id.iv_star_1),
                    (ImageView) view.findViewById(R.id.iv_star_2),
                    (ImageView) view.findViewById(R.id.iv_star_3),
                    (ImageView) view.findViewById(R.id.iv_star_4),
                    (ImageView) view.findViewById(R.id.iv_star_5)};
            holder.ll_target = (LinearLayout) view.findViewById(R.id.ll_target);
            holder.tv_targetname = (TextView) view.findViewById(R.id.tv_targetname);
            holder.ll_star_2 = (LinearLayout) view.findViewById(R.id.ll_star_2);
            holder.stars2 = new ImageView[]{
                    (ImageView) view.findViewById(R.id.iv_star_1_2),
                    (ImageView) view.findViewById(R.id.iv_star_2_2),
                    (ImageView) view.findViewById(R.id.iv_star_3_2),
                    (ImageView) view.findViewById(R.id.iv_star_4_2),
                    (ImageView) view.findViewById(R.id.iv_star_5_2)};
            holder.et_content = (EditText) view.findViewById(R.id.et_content);
            // 文字评价随输入写回当前行的数据
            holder.et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The watcher is shared by every row this view shows, so it writes only into
                    // the object currently bound, and skips while obj is null.
                    if (holder.obj != null) {
                        holder.obj.setContent(s.toString());
                    }
                }
            });
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        PingGuObj obj = mList.get(i);
        PingGuObj pre = i > 0 ? mList.get(i - 1) : null;
        // A row without a target id is a second-level item scored on its own line; a row with one
        // is a third-level indicator under its item.
        boolean hasTarget = !TextUtils.isEmpty(obj.getTargetid());
        // Any type other than "2", including null, is treated as a star row.
        boolean isStar = !"2".equals(obj.getType());

        // 一级名称
        if (pre == null || !TextUtils.equals(pre.getNameid(), obj.getNameid())) {
            // The first-level name shows on the first row and wherever nameid differs from the row
            // above; e.g. nameids A, A, B show it on rows 0 and 2.
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.tv_name.setText(obj.getName());
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }

        // 二级名称：没有三级指标时在本行打分，有则只在第一个指标前显示
        if (!hasTarget) {
            holder.ll_item.setVisibility(View.VISIBLE);
            // An item without indicators keeps its stars on the heading line, unless it is a text
            // row.
            holder.ll_star.setVisibility(isStar ? View.VISIBLE : View.GONE);
        } else if (pre == null || !TextUtils.equals(pre.getItemid(), obj.getItemid())
                || !TextUtils.equals(pre.getNameid(), obj.getNameid())) {
            // The first indicator of an item, where itemid or nameid changes, shows the item
            // heading without stars, because scoring happens on the indicator lines; e.g. item ids
            // 1, 1, 2 show headings on rows 0 and 2.
            holder.ll_item.setVisibility(View.VISIBLE);
            holder.ll_star.setVisibility(View.GONE);
        } else {
            holder.ll_item.setVisibility(View.GONE);
        }
        holder.tv_itemname.setText(obj.getItemname());

        // 三级指标
        if (hasTarget) {
            holder.ll_target.setVisibility(View.VISIBLE);
            holder.tv_targetname.setText(obj.getTargetname());
            holder.ll_star_2.setVisibility(isStar ? View.VISIBLE : View.GONE);
        } else {
            holder.ll_target.setVisibility(View.GONE);
        }

        // The number of selected stars follows this score; e.g. 3 selects the first three, 0 or
        // less selects none, and anything above 5 selects all five.
        int score = StrParseUtil.parseInt(obj.getSocre());
        // Both bars are bound on every call even though at most one is visible, so whichever bar
        // is shown reflects the score.
        bindStars(holder.stars, score, i);
        bindStars(holder.stars2, score, i);

        // 文字评价
        holder.obj = null;
        if (isStar) {
            holder.et_content.setVisibility(View.GONE);
        } else {
            holder.et_content.setVisibility(View.VISIBLE);
            // Null content shows as an empty box.
            holder.et_content.setText(obj.getContent() == null ? "" : obj.getContent());
            holder.et_content.setEnabled(canEdit);
        }
        // Set only after setText above; if obj still pointed at the recycled row's previous
        // object, that object would receive this row's text.
        holder.obj = obj;

        return view;
    }

    /**
     * Listeners are reset on every bind so each star carries the current row position; the view
     * passed lets the listener tell which of the five stars was tapped.
     */
    private void bindStars(ImageView[] stars, int score, final int position) {
        for (int k = 0; k < stars.length; k++) {
            stars[k].setSelected(k < score);
            if (canEdit) {
                stars[k].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onCustomerListener(view, position);
                        }
                    }
                });
            } else {
                // Without edit rights the listener is removed and the star is made non-clickable,
                // so taps do nothing.
                stars[k].setOnClickListener(null);
                stars[k].setClickable(false);
            }
        }
    }

    /**
     * obj ties the shared text watcher to the row currently bound in this view.
     */
    private class ViewHolder {
        TextView tv_name, tv_itemname, tv_targetname;
        LinearLayout ll_item, ll_star, ll_target, ll_star_2;
        ImageView[] stars, stars2;
        EditText et_content;
        PingGuObj obj;
    }
}
