/*
 * Drives a looping image pager. instantiateItem creates a fresh ImageView for each page, maps the
 * page position onto the list by remainder, and leaves image loading to the subclass's loadImage.
 * Clicks report the list index to the OnCustomListener, and every page is rebuilt after
 * notifyDataSetChanged.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.support.v4.view.PagerAdapter;
import com.zalbezo.wcyc.R;

import java.util.ArrayList;

/**
 * 轮播图适配器：页数固定为一个很大的值以便无限循环（页面从 列表长度*50 开始），
 * 第 position 页显示 position % 列表长度 张图，点击回调该图在列表中的位置
 */
public abstract class BannerPageAdapter<T> extends PagerAdapter {

    private ArrayList<T> mList;
    private Context mContext;
    private OnCustomListener listener;

    public BannerPageAdapter(ArrayList<T> list, Context context) {
        mList = list;
        mContext = context;
    }

    /** 显示一张轮播图 */
    protected abstract void loadImage(ImageView iv, T banner);

    // 页数不随数据变化，数据先变、后 notifyDataSetChanged 时 ViewPager 也不会报错
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A null or empty list shows the placeholder image with no click handler, so a tap on it
        // reports nothing.
        if (mList == null || mList.isEmpty()) {
            iv.setImageResource(R.drawable.default_news);
        } else {
            // E.g. with 3 banners, page 151 shows banner 151 % 3 = 1, the second one; index is
            // captured so a click reports 1, not 151.
            final int index = position % mList.size();
            loadImage(iv, mList.get(index));
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, index);
                    }
                }
            });
        }
        // The view is both added and returned as the page key, which isViewFromObject compares by
        // identity.
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are not reused; each one is removed here, and a new view is built when its
        // position comes back.
        container.removeView((View) object);
    }

    // 数据变化后重建所有页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setOnCustomListener(OnCustomListener listener) {
        this.listener = listener;
    }
}
