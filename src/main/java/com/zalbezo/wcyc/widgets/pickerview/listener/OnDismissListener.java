/*
 * Callback that receives an arbitrary object when a picker is dismissed.
 */
package com.zalbezo.wcyc.widgets.pickerview.listener;

public interface OnDismissListener {
    public void onDismiss(Object o);
}
