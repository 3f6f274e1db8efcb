/*
 * Lists registration records for one training class, whose id comes in as the "data" extra. The
 * request is sent from getIntentData with page 1 and size 1000, and onTaskSuccess copies the
 * returned records into list, which is shared with HistoryBdAdapter. onTaskFinished then shows or
 * hides the no-data view based on list. A back icon or label closes the screen.
 */
package com.zalbezo.wcyc.activity.home.historyclass;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.HistoryBdAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.RegisterObj;
import com.zalbezo.wcyc.net.BaseModel;

import java.util.ArrayList;

/**
 * 报到信息
 */
public class BdListActivity extends BaseProtocolActivity implements View.OnClickListener {

	private TextView tvTitle, tv_left;
	private ImageView iv_left;
	private LinearLayout ll_no_data;
	private RecyclerView rv_list;
	protected String classid;

	@Override
	public void getIntentData() {
		super.getIntentData();
		classid = (String) getIntent().getSerializableExtra("data");
		// The reply goes to onTaskSuccess, which uses list and adapter, so initViews must have
		// created them before a result arrives.
		ProtocolBill.getInstance().getApplyedStudentRegisterInfo(this, this, classid, 1, 1000, true);
	}

	public BdListActivity() {
		super(R.layout.act_history_bd);
	}

	/**
	 * The same instance is handed to the adapter in initViews; it is cleared and refilled in place
	 * and never replaced, so the adapter keeps seeing the current data.
	 */
	private ArrayList<RegisterObj> list;
	private HistoryBdAdapter adapter;

	@Override
	public void onTaskSuccess(BaseModel result) {
		// Other request codes are ignored.
		if ("rq_get_applyed_student_register_info".equals(result.getRequest_code())) {
			ArrayList<RegisterObj> temp = (ArrayList<RegisterObj>) result.getResult();
			// A null or empty result leaves the list empty, so onTaskFinished then shows
			// ll_no_data.
			list.clear();
			if (temp != null && temp.size() > 0) {
				list.addAll(temp);
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onTaskFinished(String resuestCode) {
		super.onTaskFinished(resuestCode);
		// The null check covers a finish callback that arrives before initViews has created list.
		if (list != null && list.size() > 0) {
			ll_no_data.setVisibility(View.GONE);
		} else {
			ll_no_data.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void findIds() {
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		iv_left = (ImageView) findViewById(R.id.iv_left);
		tv_left = (TextView) findViewById(R.id.tv_left);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		rv_list = (RecyclerView) findViewById(R.id.rv_common);

	}

	@Override
	public void initViews() {
		rv_list.setLayoutManager(new LinearLayoutManager(this));
		tvTitle.setText("报到信息");
		tv_left.setText("培训班详情");
		list = new ArrayList<>();
		adapter = new HistoryBdAdapter(this);
		adapter.setData(list);
		rv_list.setAdapter(adapter);
	}

	@Override
	public void initEvent() {
		tv_left.setOnClickListener(this);
		iv_left.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
		case R.id.tv_left:
			finish();
			break;
		}
	}

}
