/*
 * Callback for a click on a list item, given its view and position.
 */
package com.zalbezo.wcyc.widgets.recyclerview.adapter;

import android.view.View;

public interface MyItemClickListener {
    void onItemClick(View view, int position);
}
