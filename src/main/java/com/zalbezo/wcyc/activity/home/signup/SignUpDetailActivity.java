/*
 * Shows a training class's details and lets the current user sign up for it. getIntentData reads a
 * SignUpModel and requests the class info. findIds and initViews wire the title bar, the course
 * list and a list header that stays hidden. onTaskSuccess stores the returned TrainingInfoObj, and
 * updateView then fills the header and the courses. Tapping sign up opens a confirmation dialog
 * and then sends an apply request. Both task callbacks pick their branch by comparing the result's
 * request code.
 */
package com.zalbezo.wcyc.activity.home.signup;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.CourseListAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.SignUpModel;
import com.zalbezo.wcyc.model.TraincoursesObj;
import com.zalbezo.wcyc.model.TrainingInfoObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.DateUtil;
import com.zalbezo.wcyc.utils.DialogUtil;

import java.util.ArrayList;

public class SignUpDetailActivity extends BaseProtocolActivity implements View.OnClickListener {
    private ImageView iv_left;
    private TextView tv_left, tv_title, tv_sign_up;
    private ListView lv_course;
    /**
     * Null until the training-info response arrives in onTaskSuccess. updateView skips all work
     * while it is null.
     */
    private TrainingInfoObj obj;
    private TextView tv_project_code, tv_project_name, tv_project_main_content, tv_project_days
            , tv_project_main_dept, tv_project_time, tv_project_place;
    private View headView;


    private CourseListAdapter mAdapter_course;
    private ArrayList<TraincoursesObj> mList_course = new ArrayList<>();
    private LinearLayout ll_bottom;

    /**
     * Read from the intent. Its status is compared with "0" and "1", and a successful application
     * sets it to "1".
     */
    private SignUpModel signUpModel;

    public SignUpDetailActivity(){
        super(R.layout.act_training_detail);
    }

    @Override
    public void getIntentData() {
        // The model is stored under the "data" extra. If it is missing, no request is sent and the
        // header is never shown.
        signUpModel = (SignUpModel) getIntent().getSerializableExtra("data");

        if(signUpModel != null){
            ProtocolBill.getInstance().getTrainingInfo(this, this
                    , UserInfoManager.getInstance().getNowUser().getUserid(), signUpModel.getClassid(),true);
        }
    }

    @Override
    public void findIds() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        lv_course = (ListView) findViewById(R.id.lv_course);
        ll_bottom = (LinearLayout)  findViewById(R.id.ll_bottom);
        tv_sign_up = (TextView)  findViewById(R.id.tv_sign_up);


        // Inflated with no parent because it is attached through lv_course.addHeaderView in
        // initViews. Its labels are therefore looked up on headView, not on the activity.
        headView = LayoutInflater.from(this).inflate(R.layout.head_list_training, null);
        tv_project_code = (TextView) headView.findViewById(R.id.tv_project_code);
        tv_project_name = (TextView) headView.findViewById(R.id.tv_project_name);
        tv_project_main_content = (TextView) headView.findViewById(R.id.tv_project_main_content);
        tv_project_days = (TextView) headView.findViewById(R.id.tv_project_days);
        tv_project_main_dept = (TextView) headView.findViewById(R.id.tv_project_main_dept);
        tv_project_time = (TextView) headView.findViewById(R.id.tv_project_time);
        tv_project_place = (TextView) headView.findViewById(R.id.tv_project_place);


    }

    @Override
    public void initViews() {


        tv_left.setText("我要报名");
        tv_title.setText("培训班详情");
        iv_left.setOnClickListener(this);
        tv_left.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        tv_sign_up.setOnClickListener(this);

        mAdapter_course = new CourseListAdapter(this, mList_course);

        // The header is added before setAdapter, so it scrolls as the first row above the course
        // rows.
        lv_course.addHeaderView(headView);
        lv_course.setAdapter(mAdapter_course);



        // Kept hidden so that empty labels never show. updateView makes it visible once class info
        // exists.
        headView.setVisibility(View.GONE);


    }

    private void updateView() {

        if (obj != null) {
            headView.setVisibility(View.VISIBLE);

            tv_project_code.setText("项目编号：" + obj.getTrainclasscode());
            tv_project_name.setText("项目名称：" + obj.getTrainclassname());

            tv_project_main_content.setText("主要内容：" + obj.getTraincontent());
            tv_project_days.setText("培训天数：" + obj.getTraindays());

            tv_project_main_dept.setText("主办部门：" + obj.getMajordept());

            // The sign-up bar is shown only when the model's status is "0" and the class's
            // haspermission is "1". This method never hides the bar, so in other cases it keeps
            // whatever visibility it already had.
            if("0".equals(signUpModel.getStatus()) && "1".equals(obj.getHaspermission())){
                ll_bottom.setVisibility(View.VISIBLE);
            }

            String start = obj.getBegindate();
            String end = obj.getEnddate();
            // Only the first ten characters are passed to DateUtil.getDateCh, which drops anything
            // after the date part. Strings shorter than ten characters are shown unchanged.
            if(start.length() >= 10){
                start = DateUtil.getDateCh(start.substring(0, 10));
            }
            if(end.length() >= 10){
                end = DateUtil.getDateCh(end.substring(0, 10));
            }
            tv_project_time.setText("培训时间：" + start
                    + "-" + end);
            tv_project_place.setText("报到地点：" + obj.getSite());

            // The list is cleared before filling, so a repeated response replaces the courses
            // instead of appending to them. A null course list leaves the list empty.
            mList_course.clear();
            if (obj.getTraincourses() != null) {
                mList_course.addAll(obj.getTraincourses());
            }
            mAdapter_course.notifyDataSetChanged();
        }
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_training_info".equals(result.getRequest_code())) {
            obj = (TrainingInfoObj)result.getResult();
            updateView();
        }else if ("rq_apply_forclass".equals(result.getRequest_code())){

            // RESULT_OK tells the opening screen that the application went through. The status is
            // set to "1" so that a later tap shows the already-enrolled notice instead of applying
            // again. The sign-up bar is also hidden.
            setResult(RESULT_OK);
            signUpModel.setStatus("1");
            ll_bottom.setVisibility(View.GONE);
            DialogUtil.getAlertNoTitleDialog(this, "您已完成" + obj.getTrainclassname() + "培训班的报名", "确认", null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }).show();
        }
    }

    @Override
    public void onTaskFail(BaseModel result) {
        // Apply failures show the server message and leave the screen open so the user can retry.
        // Every other failure is handled by the base class.
        if ("rq_apply_forclass".equals(result.getRequest_code())) {
            DialogUtil.getAlertNoTitleDialog(this, result.getMsg()
                    , "确认", null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }else{
            super.onTaskFail(result);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The back icon and the back text both close the screen.
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_sign_up:

                if(signUpModel != null){
                    // A status of "1" means the user has already applied. The notice is shown and
                    // no request is sent.
                    if("1".equals(signUpModel.getStatus())){
                        DialogUtil.getAlertNoTitleDialog(this, "您已报名该培训班", "确认", null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }else{
                        DialogUtil.getAlertNoTitleDialog(this, "您所报名的培训班为" + obj.getTrainclassname()
                                + "，请确认", "确认", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The apply request is sent only after the user confirms. It
                                // passes the current user's id twice, along with the class id and
                                // the user's current role type.
                                ProtocolBill.getInstance().applyForClass(SignUpDetailActivity.this, SignUpDetailActivity.this
                                        , UserInfoManager.getInstance().getNowUser().getUserid(), signUpModel.getClassid()
                                        , UserInfoManager.getInstance().getNowUser().getUserid(), UserInfoManager.getInstance().getNowUser().getCurrentroletype());
                            }
                        }).show();
                    }
                }

                break;
        }
    }
}
