/*
 * FlowLayout whose children, when added without their own layout params, get a right and bottom
 * margin of 10 dp; FlowLayout uses these margins as the gap between tags.
 */
package com.zalbezo.wcyc.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.zalbezo.wcyc.widgets.flowlayout.FlowLayout;

/**
 * 微课搜索热词的流式布局：直接 addView 的标签之间留固定间距
 */
public class WkFlowLayout extends FlowLayout {
    private static final int SPACING_DP = 10;

    public WkFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        MarginLayoutParams lp = (MarginLayoutParams) super.generateDefaultLayoutParams();
        // Example: at density 3 the margin is 30 px. Children inflated from XML get their params
        // from generateLayoutParams(AttributeSet) instead and are not affected.
        int spacing = Math.round(SPACING_DP * getResources().getDisplayMetrics().density);
        lp.setMargins(0, 0, spacing, spacing);
        return lp;
    }
}
