/*
 * Adapts the multi-layout MultiAdapter to a single layout. It passes a one-element layout array to
 * the superclass, returns 0 from bindLayout for every item, and forwards binding to the simpler
 * bindData that subclasses implement.
 */
package com.zalbezo.wcyc.widgets.recyclerview.adapter;

import android.content.Context;

import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

/**
 * 单一布局的适配器
 */
public abstract class SingleAdapter<T> extends MultiAdapter<T> {

    public SingleAdapter(Context context, int layoutId) {
        super(context, new int[]{layoutId});
    }

    @Override
    protected void bindData(Context context, SuperViewHolder holder, T bean, int type, int position) {
        // Drops the context and type and hands off to the subclass's three-argument bindData.
        bindData(holder, bean, position);
    }

    @Override
    protected int bindLayout(T bean, int position) {
        // Same answer for every item; the layout array given to the superclass has just one entry,
        // layoutId.
        return 0;
    }

    /**
     * 绑定数据的方法
     */
    protected abstract void bindData(SuperViewHolder holder, T item, int position);
}
