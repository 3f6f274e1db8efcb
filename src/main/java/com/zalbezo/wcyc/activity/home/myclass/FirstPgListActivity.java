/*
 * Shows one class's first-level evaluation submission status as a list. The intent's "data" map
 * supplies type and classid. initViews binds the shared list to a PgListAdapter and starts the
 * status query. onTaskSuccess refills that list and refreshes the adapter, and onTaskFinished
 * shows or hides the no-data panel from the list size. initViews relies on the views that findIds
 * looked up.
 */
package com.zalbezo.wcyc.activity.home.myclass;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.PgListAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.FirstEvaluateResultStatusObj;
import com.zalbezo.wcyc.net.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * @Description:一级评估列表
 */
public class FirstPgListActivity extends BaseProtocolActivity implements View.OnClickListener{

	protected ImageView ivLeft;
	protected TextView tvLeft;
	protected TextView tvTitle;
	protected RecyclerView rvCommon;
	protected TextView tv_first;
	protected TextView tv_second;
	protected LinearLayout ll_no_data;
	

	private String type;
	protected PgListAdapter adapter;
	
	/**
	 * The adapter holds this same list instance, so results are cleared and added in place;
	 * assigning a new list would leave the adapter showing old rows.
	 */
	protected ArrayList<FirstEvaluateResultStatusObj> list = new ArrayList<FirstEvaluateResultStatusObj>();

	
	public FirstPgListActivity() {
		super(R.layout.act_list_two);
	}

	private String classid = "";
	
	@Override
	public void getIntentData() {
		// 必须
		super.getIntentData();
		if (getIntent() != null) {
			if (getIntent().getExtras() != null) {
				// Expects a String-to-String map under "data"; when a key is absent, type or
				// classid becomes null, overriding classid's empty default.
				HashMap<String,String> map = (HashMap<String,String>) getIntent()
						.getExtras().getSerializable("data");
				type = map.get("type");
				classid = map.get("classid");
				
			}
		}
	}

	private void get1EvaluateResultStatus() {
		//一级评估结果状态查询
		ProtocolBill.getInstance().get1EvaluateResultStatus(this, this, UserInfoManager.getInstance().getNowUser().getUserid(), classid, 1, 1000, true);
	}
	
	@Override
	public void onTaskSuccess(BaseModel result) {
		// Responses to any other request code are ignored here.
		if ("rq_get_1_evaluate_result_status".equals(result.getRequest_code())) {
			list.clear();
			ArrayList<FirstEvaluateResultStatusObj> result2 = (ArrayList<FirstEvaluateResultStatusObj>) result.getResult();
			// A null result leaves the list empty, so onTaskFinished shows the no-data panel.
			if(result2!=null){
				list.addAll(result2);
			}
			adapter.notifyDataSetChanged();
		}
	 }
	
	
	@Override
	public void onTaskFinished(String resuestCode) {
		// 必须
		super.onTaskFinished(resuestCode);
		if (null != list && list.size() >0)
			ll_no_data.setVisibility(View.GONE);
		else
			ll_no_data.setVisibility(View.VISIBLE);
	}

	@Override
	public void findIds() {
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		ivLeft = (ImageView) findViewById(R.id.iv_left);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tv_first = (TextView) findViewById(R.id.tv_first);
		tv_second = (TextView) findViewById(R.id.tv_second);
		rvCommon = (RecyclerView) findViewById(R.id.rv_common);
		rvCommon.setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	public void initViews() {
		tvTitle.setText("一级评估");
		// Both handled type values set the same back label; any other value leaves tvLeft
		// unchanged.
		switch (type) {
		case "1":
			tvLeft.setText("培训班详情");
			break;
		case "2":
			tvLeft.setText("培训班详情");
			break;
		}
		tv_first.setText("学员");
		tv_second.setText("提交状态");

		adapter = new PgListAdapter(this);
		adapter.setData(list);
		rvCommon.setAdapter(adapter);
		ivLeft.setOnClickListener(this);
		tvLeft.setOnClickListener(this);
		get1EvaluateResultStatus();
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_left:
		// The back icon and back label both close the screen.
		case R.id.tv_left:
			finish();
			break;
		default:
			break;
		}
	}
}
