/*
 * Lists the students who applied to a training class along with their check-in state, and lets the
 * user check in a student who has not checked in yet. refreshView resets page to 1 and requests
 * the list, so each list response replaces the rows. A tap on a row whose register flag is not "1"
 * stores its index in p and sends a check-in request with the current user id, the class id and
 * the row's id. Success marks the row "1" and shows a confirmation dialog. A failed check-in shows
 * the server message, and other failures use the base handler.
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
import com.zalbezo.wcyc.adapter.OnCustomListener;
import com.zalbezo.wcyc.adapter.ReportListAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.RegisterObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.DialogUtil;

import java.util.ArrayList;

public class ReportListActivity extends BaseProtocolActivity implements View.OnClickListener {

    protected LinearLayout ll_no_data;

    protected ImageView ivLeft;

    protected TextView tvLeft;
    protected TextView tvTitle;

    protected RecyclerView rvCommon;
    protected ReportListAdapter adapter;
    protected ArrayList<RegisterObj> list = new ArrayList<>();
    protected String classid;
    /**
     * Only refreshView assigns it, and always to 1, so onTaskSuccess clears the list before adding
     * on every list response.
     */
    protected int page = 1;
    /**
     * Index of the row whose check-in was last sent. It stays -1 until the first tap.
     */
    protected int p = -1;

    public ReportListActivity() {
        super(R.layout.act_student_list);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        classid = (String) getIntent().getSerializableExtra("data");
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
        tvTitle.setText("报到情况");
        tvLeft.setText("报到管理");

        adapter = new ReportListAdapter(this);
        adapter.setData(list);

        adapter.setOnCustomListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(View v, int position) {
                // Rows already flagged "1" ignore taps. The position is also checked against the
                // current size before indexing.
                if (position < list.size() && !"1".equals(list.get(position).getIsregister())) {
                    // p must be set before sending, because the success branch uses it to name the
                    // student and flag the row.
                    p = position;
                    ProtocolBill.getInstance().registerFoClass(ReportListActivity.this, ReportListActivity.this, UserInfoManager.getInstance().getNowUser().getUserid(),
                            classid, list.get(p).getId(), null, null);
                }
            }
        });

        rvCommon.setAdapter(adapter);

        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        refreshView();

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

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_applyed_student_register_info".equals(result.getRequest_code())) {
            ArrayList<RegisterObj> temp = (ArrayList<RegisterObj>) result.getResult();
            // With page fixed at 1, every response clears first, so rows are never appended to
            // older data.
            if (page == 1) {
                list.clear();
            }
            if (temp != null && temp.size() > 0) {
                list.addAll(temp);
            }
            adapter.notifyDataSetChanged();

        } else if ("rq_register_foClass".equals(result.getRequest_code())&&p>=0 && p < list.size()) {
            DialogUtil.getAlertNoTitleDialog(this, "您已帮" + list.get(p).getName() + "学员报到", "确认", null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).show();
            // Updates the row locally instead of reloading, and this flag is what makes later taps
            // on the row do nothing.
            list.get(p).setIsregister("1");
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
    public void onTaskFail(BaseModel result) {
        // Only check-in failures show the server message in a dialog. List-load failures fall
        // through to the base handler.
        if ("rq_register_foClass".equals(result.getRequest_code())){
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

    /**
     * Resets page before requesting, so the response takes the clearing path in onTaskSuccess and
     * replaces the whole list.
     */
    public void refreshView() {
        page = 1;
        ProtocolBill.getInstance().getApplyedStudentRegisterInfo(this, this, classid, page, 1000, false);
    }
}
