/*
 * Touch gesture contract: consumes MotionEvents, reports whether scaling is in progress, and
 * forwards gestures to a listener.
 */
package com.zalbezo.wcyc.widgets.pics;

import android.view.MotionEvent;

public interface GestureDetector {
    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}
