/*
 * Callback that receives an int position from a banner selection event.
 */
package com.zalbezo.wcyc.widgets;

public interface BannerSelectListener {
    void onBannerSelectListener(int position);
}
