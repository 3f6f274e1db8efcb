/*
 * Auto-advancing ViewPager for banners. Its adapter supplies more pages than there are banners, so
 * the real banner index is the page position modulo mCount. setOvalLayout has to run first: it
 * sets mCount and fills the dot row, and only after that do page selections update the dots and
 * reach BannerSelectListener. startScroll posts mScrollTask on the main looper, and the task
 * re-posts itself every SCROLL_INTERVAL until the activity is finishing. The touch, attach and
 * detach handlers remove the task before re-posting it, so repeated events don't stack timers.
 */
package com.zalbezo.wcyc.widgets;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 自动轮播的 Banner：适配器给出足够多的页（数据条数的倍数）实现循环，
 * 页码对数据条数取余后通知 BannerSelectListener，并同步底部圆点指示器
 */
public class BannerPager extends ViewPager {
    /**
     * Delay in milliseconds between automatic advances; it is also the fresh countdown used after
     * a touch ends or the view is reattached.
     */
    private static final long SCROLL_INTERVAL = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BannerSelectListener mListener;
    private LinearLayout mOvalLayout;
    /** 实际 banner 条数（指示器个数），0 表示还不知道 */
    private int mCount;
    private Activity mActivity;
    /**
     * Set by startScroll and cleared only inside mScrollTask once the activity is gone; the
     * touch-release and attach handlers check it before re-posting the task.
     */
    private boolean mScrolling;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            // Once the activity is finishing the flag is cleared, so later touches or reattaching
            // won't restart scrolling.
            if (!mScrolling || mActivity == null || mActivity.isFinishing()) {
                mScrolling = false;
                return;
            }
            // The task keeps re-posting itself even when there is one banner or no adapter yet, so
            // advancing starts by itself once data arrives.
            if (mCount > 1 && getAdapter() != null && getAdapter().getCount() > 1) {
                int next = getCurrentItem() + 1;
                // With 4 adapter pages the order is 0, 1, 2, 3 and then a smooth jump back to page
                // 0.
                setCurrentItem(next < getAdapter().getCount() ? next : 0, true);
            }
            mHandler.postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // mCount stays 0 until setOvalLayout runs, so selections before then are ignored
                // and the modulo below never divides by zero.
                if (mCount <= 0) {
                    return;
                }
                // Example: 4 banners and page 10 give banner index 2.
                int index = position % mCount;
                selectOval(index);
                if (mListener != null) {
                    mListener.onBannerSelectListener(index);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setListener(BannerSelectListener listener) {
        mListener = listener;
    }

    /**
     * 生成指示器：在 ovalLayout 里放 size 个 width*height 的圆点，图片 ovalRes 用选中状态区分当前页
     */
    public void setOvalLayout(Context context, LinearLayout ovalLayout, int width, int height, int size, int ovalRes) {
        mOvalLayout = ovalLayout;
        mCount = size;
        ovalLayout.removeAllViews();
        // mCount is already stored, so a single banner gets no dots and the scroll task never
        // advances it.
        if (size <= 1) {
            return;// 只有一张不显示指示器
        }
        for (int i = 0; i < size; i++) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            iv.setImageResource(ovalRes);
            ovalLayout.addView(iv, new LinearLayout.LayoutParams(width, height));
        }
        // Marks the dot for the page already showing, which may be past the first when the layout
        // is rebuilt.
        selectOval(getCurrentItem() % size);
    }

    private void selectOval(int index) {
        if (mOvalLayout == null) {
            return;
        }
        for (int i = 0; i < mOvalLayout.getChildCount(); i++) {
            mOvalLayout.getChildAt(i).setSelected(i == index);
        }
    }

    /** 开始自动轮播，activity 关闭后自动停止 */
    public void startScroll(Activity activity) {
        mActivity = activity;
        mScrolling = true;
        // Removing first keeps repeated calls from leaving several pending timers.
        mHandler.removeCallbacks(mScrollTask);
        mHandler.postDelayed(mScrollTask, SCROLL_INTERVAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停轮播，松开后重新计时
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // While a finger is down no advance is pending, so auto-scrolling can't fight the
                // drag.
                mHandler.removeCallbacks(mScrollTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScrolling) {
                    mHandler.removeCallbacks(mScrollTask);
                    // Releasing restarts the full 3-second wait rather than resuming the old
                    // countdown.
                    mHandler.postDelayed(mScrollTask, SCROLL_INTERVAL);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mScrolling) {
            mHandler.removeCallbacks(mScrollTask);
            mHandler.postDelayed(mScrollTask, SCROLL_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }
}
