/*
 * Lists the students registered for a training class and offers a scan action. The class id comes
 * from the intent's "data" extra. initViews binds the shared list to the adapter and requests the
 * student info, and onTaskSuccess refills that list in place. Tapping the scan text opens
 * ScanningActivity with type "3" and the class id for a result. A RESULT_OK return with request
 * code 1 repeats the same student request, so the list reflects the scan.
 */
package com.zalbezo.wcyc.activity.home.manage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.activity.home.ScanningActivity;
import com.zalbezo.wcyc.adapter.StudentListAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.StudentObj;
import com.zalbezo.wcyc.model.UserObj;
import com.zalbezo.wcyc.net.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RegistrationStudentActivity extends BaseProtocolActivity implements View.OnClickListener {

    protected LinearLayout ll_no_data;

    protected ImageView ivLeft;

    protected TextView tvLeft;
    protected TextView tvTitle;

    protected RecyclerView rvCommon;
    protected StudentListAdapter adapter;
    /**
     * Shared with the adapter from initViews onward. It is cleared and refilled rather than
     * replaced, so the adapter keeps pointing at live data.
     */
    protected ArrayList<StudentObj> list = new ArrayList<>();
    protected TextView tv_scan;
    protected UserObj user;
    protected String classid;

    public RegistrationStudentActivity() {
        super(R.layout.act_student_list);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Cast straight to String, so the extra must be the class id as a String.
        classid = (String) getIntent().getSerializableExtra("data");
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_training_student_info".equals(result.getRequest_code())) {
            ArrayList<StudentObj> temp = (ArrayList<StudentObj>) result.getResult();
            list.clear();
            // A null or empty response leaves the list cleared, and onTaskFinished then shows the
            // empty-state layout.
            if (temp != null && temp.size() > 0) {
                list.addAll(temp);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
        if (list != null && list.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void findIds() {
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tv_scan= (TextView) findViewById(R.id.tv_scan);
        rvCommon = (RecyclerView) findViewById(R.id.rv_common);
        // The act_student_list layout is shared with AttendanceListActivity and
        // ReportListActivity. Of these screens, only this one makes the scan text visible.
        tv_scan.setVisibility(View.VISIBLE);
        rvCommon.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initViews() {
        user = UserInfoManager.getInstance().getNowUser();
        tvTitle.setText("报名学员");
        tvLeft.setText("报名管理");

        adapter = new StudentListAdapter(this);
        adapter.setData(list);
        rvCommon.setAdapter(adapter);
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tv_scan.setOnClickListener(this);

        // First load of the student list. onActivityResult repeats this exact call.
        ProtocolBill.getInstance().getTrainingStudentInfo(this, this, classid, 1, 1000, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_scan:
                // Sent through the base startActivityForResult helper with request code 1, which
                // is the code onActivityResult waits for.
                Map<String,Object>map = new HashMap<>();
                map.put("type","3");
                map.put("classid",classid);
                startActivityForResult(ScanningActivity.class,map,1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the scan screen reloads. Any other result leaves the list
        // as it is.
        if (RESULT_OK == resultCode && 1 == requestCode) {
            ProtocolBill.getInstance().getTrainingStudentInfo(this, this, classid, 1, 1000, true);
        }
    }
}
