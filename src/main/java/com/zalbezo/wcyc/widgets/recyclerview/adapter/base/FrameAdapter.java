/*
 * Wraps another adapter so the list shows header views first, then the wrapped adapter's items,
 * then at most one footer view. Positions are shifted by the header count before view types and
 * binding are delegated to the wrapped adapter. Headers and the footer get their own view types
 * and a private FrameViewHolder. Any change the wrapped adapter reports becomes a full
 * notifyDataSetChanged here. When the footer is marked as a pull footer and implements
 * FooterViewListener, binding it switches it to its loading state.
 */
package com.zalbezo.wcyc.widgets.recyclerview.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalbezo.wcyc.widgets.recyclerview.footerView.FooterViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装一个适配器：前面是头部View，中间是原适配器的条目，最后是底部View（显示时）。
 * 原适配器的数据变化需通过本适配器通知（notifyXxx 的位置为整个列表中的位置）。
 */
public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** 头部的viewType为 TYPE_HEADER + 下标 */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    /**
     * Footer view type; one constant is enough because at most one footer is kept.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE;

    private RecyclerView.Adapter mAdapter;
    /**
     * List order is display order, and each header's view type encodes its index in this list.
     */
    private List<View> mHeaderViews = new ArrayList<>();
    private View mFootView;
    /**
     * Lets callers hide the footer without removing it; hasFooter needs both this flag and a
     * non-null footer view.
     */
    private boolean isShowFooter = true;
    /** 底部是否为上拉加载更多的View：是则显示时处于“加载中”状态 */
    private boolean isPull;

    public FrameAdapter(RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        // 列表页改了数据后通知的是被包装的 adapter：转给列表
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Every callback, range or not, triggers a full rebind, so the wrapped adapter's
                // positions never need shifting by the header count.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View headerView) {
        // Nothing is notified here; the new header shows up once the list next refreshes and reads
        // getItemCount.
        mHeaderViews.add(headerView);
    }

    public void addFootView(View footView) {
        // Replaces any earlier footer, since only one is kept.
        this.mFootView = footView;
    }

    public void setShowFooter(boolean showFooter) {
        this.isShowFooter = showFooter;
    }

    public void setPull(boolean pull) {
        this.isPull = pull;
    }

    private int getHeadersCount() {
        return mHeaderViews.size();
    }

    private boolean hasFooter() {
        return mFootView != null && isShowFooter;
    }

    private int getRealItemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 10 items and a shown footer give 13.
        return getHeadersCount() + getRealItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) {
            // Example: the header at index 1 gets type Integer.MIN_VALUE + 1.
            return TYPE_HEADER + position;
        }
        int realPosition = position - getHeadersCount();
        // Anything past the headers and items is the footer; with 2 headers and 10 items, position
        // 12 is the footer.
        if (realPosition < getRealItemCount()) {
            return mAdapter.getItemViewType(realPosition);
        }
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Decodes the header index back from the type: header 1's type minus TYPE_HEADER is 1.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + getHeadersCount()) {
            return new FrameViewHolder(mHeaderViews.get(viewType - TYPE_HEADER));
        }
        if (viewType == TYPE_FOOTER) {
            return new FrameViewHolder(mFootView);
        }
        // Any other type belongs to the wrapped adapter.
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FrameViewHolder) {
            // Headers carry no data; only the footer view in pull mode reacts to binding, by
            // switching to its loading state.
            if (isPull && holder.itemView == mFootView && mFootView instanceof FooterViewListener) {
                ((FooterViewListener) mFootView).onLoadingMore();
            }
            return;
        }
        // Shift past the headers: with 2 headers, list position 2 is wrapped item 0.
        mAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    private static class FrameViewHolder extends RecyclerView.ViewHolder {
        FrameViewHolder(View itemView) {
            super(itemView);
            // Views built in code with no params yet get full width and wrapped height; params
            // already set are kept.
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
