/*
 * Loads the course list for the current filters page by page and shows it either as a
 * single-column list or as a two-column grid. Both adapters share one dataList, so each result
 * feeds whichever view is attached. The activity changes the filters through setFilter and
 * switches the view through changeLayoutManager.
 */
package com.zalbezo.wcyc.activity.weike.filter;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalbezo.wcyc.activity.weike.wklesinfo.WkLesDetailAty;
import com.zalbezo.wcyc.adapter.Wk2JpListAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.fragment.BaseListFragment;
import com.zalbezo.wcyc.model.WkJpObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WkFilterFragment extends BaseListFragment {
    private Wk2JpListAdapter linearAdapter;
    private FilterLesAdapter gridAdapter;

    /**
     * Shared by both adapters; onTaskSuccess changes it in place and never reassigns it, so both
     * adapters keep seeing the same list.
     */
    private ArrayList<WkJpObj> dataList = new ArrayList<>();
    private String mCourseType, mOrderType = "1",
            mTakepartInStatus = "-1", mExtType = "-1";

    public static WkFilterFragment newInstance(String id) {
        Bundle args = new Bundle();
        WkFilterFragment fragment = new WkFilterFragment();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // Falls back to "-1" when the "id" argument is absent.
        mCourseType = getArguments().getString("id", "-1");

        linearAdapter = new Wk2JpListAdapter(getActivity());
        linearAdapter.setData(dataList);
        linearAdapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Map<String, String> map = new HashMap<>();
                // The position indexes dataList directly, and both adapters show it in the same
                // order.
                map.put("id", dataList.get(position).getCourseId());
                startActivity(WkLesDetailAty.class, map);
            }
        });

        gridAdapter = new FilterLesAdapter(getActivity());
        gridAdapter.setData(dataList);
        gridAdapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Map<String, String> map = new HashMap<>();
                map.put("id", dataList.get(position).getCourseId());
                startActivity(WkLesDetailAty.class, map);
            }
        });
    }

    @Override
    protected void setAdapter(RecyclerView recycler) {
        // The list starts in linear mode; changeLayoutManager swaps in the grid adapter later.
        recycler.setAdapter(linearAdapter);
    }

    public void setFilter(String coursetype, String ordertype, String takepartinstatus, String exttype) {
        mCourseType = coursetype;
        mOrderType = ordertype;
        mTakepartInStatus = takepartinstatus;
        mExtType = exttype;

        // All four values are stored before refresh, so getData sends them together.
        refresh();
    }

    @Override
    protected void getData(int index) {
        // index is the page to fetch, supplied by the base list fragment.
        ProtocolBill.getInstance().getHallLes(mActivity, this, mCourseType, mOrderType, mTakepartInStatus, mExtType, index);
    }

    @Override
    protected int getDataListSize() {
        return dataList.size();
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_hall_les".equals(result.getRequest_code())) {
            ArrayList<WkJpObj> data = (ArrayList<WkJpObj>) result.getResult();
            // The first page replaces the old rows, for example after a filter change, while later
            // pages are appended. Both callbacks receive the total row count, not the page size.
            if (isFirstPage()) {
                dataList.clear();
                dataList.addAll(data);
                afterRefreshDone(dataList.size());
            } else {
                dataList.addAll(data);
                afterLoadMoreDataDone(dataList.size());
            }

            // Only the attached adapter is notified; the other one redraws from dataList when
            // changeLayoutManager attaches it.
            if (getRecycler().getLayoutManager() instanceof GridLayoutManager) {
                gridAdapter.notifyDataSetChanged();
            } else {
                linearAdapter.notifyDataSetChanged();
            }
        }
    }

    public void changeLayoutManager() {
        // Layout and adapter are switched together, because each adapter is paired with one
        // layout: the linear adapter with one column, the grid adapter with two.
        if (getRecycler().getLayoutManager() instanceof GridLayoutManager) {
            getRecycler().setLayoutManager(new LinearLayoutManager(getActivity()));
            getRecycler().setAdapter(linearAdapter);
        } else {
            getRecycler().setLayoutManager(new GridLayoutManager(getActivity(), 2));
            getRecycler().setAdapter(gridAdapter);
        }
    }
}
