/*
 * Pager adapter for news categories. Each page is a common_refreshview layout wrapping a PullView
 * that lists that page's NewsVPObj items through its own NewsAdapter. Pages are built once per
 * position and cached in the inherited map, and each page's PullView is kept in map_listview so
 * callers can refresh or extend that page later. Like taps inside a page are relayed to
 * OnCustomListener1 with both the page position and the row position.
 */
package com.zalbezo.wcyc.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseActivity;
import com.zalbezo.wcyc.model.NewsVPObj;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;
import com.zalbezo.wcyc.widgets.recyclerview.base.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsVPAdapter extends BaseVPAdapter {

    private OnCustomListener1 onCustomListener1;
    private MyItemClickListener myItemClickListener;
    private PullView.PullEventView pullEventView;
    /**
     * Public so the hosting screen can reach a page's PullView by its pager position. Entries are
     * only added, and only in instantiateItem.
     */
    public Map<Integer, PullView> map_listview = new HashMap<>();

    public NewsVPAdapter(List list, Activity context) {
        // The Activity is cast to BaseActivity, so passing any other Activity throws
        // ClassCastException.
        super(list, (BaseActivity) context);
    }

    public NewsVPAdapter(List list, Activity context,
                         MyItemClickListener myItemClickListener,
                         PullView.PullEventView pullEventView) {
        super(list, (BaseActivity) context);
        this.myItemClickListener = myItemClickListener;
        this.pullEventView = pullEventView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Object o;
        // A cached page is returned as it is, without being rebuilt or added to the container
        // again.
        if (map.get(position) != null) {
            o = map.get(position);
        } else {
            o = mInflater.inflate(R.layout.common_refreshview, null);
            NewsVPObj obj = (NewsVPObj) mList.get(position);

            NewsAdapter adapter = new NewsAdapter(mContext);
            adapter.setData(obj.getObjs());
            adapter.setOnCustomListener(new OnCustomListener() {
                @Override
                public void onCustomerListener(View view, int posi) {
                    if (onCustomListener1 != null) {
                        onCustomListener1.onCustomerListener1(view, position, posi);
                    }
                }
            });
            // 1 = 纵向
            PullView p = new PullView(mContext, (View) o, obj.getObjs(),
                    new WrapContentLinearLayoutManager(mContext,
                            1, false),
                    adapter, pullEventView);
            // The listener is attached after the PullView is built. If none was given, rows get no
            // item click handler from this adapter.
            if (myItemClickListener != null) {
                adapter.setMyItemClickListener(myItemClickListener);
            }
            container.addView((View) o);
            map.put(position, o);
            map_listview.put(position, p);
        }
        return o;
    }

    public void setOnCustomListener1(OnCustomListener1 onCustomListener1) {
        this.onCustomListener1 = onCustomListener1;
    }
}
