/*
 * Shows one month's course-hour statistics as a total time and a per-course list. The month key
 * arrives in the "data" extra. initViews turns its month number into a Chinese numeral for the
 * titles, sets up the list, and then calls refreshView. Like the yearly screen, refreshView picks
 * one of two requests by role type "2". onTaskSuccess handles either response the same way,
 * splitting the total into hours and minutes and refilling listdata, and onTaskFinished shows the
 * empty view when no courses came back.
 */
package com.zalbezo.wcyc.activity.home.coursetime;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.CourseTimeDetailAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.CourseHourMonthObj;
import com.zalbezo.wcyc.model.CourseTimeMonthObj;
import com.zalbezo.wcyc.model.CourseTimeMonthPeiObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.qr.utils.TextUtil;
import com.zalbezo.wcyc.utils.DateUtil;
import com.zalbezo.wcyc.utils.StringUtil;

import java.util.ArrayList;

/**
 * 课时统计
 */
public class CourseTimeDetailActivity extends BaseProtocolActivity implements View.OnClickListener {
	private TextView tv_left, tv_title, tv_course_name, tv_course_all_time;
	private ImageView iv_left;

	/**
	 * A "yyyy-MM" key; it supplies the month for the titles and is passed unchanged as the request
	 * parameter.
	 */
	private String time;
	private CourseTimeDetailAdapter adapter;
	private RecyclerView rv_common;
	private ArrayList<CourseHourMonthObj> listdata = new ArrayList<CourseHourMonthObj>();
	private LinearLayout ll_no_data;

	private String type;// 角色类别

	public CourseTimeDetailActivity() {
		super(R.layout.act_course_time_detail);
	}

	@Override
	public void getIntentData() {
		super.getIntentData();
		time = (String) getIntent().getSerializableExtra("data");
	}

	@Override
	public void findIds() {
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		iv_left = (ImageView) findViewById(R.id.iv_left);
		tv_left = (TextView) findViewById(R.id.tv_left);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_course_name = (TextView) findViewById(R.id.tv_course_name);
		tv_course_all_time = (TextView) findViewById(R.id.tv_course_all_time);
		rv_common = (RecyclerView) findViewById(R.id.rv_common);
	}

	@Override
	public void initViews() {
		tv_left.setText("课时统计");
		// Keeps only the month part, so a key ending in "-07" gives "07", which parses to 7 and
		// maps to "七".
		String m = DateUtil.format(time, "yyyy-MM", "MM");
		String month_s = "";
		int month = StringUtil.parseInt(m);
		switch (month) {
			case 1:
				month_s = "一";
				break;
			case 2:
				month_s = "二";
				break;
			case 3:
				month_s = "三";
				break;
			case 4:
				month_s = "四";
				break;
			case 5:
				month_s = "五";
				break;
			case 6:
				month_s = "六";
				break;
			case 7:
				month_s = "七";
				break;
			case 8:
				month_s = "八";
				break;
			case 9:
				month_s = "九";
				break;
			case 10:
				month_s = "十";
				break;
			case 11:
				month_s = "十一";
				break;
			case 12:
				month_s = "十二";
				break;
		}
		// Any month outside 1 to 12, such as one from an unparsable key, leaves month_s empty and
		// both titles blank.
		if (!TextUtil.isEmpty(month_s)) {
			tv_title.setText(month_s + "月课时统计");
			tv_course_name.setText(month_s + "月课时统计");
		} else {
			tv_title.setText("");
			tv_course_name.setText("");
		}
		type = UserInfoManager.getInstance().getNowUser().getCurrentroletype();
		// The adapter is created before the request goes out because onTaskSuccess calls
		// notifyDataSetChanged on it.
		initList();
		refreshView();
	}

	@Override
	public void initEvent() {
		tv_left.setOnClickListener(this);
		iv_left.setOnClickListener(this);
	}

	private void initList() {
		adapter = new CourseTimeDetailAdapter(this);
		adapter.setData(listdata);
		rv_common.setLayoutManager(new LinearLayoutManager(this));
		rv_common.setAdapter(adapter);
	}

	// 初始化数据
	@Override
	public void onTaskSuccess(BaseModel result) {
		if ("rq_get_course_hour_statistics_by_yearmonth".equals(result.getRequest_code())) {
			CourseTimeMonthObj courseTimeMonthObj = (CourseTimeMonthObj) result.getResult();
			// This response carries its total in getHours; the other one uses getAllhours. Both
			// are split the same way, so 2.5 gives "2小时30分".
			Double hours = StringUtil.parseDouble(courseTimeMonthObj.getHours());
			int hour = (int) (hours / 1);
			int min = (int) ((hours - hour) * 60);
			tv_course_all_time.setText(hour + "小时" + min + "分");
			listdata.clear();
			if (courseTimeMonthObj.getMonthcourse() != null && courseTimeMonthObj.getMonthcourse().size() > 0) {
				listdata.addAll(courseTimeMonthObj.getMonthcourse());
			}
			adapter.notifyDataSetChanged();
		} else if ("rq_get_course_statistics".equals(result.getRequest_code())) {
			// The second response type, whose courses land in the same listdata and are drawn by
			// the same adapter.
			CourseTimeMonthPeiObj courseTimeMonthObj = (CourseTimeMonthPeiObj) result.getResult();
			Double hours = StringUtil.parseDouble(courseTimeMonthObj.getAllhours());
			int hour = (int) (hours / 1);
			int min = (int) ((hours - hour) * 60);
			tv_course_all_time.setText(hour + "小时" + min + "分");
			listdata.clear();
			if (courseTimeMonthObj.getCourses() != null && courseTimeMonthObj.getCourses().size() > 0) {
				listdata.addAll(courseTimeMonthObj.getCourses());
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onTaskFinished(String resuestCode) {
		super.onTaskFinished(resuestCode);
		// The no-data layout appears whenever listdata ends empty, including when the response had
		// no courses.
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

	// 获取统计列表数据
	public void refreshView() {
		// Both calls pass the same arguments (user id, 1, 1000 and the month key), so role type
		// "2" only changes which request is sent and which response code comes back.
		if ("2".equals(type)) {
			ProtocolBill.getInstance().getCourseHourStatisticsByYearMonth(this, this,
					UserInfoManager.getInstance().getNowUser().getUserid(), 1, 1000, time, false);
		} else {
			ProtocolBill.getInstance().getCourseStatistics(this, this,
					UserInfoManager.getInstance().getNowUser().getUserid(), 1, 1000, time, false);
		}
	}
}
