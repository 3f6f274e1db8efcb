/*
 * A row view that lays out the content at its full width, with the left menu just off its left
 * edge and the right menu just off its right edge. It reveals a menu by scrolling its own contents
 * horizontally: negative scrollX shows the left menu, positive scrollX the right. A drag starts
 * once horizontal movement passes the touch slop and beats vertical movement. While dragging,
 * scrolling is clamped to the menu widths, and on release an OverScroller animates the row fully
 * open or closed, driven by computeScroll. Menu clicks report the holder's adapter position, the
 * item index and the side to the listener.
 */
package com.zalbezo.wcyc.widgets.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import java.util.List;

/**
 * 侧滑菜单条目：中间是内容View，左右两侧是菜单，横向拖动露出菜单
 */
public class SwipeMenuLayout extends ViewGroup implements SwipeSwitch {
    /**
     * Milliseconds for open and close animations when no duration is given.
     */
    public static final int DEFAULT_SCROLLER_DURATION = 200;

    private View mContentView;
    private LinearLayout mLeftMenuView;
    private LinearLayout mRightMenuView;
    /**
     * Set by SwipeMenuAdapter right after the holder is created; until then, menu clicks are
     * ignored.
     */
    private RecyclerView.ViewHolder mViewHolder;
    private OnSwipeMenuItemClickListener mItemClickListener;

    /**
     * Animates scrollX; computeScroll applies each frame.
     */
    private OverScroller mScroller;
    private int mScaledTouchSlop;
    /**
     * Down point for the slop test, and last x for per-move scroll steps, both relative to this
     * view's left and top edges.
     */
    private int mDownX, mDownY, mLastX;
    /**
     * True once the current gesture has become a horizontal drag; reset on every down.
     */
    private boolean isDragging;

    /**
     * The content is the first child. A menu view is added only for a side that has items, so a
     * missing side stays null and counts as width 0.
     */
    SwipeMenuLayout(Context context, View contentView, SwipeMenu leftMenu, SwipeMenu rightMenu,
                    OnSwipeMenuItemClickListener itemClickListener) {
        super(context);
        mScroller = new OverScroller(context);
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mItemClickListener = itemClickListener;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentView = contentView;
        addView(contentView);
        if (leftMenu.hasMenuItems()) {
            mLeftMenuView = createMenuView(leftMenu);
            addView(mLeftMenuView);
        }
        if (rightMenu.hasMenuItems()) {
            mRightMenuView = createMenuView(rightMenu);
            addView(mRightMenuView);
        }
    }

    void setViewHolder(RecyclerView.ViewHolder viewHolder) {
        this.mViewHolder = viewHolder;
    }

    /**
     * Builds a horizontal row of centered TextViews, one per item, each click handler capturing
     * its item index and the menu's direction.
     */
    private LinearLayout createMenuView(final SwipeMenu menu) {
        LinearLayout menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView itemView = new TextView(getContext());
            itemView.setGravity(Gravity.CENTER);
            itemView.setBackground(item.getBackground());
            itemView.setText(item.getText());
            itemView.setTextColor(item.getTextColor());
            final int menuPosition = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows any insertions or removals
                    // since the row was bound.
                    if (mItemClickListener != null && mViewHolder != null) {
                        mItemClickListener.onItemClick(SwipeMenuLayout.this, mViewHolder.getAdapterPosition(),
                                menuPosition, menu.getDirection());
                    }
                }
            });
            menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), item.getHeight()));
        }
        return menuView;
    }

    /**
     * 0 when the side has no menu, which makes clamping, release and open checks ignore that side.
     */
    private int getLeftMenuWidth() {
        return mLeftMenuView == null ? 0 : mLeftMenuView.getMeasuredWidth();
    }

    private int getRightMenuWidth() {
        return mRightMenuView == null ? 0 : mRightMenuView.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content is measured with the parent's specs; its width sets the row's width and its
        // height sets the menus' height.
        measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(mContentView.getMeasuredWidth(), widthMeasureSpec);
        int height = mContentView.getMeasuredHeight();
        // Re-measures if the spec forced another width. Example: WRAP_CONTENT content measuring
        // 600 under an EXACTLY 1080 spec resolves to 1080, so it is measured again at exactly
        // 1080.
        if (mContentView.getMeasuredWidth() != width) {
            mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // Menus get unlimited width, so they take their items' natural width, and exactly the
        // content's height, so buttons fill the row.
        int menuWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (mLeftMenuView != null) {
            mLeftMenuView.measure(menuWidthSpec, menuHeightSpec);
        }
        if (mRightMenuView != null) {
            mRightMenuView.measure(menuWidthSpec, menuHeightSpec);
        }
        // The row's height comes from the content alone; menus never make it taller.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        mContentView.layout(0, 0, width, height);
        if (mLeftMenuView != null) {
            // The left menu sits at negative x and is visible only while scrollX is negative.
            // Example: a 300px menu spans -300..0 and is fully shown at scrollX -300.
            mLeftMenuView.layout(-getLeftMenuWidth(), 0, 0, height);
        }
        if (mRightMenuView != null) {
            // Example: width 1000 and a 200px right menu give a span of 1000..1200, fully shown at
            // scrollX 200.
            mRightMenuView.layout(width, 0, width + getRightMenuWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new down resets the drag and stops any running animation, so the finger takes
                // over from the current offset.
                mDownX = mLastX = x;
                mDownY = y;
                isDragging = false;
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                // 菜单打开时点在内容上：拦截下来用于关闭菜单
                return getScrollX() != 0 && x >= -getScrollX() && x < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                // Once movement qualifies as a horizontal drag, the gesture is taken from the
                // content; mLastX restarts here so the first scroll step does not include the slop
                // distance.
                if (startDragIfNeeded(x, y)) {
                    mLastX = x;
                    return true;
                }
                break;
            default:
                break;
        }
        // For other actions, keeps intercepting if a drag is already under way.
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumed the down; returning true keeps the rest of the
                // gesture coming here.
                mDownX = mLastX = x;
                mDownY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag can also start here when the down came straight to this view rather than
                // through interception.
                startDragIfNeeded(x, y);
                if (isDragging) {
                    // Moving the finger left raises scrollX and slides the content left. Example:
                    // scrollX 50, last x 400 and now 370 give 80, then it is clamped between minus
                    // the left menu width and the right menu width.
                    int scrollX = getScrollX() + mLastX - x;
                    scrollTo(Math.max(-getLeftMenuWidth(), Math.min(getRightMenuWidth(), scrollX)), 0);
                }
                // Kept current on every move, so once the drag starts it does not jump by the
                // distance moved before it.
                mLastX = x;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    int scrollX = getScrollX();
                    // A side opens only past half its width, otherwise the row snaps closed.
                    // Example: with a 200px right menu, release at scrollX 120 opens it and at 90
                    // closes it.
                    if (scrollX > 0 && scrollX > getRightMenuWidth() / 2) {
                        smoothOpenRightMenu();
                    } else if (scrollX < 0 && -scrollX > getLeftMenuWidth() / 2) {
                        smoothOpenLeftMenu();
                    } else {
                        smoothCloseMenu();
                    }
                } else if (getScrollX() != 0) {
                    smoothCloseMenu();
                }
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Starts a drag only when horizontal travel from the down point exceeds both the touch slop
     * and the vertical travel. Example: slop 16, dx 20 and dy 10 starts a drag, while dx 20 and dy
     * 25 does not. It then asks the parents not to intercept, so the list does not scroll
     * vertically during a swipe.
     */
    private boolean startDragIfNeeded(int x, int y) {
        if (!isDragging) {
            int dx = Math.abs(x - mDownX);
            int dy = Math.abs(y - mDownY);
            if (dx > mScaledTouchSlop && dx > dy) {
                isDragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return isDragging;
    }

    @Override
    public void computeScroll() {
        // Applies the scroller's current x and schedules another frame until the animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    /**
     * Animates from the current offset to x; a running animation is dropped first, so the new one
     * starts from where the view is now.
     */
    private void smoothScrollTo(int x, int duration) {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, duration);
        invalidate();
    }

    /**
     * 立即收起菜单（条目复用时）
     */
    void closeMenuNow() {
        // No animation, so a recycled row shows closed at once.
        mScroller.abortAnimation();
        scrollTo(0, 0);
    }

    @Override
    public boolean isMenuOpen() {
        return isLeftMenuOpen() || isRightMenuOpen();
    }

    @Override
    public boolean isMenuOpenNotEqual() {
        return isLeftMenuOpenNotEqual() || isRightMenuOpenNotEqual();
    }

    @Override
    public boolean isLeftMenuOpen() {
        // True at or past the full left menu width; the NotEqual variants below require strictly
        // past it.
        return getLeftMenuWidth() != 0 && getScrollX() <= -getLeftMenuWidth();
    }

    @Override
    public boolean isRightMenuOpen() {
        return getRightMenuWidth() != 0 && getScrollX() >= getRightMenuWidth();
    }

    @Override
    public boolean isLeftMenuOpenNotEqual() {
        return getLeftMenuWidth() != 0 && getScrollX() < -getLeftMenuWidth();
    }

    @Override
    public boolean isRightMenuOpenNotEqual() {
        return getRightMenuWidth() != 0 && getScrollX() > getRightMenuWidth();
    }

    @Override
    public void smoothOpenMenu() {
        // Prefers the right menu and opens the left only when there is no right menu; with
        // neither, nothing moves.
        if (mRightMenuView != null) {
            smoothOpenRightMenu();
        } else {
            smoothOpenLeftMenu();
        }
    }

    @Override
    public void smoothOpenLeftMenu() {
        smoothOpenLeftMenu(DEFAULT_SCROLLER_DURATION);
    }

    @Override
    public void smoothOpenLeftMenu(int duration) {
        if (mLeftMenuView != null) {
            smoothScrollTo(-getLeftMenuWidth(), duration);
        }
    }

    @Override
    public void smoothOpenRightMenu() {
        smoothOpenRightMenu(DEFAULT_SCROLLER_DURATION);
    }

    @Override
    public void smoothOpenRightMenu(int duration) {
        if (mRightMenuView != null) {
            smoothScrollTo(getRightMenuWidth(), duration);
        }
    }

    @Override
    public void smoothCloseMenu() {
        smoothCloseMenu(DEFAULT_SCROLLER_DURATION);
    }

    @Override
    public void smoothCloseMenu(int duration) {
        smoothScrollTo(0, duration);
    }

    @Override
    public void smoothCloseLeftMenu() {
        // Closes only when the left side is showing, so an open right menu is left alone.
        if (getScrollX() < 0) {
            smoothCloseMenu();
        }
    }

    @Override
    public void smoothCloseRightMenu() {
        if (getScrollX() > 0) {
            smoothCloseMenu();
        }
    }
}
