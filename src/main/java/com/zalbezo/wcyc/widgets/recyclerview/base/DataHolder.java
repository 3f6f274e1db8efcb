package com.zalbezo.wcyc.widgets.recyclerview.base;

import android.content.Context;

public interface DataHolder <T>{


    /**
     * called when bind view holder
     *@param context    current context
     * @param holder   current  SuperViewHolder
     * @param model    current  data
     * @param position current position
     */
    void bind(Context context, SuperViewHolder holder, T model, int position);

}
