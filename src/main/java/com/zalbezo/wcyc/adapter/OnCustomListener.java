/*
 * Callback that receives a tapped view and its list item's position.
 */
package com.zalbezo.wcyc.adapter;

import android.view.View;

/**
 * 1.DESC：自定义控件的listener
 */
public interface OnCustomListener {
    void onCustomerListener(View view, int position);
}
