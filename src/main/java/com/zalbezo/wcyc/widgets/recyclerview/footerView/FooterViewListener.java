/*
 * Callbacks a list footer receives for its loading, no-more, error and network states.
 */
package com.zalbezo.wcyc.widgets.recyclerview.footerView;

public interface FooterViewListener {
    void onLoadingMore();
    void onNoMore(CharSequence msg);
    void onError(CharSequence msg);
    void onNetChange(boolean isNetConnected);
}
