/*
 * Shows a rating as a horizontal row of star ImageViews in half-star steps, and lets touches pick
 * a rating when the view is clickable and enabled. The constructor reads the star count, size,
 * spacing and the three drawables from layout attributes, builds one child per star, then paints
 * them through setStar. setStar clamps the value and chooses a drawable for each child.
 * onTouchEvent maps the touch x through starAt and, only when the value changes, stores it and
 * notifies the listener.
 */
package com.zalbezo.wcyc.widgets.showtv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalbezo.wcyc.R;

/**
 * 星级评分条：按半星显示 / 选择；setClickable(false) 后只显示不可评分
 */
public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount, RatingBar ratingBar);
    }

    private OnRatingChangeListener mListener;
    private final int mStarCount;
    private final Drawable mStarEmpty;
    private final Drawable mStarFill;
    private final Drawable mStarHalf;
    private float mStar;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        // setStar and starAt treat child i as the i-th star ImageView, so no other views may be
        // added to this layout.
        mStarCount = a.getInt(R.styleable.RatingBar_starCount, 5);
        // The defaults are given in dp and converted to pixels: at density 2 each star is 32 px
        // and the gap between stars is 8 px.
        int size = a.getDimensionPixelSize(R.styleable.RatingBar_starImageSize, Math.round(16 * density));
        int padding = a.getDimensionPixelSize(R.styleable.RatingBar_starPadding, Math.round(4 * density));
        mStarEmpty = getDrawable(a, R.styleable.RatingBar_starEmpty, R.drawable.wk_star_empty_gray);
        mStarFill = getDrawable(a, R.styleable.RatingBar_starFill, R.drawable.wk_star_green);
        mStarHalf = getDrawable(a, R.styleable.RatingBar_starHalf, R.drawable.wk_star_half);
        // 默认可评分，布局里 android:clickable="false" 则只显示
        setClickable(a.getBoolean(R.styleable.RatingBar_android_clickable, true));
        a.recycle();

        for (int i = 0; i < mStarCount; i++) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams lp = new LayoutParams(size, size);
            if (i > 0) {
                lp.leftMargin = padding;
            }
            addView(iv, lp);
        }
        // A clamped value of 0 gives full = 0 and no fraction, so every star starts with the empty
        // drawable.
        setStar(0);
    }

    private Drawable getDrawable(TypedArray a, int index, int defRes) {
        Drawable d = a.getDrawable(index);
        // If the layout gives no drawable for this attribute, the built-in resource is used.
        return d != null ? d : getResources().getDrawable(defRes);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    /** 设置星数，可带半星 */
    public void setStar(float star) {
        // The value is clamped to [0, starCount]. With 5 stars, 3.5 gives full = 3: stars 0 to 2
        // are filled, star 3 is half and star 4 is empty. Any fraction, such as 3.2, also shows a
        // half star, and 7 is clamped to 5, which fills every star.
        mStar = Math.max(0, Math.min(star, mStarCount));
        int full = (int) mStar;
        for (int i = 0; i < mStarCount; i++) {
            Drawable d;
            if (i < full) {
                d = mStarFill;
            } else if (i == full && mStar - full > 0) {
                d = mStarHalf;
            } else {
                d = mStarEmpty;
            }
            ((ImageView) getChildAt(i)).setImageDrawable(d);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            // Returning false leaves the gesture to the parent, so a display-only or disabled bar
            // does not consume touches.
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float star = starAt(event.getX());
            // Moves that stay within the same half star neither repaint nor call the listener.
            if (star != mStar) {
                setStar(star);
                if (mListener != null) {
                    mListener.onRatingChange(mStar, this);
                }
            }
        }
        // Claiming every event after DOWN keeps MOVE and UP events coming to this view.
        return true;
    }

    /** 触点落在第 i 颗星的左半边为 i+0.5 星，右半边为 i+1 星 */
    private float starAt(float x) {
        for (int i = 0; i < mStarCount; i++) {
            View star = getChildAt(i);
            // This uses child bounds, so a touch in the gap before star i counts as that star's
            // left half. With the first star at 0 to 32 px, x = 10 gives 0.5 and x = 20 gives 1. A
            // touch never yields 0, and x beyond the last star gives the full count.
            if (x < star.getRight()) {
                return x < star.getLeft() + star.getWidth() / 2f ? i + 0.5f : i + 1;
            }
        }
        return mStarCount;
    }
}
