/*
 * EditText that shows a clear icon in the right compound-drawable slot while it has focus and
 * non-empty text, and empties the text when a touch is released over that icon. The text and focus
 * callbacks both go through setClearIconVisible, which swaps only the right slot and keeps the
 * other three drawables.
 */
package com.zalbezo.wcyc.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zalbezo.wcyc.R;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击清空
 */
public class ClearAbleEditText extends EditText {
    private Drawable mClearDrawable;

    public ClearAbleEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearAbleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 布局里 drawableRight 指定的图标优先
        mClearDrawable = getCompoundDrawables()[2];
        // Slot 2 of getCompoundDrawables is the right drawable; when the layout sets none, the
        // bundled clear icon is used instead.
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.ic_edit_clear);
        }
        // Bounds must be set because setCompoundDrawables, unlike the IntrinsicBounds variant,
        // draws with the drawable's current bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // The icon starts hidden until focus and text both allow it.
        setClearIconVisible(false);
    }

    private void setClearIconVisible(boolean visible) {
        if (mClearDrawable == null) {
            return;// 父类构造时回调 onTextChanged，此时还没初始化
        }
        Drawable[] ds = getCompoundDrawables();
        // Re-passes the left, top and bottom drawables so that only the right slot changes.
        setCompoundDrawables(ds[0], ds[1], visible ? mClearDrawable : null, ds[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        setClearIconVisible(hasFocus() && text.length() > 0);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // Example: width 600, right padding 20, icon 40 wide and drawable padding 10 make x
            // between 530 and 600 count as a tap on the icon.
            boolean touchClear = event.getX() > right - mClearDrawable.getBounds().width() - getCompoundDrawablePadding()
                    && event.getX() < getWidth();
            if (touchClear) {
                setText("");
                // Consuming the release keeps it from also moving the cursor or counting as a
                // click.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
