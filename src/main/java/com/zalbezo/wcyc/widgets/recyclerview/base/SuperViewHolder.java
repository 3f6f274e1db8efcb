/*
 * A ViewHolder that looks up child views by id once and caches them in a SparseArray keyed by id,
 * so repeated binds of a recycled row skip findViewById.
 */
package com.zalbezo.wcyc.widgets.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 通用ViewHolder，按id查找并缓存条目中的控件
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View rootView;

    public SuperViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 根据id获取控件，查过一次后缓存起来
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // An id that is not in the row caches null, and null reads as not cached, so that id is
        // searched again on every call.
        if (view == null) {
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
