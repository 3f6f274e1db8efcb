/*
 * Subclasses create each page in instantiateItem and store it with map.put, which also records the
 * list item the page was built from. notifyDataSetChanged compares those records with the list by
 * reference and removes pages whose item changed or whose position no longer exists.
 * getItemPosition then reports those pages as POSITION_NONE, so ViewPager asks for them again,
 * while every other page stays in its container.
 */
package com.zalbezo.wcyc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.v4.view.PagerAdapter;
import com.zalbezo.wcyc.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ViewPager 适配器基类：每页由子类在 instantiateItem 中创建，创建后缓存在 map 中，不再销毁；
 * 列表某位置的数据被换掉后（notifyDataSetChanged），该位置的页面重建
 */
public abstract class BaseVPAdapter extends PagerAdapter {

    protected List mList;
    protected BaseActivity mContext;
    protected LayoutInflater mInflater;
    protected OnCustomListener listener;

    /** 已创建的页面，key 为位置 */
    protected PageMap map = new PageMap();
    /** 各位置的页面创建时对应的数据 */
    private HashMap<Integer, Object> pageItems = new HashMap<>();

    public BaseVPAdapter(List list, BaseActivity context) {
        mList = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public abstract Object instantiateItem(ViewGroup container, int position);

    @Override
    public int getItemPosition(Object object) {
        // Pages still in map keep their place; pages removed by notifyDataSetChanged are no longer
        // found and get rebuilt.
        return map.containsValue(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        // Loops over a copy of the keys because map.remove runs inside the loop.
        for (Integer position : new ArrayList<>(map.keySet())) {
            // Comparison is by reference, so a new but equal object at the same position still
            // rebuilds the page; e.g. if the list shrinks from 5 to 3, the pages cached at 3 and 4
            // are dropped.
            if (position >= getCount() || mList.get(position) != pageItems.get(position)) {
                View page = map.remove(position);
                ((ViewGroup) page.getParent()).removeView(page);
            }
        }
        // Runs after the cleanup, so the getItemPosition calls that ViewPager makes already see
        // the updated map.
        super.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 页面已缓存在 map 中，保留在容器里以便再次显示
    }

    public void setOnCustomListener(OnCustomListener listener) {
        this.listener = listener;
    }

    /** 页面缓存：取出的是 View，也可直接放入 instantiateItem 返回的对象 */
    public class PageMap extends HashMap<Integer, View> {
        /**
         * The page is stored as a View, so the cast fails if instantiateItem built anything else;
         * position must still be a valid index into mList at this point.
         */
        public View put(Integer position, Object page) {
            pageItems.put(position, mList.get(position));
            return super.put(position, (View) page);
        }
    }
}
