/*
 * WheelAdapter backed by the given List, which is kept by reference, so later changes to that list
 * show through. Count, lookup and indexOf delegate to it, and indexOf gives -1 for a missing item.
 */
package com.zalbezo.wcyc.widgets.pickerview.adapter;

import java.util.List;

/**
 * 数组数据的滚轮适配器
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }

    @Override
    public int indexOf(T o) {
        return items.indexOf(o);
    }
}
