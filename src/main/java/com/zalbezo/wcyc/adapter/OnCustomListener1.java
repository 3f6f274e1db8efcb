/*
 * Callback that receives a tapped view plus two positions, such as page and row.
 */
package com.zalbezo.wcyc.adapter;

import android.view.View;

/**
 * 1.DESC：自定义控件的listener(两个参数)
 */
public interface OnCustomListener1 {
    void onCustomerListener1(View view, int position,int position1);
}
