/*
 * Base ListView/GridView adapter that holds the item list, an inflater, the context and one shared
 * OnCustomListener for its subclasses. updateItemData replaces a single item in place, then posts
 * a message whose arg1 holds the index. The Handler calls updateItem, which redraws only when that
 * index is at or after the first visible position. Subclasses supply getUpdateItem to find the
 * index and upDateList to redraw the row. Both default to no-ops, so without overrides nothing is
 * updated.
 */
package com.zalbezo.wcyc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected ArrayList<T> mList;
    protected LayoutInflater mInflater;
    protected Context mContext;

    protected GridView mGridView;
    protected ListView mListView;


    protected OnCustomListener listener;

    @SuppressLint("HandlerLeak")
    private Handler han = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            updateItem(msg.arg1);
        }

    };

    public BaseListAdapter(Context context, ArrayList<T> list) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
    }

    public int getCount() {
        // A null list reports zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public ArrayList<T> getData() {
        return mList;
    }

    public void setOnCustomListener(OnCustomListener listener) {
        this.listener = listener;
    }

    public void setmListView(ListView mListView) {
        this.mListView = mListView;
    }

    /**
     * 更新 list 其中子项
     *
     * @param obj
     */
    public void updateItemData(T obj) {
        Message msg = Message.obtain();
        int ids = getUpdateItem(obj);
        // An index of -1 means the item was not found. The list slot is replaced before the
        // message is sent, so the redraw reads the new object.
        if (ids != -1) {
            msg.arg1 = ids;
            mList.set(ids, obj);
            han.sendMessage(msg);
        }
    }

    /**
     * 获取更新对应的子项
     *
     * @param obj
     * @return
     */
    protected int getUpdateItem(T obj) {
        // The default returns -1, which makes updateItemData change nothing until a subclass
        // overrides this.
        return -1;
    }

    /**
     * 刷新 list 其中子项
     *
     * @param index
     */
    private void updateItem(int index) {
        // 获取第一个可见的位置
        if (mListView != null || mGridView != null) {
            // If both views are set, the ListView's position is used.
            int visiblePosition = -1;
            if (mListView != null) {
                visiblePosition = mListView.getFirstVisiblePosition();
            } else if (mGridView != null) {
                visiblePosition = mGridView.getFirstVisiblePosition();
            }
            Log.i("first", visiblePosition + "");
            // Rows above the first visible one are off screen and skipped. Rows below the last
            // visible one are not filtered here. With first visible 4 and index 6, upDateList(6,
            // 4) runs, and the subclass can take child offset 6 - 4 = 2.
            if (visiblePosition != -1 && index >= visiblePosition) {
                upDateList(index, visiblePosition);
            }
        }
    }

    /**
     * 刷新 list 其中子项
     *
     * @param index
     * @param visiblePosition
     */
    protected void upDateList(int index, int visiblePosition) {

    }

}
