/*
 * Turns a SwipeRefreshLayout and a SwipeMenuRecyclerView into a paged list with pull-to-refresh
 * and load-on-scroll. The constructor finds both views, registers the pull and scroll listeners,
 * then wraps the caller's SwipeMenuAdapter in a FrameSwipeAdapter with an optional header and a
 * footer. A pull calls PullEventView.refreshView, and scrolling to the last adapter position calls
 * loadMoreView. The caller answers with refreshData or loadMoreData, which fill the shared list
 * and finish through complete. The canLoad and isLoading flags, together with the layout's enabled
 * state, keep a refresh and a load-more from starting at the same time.
 */
package com.zalbezo.wcyc.widgets.recyclerview;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.widgets.recyclerview.base.WrapContentLinearLayoutManager;
import com.zalbezo.wcyc.widgets.recyclerview.footerView.SimpleFooterView;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.FrameSwipeAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.SwipeMenuAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.swipe.SwipeMenuCreator;

import java.util.ArrayList;
import java.util.List;

public class SwipePullView {
    private SwipeRefreshLayout swipe_layout;
    private SwipeMenuRecyclerView rv_common;
    private boolean canrefresh = true;//是否可以刷新
    private RecyclerView.LayoutManager layoutManager;
    private FrameSwipeAdapter frameAdapter;
    private View mEmptyView;
    /**
     * True from the moment a load-more is requested until stopLoadingMore or setLoading(false)
     * clears it; while it is true, scrolling requests no further page.
     */
    private boolean isLoading;
    /**
     * A page with fewer items than this is taken as the last one and ends loading.
     */
    private int pageSize = 10;
    private int lastVisiablePosition = 0;
    private PullEventView pullEventView;
    private Activity mActivity;
    private SwipeMenuCreator swipeMenuCreator;
    private OnSwipeMenuItemClickListener menuItemClickListener;
    private FrameLayout frameLayout;
    /**
     * Whether scrolling to the end may request another page. It stays false until refreshData
     * receives a full page, and it is cleared again when a pull starts or a short or empty page
     * arrives.
     */
    private boolean canLoad;
    private SimpleFooterView footerView;

    /**
     * The constructor replaces this with the caller's list, so refreshData and loadMoreData change
     * that list in place.
     */
    private List mList = new ArrayList();

    /**
     * Views are looked up in the activity when v is null, otherwise inside v. The listeners are
     * set before the adapter, which works because they only read frameAdapter later, when a pull
     * or scroll happens.
     */
    public SwipePullView(Activity activity, View v, int swipe_layout_id, int rv_common_id, int fl_empty_id,  List list,
                         RecyclerView.LayoutManager layoutManager, SwipeMenuAdapter adapter, PullEventView pullEventView
            , View headView, SimpleFooterView footerView, SwipeMenuCreator swipeMenuCreator, OnSwipeMenuItemClickListener
            onSwipeMenuItemClickListener) {
        if (v == null) {
            swipe_layout = (SwipeRefreshLayout) activity.findViewById(swipe_layout_id);
            rv_common = (SwipeMenuRecyclerView) activity.findViewById(rv_common_id);
            frameLayout = (FrameLayout) activity.findViewById(fl_empty_id);
        } else {
            swipe_layout = (SwipeRefreshLayout) v.findViewById(swipe_layout_id);
            rv_common = (SwipeMenuRecyclerView) v.findViewById(rv_common_id);
            frameLayout = (FrameLayout) v.findViewById(fl_empty_id);
        }
        this.mActivity = activity;
        this.pullEventView = pullEventView;
        this.layoutManager = layoutManager;
        this.swipeMenuCreator = swipeMenuCreator;
        this.menuItemClickListener = onSwipeMenuItemClickListener;
        // Loading stays off until the first refreshData call decides whether a full page came
        // back.
        canLoad = false;
        this.mList = list;
        this.footerView = footerView;
        initEvent();
        setAdapter(adapter, headView);
    }

    /**
     * The shorter constructors supply the default ids swipe_layout, rv_common and fl_empty, and a
     * WrapContentLinearLayoutManager when no layout manager is given.
     */
    public SwipePullView(Activity activity, List list,
                         SwipeMenuAdapter adapter, PullEventView pullEventView
            , SwipeMenuCreator swipeMenuCreator, OnSwipeMenuItemClickListener onSwipeMenuItemClickListener) {
        this(activity, null, R.id.swipe_layout, R.id.rv_common, R.id.fl_empty, list,
                new WrapContentLinearLayoutManager(activity), adapter, pullEventView, null, null, swipeMenuCreator,
                onSwipeMenuItemClickListener);
    }

    public SwipePullView(Activity activity, List list,
                         SwipeMenuAdapter adapter, PullEventView pullEventView
            , View headView, SimpleFooterView footerView, SwipeMenuCreator swipeMenuCreator, OnSwipeMenuItemClickListener
                                 onSwipeMenuItemClickListener) {
        this(activity, null, R.id.swipe_layout, R.id.rv_common, R.id.fl_empty, list,
                new WrapContentLinearLayoutManager(activity), adapter, pullEventView, headView, footerView, swipeMenuCreator, onSwipeMenuItemClickListener);
    }

    public SwipePullView(Activity activity, View v, List list, RecyclerView.LayoutManager layoutManager,
                         SwipeMenuAdapter adapter, PullEventView pullEventView
            , View headView, SimpleFooterView footerView, SwipeMenuCreator swipeMenuCreator, OnSwipeMenuItemClickListener onSwipeMenuItemClickListener) {
        this(activity, v, R.id.swipe_layout, R.id.rv_common, R.id.fl_empty, list, layoutManager, adapter,
                pullEventView, headView, footerView, swipeMenuCreator, onSwipeMenuItemClickListener);

    }

    public SwipePullView(Activity activity, View v, List list,
                         SwipeMenuAdapter adapter, PullEventView pullEventView
            , SwipeMenuCreator swipeMenuCreator, OnSwipeMenuItemClickListener onSwipeMenuItemClickListener) {
        this(activity, v, R.id.swipe_layout, R.id.rv_common, R.id.fl_empty, list,
                new WrapContentLinearLayoutManager(activity), adapter, pullEventView, null, null, swipeMenuCreator,
                onSwipeMenuItemClickListener);
    }

    public SwipePullView(Activity activity, List list, RecyclerView.LayoutManager layoutManager,
                         SwipeMenuAdapter adapter, PullEventView pullEventView
            , SwipeMenuCreator swipeMenuCreator, OnSwipeMenuItemClickListener onSwipeMenuItemClickListener) {
        this(activity, null, R.id.swipe_layout, R.id.rv_common, R.id.fl_empty, list, layoutManager,
                adapter, pullEventView, null, null, swipeMenuCreator, onSwipeMenuItemClickListener);
    }

    public SwipePullView(Activity activity, View v, List list, RecyclerView.LayoutManager layoutManager,
                         SwipeMenuAdapter adapter, PullEventView pullEventView
            , SwipeMenuCreator swipeMenuCreator, OnSwipeMenuItemClickListener onSwipeMenuItemClickListener) {
        this(activity, v, R.id.swipe_layout, R.id.rv_common, R.id.fl_empty, list, layoutManager,
                adapter, pullEventView, null, null, swipeMenuCreator, onSwipeMenuItemClickListener);
    }

    private void initEvent() {
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull hides the footer and turns loading off, so no load-more can start while
                // the refresh is under way.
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
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 不能加载、正在刷新或正在加载时不处理
                if (!canLoad || swipe_layout.isRefreshing()
                        || isLoading == true) {
                    return;
                }
                frameAdapter.setShowFooter(true);
                // Finds the last visible adapter position; for a staggered grid this is the
                // largest of the per-span last positions.
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisiablePosition = ((LinearLayoutManager) layoutManager)
                            .findLastVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {
                    lastVisiablePosition = ((GridLayoutManager) layoutManager)
                            .findLastCompletelyVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                    ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
                    lastVisiablePosition = findMax(lastPositions);
                }
                // needLoadNum is the wrapped adapter's item count. With 11 items, reaching
                // position 10 triggers a load, while a count of 0 or 1 never does.
                int needLoadNum = 0;
                if (frameAdapter != null) {
                    needLoadNum = frameAdapter.getItemCount();
                }
                // 判断是否需要自动加载更多数据 但是前提是页面不在刷新
                if (needLoadNum > 1
                        && lastVisiablePosition == (needLoadNum - 1)
                        && pullEventView != null) {
                    // Pulling is disabled and isLoading is set before the next page is requested,
                    // so neither a refresh nor a second scroll request can start until
                    // loadMoreData runs.
                    setCanrefresh(false);
                    isLoading = true;
                    pullEventView.loadMoreView();
                }
            }
        });

        rv_common.setSwipeMenuCreator(swipeMenuCreator);//创建菜单
        rv_common.setSwipeMenuItemClickListener(menuItemClickListener);//监听菜单
    }

    /**
     * Returns the largest of the per-span positions, for example 7 for {5, 7, 6}; the array must
     * hold at least one element.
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
     * Ends the refresh spinner and any load-more together; isHasFooter decides whether the footer
     * stays visible.
     */
    public void complete(boolean isHasFooter) {
        swipe_layout.setRefreshing(false);
        stopLoadingMore(isHasFooter);
    }

    /**
     * 停止加载，并自定义底部View
     */
    public void stopLoadingMore(boolean isHasFooter) {
        // Clearing isLoading lets the next scroll to the end request a page again, provided
        // canLoad is still true.
        isLoading = false;
        if (isHasFooter) {
            frameAdapter.setShowFooter(true);
        } else {
            frameAdapter.notifyItemRemoved(frameAdapter.getItemCount());
            frameAdapter.setShowFooter(false);
        }
        frameAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the list contents with a first page. With pageSize 10, a page of 10 leaves canLoad
     * true and shows the footer; a page of 7, an empty list or null turns loading off and hides
     * the footer.
     */
    public void refreshData(List list) {
        mList.clear();
        setCanLoad(true);
        if (list == null || list.size() == 0) {
            setCanLoad(false);
            complete(false);
        } else {
            mList.addAll(list);
            if (list.size() < pageSize) {
                setCanLoad(false);
                complete(false);
            } else {
                complete(true);
            }
        }
    }

    /**
     * 加载更多数据
     */
    public void loadMoreData(List list) {
        // Appends a further page using the same full-page rule as refreshData; any page shorter
        // than pageSize keeps loading off until the next refreshData.
        if (list == null || list.size() == 0) {
            setCanLoad(false);
            complete(false);
        } else {
            mList.addAll(list);
            if (list.size() < pageSize) {
                setCanLoad(false);
                complete(false);
            } else {
                complete(true);
            }
        }
        // Pulling was disabled when the load was requested, so it is enabled again here whatever
        // the page held.
        setCanrefresh(true);
    }

    /**
     * 设置adapter
     */
    public void setAdapter(SwipeMenuAdapter adapter, View headView) {
        // With a null adapter nothing is set, and frameAdapter keeps its previous value.
        if (adapter != null) {
            frameAdapter = new FrameSwipeAdapter(adapter);
            if (headView != null) {
                frameAdapter.addHeaderView(headView);
            }
            // A SimpleFooterView is created when none was given, so the wrapped adapter always
            // receives a footer.
            if (footerView == null) {
                footerView = new SimpleFooterView(mActivity);
            }
            frameAdapter.setPull(true);
            frameAdapter.addFootView(footerView);

            rv_common.setAdapter(frameAdapter);
        }
    }

    /**
     * Sets the load-in-progress flag directly; while it is true, scrolling requests no page.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public SwipeRefreshLayout getSwipe_layout() {
        return swipe_layout;
    }

    public SwipeMenuRecyclerView getRv_common() {
        return rv_common;
    }

    /**
     * Turns the pull gesture on or off by enabling or disabling the SwipeRefreshLayout.
     */
    public void setCanrefresh(boolean canrefresh) {
        this.canrefresh = canrefresh;
        if (this.canrefresh) {
            swipe_layout.setEnabled(true);
        } else {
            swipe_layout.setEnabled(false);
        }
    }

    /**
     * Only stores the flag; the next scroll event reads it.
     */
    public void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
    }

    public FrameSwipeAdapter getFrameAdapter() {
        return frameAdapter;
    }

    public SimpleFooterView getFooterView() {
        return footerView;
    }

    /**
     * Changes the threshold that refreshData and loadMoreData compare each incoming page against;
     * it affects the next page compared.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * The caller implements this. refreshView runs on a pull and loadMoreView runs when the list
     * is scrolled to its last position; each is answered by refreshData or loadMoreData.
     */
    public interface PullEventView {
        /**
         * 刷新事件
         */
        void refreshView();

        /**
         * 加载更多事件
         */
        void loadMoreView();
    }
}
