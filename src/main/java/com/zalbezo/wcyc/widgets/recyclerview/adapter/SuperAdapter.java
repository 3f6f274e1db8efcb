/*
 * MultiAdapter asks bindLayout for each position's view type and then calls bindData for the row.
 * The view type comes from the item's own layout id, resolved by getViewType against the layoutIds
 * given to the constructor. Binding is delegated to the binder carried by the item.
 */
package com.zalbezo.wcyc.widgets.recyclerview.adapter;

import android.content.Context;

import com.zalbezo.wcyc.widgets.recyclerview.base.LayoutWrapper;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

/**
 * 多布局适配器：每条数据是一个LayoutWrapper，由它的布局id决定条目布局，由它的DataHolder绑定数据
 */
public class SuperAdapter extends MultiAdapter<LayoutWrapper> {

    public SuperAdapter(Context context, int[] layoutIds) {
        super(context, layoutIds);
    }

    /**
     * viewType为布局id在layoutIds中的下标
     */
    @Override
    protected int bindLayout(LayoutWrapper bean, int position) {
        return getViewType(bean.getLayoutId());
    }

    /**
     * The binder is called without type checks because the wrapper's data type is not known here.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void bindData(Context context, SuperViewHolder holder, LayoutWrapper bean, int type, int position) {
        // An item without a binder still shows its layout but is left unbound.
        if (bean.getHolder() != null) {
            bean.getHolder().bind(context, holder, bean.getData(), position);
        }
    }
}
