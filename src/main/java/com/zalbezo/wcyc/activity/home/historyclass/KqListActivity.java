/*
 * Lists sign-in records for a training class. The launching intent supplies a String map with
 * classid, siteid, linkkey and type, and getIntentData uses them to request page 1 with size 1000.
 * Results are copied into listdata, which HistoryKqAdapter shares, and onTaskFinished shows the
 * no-data view when listdata is empty. type "1" picks the list title and any other value the
 * detail title.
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
import com.zalbezo.wcyc.adapter.HistoryKqAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.AttendanceObj;
import com.zalbezo.wcyc.net.BaseModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * 签到信息
 */
public class KqListActivity extends BaseProtocolActivity implements View.OnClickListener {

	private TextView tvTitle, tv_left;
	private ImageView iv_left;

	private LinearLayout ll_no_data;
	private RecyclerView rv_list;
	private String classid;
	private String linkkey;
	private String siteid;
	private String type;

	public KqListActivity() {
		super(R.layout.act_attend_student);
	}

	@Override
	public void getIntentData() {
		super.getIntentData();
		// The "data" extra must be a String map; a missing key leaves that field null, and the
		// null goes into the request as it is.
		Map<String, String> map = (Map<String, String>) getIntent().getSerializableExtra("data");
		classid = map.get("classid");
		siteid = map.get("siteid");
		linkkey = map.get("linkkey");
		type = map.get("type");
		ProtocolBill.getInstance().getTrainStudentAttendanceInfo(this, this, linkkey, classid, 1, 1000, siteid, true);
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
		// The null check is redundant with equals but keeps the rule clear: only an exact "1"
		// selects the list title.
		if (type != null && "1".equals(type)) {
			tvTitle.setText("签到信息");
			tv_left.setText("返回");
		} else {
			tvTitle.setText("签到详情");
			tv_left.setText("返回");
		}
		initList();
	}

	@Override
	public void initEvent() {
		tv_left.setOnClickListener(this);
		iv_left.setOnClickListener(this);

	}

	private HistoryKqAdapter adapter;
	/**
	 * Created when the field is declared, so a result that arrives before initList still has a
	 * list to fill; the adapter gets this same instance, and it is cleared and refilled in place.
	 */
	private ArrayList<AttendanceObj> listdata = new ArrayList<>();

	private void initList() {
		rv_list.setLayoutManager(new LinearLayoutManager(this));
		adapter = new HistoryKqAdapter(this);
		rv_list.setAdapter(adapter);
		adapter.setData(listdata);

	}

	@Override
	public void onTaskSuccess(BaseModel result) {
		// This request code has no "rq_" prefix, unlike those in the other screens, and must match
		// the code the network layer returns.
		if ("get_train_student_attendance_info".equals(result.getRequest_code())) {
			ArrayList<AttendanceObj> l = (ArrayList<AttendanceObj>) result.getResult();
			listdata.clear();
			// A null result leaves listdata empty, which makes onTaskFinished show ll_no_data.
			if (l != null) {
				listdata.addAll(l);
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onTaskFinished(String resuestCode) {
		super.onTaskFinished(resuestCode);
		// Runs after each request finishes, whether or not onTaskSuccess ran, so a failed request
		// also ends with the no-data view.
		if (listdata != null && listdata.size() > 0) {
			ll_no_data.setVisibility(View.GONE);
		} else {
			ll_no_data.setVisibility(View.VISIBLE);
		}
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
