/*
 * Shows the detail page of one training class. getIntentData reads a class id and a type flag from
 * the "data" extra and requests the class info through ProtocolBill. onTaskSuccess stores the
 * returned TrainingInfoObj in obj and calls updateView. updateView fills a header view with
 * project fields, loads the courses into the adapter and decides whether the certificate row is
 * visible. The footer rows open the student, attendance, catering, first-level evaluation and
 * certificate screens, each passed the class id. obj stays null until the response arrives, so
 * updateView does nothing before then.
 */
package com.zalbezo.wcyc.activity.home.myclass;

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
 * @Description:
 *   i1  我的培训班详情
 *   i7  授课培训班 详情
 */
public class MyClassDetailActivity extends BaseProtocolActivity implements View.OnClickListener {

    private ListView lv_course;
    private ImageView iv_left;
    private TextView tv_left;
    private TextView tv_title;

    private TextView tv_project_code, tv_project_name, tv_project_main_content, tv_project_days, tv_project_main_dept, tv_project_time, tv_project_place;//headview
    private LinearLayout ll_student_message, ll_kq_message, ll_cy_message, ll_two_pgmb, ll_completion;//foot view
    private TextView tv_pgmb;// 一级评估
    private CourseListAdapter mAdapter_course;
    /**
     * Backing list shared with mAdapter_course. updateView clears and refills it in place and then
     * notifies the adapter, so the adapter keeps this same list object.
     */
    private ArrayList<TraincoursesObj> mList_course = new ArrayList<TraincoursesObj>();

    private TrainingInfoObj obj;
    private View headView;
    private View footView;

    private String id;
    /**
     * In initViews, 7 selects the teaching-class back label and any other value selects the
     * own-class label.
     */
    private int type; //i1  我的培训班详情  i7  授课培训班 详情


    public MyClassDetailActivity() {
        super(R.layout.act_training_detail);
    }

    @Override
    public void getIntentData() {
        // 必须
        super.getIntentData();
        // The "data" extra must be a Map holding "classid" and "type". The cast to int unboxes
        // "type", so it has to be present as an Integer.
        Map<String, Object> intentUtils = (Map<String, Object>) getIntent().getSerializableExtra("data");
        id = (String) intentUtils.get("classid");
        type = (int) intentUtils.get("type");
        // A null classid becomes "", so the info request and every footer map carry an empty
        // string rather than null.
        if (id == null)
            id = "";
        //获取培训班主页
        ProtocolBill.getInstance().getTrainingInfo(this, this, UserInfoManager.getInstance().getNowUser().getUserid(), id, true);
    }


    @Override
    public void findIds() {

        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);

        lv_course = (ListView) findViewById(R.id.lv_course);

        // Header and footer are inflated without a parent here and attached to lv_course only in
        // updateView, once class data exists.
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


    }

    @Override
    public void initViews() {
        // 7 is the teaching-class case named in the type field comment.
        if (7 == type) {
            tv_left.setText("授课班级");
        } else {
            tv_left.setText("我的培训班");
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


        // The adapter is created over the still-empty list, so the course list shows nothing until
        // updateView fills it.
        mAdapter_course = new CourseListAdapter(this, mList_course);
        lv_course.setAdapter(mAdapter_course);


    }

    private void updateView() {
        if (obj != null) {
            // Adding header and footer here means the project fields and the footer rows appear
            // only after a class info response has been received.
            lv_course.addHeaderView(headView);
            lv_course.addFooterView(footView);
            tv_project_code.setText("项目编号：" + obj.getTrainclasscode());
            tv_project_name.setText("项目名称：" + obj.getTrainclassname());
            tv_project_main_content.setText("主要内容：" + obj.getTraincontent());
            tv_project_days.setText("培训天数：" + obj.getTraindays());
            tv_project_main_dept.setText("主办部门：" + obj.getMajordept());
            String start = obj.getBegindate();
            String end = obj.getEnddate();
            // Dates are cut to their first 10 characters (a yyyy-MM-dd prefix) before
            // DateUtil.getDateCh formats them. Values shorter than 10 characters are shown as they
            // are.
            if (start.length() >= 10)
                start = DateUtil.getDateCh(start.substring(0, 10));
            if (end.length() >= 10)
                end = DateUtil.getDateCh(end.substring(0, 10));
            tv_project_time.setText("培训时间：" + start + "-" + end);
            tv_project_place.setText("报到地点：" + obj.getSite());
            tv_pgmb.setText("一级评估");

            // The list is cleared and then refilled. A null course list from the response leaves
            // it empty.
            mList_course.clear();
            if (obj.getTraincourses() != null)
                mList_course.addAll(obj.getTraincourses());
            mAdapter_course.notifyDataSetChanged();

            // The certificate row is shown only when trainstatus is "1" and the URL chosen for the
            // current role is non-empty. In every other case it is hidden.
            if("1".equals(obj.getTrainstatus())&& !TextUtils.isEmpty(getCertificateurl())){
            	ll_completion.setVisibility(View.VISIBLE);
            }else{
            	ll_completion.setVisibility(View.GONE);
            }
        }//end if

    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // Only the response with request code "rq_get_training_info" is handled. Other codes are
        // ignored.
        if ("rq_get_training_info".equals(result.getRequest_code())) {
            obj = (TrainingInfoObj) result.getResult();
            updateView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tv_left falls through to the iv_left case, so both close this screen.
            case R.id.tv_left://返回
            case R.id.iv_left:
                //返回
                finish();
                break;
            case R.id.ll_student_message://学员信息
                // The student and catering screens get the string "2" as type. The attendance
                // screen gets the integer 2 plus a title. The evaluation screen gets "1". All of
                // them receive the class id.
                Map<String, String> map = new HashMap<String, String>();
                map.put("type", "2");
                map.put("classid", id);
                startActivity(StudentListActivity.class, map);
                break;
            case R.id.ll_kq_message://考勤信息
                Map<String, Object> map1 = new HashMap<String, Object>();
                map1.put("title", "签到信息");
                map1.put("type", 2);
                map1.put("classid", id);
                startActivity(AttendanceActivity.class, map1);
                break;
            case R.id.ll_cy_message://餐饮信息
                Map<String, String> map2 = new HashMap<String, String>();
                map2.put("type", "2");
                map2.put("classid", id);
                startActivity(FoodListActivity.class, map2);
                break;
            case R.id.ll_two_pgmb://一级评估
                Map<String, String> map3 = new HashMap<String, String>();
                map3.put("type", "1");
                map3.put("classid", id);
                startActivity(FirstPgListActivity.class, map3);
                break;
            case R.id.ll_completion://结业证
                // The certificate screen gets its back label and the image URL picked by role in
                // getCertificateurl.
                Map<String, String> complete = new HashMap<String, String>();
                complete.put("left", "培训班详情");
                complete.put("imageurl", getCertificateurl());
                startActivity(CompletionActivity.class, complete);
                break;
        }

    }
    
	/**
	 * Returns the student certificate URL when the current role type is "1", and the teacher
	 * certificate URL for any other role. It reads obj, so callers need a loaded obj. updateView
	 * checks obj first, and the certificate row that also calls it is reachable only through the
	 * footer that updateView attaches.
	 */
	private String getCertificateurl(){
		String role = UserInfoManager.getInstance().getNowUser().getCurrentroletype();
		
		return "1".equals(role)?obj.getCertificateurl():obj.getTeachercertificateurl();
	}
	
}
