// Stand-in for the Android support library's v7 RecyclerView: the framework's internal RecyclerView, declaring the nested types the app imports or overrides with v7 RecyclerView parameters (bridged from the internal callbacks).
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerView extends com.android.internal.widget.RecyclerView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 调用方把 getItemAnimator() 强转成 v7 DefaultItemAnimator
        setItemAnimator(new DefaultItemAnimator());
    }

    /** 调用方以 v7 Adapter 覆写 */
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    public abstract static class Adapter<VH extends ViewHolder> extends com.android.internal.widget.RecyclerView.Adapter<VH> {
    }

    /**
     * 所有 v7 布局管理器的共同父类。站在内部 GridLayoutManager 上，这样 LinearLayoutManager（1 列）、
     * GridLayoutManager、StaggeredGridLayoutManager 既是这个类型，又是内部 RecyclerView 认的 LayoutManager。
     */
    public abstract static class LayoutManager extends com.android.internal.widget.GridLayoutManager {

        /**
         * This is package-private, so no app class can extend LayoutManager, unlike in the support
         * library; every manager here is a grid, and LinearLayoutManager is one with a single
         * span.
         */
        LayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }
    }

    public abstract static class OnScrollListener extends com.android.internal.widget.RecyclerView.OnScrollListener {

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public final void onScrollStateChanged(com.android.internal.widget.RecyclerView recyclerView, int newState) {
            onScrollStateChanged((RecyclerView) recyclerView, newState);
        }

        @Override
        public final void onScrolled(com.android.internal.widget.RecyclerView recyclerView, int dx, int dy) {
            onScrolled((RecyclerView) recyclerView, dx, dy);
        }
    }

    /**
     * Only getItemOffsets and onDraw are bridged to v7 parameters; the support class also has
     * onDrawOver(Canvas, RecyclerView, State).
     */
    public abstract static class ItemDecoration extends com.android.internal.widget.RecyclerView.ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, com.android.internal.widget.RecyclerView parent, State state) {
            getItemOffsets(outRect, view, (RecyclerView) parent, state);
        }

        @Override
        public final void onDraw(Canvas c, com.android.internal.widget.RecyclerView parent, State state) {
            onDraw(c, (RecyclerView) parent, state);
        }
    }

    public interface OnItemTouchListener extends com.android.internal.widget.RecyclerView.OnItemTouchListener {

        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        @Override
        default boolean onInterceptTouchEvent(com.android.internal.widget.RecyclerView rv, MotionEvent e) {
            return onInterceptTouchEvent((RecyclerView) rv, e);
        }

        @Override
        default void onTouchEvent(com.android.internal.widget.RecyclerView rv, MotionEvent e) {
            onTouchEvent((RecyclerView) rv, e);
        }
    }
}
