/*
 * WebView whose height is not fixed, as with wrap_content or inside a scrolling parent, measures
 * itself against a huge AT_MOST limit. It therefore grows to the full page height instead of
 * scrolling internally.
 */
package com.zalbezo.wcyc.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 高度自适应内容的 WebView：放在 ScrollView / ListView 里时撑开显示全部网页内容
 */
public class AdWebView extends WebView {

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // 固定高度 / match_parent：照常，网页在自身内部滚动
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Shifting right by 2 keeps the size within MeasureSpec's 30-bit size field; the top two
        // bits hold the mode, so a larger value would corrupt it.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
