/*
 * Shows a paged, searchable list of topics in a RecyclerView and opens the topic detail screen
 * with the topic's id and subcounts when a row is tapped. The base list fragment calls getData
 * with a first-page flag; onTaskSuccess receives the page, clears dataList for the first page or
 * appends for later ones, then reports the new total to the base class. The adapter and this
 * fragment share one dataList instance, so every change is made in place and followed by
 * notifyDataSetChanged.
 */
package com.zalbezo.wcyc.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalbezo.wcyc.activity.weike.WkTopicDetailAty;
import com.zalbezo.wcyc.adapter.WkTopicAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.WkTopicObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.RecyclerViewDivider;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WkTopicFragment extends BaseListFragment {
    /**
     * Shared by reference with the adapter through setData; it must be cleared and refilled, never
     * reassigned, or the adapter keeps drawing the old list.
     */
    ArrayList<WkTopicObj> dataList = new ArrayList<>();
    private WkTopicAdapter adapter;
    private String searchKey;

    public static WkTopicFragment newInstance(String search) {
        Bundle args = new Bundle();
        WkTopicFragment fragment = new WkTopicFragment();
        args.putString("key", search);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // The "" default gives an empty search key when the fragment was not built through
        // newInstance with a key.
        searchKey = getArguments().getString("key", "");
        adapter = new WkTopicAdapter(getActivity());
        adapter.setData(dataList);

        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both values are passed to the detail screen as string extras; a topic with null
                // subcounts sends a null value under "subcounts".
                String subcounts = dataList.get(position).getSubcounts();
                String id = dataList.get(position).getId();
                Map<String, String> map = new HashMap<>();
                map.put("id", id);
                map.put("subcounts", subcounts);
                startActivity(WkTopicDetailAty.class, map);
            }
        });
    }

    @Override
    protected int getDataListSize() {
        return dataList.size();
    }


    @Override
    public void onTaskSuccess(BaseModel result) {
        // Only the topic list response is handled; other request codes fall through untouched.
        if ("rq_get_topic_list".equals(result.getRequest_code())) {
            // Unchecked cast: the result for this request code must be an ArrayList of WkTopicObj.
            ArrayList<WkTopicObj> data = (ArrayList<WkTopicObj>) result.getResult();
            // First page replaces the rows, later pages append; with 10 rows loaded and a next
            // page of 10, afterLoadMoreDataDone receives 20.
            if (isFirstPage()) {
                dataList.clear();
                dataList.addAll(data);
                afterRefreshDone(dataList.size());
            } else {
                dataList.addAll(data);
                afterLoadMoreDataDone(dataList.size());
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void setAdapter(RecyclerView recycler) {
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new RecyclerViewDivider(30, 0));

    }

    @Override
    protected void getData(int isfirstpage) {
        // The search key read in initViews is sent with every page, so each page of one search
        // uses the same filter.
        ProtocolBill.getInstance().getTopicList(mActivity, this, isfirstpage, searchKey, false);
    }

}
