// Stand-in for the Android support library's v4 ViewPager: the framework's internal ViewPager, plus addOnPageChangeListener() (the internal one only has a single listener).
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends com.android.internal.widget.ViewPager {

    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private OnPageChangeListener mListener;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // 内部 ViewPager 只认一个监听器，这里把事件分发给 setOnPageChangeListener 的和所有 add 进来的
    private void init() {
        super.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (OnPageChangeListener l : listeners()) {
                    l.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (OnPageChangeListener l : listeners()) {
                    l.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (OnPageChangeListener l : listeners()) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private List<OnPageChangeListener> listeners() {
        List<OnPageChangeListener> list = new ArrayList<>();
        if (mListener != null) list.add(mListener);
        list.addAll(mListeners);
        return list;
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Listeners added here can never be taken off again, unlike in the support ViewPager, which
     * has removeOnPageChangeListener and clearOnPageChangeListeners.
     */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }
}
