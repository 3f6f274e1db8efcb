/*
 * A base adapter that wraps each row's content view in a SwipeMenuLayout when the menu creator
 * gives that view type any items. Subclasses create the bare content view, then create a
 * ViewHolder for whatever view comes back, so the holder's item view is the SwipeMenuLayout
 * whenever menus exist. The creator and click listener are read only when a holder is created, so
 * they must be set before rows are built.
 */
package com.zalbezo.wcyc.widgets.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalbezo.wcyc.widgets.recyclerview.SwipeMenuRecyclerView;

import java.util.List;

/**
 * 支持侧滑菜单的适配器：子类提供条目内容View，有菜单时把它包进SwipeMenuLayout
 */
public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private SwipeMenuCreator mSwipeMenuCreator;
    private OnSwipeMenuItemClickListener mSwipeMenuItemClickListener;

    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        this.mSwipeMenuCreator = swipeMenuCreator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener swipeMenuItemClickListener) {
        this.mSwipeMenuItemClickListener = swipeMenuItemClickListener;
    }

    /**
     * Final so subclasses cannot skip the wrapping; they hook in through the two abstract methods
     * instead.
     */
    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = onCreateContentView(parent, viewType);
        SwipeMenuLayout swipeMenuLayout = null;
        // With no creator, rows stay plain and the holder gets the bare content view.
        if (mSwipeMenuCreator != null) {
            SwipeMenu leftMenu = new SwipeMenu(SwipeMenuRecyclerView.LEFT_DIRECTION);
            SwipeMenu rightMenu = new SwipeMenu(SwipeMenuRecyclerView.RIGHT_DIRECTION);
            // Fresh, empty menus for each holder; the creator fills them for this view type.
            mSwipeMenuCreator.onCreateMenu(leftMenu, rightMenu, viewType);
            // Wraps only if either side got items; two empty menus leave the row plain.
            if (leftMenu.hasMenuItems() || rightMenu.hasMenuItems()) {
                swipeMenuLayout = new SwipeMenuLayout(parent.getContext(), contentView, leftMenu, rightMenu,
                        mSwipeMenuItemClickListener);
                contentView = swipeMenuLayout;
            }
        }
        VH holder = onCompatCreateViewHolder(contentView, viewType);
        if (swipeMenuLayout != null) {
            // The layout needs its holder to report the adapter position on menu clicks, so this
            // can only happen after the holder exists.
            swipeMenuLayout.setViewHolder(holder);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // 复用的条目收起菜单
        if (holder.itemView instanceof SwipeMenuLayout) {
            ((SwipeMenuLayout) holder.itemView).closeMenuNow();
        }
        // Passes on to the default, which calls the two-argument onBindViewHolder.
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * 创建条目的内容View
     */
    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    /**
     * 用真正的条目View（有菜单时为包含内容和菜单的SwipeMenuLayout）创建ViewHolder
     */
    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);
}
