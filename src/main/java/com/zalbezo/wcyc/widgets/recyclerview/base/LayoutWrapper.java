/*
 * Bundles one list row: the layout id to inflate, the row's data, and the DataHolder that binds
 * that data. All three are set once in the constructor and only read afterwards.
 */
package com.zalbezo.wcyc.widgets.recyclerview.base;

/**
 * SuperAdapter的一条数据：布局id、数据以及绑定数据的DataHolder
 */
public class LayoutWrapper<T> {
    private int layoutId;
    private T data;
    private DataHolder<T> holder;

    public LayoutWrapper(int layoutId, T data, DataHolder<T> holder) {
        this.layoutId = layoutId;
        this.data = data;
        this.holder = holder;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public T getData() {
        return data;
    }

    public DataHolder<T> getHolder() {
        return holder;
    }
}
