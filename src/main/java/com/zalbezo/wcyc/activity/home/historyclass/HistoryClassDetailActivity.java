/*
 * Shows the details of one past training class: header fields, a course list, and footer entries
 * that open related screens. getIntentData reads a map with "classid" and "type" and requests the
 * class info for the current user. The header and footer stay hidden until onTaskSuccess stores
 * the TrainingInfoObj in obj and updateView fills them. The completion entry appears only for a
 * class with status "1" that has a certificate URL for the user's role. onClick passes the class
 * id to the related screens, either alone or in a map.
 */
package com.zalbezo.wcyc.activity.home.historyclass;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.activity.home.manage.AttendanceActivity;
import com.zalbezo.wcyc.activity.home.training.CompletionActivity;
import com.zalbezo.wcyc.activity.home.training.FoodListActivity;
import com.zalbezo.wcyc.activity.home.training.StudentListActivity;
import com.zalbezo.wcyc.adapter.CourseListAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.TraincoursesObj;
import com.zalbezo.wcyc.model.TrainingInfoObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 培训班详情页面
 */
public class HistoryClassDetailActivity extends BaseProtocolActivity implements View.OnClickListener {
	private ImageView iv_left;
	private TextView tv_left, tv_title;
	private TextView tv_project_code, tv_project_name, tv_project_main_content, tv_project_days, tv_project_main_dept, tv_project_time, tv_project_place;
	private LinearLayout ll_student_message, ll_kq_message, ll_cy_message, ll_two_pgmb, ll_completion,ll_5;
	/**
	 * Defaults to "" when the intent map has no classid, so the request and the child screens
	 * never get null.
	 */
	private String id;// 班级id
	private ListView lv_course;
	private CourseListAdapter mAdapter_course;
	private View headView;
	private View footView;
	private TextView tv_2, tv_3, tv_5, tv_pgmb;// 餐饮信息，报到信息，考试结果，签到信息
	private TrainingInfoObj obj;
	private ArrayList<TraincoursesObj> mList_course = new ArrayList<TraincoursesObj>();
	/**
	 * Read from the intent map as an Integer; 8 switches the back label to the history-lecture
	 * wording.
	 */
	private int type;

	public HistoryClassDetailActivity() {
		super(R.layout.act_training_detail);
	}

	@Override
	public void getIntentData() {
		super.getIntentData();
		// The "data" extra must be a Map holding an Integer under "type"; the unboxing cast below
		// needs a non-null value.
		Map<String, Object> map = (Map<String, Object>) getIntent().getSerializableExtra("data");
		id = (String) map.get("classid");
		type = (Integer) map.get("type");
		if (id == null) {
			id = "";
		}
		ProtocolBill.getInstance().getTrainingInfo(this, this, UserInfoManager.getInstance().getNowUser().getUserid(), id, true);

	}

	@Override
	public void findIds() {

		iv_left = (ImageView) findViewById(R.id.iv_left);
		tv_left = (TextView) findViewById(R.id.tv_left);
		tv_title = (TextView) findViewById(R.id.tv_title);
		lv_course = (ListView) findViewById(R.id.lv_course);

		// The header and footer are inflated here and added to lv_course in initViews; every
		// detail field and footer entry lives inside them, not in the activity layout.
		headView = LayoutInflater.from(this).inflate(R.layout.head_list_training, null);
		tv_project_code = (TextView) headView.findViewById(R.id.tv_project_code);
		tv_project_name = (TextView) headView.findViewById(R.id.tv_project_name);
		tv_project_main_content = (TextView) headView.findViewById(R.id.tv_project_main_content);
		tv_project_days = (TextView) headView.findViewById(R.id.tv_project_days);
		tv_project_main_dept = (TextView) headView.findViewById(R.id.tv_project_main_dept);
		tv_project_time = (TextView) headView.findViewById(R.id.tv_project_time);
		tv_project_place = (TextView) headView.findViewById(R.id.tv_project_place);
		footView = LayoutInflater.from(this).inflate(R.layout.foot_list_training, null);
		ll_student_message = (LinearLayout) footView.findViewById(R.id.ll_student_message);
		ll_kq_message = (LinearLayout) footView.findViewById(R.id.ll_kq_message);
		ll_cy_message = (LinearLayout) footView.findViewById(R.id.ll_cy_message);
		ll_two_pgmb = (LinearLayout) footView.findViewById(R.id.ll_two_pgmb);
		ll_completion = (LinearLayout) footView.findViewById(R.id.ll_completion);
		tv_pgmb = (TextView) footView.findViewById(R.id.tv_pgmb);
		ll_5 = (LinearLayout) footView.findViewById(R.id.ll_5);
		tv_2 = (TextView) footView.findViewById(R.id.tv_2);
		tv_3 = (TextView) footView.findViewById(R.id.tv_3);
		tv_5 = (TextView) footView.findViewById(R.id.tv_5);
	}

	@Override
	public void initViews() {
		if(8==type){
			tv_left.setText("历史授课");
		}else{
			tv_left.setText("历史培训班");
		}
		tv_title.setText("培训班详情");
		iv_left.setOnClickListener(this);
		tv_left.setOnClickListener(this);
		iv_left.setOnClickListener(this);
		ll_student_message.setOnClickListener(this);
		ll_kq_message.setOnClickListener(this);
		ll_cy_message.setOnClickListener(this);
		ll_two_pgmb.setOnClickListener(this);
		ll_completion.setOnClickListener(this);
		ll_5.setOnClickListener(this);

		mAdapter_course = new CourseListAdapter(this, mList_course);
		lv_course.addHeaderView(headView);
		lv_course.addFooterView(footView);
		lv_course.setAdapter(mAdapter_course);
		// Both stay hidden until updateView has data, so an empty detail card is not shown while
		// the request is pending.
		headView.setVisibility(View.GONE);
		footView.setVisibility(View.GONE);
	}

	/**
	 * Does nothing if obj is null, so a failed or empty reply keeps the header and footer hidden.
	 */
	private void updateView() {
		if (obj != null) {
			headView.setVisibility(View.VISIBLE);
			footView.setVisibility(View.VISIBLE);
			tv_project_code.setText("项目编号：" + obj.getTrainclasscode());
			tv_project_name.setText("项目名称：" + obj.getTrainclassname());
			tv_project_main_content.setText("主要内容：" + obj.getTraincontent());
			tv_project_days.setText("培训天数：" + obj.getTraindays());
			tv_project_main_dept.setText("主办部门：" + obj.getMajordept());
			String start = obj.getBegindate();
			String end = obj.getEnddate();
			// Dates longer than 10 characters, for example 19 characters with a time part, are cut
			// to their first 10 before DateUtil.getDateCh formats them; shorter values are shown
			// as they are. A null date would fail on length().
			if (start.length() >= 10) {
				start = DateUtil.getDateCh(start.substring(0, 10));
			}
			if (end.length() >= 10) {
				end = DateUtil.getDateCh(end.substring(0, 10));
			}
			tv_project_time.setText("培训时间：" + start + "-" + end);
			tv_project_place.setText("报到地点：" + obj.getSite());

			tv_2.setText("餐饮信息");
			tv_3.setText("报到信息");
			tv_pgmb.setText("签到信息");
			tv_5.setText("考试结果");
			ll_5.setVisibility(View.VISIBLE);

			// The course list is cleared and refilled in place because mAdapter_course holds this
			// same instance.
			mList_course.clear();
			if (obj.getTraincourses() != null) {
				mList_course.addAll(obj.getTraincourses());
			}
			mAdapter_course.notifyDataSetChanged();
			// Both must hold: status "1" and a non-empty certificate URL for the current role.
			// Otherwise the completion entry is hidden.
			if ("1".equals(obj.getTrainstatus())&&!TextUtils.isEmpty(getCertificateurl())) {
				ll_completion.setVisibility(View.VISIBLE);

			} else {
				ll_completion.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void onTaskSuccess(BaseModel result) {
		if ("rq_get_training_info".equals(result.getRequest_code())) {
			obj = (TrainingInfoObj) result.getResult();
			updateView();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
		case R.id.tv_left:
			finish();
			break;
		// StudentListActivity and FoodListActivity get a String map with type "2" and the class
		// id.
		case R.id.ll_student_message:
			Map<String, String> map = new HashMap<>();
			map.put("type", "2");
			map.put("classid", id);
			startActivity(StudentListActivity.class, map);
			break;
		case R.id.ll_kq_message:
			Map<String, String> map1 = new HashMap<>();
			map1.put("type", "2");
			map1.put("classid", id);
			startActivity(FoodListActivity.class, map1);
			break;
		case R.id.ll_cy_message:
			// BdListActivity and TestResultListActivity get the bare class id as their "data"
			// extra.
			startActivity(BdListActivity.class, id);
			break;
		case R.id.ll_two_pgmb:
			Map<String, Object> map2 = new HashMap<>();
			map2.put("title", "签到信息");
			map2.put("classid", id);
			// Unlike the other maps, this one is Map<String, Object> and holds type as an Integer.
			map2.put("type", 3);
			startActivity(AttendanceActivity.class, map2);
			break;
		case R.id.ll_5:
			startActivity(TestResultListActivity.class, id);
			break;
		case R.id.ll_completion:
			Map<String, String> complete = new HashMap<>();
			complete.put("left", "培训班详情");
			complete.put("imageurl", getCertificateurl());
			startActivity(CompletionActivity.class, complete);
			break;
		}
	}

	/**
	 * Role type "1" takes the certificate URL; any other role, including null, takes the teacher
	 * certificate URL. It reads obj, so call it only after onTaskSuccess has set it.
	 */
	private String getCertificateurl() {
		if ("1".equals(UserInfoManager.getInstance().getNowUser().getCurrentroletype() )) {
			return obj.getCertificateurl();
		} else {
			return obj.getTeachercertificateurl();
		}
	}

}
