/*
 * Vertical picker wheel that draws five rows of adapter text around a highlighted middle row; the
 * user drags, flings or taps to change the selection. Position is kept as mInitPosition plus a
 * fractional mScroll measured in rows. Touch handling changes mScroll directly, while mAnimTask,
 * posted about every 16 ms on the main looper, either coasts with fling velocity or eases toward
 * the whole-row mTarget. When easing finishes, onStopped marks the wheel stopped and reports
 * getCurrentItem to the listener. In cyclic mode indices wrap; otherwise scrolling is clamped
 * between the first and last item.
 */
package com.zalbezo.wcyc.widgets.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zalbezo.wcyc.model.ClassesObj;
import com.zalbezo.wcyc.widgets.pickerview.adapter.WheelAdapter;
import com.zalbezo.wcyc.widgets.pickerview.listener.OnItemSelectedListener;


/**
 * 滚轮选择控件：上下拖动 / 惯性滑动，停下后对齐到中间一项并回调 OnItemSelectedListener
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;// 可见条目数
    private static final float LINE_SPACING = 2.5f;// 行高 = 字号 * LINE_SPACING
    private static final float DECELERATION = 20f;// 惯性减速度，条目/秒²
    /**
     * Delay in milliseconds between animation frames.
     */
    private static final long FRAME = 16;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector mGestureDetector;
    private final TextPaint mPaintOuter = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mPaintCenter = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 18 sp in pixels; the row height and every text draw start from this size.
     */
    private final float mTextSize;
    private final int mTouchSlop;

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private boolean mCyclic = true;
    /** true：过长的文字截断成省略号；false：缩小字号显示全 */
    private boolean mHide;
    /**
     * False from finger down until the settle animation ends; setCurrentItem and detaching also
     * set it back to true.
     */
    private boolean mIsStop = true;
    /**
     * Adapter index shown when mScroll is 0; setCurrentItem moves it and zeroes mScroll.
     */
    private int mInitPosition;
    /** 相对 mInitPosition 滚过的条目数，可为小数 */
    private float mScroll;
    /**
     * Row height in pixels, 0 until the first measure; touch, fling and drawing bail out while it
     * is 0 so nothing divides by it.
     */
    private float mItemHeight;
    private float mLastY, mDownY;
    /** 惯性速度，条目/秒；为 0 时动画做对齐 */
    private float mVelocity;
    /**
     * Whole-row mScroll value that the easing phase heads for.
     */
    private int mTarget;
    private long mLastFrameTime;

    private final Runnable mAnimTask = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            // Elapsed time is capped at 50 ms so a delayed frame can't make the wheel jump far.
            float dt = Math.min((now - mLastFrameTime) / 1000f, 0.05f);
            mLastFrameTime = now;
            if (mVelocity != 0) {// 惯性滑动
                mScroll += mVelocity * dt;
                float dv = DECELERATION * dt;
                // Speed drops by DECELERATION times dt without crossing zero: at 10 rows/s and dt
                // 0.016 it loses 0.32.
                mVelocity = Math.abs(mVelocity) <= dv ? 0 : mVelocity - Math.signum(mVelocity) * dv;
                // Hitting an end or falling below 1 row/s ends coasting and hands over to easing
                // toward the nearest whole row.
                if (clampScroll() || Math.abs(mVelocity) < 1f) {
                    mVelocity = 0;
                    mTarget = Math.round(mScroll);
                }
            } else {// 对齐到 mTarget
                float diff = mTarget - mScroll;
                // Setting mScroll exactly to mTarget keeps getCurrentItem's rounding stable; the
                // task ends here without re-posting.
                if (Math.abs(diff) < 0.02f) {
                    mScroll = mTarget;
                    invalidate();
                    onStopped();
                    return;
                }
                // Each frame closes 30 percent of the remaining gap; from one row away it falls
                // under 0.02 after 11 frames, about 180 ms.
                mScroll += diff * 0.3f;
            }
            invalidate();
            mHandler.postDelayed(this, FRAME);
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaintOuter.setColor(0xffa8a8a8);
        mPaintCenter.setColor(0xff2a2a2a);
        mPaintDivider.setColor(0xffd5d5d5);
        for (TextPaint p : new TextPaint[]{mPaintOuter, mPaintCenter}) {
            p.setTextSize(mTextSize);
            p.setTextAlign(Paint.Align.CENTER);
        }
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mItemHeight == 0) {
                    return false;
                }
                // velocityY is in pixels per second, so dividing by the row height gives rows per
                // second; the sign is flipped because dragging down shows earlier rows, as in
                // ACTION_MOVE.
                mVelocity = -velocityY / mItemHeight;
                startAnim();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // The measured width depends on the longest item text, so a new adapter needs a new layout
        // pass.
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setHide(boolean hide) {
        mHide = hide;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** 滚轮已停下（没有在拖动或滚动） */
    public boolean isStop() {
        return mIsStop;
    }

    public void setIsStop(boolean isStop) {
        mIsStop = isStop;
    }

    /**
     * Jumps without animation and without calling the listener; zeroing mScroll makes the new
     * index the base for clamping.
     */
    public void setCurrentItem(int index) {
        stopAnim();
        mInitPosition = index;
        mScroll = 0;
        mIsStop = true;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getCount();
        if (count == 0) {
            return 0;
        }
        // Example: mInitPosition 10, mScroll -1.6 and 12 items round to -2 and give index 8.
        return normalize(mInitPosition + Math.round(mScroll), count);
    }

    private int getCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int normalize(int index, int count) {
        if (mCyclic) {
            // The double modulo keeps negative indices in range: -1 with 12 items becomes 11.
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    /** 不循环时限制在首尾之间，返回是否碰到边界 */
    private boolean clampScroll() {
        if (mCyclic || getCount() == 0) {
            return false;
        }
        // The bounds keep mInitPosition + mScroll between 0 and count - 1: with mInitPosition 5
        // and 12 items, mScroll stays within -5 to 6.
        float min = -mInitPosition;
        float max = getCount() - 1 - mInitPosition;
        if (mScroll < min || mScroll > max) {
            mScroll = Math.max(min, Math.min(mScroll, max));
            return true;
        }
        return false;
    }

    private void startAnim() {
        // Removing first keeps only one frame loop running, and resetting the clock makes the
        // first dt close to zero.
        mHandler.removeCallbacks(mAnimTask);
        mLastFrameTime = SystemClock.uptimeMillis();
        mHandler.post(mAnimTask);
    }

    private void stopAnim() {
        mHandler.removeCallbacks(mAnimTask);
        mVelocity = 0;
    }

    private void onStopped() {
        mIsStop = true;
        if (mListener != null) {
            mListener.onItemSelected(getCurrentItem());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCount() == 0 || mItemHeight == 0) {
            return false;
        }
        // A fling on release is handled here and returns early, so the release branch below only
        // runs for slow releases and taps.
        if (mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Grabbing the wheel stops any coasting or easing, and the parent is told not to
                // intercept so it doesn't take over vertical drags.
                stopAnim();
                mIsStop = false;
                mLastY = mDownY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up by one row height adds 1 to mScroll, which moves to the next item.
                mScroll += (mLastY - event.getY()) / mItemHeight;
                mLastY = event.getY();
                clampScroll();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target = mScroll;
                // A release within touch slop counts as a tap: its distance from the centre in
                // rows is added, so a tap 1.2 rows below the centre moves one row down.
                if (Math.abs(event.getY() - mDownY) < mTouchSlop) {// 点击上下的条目，滚到该条
                    target += (event.getY() - getHeight() / 2f) / mItemHeight;
                }
                mTarget = Math.round(target);
                if (!mCyclic) {
                    // Same limits as clampScroll, applied to the rounded target.
                    mTarget = Math.max(-mInitPosition, Math.min(mTarget, getCount() - 1 - mInitPosition));
                }
                startAnim();
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row height is 2.5 times the text size; the wanted width fits the widest item text
        // and the wanted height fits five rows, both subject to the parent's spec.
        mItemHeight = mTextSize * LINE_SPACING;
        float maxWidth = 0;
        for (int i = 0; i < getCount(); i++) {
            maxWidth = Math.max(maxWidth, mPaintCenter.measureText(getContentText(mAdapter.getItem(i))));
        }
        int width = (int) maxWidth + getPaddingLeft() + getPaddingRight();
        int height = (int) (mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0 || mItemHeight == 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float textWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: position 4.3 gives base 4 and offset 0.3; row 4 is drawn 0.3 rows above the
        // centre and still gets the centre paint.
        float position = mInitPosition + mScroll;
        int base = (int) Math.floor(position);
        float offset = position - base;
        // half is 3, so seven rows are drawn: the five visible ones plus one partly visible row
        // above and below while scrolling.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = base + i;
            if (mCyclic) {
                index = normalize(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + (i - offset) * mItemHeight;
            // Only the row whose centre lies within half a row of the middle gets the dark centre
            // paint.
            TextPaint paint = Math.abs(y - centerY) < mItemHeight / 2 ? mPaintCenter : mPaintOuter;
            CharSequence text = getContentText(mAdapter.getItem(index));
            float w = paint.measureText(text, 0, text.length());
            if (w > textWidth && textWidth > 0) {
                if (mHide) {
                    text = TextUtils.ellipsize(text, paint, textWidth, TextUtils.TruncateAt.END);
                } else {
                    // Shrinks the font so the text exactly fills textWidth; the size is restored
                    // after drawing because both paints are shared by all rows.
                    paint.setTextSize(mTextSize * textWidth / w);
                }
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(text, 0, text.length(), centerX, y - (fm.ascent + fm.descent) / 2, paint);
            paint.setTextSize(mTextSize);
        }
        // The two divider lines frame the middle row, one row height apart.
        float top = centerY - mItemHeight / 2;
        float bottom = centerY + mItemHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, mPaintDivider);
        canvas.drawLine(0, bottom, getWidth(), bottom, mPaintDivider);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        if (!mIsStop) {// 滚动中被移除（如对话框关闭）：直接停在最近的一项
            // When removed mid-scroll, the wheel settles on the nearest row without animation and
            // without calling the listener, so getCurrentItem stays stable afterwards.
            mScroll = Math.round(mScroll);
            clampScroll();
            mIsStop = true;
        }
        super.onDetachedFromWindow();
    }

    /** 条目显示的文字：ClassesObj 用 getPickerViewText()，其余用 toString() */
    private String getContentText(Object item) {
        return item instanceof ClassesObj ? ((ClassesObj) item).getPickerViewText() : item.toString();
    }
}
