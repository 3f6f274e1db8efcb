/*
 * Callback that receives the id of the chosen filter option.
 */
package com.zalbezo.wcyc.activity.weike.filter;

public interface FilterListener {
    void onGetFilterStr(String filterStr);
}
