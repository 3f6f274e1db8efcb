/*
 * Combines a SwipeRefreshLayout and a RecyclerView into pull-to-refresh plus scroll-to-end paging.
 * It wraps the caller's adapter in a FrameAdapter that holds an optional header and a footer.
 * Pulling down, or scrolling to the last position, calls back into PullEventView. The caller then
 * fetches data and answers with refreshData or loadMoreData, which update the shared list and end
 * the loading state through complete. The canLoad and isLoading flags gate paging, and
 * pull-to-refresh is disabled while a page load is in flight.
 */
package com.zalbezo.wcyc.widgets.recyclerview;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.base.FrameAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.WrapContentLinearLayoutManager;
import com.zalbezo.wcyc.widgets.recyclerview.footerView.SimpleFooterView;

import java.util.ArrayList;
import java.util.List;

public class PullView {

    /**
     * The constructor replaces this with the caller's list. refreshData clears and refills that
     * same list object, so the list must be mutable and should be the one the wrapped adapter
     * reads.
     */
    private List mList = new ArrayList();
    private SwipeRefreshLayout swipe_layout;
    private RecyclerView rv_common;
    private boolean isLoading;
    private PullEventView pullEventView;
    private FrameAdapter frameAdapter;
    private Activity mActivity;
    private boolean canrefresh = true;
    /**
     * Becomes true only after a refresh or load returns a full page. While it is false, scrolling
     * never triggers loadMoreView.
     */
    private boolean canLoad;
    /**
     * A page shorter than this is treated as the last one. With 10, a response of 7 items stops
     * further loading.
     */
    private int pageSize = 10;
    private LayoutManager layoutManager;
    private View mEmptyView;
    private int lastVisiablePosition = 0;
    private SimpleFooterView footerView;
    private FrameLayout frameLayout;

    public PullView(Activity activity, List list, Adapter adapter, PullEventView pullEventView) {
        this(activity, null, R.id.swipe_layout, R.id.rv_common, R.id.fl_empty, list, new WrapContentLinearLayoutManager(activity), adapter, pullEventView, null, null);
    }

    public PullView(Activity activity, List list, Adapter adapter, PullEventView pullEventView, View headView, SimpleFooterView footerView) {
        this(activity, null, R.id.swipe_layout, R.id.rv_common, R.id.fl_empty, list, new WrapContentLinearLayoutManager(activity), adapter, pullEventView, headView, footerView);
    }

    public PullView(Activity activity, View v, List list, LayoutManager layoutManager, Adapter adapter, PullEventView pullEventView, View headView, SimpleFooterView footerView) {
        this(activity, v, R.id.swipe_layout, R.id.rv_common, R.id.fl_empty, list, layoutManager, adapter, pullEventView, headView, footerView);
    }

    public PullView(Activity activity, View v, List list, Adapter adapter, PullEventView pullEventView) {
        this(activity, v, R.id.swipe_layout, R.id.rv_common, R.id.fl_empty, list, new WrapContentLinearLayoutManager(activity), adapter, pullEventView, null, null);
    }

    public PullView(Activity activity, List list, LayoutManager layoutManager, Adapter adapter, PullEventView pullEventView) {
        this(activity, null, R.id.swipe_layout, R.id.rv_common, R.id.fl_empty, list, layoutManager, adapter, pullEventView, null, null);
    }

    public PullView(Activity activity, View v, List list, LayoutManager layoutManager, Adapter adapter, PullEventView pullEventView) {
        this(activity, v, R.id.swipe_layout, R.id.rv_common, R.id.fl_empty, list, layoutManager, adapter, pullEventView, null, null);
    }

    /**
     * Views are looked up in v when it is given, and otherwise in the activity, using the three
     * ids. The listeners registered by initEvent use frameAdapter only when events fire, which is
     * why setAdapter can run after initEvent.
     */
    public PullView(Activity activity, View v, int idSwipe, int idRv, int idEmptyView, List list, LayoutManager layoutManager, Adapter adapter, PullEventView pullEventView, View headView, SimpleFooterView footerView) {
        if (v == null) {
            swipe_layout = (SwipeRefreshLayout) activity.findViewById(idSwipe);
            rv_common = (RecyclerView) activity.findViewById(idRv);
            frameLayout = (FrameLayout) activity.findViewById(idEmptyView);
        } else {
            swipe_layout = (SwipeRefreshLayout) v.findViewById(idSwipe);
            rv_common = (RecyclerView) v.findViewById(idRv);
            frameLayout = (FrameLayout) v.findViewById(idEmptyView);
        }
        this.mActivity = activity;
        this.pullEventView = pullEventView;
        this.layoutManager = layoutManager;
        canLoad = false;
        this.mList = list;
        this.footerView = footerView;
        initEvent();
        setAdapter(adapter, headView);
    }

    private void initEvent() {
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the footer before refreshing. Paging stays off until refreshData reports a
                // full page.
                frameAdapter.notifyItemRemoved(frameAdapter.getItemCount());
                frameAdapter.setShowFooter(false);
                if (pullEventView != null) {
                    canLoad = false;
                    pullEventView.refreshView();
                }
            }
        });
        rv_common.setLayoutManager(layoutManager);
        rv_common.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override//newState:0表示停止状态，1 表示拖拽状态，2表示惯性滑动状态
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override//dx表示x轴偏移距离,dy表示y轴偏移距离
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skipping while a refresh or a load is running prevents repeated loadMoreView
                // calls for the same page.
                if (!canLoad || swipe_layout.isRefreshing() || isLoading) return;
                frameAdapter.setShowFooter(true);
                if (layoutManager instanceof LinearLayoutManager)//可以是GridLayoutManager  是LinearLayoutManager的子类
                    lastVisiablePosition = ((LinearLayoutManager) layoutManager)
                            .findLastVisibleItemPosition();
                else if (layoutManager instanceof GridLayoutManager)
                    lastVisiablePosition = ((GridLayoutManager) layoutManager)
                            .findLastCompletelyVisibleItemPosition();
                else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    int[] into = new int[((StaggeredGridLayoutManager) layoutManager)
                            .getSpanCount()];
                    ((StaggeredGridLayoutManager) layoutManager)
                            .findLastVisibleItemPositions(into);
                    lastVisiablePosition = findMax(into);
                }
                int count = frameAdapter == null ? 0 : frameAdapter.getItemCount();
                // Fires when the last adapter position is visible. For example, with count 11,
                // lastVisiablePosition 10 triggers a load. The count > 1 test requires at least
                // two adapter items.
                if (count > 1 && lastVisiablePosition == (count - 1) && pullEventView != null) {
                    // Refresh is disabled while loading so the two callbacks cannot overlap. Only
                    // loadMoreData enables it again, so a load that ends another way stays
                    // non-refreshable until setCanrefresh(true) is called.
                    setCanrefresh(false);
                    isLoading = true;
                    pullEventView.loadMoreView();
                }
            }
        });
    }

    /**
     * Picks the largest last-visible position across the staggered spans; for example, {8, 10, 9}
     * gives 10. The array must hold at least one entry.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Ends both the refresh spinner and the load-more state. After loadMoreView, isLoading stays
     * true until this method, stopLoadingMore or setLoading(false) clears it.
     */
    public void complete(boolean isShowFooter) {
        swipe_layout.setRefreshing(false);
        stopLoadingMore(isShowFooter);
    }

    /**
     * 设置上拉加载状态
     */
    public void stopLoadingMore(boolean isShowFooter) {
        isLoading = false;
        // When hiding, the removal notice for position getItemCount() is sent before the footer
        // flag flips. The notifyDataSetChanged that follows redraws every row in either case.
        if (isShowFooter) {
            frameAdapter.setShowFooter(true);
        } else {
            frameAdapter.notifyItemRemoved(frameAdapter.getItemCount());
            frameAdapter.setShowFooter(false);
        }
        frameAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新数据
     * @param list 刷新获取到的数据集合
     */
    public void refreshData(List list) {
        // Clears first, so an empty or null result leaves the list empty rather than showing stale
        // rows.
        mList.clear();
        setCanLoad(true);
        // With pageSize 10: null or 0 items leaves an empty list with paging off and no footer. 7
        // items fills the list with paging off. 10 items keeps paging on and shows the footer.
        if (list == null || list.size() == 0) {
            setCanLoad(false);
            complete(false);
        } else {
            mList.addAll(list);
            if (list != null && list.size() < pageSize) {
                setCanLoad(false);
                complete(false);
            } else 
                complete(true);
        }
    }

    /**
     * 添加数据
     *
     * @param list 加载获取到的数据集合
     */
    public void loadMoreData(List list) {
        if (list == null || list.size() == 0) {
            setCanLoad(false);
            complete(false);
        } else {
            // Appends instead of replacing. The same short-page rule as refreshData decides
            // whether paging continues.
            mList.addAll(list);
            if (list != null && list.size() < pageSize) {
                setCanLoad(false);
                complete(false);
            } else {
                complete(true);
            }
        }
        // Re-enables the pull-to-refresh that was disabled when the load was triggered.
        setCanrefresh(true);
    }

    /**
     * 设置适配器
     *
     * @param adapter
     * @param headView
     */
    public void setAdapter(Adapter adapter, View headView) {
        // With a null adapter nothing is built, and frameAdapter keeps its previous value.
        if (adapter != null) {
            frameAdapter = new FrameAdapter(adapter);
            if(headView != null)
                frameAdapter.addHeaderView(headView);
            // A default footer is created only when none was supplied. The header is added before
            // the footer.
            if (footerView == null) footerView = new SimpleFooterView(mActivity);
            frameAdapter.setPull(true);
            frameAdapter.addFootView(footerView);
            rv_common.setAdapter(frameAdapter);
        }
    }

    /**
     * 设置是否加载中
     */
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public SwipeRefreshLayout getSwipe_layout() {
        return swipe_layout;
    }

    public RecyclerView getRv_common() {
        return rv_common;
    }

    /**
     * Keeps the flag and the SwipeRefreshLayout's enabled state in step. While disabled, the pull
     * gesture does nothing.
     */
    public void setCanrefresh(boolean canrefresh) {
        this.canrefresh = canrefresh;
        if (this.canrefresh) {
            swipe_layout.setEnabled(true);
        } else {
            swipe_layout.setEnabled(false);
        }
    }

    public void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;

    }

    public FrameAdapter getFrameAdapter() {
        return frameAdapter;
    }

    public SimpleFooterView getFooterView() {
        return footerView;
    }

    /**
     * Takes effect from the next refreshData or loadMoreData call.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List getmList() {
        return mList;
    }

    public interface PullEventView {
        void refreshView();

        void loadMoreView();
    }
}
