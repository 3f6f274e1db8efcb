/*
 * Pages data into a RecyclerView with pull-to-refresh and load-more on scroll, leaving the
 * adapter, the data count and the request itself to subclasses. The page number lives in index and
 * is reset to 1 on create, on pull and on refresh(); it is incremented when the last item scrolls
 * into view, and each time getData(index) is called. afterRefreshDone and afterLoadMoreDataDone
 * take the size of the page that came back and decide whether more pages may be loaded.
 * onTaskFinished and onTaskFail switch the empty view and roll back a failed page. canLoad and
 * isLoading together keep at most one load-more in flight and block it during a refresh.
 */
package com.zalbezo.wcyc.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseActivity;
import com.zalbezo.wcyc.finals.ProjectConstant;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.net.ProcotolCallBack;

import java.io.Serializable;

public abstract class BaseListFragment extends BaseWkFragment implements ProcotolCallBack {

    protected BaseActivity mActivity;
    /**
     * 1-based page number passed to getData.
     */
    private int index = 1;
    private int lastVisiPos = 0;
    /**
     * Stays false until afterRefreshDone first sets it, and is cleared again on a short page or
     * when a refresh starts.
     */
    private boolean canLoad;
    /**
     * True from a load-more trigger until onComplete; onTaskFail reads it to tell a failed
     * load-more from a failed refresh.
     */
    private boolean isLoading;
    private View emptyView;

    private SwipeRefreshLayout swipe_layout;
    private RecyclerView recycler;


    protected int getSwipeID() {
        return R.id.wk_common_swipe;
    }

    protected int getRecyclerID() {
        return R.id.wk_common_recycler;
    }

    protected abstract void setAdapter(RecyclerView recycler);

    protected abstract int getDataListSize();

    protected int getLayoutID() {
        return R.layout.fragment_wk_list_common;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        mActivity = (BaseActivity) activity;
    }

    public RecyclerView getRecycler() {
        return recycler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        // Runs before swipe_layout and recycler are looked up, so those fields are still unset
        // inside initViews.
        initViews(view);

        swipe_layout = (SwipeRefreshLayout) view.findViewById(getSwipeID());
        recycler = (RecyclerView) view.findViewById(getRecyclerID());
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(getLayoutManager());
        setAdapter(recycler);
        emptyView = view.findViewById(R.id.wk_common_no_data);

        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops scroll-triggered loading while page 1 reloads, so a next-page request
                // cannot run alongside the refresh.
                canLoad = false;

                index = 1;
                getData(index);


            }
        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolling only loads more after a successful refresh allowed it, and never while
                // a refresh or another load-more is pending.
                if (!canLoad || swipe_layout.isRefreshing() || isLoading) {
                    return;
                }

                if (recycler.getLayoutManager() instanceof LinearLayoutManager) {
                    lastVisiPos = ((LinearLayoutManager)recycler.getLayoutManager()).findLastVisibleItemPosition();
                }
                else if (recycler.getLayoutManager() instanceof GridLayoutManager) {
                    lastVisiPos = ((GridLayoutManager)recycler.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                }
                else if (recycler.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    // A staggered grid reports one last position per span, so the largest of them
                    // is taken as the list's last visible item.
                    StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) recycler.getLayoutManager();
                    int[] lastPositions = new int[gridLayoutManager.getSpanCount()];
                    gridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    lastVisiPos = findMax(lastPositions);
                }

                // Counts adapter items rather than attached child views; with 20 items, loading
                // fires once lastVisiPos reaches 19, and lists of one item never trigger it.
                int childCount = recycler.getAdapter().getItemCount();

                // 滑到最后一项时加载下一页
                if (childCount > 1 && lastVisiPos == childCount - 1) {

                    // Disabling the swipe prevents a pull from resetting index while the next page
                    // is pending; it is re-enabled in afterLoadMoreDataDone or onTaskFail.
                    setCanRefresh(false);
                    isLoading = true;
                    index += 1;
                    getData(index);
                }
            }
        });

        // First load; canLoad is still false here, so scrolling cannot request page 2 until
        // afterRefreshDone runs.
        index = 1;

        getData(index);

        return view;
    }

    public void refresh() {
        // setRefreshing does not invoke the OnRefreshListener, so the same reset steps are
        // repeated here.
        swipe_layout.setRefreshing(true);
        canLoad = false;
        index = 1;
        getData(index);
    }


    /**
     * Assumes a non-empty array, which holds because the span count of a
     * StaggeredGridLayoutManager is at least 1.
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

    protected abstract void getData( int page);

    protected abstract void initViews(View view);

    /**
     * @return true:第一页
     */
    public boolean isFirstPage() {
        return index == 1;
    }

    /**
     * A full page leaves canLoad true; an empty or shorter-than-PAGE_SIZE page marks the last
     * page. Every branch ends the spinner.
     */
    public void afterRefreshDone( int size) {
        canLoad = true;
        if (size == 0) {
            canLoad = false;
            onComplete();
        } else {
            if (size < ProjectConstant.PAGE_SIZE) {
                canLoad = false;
                onComplete();
            }
            else {
                onComplete();
            }
        }
    }

    /**
     * Applies the same last-page rule but never sets canLoad back to true, and it restores the
     * swipe that the load-more trigger disabled.
     */
    public void afterLoadMoreDataDone(int size) {
        if (size == 0) {
            canLoad = false;

            onComplete();
        } else {
            if (size < ProjectConstant.PAGE_SIZE) {
                canLoad = false;
                onComplete();
            }
            else {
                onComplete();
            }
        }

        setCanRefresh(true);
    }


    /**
     * Clearing isLoading is what lets the next scroll trigger another page.
     */
    private void onComplete() {
        swipe_layout.setRefreshing(false);
        isLoading = false;
    }

    private void setCanRefresh(boolean canRefresh) {
        swipe_layout.setEnabled(canRefresh);
    }

    @Override
    public void onTaskFinished(String code) {
        // Visibility follows the subclass's current data count, not the size of the page just
        // received.
        if (getDataListSize() > 0) {
            emptyView.setVisibility(View.GONE);
        }
        else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTaskFail( BaseModel result) {
        if (isLoading) {
            // Undoes the increment from the scroll trigger: index 3 becomes 2, so the next scroll
            // asks for page 3 again.
            index -= 1;
            setCanRefresh(true);
        }
        onComplete();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ProjectConstant.KEY_FRAGMENT_INVISIBLE, isHidden());
    }


    protected void startActivity( Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * Does nothing when the fragment is detached; obj must be Serializable or the cast throws, and
     * it is passed under the key "data".
     */
    public void startActivity(Class<?> cls, Object obj) {
        if (isAdded()) {
            Intent intent = new Intent(mActivity, cls);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            if (obj != null) {
                intent.putExtra("data", (Serializable) obj);
            }
            startActivity(intent);
            mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Unlike startActivity, this neither checks isAdded nor sets FLAG_ACTIVITY_REORDER_TO_FRONT.
     */
    public void startActivityForResult( Class<?> cls, Object obj, int requestCode) {
        Intent intent = new Intent(mActivity, cls);
        if (obj != null) {
            intent.putExtra("data", (Serializable) obj);
        }
        startActivityForResult(intent, requestCode);
        mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
