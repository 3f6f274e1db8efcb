/*
 * Shows a paged course list filtered by a search key given at creation. BaseListFragment drives
 * paging through getData and getDataListSize. Each rq_get_jp_list response either replaces
 * dataList on the first page or appends to it, and the final size is reported back to the base
 * class.
 */
package com.zalbezo.wcyc.fragment;

import android.os.Bundle;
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

public class WkJpListFragment extends BaseListFragment {
	private String searchKey;
	private Wk2JpListAdapter adapter;
	private ArrayList<WkJpObj> dataList = new ArrayList<>();
	
	/**
	 * The key is stored as a string argument and read back in initViews.
	 */
	public static WkJpListFragment newInstance(String searchKey) {
		Bundle args = new Bundle();
		WkJpListFragment fragment = new WkJpListFragment();
		args.putString("key", searchKey);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	protected void initViews(View view) {
		// Falls back to an empty string when no "key" argument is present.
		searchKey = getArguments().getString("key", "");
		adapter = new Wk2JpListAdapter(getActivity());
		adapter.setData(dataList);
		adapter.setMyItemClickListener(new MyItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Map<String, String> map = new HashMap<>();
				// Opens lesson details using the tapped item's course id.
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
		// Passes the page index from the base class together with the search key.
		ProtocolBill.getInstance().getJpList(mActivity, this, index, searchKey,false );
	}
	
	@Override
	protected int getDataListSize() {
		return dataList.size();
	}
	
	@Override
	public void onTaskSuccess(BaseModel result) {
		if("rq_get_jp_list".equals(result.getRequest_code())){
			ArrayList<WkJpObj> data = (ArrayList<WkJpObj>) result.getResult();
			// The first page replaces earlier data, e.g. after a refresh; later pages append, and
			// the total size goes back to the base class.
			if(isFirstPage()){
				dataList.clear();
				dataList.addAll(data);
				afterRefreshDone(dataList.size());
			}else{
				dataList.addAll(data);
				afterLoadMoreDataDone(dataList.size());
			}
			adapter.notifyDataSetChanged();
		}
	}
}
