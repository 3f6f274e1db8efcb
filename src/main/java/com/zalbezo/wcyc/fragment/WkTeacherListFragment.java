/*
 * Shows a paged, searchable list of teachers in a RecyclerView and opens the teacher detail screen
 * when a row is tapped. The base list fragment drives paging: it calls getData with a first-page
 * flag, the response comes back through onTaskSuccess, and onTaskSuccess either replaces or
 * extends dataList and reports the new total back to the base class. The adapter holds the same
 * dataList instance, so the list is only ever changed in place and the adapter is told to redraw
 * after each change.
 */
package com.zalbezo.wcyc.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalbezo.wcyc.activity.weike.WkTeacherDetailAty;
import com.zalbezo.wcyc.adapter.Wk2TeacherListAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.WkTeacherObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.RecyclerViewDivider;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WkTeacherListFragment extends BaseListFragment {
    /**
     * This exact instance is handed to the adapter in initViews; assigning a new list here instead
     * of clearing and refilling it would leave the adapter showing the old rows.
     */
    private ArrayList<WkTeacherObj> dataList = new ArrayList<>();
    private String searchKey;
    private Wk2TeacherListAdapter adapter;


    public static WkTeacherListFragment newInstance(String key) {
        Bundle args = new Bundle();
        WkTeacherListFragment fragment = new WkTeacherListFragment();
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // getArguments() is only set when the fragment is built through newInstance; the ""
        // default means an empty search key when "key" was never stored.
        searchKey = getArguments().getString("key", "");
        adapter = new Wk2TeacherListAdapter(getActivity());
        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Map<String, String> map = new HashMap<>();
                // The tapped position indexes dataList directly, which holds only because the
                // adapter renders dataList in the same order.
                map.put("id", dataList.get(position).getId());
                startActivity(WkTeacherDetailAty.class, map);
            }
        });
        adapter.setData(dataList);

    }


    @Override
    public void onTaskSuccess(BaseModel result) {
        // Responses with any other request code are ignored here.
        if ("rq_get_teacher_list".equals(result.getRequest_code())) {
            // Unchecked cast: for this request code the result must be an ArrayList of
            // WkTeacherObj, otherwise a ClassCastException is thrown here.
            ArrayList<WkTeacherObj> data = (ArrayList<WkTeacherObj>) result.getResult();
            // The first page replaces everything and later pages append; for example, 20 rows
            // shown plus a next page of 20 passes 40 to afterLoadMoreDataDone.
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
        // translucent grey divider, #90C7C7C7
        recycler.addItemDecoration(new RecyclerViewDivider(
                1, 0x90C7C7C7, 40));
    }

    @Override
    protected void getData(int isfirstpage) {
        // Paging state comes only from the isfirstpage flag and searchKey; the matching response
        // is picked out in onTaskSuccess by its rq_get_teacher_list request code.
        ProtocolBill.getInstance().getTeacherList(mActivity, this, isfirstpage, searchKey, false);
    }

    @Override
    protected int getDataListSize() {
        // The size is cumulative over all pages loaded so far, not the size of the last page.
        return dataList.size();
    }
}
