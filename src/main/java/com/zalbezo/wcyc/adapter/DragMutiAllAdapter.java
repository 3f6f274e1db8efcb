/*
 * Drives a multi-layout list of home-screen modules where each item's state picks its row: 0 is a
 * title row, 1 is a common-tool cell and 2 is a cell in the all-services grid. While the drag flag
 * is on, state-1 cells can be reordered among themselves through onMove and removed through their
 * operator button. In the same mode, a state-2 cell's operator button shows a clone of it as a
 * state-1 entry, up to seven. The select list and mList are kept in step: adding puts the clone
 * into both, and removing a state-1 cell through its button drops it from both. Cell clicks reach
 * each item's own listener only when drag mode is off.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.ModularObj;
import com.zalbezo.wcyc.utils.ToastUtil;
import com.zalbezo.wcyc.widgets.MyGridView;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MultiAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;
import com.zalbezo.wcyc.widgets.recyclerview.dragview.MyItemTouchCallback;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 首页所有服务的adapter--带拖拽
 */
public class DragMutiAllAdapter extends MultiAdapter<ModularObj> implements MyItemTouchCallback.ItemTouchAdapter {

    /**
     * 当前是否可拖拽
     */
    private boolean isDrag = false;
    /**
     * Items currently chosen as common tools; state-2 cells test membership with contains to pick
     * their icon, and its size caps additions at seven. setSelect replaces the reference rather
     * than copying entries.
     */
    private ArrayList<ModularObj> select = new ArrayList<>();


    public DragMutiAllAdapter(Context context) {
        // Three row layouts are registered; bindLayout later resolves one from each item's state
        // through getLayoutId.
        super(context, new int[]{R.layout.item_list_all, R.layout.item_gv_all, R.layout.item_gv_all2});
    }

    public ArrayList<ModularObj> getSelect() {
        return select;
    }

    public void setSelect(ArrayList<ModularObj> select) {
        this.select = select;
    }


    /**
     * Does nothing unless drag mode is on and both ends are state-1 items. The moved item travels
     * by adjacent swaps, so the items in between shift by one. For example, 2 to 5 swaps (2,3),
     * (3,4) and (4,5), leaving the old item 2 at index 5 and the old items 3 to 5 at 2 to 4.
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {

        //只有常用工具之间可以拖拽
        if (mList.get(fromPosition).getState() ==1 && mList.get(toPosition).getState() ==1 &&isDrag) {

            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mList, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Only state-1 items are removed. Rebinding every row after the gap refreshes the positions
     * captured by click listeners, which would otherwise point one row too far.
     */
    @Override
    public void onSwiped(int position) {

        if (mList.get(position).getState() == 1) {
            mList.remove(position);//title也在列表中，position即为下标
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mList.size() - position);
        }

    }


    public void setDrag(boolean drag) {
        isDrag = drag;
    }

    public boolean isDrag() {
        return isDrag;
    }


    @Override
    protected int bindLayout(ModularObj item, int position) {
        return getLayoutId(item.getState());
    }

    @Override
    protected void bindData(Context context, SuperViewHolder holder, final ModularObj item, int layoutId, final int position) {
        switch (item.getState()) {
            // A title row shows only the name; the grid inside that layout is always hidden here.
            case 0://列表
                TextView tv_title = holder.getView(R.id.tv_title);
                MyGridView gv = holder.getView(R.id.gv);
                gv.setVisibility(View.GONE);
                tv_title.setText(item.getName());
                break;
            case 1://网格
                TextView tv = holder.getView(R.id.tv);
                RelativeLayout rl_operator = holder.getView(R.id.rl_operator);
                ImageView iv_operator = holder.getView(R.id.iv_operator);
                ImageView iv_icon = holder.getView(R.id.iv_icon);
                LinearLayout ll = holder.getView(R.id.ll);
                // An empty name marks a placeholder that keeps its slot in the grid but shows
                // neither content nor operator button.
                if (TextUtils.isEmpty(item.getName())){//空的坑占位
                    ll.setVisibility(View.GONE);
                    rl_operator.setVisibility(View.GONE);
                }else {
                    ll.setVisibility(View.VISIBLE);
                    if (isDrag) {
                        rl_operator.setVisibility(View.VISIBLE);
                        iv_operator.setImageResource(R.drawable.ic_all_delete);
                    } else {
                        rl_operator.setVisibility(View.GONE);
                    }
                    //赋值
                    tv.setText(item.getName());
                    iv_icon.setImageResource(item.getResId());
                }

                // Works only in drag mode. It removes the item at the bound position from select
                // and mList, then redraws everything, because every later row's captured position
                // has shifted.
                rl_operator.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {//移除
                        if (isDrag()) {
                            ModularObj modularObj = mList.get(position);
                            getSelect().remove(modularObj);
                            mList.remove(position);
                            notifyDataSetChanged();
                        }
                    }
                });

                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bounds check guards against a position captured at bind time that
                        // lies past the end of mList after a removal.
                        if (!isDrag() &&position>=0 && position < mList.size() && mList.get(position).getListener() != null) {
                            mList.get(position).getListener().onClick(v);
                        }
                    }
                });

                break;
            case 2://全部服务的中网格
                //初始化话
                TextView tv1 = holder.getView(R.id.tv1);
                RelativeLayout rl_operator1 = holder.getView(R.id.rl_operator1);
                ImageView iv_operator1 = holder.getView(R.id.iv_operator1);
                ImageView iv_icon1 = holder.getView(R.id.iv_icon1);
                LinearLayout ll1 = holder.getView(R.id.ll1);

                if (TextUtils.isEmpty(item.getName())){//空的坑占位
                    ll1.setVisibility(View.GONE);
                    rl_operator1.setVisibility(View.GONE);
                }else {
                    ll1.setVisibility(View.VISIBLE);

                    // In edit mode every real all-services cell shows its operator button; the
                    // icon tells whether the item is already among the selected ones.
                    if (isDrag) {//点击编辑
                        rl_operator1.setVisibility(View.VISIBLE);
                        //已是常用项目则显示“已添加”图标，否则显示“加号”
                        if (getSelect().contains(item)) {
                            iv_operator1.setImageResource(R.drawable.ic_all_added);
                        } else {
                            iv_operator1.setImageResource(R.drawable.ic_all_add);
                        }
                    } else {
                        rl_operator1.setVisibility(View.GONE);
                    }

                    tv1.setText(item.getName());
                    iv_icon1.setImageResource(item.getResId());
                }

                ll1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isDrag() && position >= 0 && position < mList.size() && mList.get(position).getListener() != null) {

                            mList.get(position).getListener().onClick(v);

                        }
                    }
                });

                rl_operator1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//添加
                        // Already-selected items are ignored. Otherwise a state-1 clone is
                        // appended to select and inserted into mList at the new selection count.
                        // For example, with three selected the clone becomes the fourth and lands
                        // at index 4.
                        if (!getSelect().contains(mList.get(position))) {
                            if (getSelect().size() < 7) {
                                ModularObj clone = mList.get(position).clone();
                                clone.setState(1);
                                getSelect().add(clone);
                                //添加到常用项以后还需要刷新
                                mList.add(getSelect().size(), clone);
                                notifyDataSetChanged();
                            } else {
                                // With seven already selected, nothing is added and a toast is
                                // shown instead.
                                ToastUtil.toastShortShow(mContext, "首页最多添加7个应用");
                            }
                        }
                    }
                });
                break;
        }

    }


    /**
     * 传入了3个类型的layoutId
     */
    @Override
    public int getItemViewType(int position) {
        // The view type is the raw state, 0 to 2, so it lines up with the layouts chosen by
        // bindLayout.
        return mList.get(position).getState();
    }
}
