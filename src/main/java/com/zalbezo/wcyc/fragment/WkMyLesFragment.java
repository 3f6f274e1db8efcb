/*
 * Lists the current user's lessons page by page, with paging driven by BaseListFragment through
 * getData and getDataListSize. Responses coded rq_get_my_les_list replace dataList on the first
 * page and append on later pages. Tapping a row opens lesson details by course id.
 */
package com.zalbezo.wcyc.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalbezo.wcyc.activity.weike.wklesinfo.WkLesDetailAty;
import com.zalbezo.wcyc.adapter.Wk2JpListAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.WkJpObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WkMyLesFragment extends BaseListFragment {
	private Wk2JpListAdapter adapter;
	private ArrayList<WkJpObj> dataList = new ArrayList<>();
	
	public static WkMyLesFragment newInstance() {
		// Created without arguments, since the request takes only a page index.
		return new WkMyLesFragment();
	}
	
	@Override
	protected void initViews(View view) {
		adapter = new Wk2JpListAdapter(getActivity());
		adapter.setData(dataList);
		adapter.setMyItemClickListener(new MyItemClickListener() {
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
		recycler.setAdapter(adapter);
	}
	
	@Override
	protected void getData(int index) {
		// Requests the given page from the base class, with no search key.
		ProtocolBill.getInstance().getMyLesList(mActivity, this, index);
	}
	
	@Override
	protected int getDataListSize() {
		return dataList.size();
	}
	
	@Override
	public void onTaskSuccess(BaseModel result) {
		if ("rq_get_my_les_list".equals(result.getRequest_code())) {
			ArrayList<WkJpObj> data = (ArrayList<WkJpObj>) result.getResult();
			// A first-page response replaces the list; later pages append, and the total size is
			// passed to the base class.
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
}
