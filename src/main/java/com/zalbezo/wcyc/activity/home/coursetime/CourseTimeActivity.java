/*
 * Shows one year's course-hour statistics as a total time and a per-month list, and lets the user
 * pick another year. initViews starts from the current year, binds the shared list to the adapter
 * and calls refreshView. refreshView sends one of two requests depending on the stored role type.
 * onTaskSuccess turns the decimal hour total into hours and minutes and refills the list in place,
 * and onTaskFinished toggles the empty view. Tapping a month opens the detail screen with a
 * "year-month" key.
 */
package com.zalbezo.wcyc.activity.home.coursetime;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.CourseTimeAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.CourseHourObj;
import com.zalbezo.wcyc.model.CourseTimeObj;
import com.zalbezo.wcyc.model.UserObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.DateUtil;
import com.zalbezo.wcyc.utils.DialogUtil;
import com.zalbezo.wcyc.utils.StringUtil;
import com.zalbezo.wcyc.widgets.pickerview.WheelTime;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 课时统计
 */
public class CourseTimeActivity extends BaseProtocolActivity implements View.OnClickListener, MyItemClickListener {
	protected TextView tvLeft, tvTitle, tvRight;
	protected ImageView ivLeft;
	protected TextView tv_course_all_time;
	private RecyclerView rv_common;
	protected CourseTimeAdapter adapter;
	/**
	 * Cleared and refilled in place by onTaskSuccess, then announced with notifyDataSetChanged;
	 * onItemClick reads the month from it by position.
	 */
	protected ArrayList<CourseHourObj> list = new ArrayList<CourseHourObj>();
	protected LinearLayout ll_no_data;

	private WheelTime wheelTime;
	private Dialog timeDialog;// 时间对话框

	private UserObj user;

	/**
	 * Four-digit year string; it is sent with each request and prefixed to the month when opening
	 * the detail screen.
	 */
	private String year = "";
	private String type;// 角色类别

	public CourseTimeActivity() {
		super(R.layout.act_course_time_count);
	}

	@Override
	public void findIds() {
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		ivLeft = (ImageView) findViewById(R.id.iv_left);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvRight = (TextView) findViewById(R.id.tv_right);
		tv_course_all_time = (TextView) findViewById(R.id.tv_course_all_time);
		rv_common = (RecyclerView) findViewById(R.id.rv_common);
	}

	@Override
	public void initViews() {
		tvTitle.setText(R.string.ui_home_ketj);
		tvLeft.setText(R.string.ui_menu1);
		user = UserInfoManager.getInstance().getNowUser();
		// 只支持年份
		year = DateUtil.format(System.currentTimeMillis(), "yyyy");
		tvRight.setText(DateUtil.format(System.currentTimeMillis(), "yyyy") + "年");
		// Read once here and never updated; refreshView checks it on every load to choose the
		// request.
		type = UserInfoManager.getInstance().getNowUser().getCurrentroletype();
		adapter = new CourseTimeAdapter(this);
		adapter.setData(list);
		rv_common.setLayoutManager(new LinearLayoutManager(this));
		rv_common.setAdapter(adapter);
		ivLeft.setOnClickListener(this);
		tvLeft.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		adapter.setMyItemClickListener(this);
		// First load, for the current year.
		refreshView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_left:
			case R.id.tv_left:
				finish();
				break;
			case R.id.tv_right:
				showTimeDialog();
				break;
			default:
				break;
		}
	}

	// 日期
	private void showTimeDialog() {
		// The dialog is built once and reused, so reopening it keeps the wheel where the user last
		// left it.
		if (timeDialog == null) {
			View dia_time_picker = LayoutInflater.from(CourseTimeActivity.this).inflate(R.layout.dia_picker_time, null);
			View timepickerview = dia_time_picker.findViewById(R.id.ll_picker);
			wheelTime = new WheelTime(timepickerview, WheelTime.Type.YEAR);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			// Only passed to setPicker; the day wheel is hidden below, so the year is the only
			// visible choice.
			int day = calendar.get(Calendar.DATE);
			TextView btnCancel = (TextView) dia_time_picker.findViewById(R.id.btnCancel);
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					timeDialog.dismiss();
				}
			});
			TextView btnSubmit = (TextView) dia_time_picker.findViewById(R.id.btnSubmit);
			btnSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The year is applied only when wheelTime.isE() holds; otherwise the dialog
					// stays open and nothing reloads.
					if (wheelTime.isE()) {
						// The wheel yields a yyyy-MM-dd string, and only its yyyy part is kept for
						// both the request and the label.
						year = DateUtil.format(wheelTime.getTime(),
								"yyyy-MM-dd", "yyyy");
						tvRight.setText(DateUtil.format(wheelTime.getTime(), "yyyy-MM-dd", "yyyy") + "年");
						refreshView();
						timeDialog.dismiss();
					}
				}
			});
			// Starts the picker at the current year, month index 0 and today's day of month.
			wheelTime.setPicker(Integer.parseInt(DateUtil.format(System.currentTimeMillis(), "yyyy")), 0, day);
			wheelTime.setCyclic(false);
			wheelTime.getWv_day().setVisibility(View.GONE);
			timeDialog = DialogUtil.getDialog(CourseTimeActivity.this, dia_time_picker);
		}
		timeDialog.show();
	}

	// 获取统计列表数据
	public void refreshView() {
		// Role type "2" calls getYearMonthCourseHours and any other value calls
		// getCourseMonthInfoByYear, both with the user id and selected year; onTaskSuccess matches
		// their two request codes.
		if ("2".equals(type)) {
			ProtocolBill.getInstance().getYearMonthCourseHours(this, this,
					user.getUserid(), year, false);
		} else {
			ProtocolBill.getInstance().getCourseMonthInfoByYear(this, this,
					user.getUserid(), year, false);
		}
	}

	// 初始化数据
	@Override
	public void onTaskSuccess(BaseModel result) {
		if ("rq_get_year_month_course_hours".equals(result.getRequest_code())) {
			CourseTimeObj courseTimeObj = (CourseTimeObj) result.getResult();
			Double hours = StringUtil.parseDouble(courseTimeObj.getAllhours());
			// Casting truncates, so 3.75 hours gives hour 3 and min (0.75 × 60) = 45, shown as
			// "3小时45分"; 1.99 gives 59 minutes, not 60.
			int hour = (int) (hours / 1);
			int min = (int) ((hours - hour) * 60);
			tv_course_all_time.setText(hour + "小时" + min + "分");
			// Clearing first means a null or empty monthcourses leaves the list empty, which
			// onTaskFinished then shows as the no-data view.
			list.clear();
			if (courseTimeObj.getMonthcourses() != null && courseTimeObj.getMonthcourses().size() > 0) {
				list.addAll(courseTimeObj.getMonthcourses());
			}
			adapter.notifyDataSetChanged();
		} else if ("rq_get_course_month_info_by_year".equals(result.getRequest_code())) {
			CourseTimeObj courseTimeObj = (CourseTimeObj) result.getResult();
			Double hours = StringUtil.parseDouble(courseTimeObj.getAllhours());
			int hour = (int) (hours / 1);
			int min = (int) ((hours - hour) * 60);
			tv_course_all_time.setText(hour + "小时" + min + "分");
			list.clear();
			if (courseTimeObj.getMonthcourses() != null && courseTimeObj.getMonthcourses().size() > 0) {
				list.addAll(courseTimeObj.getMonthcourses());
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onTaskFinished(String resuestCode) {
		super.onTaskFinished(resuestCode);
		// Decides from whatever the list holds after the request, so a failed reload keeps the
		// previous months visible.
		if (list != null && list.size() > 0) {
			ll_no_data.setVisibility(View.GONE);
		} else {
			ll_no_data.setVisibility(View.VISIBLE);
		}
	}

	// 详情
	@Override
	public void onItemClick(View view, int postion) {
		// Builds the month key that the detail screen parses with the "yyyy-MM" pattern, joining
		// the selected year and the tapped item's month.
		String time = year + "-" + list.get(postion).getMonth();
		startActivity(CourseTimeDetailActivity.class, time);
	}
}
