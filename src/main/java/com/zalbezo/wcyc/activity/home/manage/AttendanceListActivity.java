/*
 * Shows the students of one class at one attendance site and lets the user sign in a student who
 * has not signed in yet. getIntentData reads the class id, site id and linkkey from the intent map
 * and requests the student list right away. initViews creates the list and adapter and installs
 * the tap handler. A tap on a row not marked "1" stores its index in p and sends a sign-in
 * request. On success the row is marked "1", a confirmation dialog appears, and RESULT_OK is set
 * so the caller reloads. A failed sign-in shows the server message in a dialog, and other failures
 * go to the base handler.
 */
package com.zalbezo.wcyc.activity.home.manage;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.AttendanceListAdapter;
import com.zalbezo.wcyc.adapter.OnCustomListener;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.AttendanceObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Map;

public class AttendanceListActivity extends BaseProtocolActivity implements View.OnClickListener {

    protected LinearLayout ll_no_data;

    protected ImageView ivLeft;

    protected TextView tvLeft;
    protected TextView tvTitle;

    protected RecyclerView rvCommon;
    protected AttendanceListAdapter adapter;
    /**
     * Not created until initViews. onTaskFinished checks it for null before reading its size.
     */
    protected ArrayList<AttendanceObj> list;

    private String classid;
    private String siteid;
    private String linkkey;
    /**
     * Index of the row whose sign-in request was last sent. It is -1 until the first tap and is
     * range-checked before the success branch uses it.
     */
    private int p = -1;

    public AttendanceListActivity() {
        super(R.layout.act_student_list);
    }

    @Override
    public void getIntentData() {
        Map<String,String> map = (Map<String, String>) getIntent().getSerializableExtra("data");
        classid = map.get("classid");
        siteid = map.get("siteid");
        linkkey = map.get("linkkey");
        // The student list is requested as soon as the intent is read. It is keyed by linkkey,
        // class id and site id rather than by the user id.
        ProtocolBill.getInstance().getTrainStudentAttendanceInfo(this, this,linkkey, classid, 1, 1000,siteid, true);

    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("get_train_student_attendance_info".equals(result.getRequest_code())) {
            ArrayList<AttendanceObj> l = (ArrayList<AttendanceObj>) result.getResult();
            list.clear();
            if (l != null) {
                list.addAll(l);
            }
            adapter.notifyDataSetChanged();
        } else if ("rq_bzrAttendanceForStudent".equals(result.getRequest_code())&&p>=0 && p < list.size()) {
            DialogUtil.getAlertNoTitleDialog(this, "您已帮" + list.get(p).getName() + "学员签到", "确认", null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).show();
            // Marking the row "1" locally, without refetching, makes the tap handler ignore later
            // taps on it.
            list.get(p).setIsattendance("1");
            adapter.notifyDataSetChanged();
            // Lets AttendanceActivity know, when this screen closes, that its site status should
            // be reloaded.
            setResult(RESULT_OK);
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
    public void onTaskFail(BaseModel result) {
        // Only sign-in failures get a dialog with the server message. Failures of the list load
        // keep the base behaviour.
        if ("rq_bzrAttendanceForStudent".equals(result.getRequest_code())){
            DialogUtil.getAlertNoTitleDialog(this, result.getMsg(), "确认", null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).show();
        }else {
            super.onTaskFail(result);
        }
    }

    @Override
    public void findIds() {
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rvCommon = (RecyclerView) findViewById(R.id.rv_common);
        rvCommon.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initViews() {
        tvTitle.setText("签到情况");
        tvLeft.setText("返回");

        list = new ArrayList<>();

        adapter = new AttendanceListAdapter(this);
        adapter.setData(list);
        rvCommon.setAdapter(adapter);

        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        adapter.setOnCustomListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(View v, int position) {
                // Rows already marked "1" are skipped, and the position is checked against the
                // current size before indexing.
                if (position < list.size() && !"1".equals(list.get(position).getIsattendance())) {
                    // p must be set before sending, because the success callback reads the
                    // student's name and flags the row through it.
                    p = position;
                    ProtocolBill.getInstance().bzrAttendanceForStudent(AttendanceListActivity.this, AttendanceListActivity.this, list.get(p).getId(),
                            list.get(p).getSignid(), true);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
        }
    }

}
