/*
 * Callback for a long click on a list item, given its view and position.
 */
package com.zalbezo.wcyc.widgets.recyclerview.adapter;

import android.view.View;

public interface MyItemLongClickListener {
    void onItemLongClick(View view, int position);
}
