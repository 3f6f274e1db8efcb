/*
 * A load-more footer built in code: a centered horizontal row padded 12dp top and bottom, filled
 * from view_simple_footer with a progress bar and a text. Loading shows the spinner and the
 * loading text, no-more and error hide the spinner and show the caller's message, and network
 * changes pick one of these two states.
 */
package com.zalbezo.wcyc.widgets.recyclerview.footerView;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalbezo.wcyc.R;

/**
 * 列表底部的加载更多View
 */
public class SimpleFooterView extends LinearLayout implements FooterViewListener {
    private ProgressBar pb_footer;
    private TextView tv_footer;

    public SimpleFooterView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Converts 12dp to pixels; at density 2.0 this gives 24px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        // Set here, so a holder that only fills in missing params leaves these alone.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Attaching to this view puts the layout's children directly into the row, which lets the
        // ids below be found.
        LayoutInflater.from(context).inflate(R.layout.view_simple_footer, this, true);
        pb_footer = (ProgressBar) findViewById(R.id.pb_footer);
        tv_footer = (TextView) findViewById(R.id.tv_footer);
    }

    @Override
    public void onLoadingMore() {
        pb_footer.setVisibility(View.VISIBLE);
        tv_footer.setText(R.string.footer_loading);
    }

    @Override
    public void onNoMore(CharSequence msg) {
        pb_footer.setVisibility(View.GONE);
        tv_footer.setText(msg);
    }

    @Override
    public void onError(CharSequence msg) {
        pb_footer.setVisibility(View.GONE);
        tv_footer.setText(msg);
    }

    @Override
    public void onNetChange(boolean isNetConnected) {
        if (isNetConnected) {
            onLoadingMore();
        } else {
            // When offline, shows the network error string through the same path as onError.
            onError(getResources().getString(R.string.err_net));
        }
    }
}
