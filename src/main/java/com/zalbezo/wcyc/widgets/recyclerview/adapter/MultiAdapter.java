/*
 * A RecyclerView adapter that shows a list of items which may use different layouts. The
 * constructor maps each layout resource to its index in the given array. getItemViewType asks the
 * subclass's bindLayout for that index, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder tags each row's root view with its position, so the shared click handlers can
 * report which row was clicked or long-clicked.
 */
package com.zalbezo.wcyc.widgets.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class MultiAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    protected List<T> mList = new ArrayList<>();
    /**
     * Maps the index in the constructor's array to its layout resource, for example {a, b} gives
     * 0→a and 1→b.
     */
    protected Map<Integer, Integer> mapView = new HashMap<>();
    protected Context mContext;
    protected LayoutInflater inflater;

    protected MyItemClickListener myItemClickListener;
    protected MyItemLongClickListener myItemLongClickListener;

    public MultiAdapter(Context context, int[] id) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        for (int i = 0; i < id.length; i++) {
            mapView.put(i, id[i]);
        }
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType here is the index returned by bindLayout, so it must be a key in mapView or
        // the lookup in getLayoutId fails.
        SuperViewHolder superViewHolder = new SuperViewHolder(inflater.inflate(getLayoutId(viewType), parent, false));
        superViewHolder.getRootView().setOnClickListener(this);
        superViewHolder.getRootView().setOnLongClickListener(this);
        return superViewHolder;
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        // The position is stored on the root view here, not when the holder is created, because a
        // holder is reused for other rows and the tag must follow the current row.
        holder.getRootView().setTag(position);
        bindData(mContext, holder, mList.get(position), bindLayout(mList.get(position), position), position);
    }

    @Override
    public int getItemViewType(int position) {
        return bindLayout(mList.get(position), position);
    }

    /**
     * 绑定数据的方法
     */
    protected abstract void bindData(Context context, SuperViewHolder holder, T bean, int type, int position);

    /**
     * 返回当前绑定数据的type
     *
     * @param position 当前的position
     */
    protected abstract int bindLayout(T bean, int position);


    @Override
    public int getItemCount() {
        // With a null list the adapter reports zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * 设置数据
     */
    public void setData(List<T> mList) {
        // The adapter keeps the given list itself and redraws every row.
        this.mList = mList;
        notifyDataSetChanged();
    }


    /**
     * 获取当前的布局
     */
    public int getLayoutId(int pos) {
        return mapView.get(pos);
    }

    /**
     * 根据layoutId获取 下标
     */
    public int getViewType(int layoutId) {
        for (Iterator<Map.Entry<Integer, Integer>> iter = mapView.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry<Integer, Integer> entry = iter.next();
            Integer key = entry.getKey();
            Integer val = entry.getValue();
            // The Integer value is unboxed, so this compares numbers rather than object identity.
            if (val == layoutId) {
                return key;
            }
        }
        // An unknown layoutId also gives 0, the same result as the layout at index 0.
        return 0;
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public void setMyItemLongClickListener(MyItemLongClickListener myItemLongClickListener) {
        this.myItemLongClickListener = myItemLongClickListener;
    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag that onBindViewHolder set on this root view.
        int position = Integer.valueOf(v.getTag().toString());
        if (myItemClickListener != null) {
            myItemClickListener.onItemClick(v, position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int position = Integer.valueOf(v.getTag().toString());
        if (myItemLongClickListener != null) {
            myItemLongClickListener.onItemLongClick(v, position);
            // The long click is consumed only when a listener is set, otherwise the view's normal
            // handling goes on.
            return true;
        }
        return false;
    }
}
