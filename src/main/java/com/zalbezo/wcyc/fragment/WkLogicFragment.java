/*
 * Lays out a four-column grid holding level types, the user's lessons and a hot list, filled by
 * three independent requests at start. Responses are routed by request code to the matching
 * adapter setter. The adapter reports clicks through the listener methods here, which open filter,
 * lesson-detail or my-lessons screens, or request the next hot page.
 */
package com.zalbezo.wcyc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.weike.MyLesActivity;
import com.zalbezo.wcyc.activity.weike.filter.WkFilterAty;
import com.zalbezo.wcyc.activity.weike.wklesinfo.WkLesDetailAty;
import com.zalbezo.wcyc.adapter.WkLogicListAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.WkLogicHotObj;
import com.zalbezo.wcyc.model.WkLogicLvObj;
import com.zalbezo.wcyc.model.WkLogicMyLessonObj;
import com.zalbezo.wcyc.net.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WkLogicFragment extends BaseProtocolFragment implements WkLogicListAdapter.LogicListItemClickListener{
	private RecyclerView recycler;
	private WkLogicListAdapter adapter;
	/**
	 * Page number of the last hot-list request; getHot increments it before each request.
	 */
	private int pageIndex;
	
	public static WkLogicFragment newInstance() {
		Bundle args = new Bundle();
		WkLogicFragment fragment = new WkLogicFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	public WkLogicFragment() {
		super(R.layout.fragment_wk_logic);
	}
	
	@Override
	public void findIds(View v) {
		recycler = (RecyclerView) v.findViewById(R.id.logic_recycler);
	}
	
	@Override
	public void initViews() {
		adapter = new WkLogicListAdapter(this);
		// Four spans per row; the lookup below decides how many spans each item view type uses.
		GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
		manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Type 1 fills one span, so four fit per row; type 3 fills two, so two per row;
				// types 2, 4 and 5 take the full row; any other type returns 0.
				int type = adapter.getItemViewType(position);
				switch (type) {
				case 1:
					return 1;
				case 2:
					return 4;
				case 3:
					return 2;
				case 4:
					return 4;
				case 5:
					return 4;
				}
				return 0;
			}
		});
		recycler.setLayoutManager(manager);
		recycler.setAdapter(adapter);
		ProtocolBill.getInstance().getLogicLvList(mActivity, this, false);
		ProtocolBill.getInstance().getLogicLesList(mActivity, this, false);
		// Reset to 0 so the first getHot call requests page 1.
		pageIndex = 0;
		getHot();
	}
	
	private void getHot() {
		// Incremented before the request, so each refresh click asks for the next page rather than
		// repeating the current one.
		pageIndex++;
		ProtocolBill.getInstance().getLogicHotList(mActivity, this, pageIndex, false);
	}
	
	@Override
	public void onTaskSuccess(BaseModel result) {
		// Each response code feeds only its own adapter setter, so the three responses can arrive
		// in any order.
		if("rq_get_my_les_list".equals(result.getRequest_code())){
			ArrayList<WkLogicMyLessonObj> data = (ArrayList<WkLogicMyLessonObj>) result.getResult();
			adapter.setLesData(data);
		}else if("rq_get_lv_list".equals(result.getRequest_code())){
			ArrayList<WkLogicLvObj> data = (ArrayList<WkLogicLvObj>) result.getResult();
			adapter.setLvData(data);
		}else if("rq_get_logic_hot".equals(result.getRequest_code())){
			ArrayList<WkLogicHotObj> data = (ArrayList<WkLogicHotObj>) result.getResult();
			adapter.setHotData(data);
		}
	}

	@Override
	public void onLvTypeClick(String id) {
		Intent intent = new Intent(getActivity(), WkFilterAty.class);
		intent.putExtra("id", id);
		startActivity(intent);
		// Replaces the default transition for the filter screen with a fade.
		getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	public void OnLesClick(String id) {
		Map<String, String> map = new HashMap<>();
		map.put("id", id);
		startActivity(WkLesDetailAty.class, map);
	}

	@Override
	public void onTvSkipClick() {
		startActivity(MyLesActivity.class);
	}

	@Override
	public void onHotRefreshClick() {
		// Each tap requests the following hot page; pageIndex is never reset except in initViews.
		getHot();
	}
}
