/*
 * Lists the attendance sites of one training class and opens a per-site screen when a row is
 * tapped. The intent's "data" map supplies the title, a numeric type and the class id. The type
 * chooses the back-button text and which screen a tap opens. Types 1 and 2 open
 * AttendanceListActivity for a result, and a RESULT_OK return with request code 1 fetches the site
 * list again. Types 3 and 4 open KqListActivity without waiting for a result. Site rows live in
 * listdata, which the adapter shares and each response refills in place.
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
import com.zalbezo.wcyc.activity.home.historyclass.KqListActivity;
import com.zalbezo.wcyc.adapter.AttendanceAdapter;
import com.zalbezo.wcyc.adapter.OnCustomListener;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.SiteStatusObj;
import com.zalbezo.wcyc.net.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AttendanceActivity extends BaseProtocolActivity implements View.OnClickListener {
    private LinearLayout ll_no_data;

    private ImageView iv_left;

    private TextView tv_left;
    private TextView tv_title;

    private RecyclerView rv_list;
    private AttendanceAdapter adapter;
    private String title;
    /**
     * Read from the intent map. It drives both the back-button label in initViews and the tap
     * routing in initList.
     */
    private int type;
    private String classid;
    private ArrayList<SiteStatusObj> listdata = new ArrayList<>();

    public AttendanceActivity() {
        super(R.layout.act_px_kqxx);
    }

    @Override
    public void findIds() {
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    public void getIntentData() {
        // The map must hold "title" and "classid" as Strings and "type" as a boxed Integer. The
        // (int) cast unboxes it, so a missing "type" throws NullPointerException.
        Map<String, Object> map = (Map<String, Object>) getIntent().getSerializableExtra("data");
        title = (String) map.get("title");
        type = (int) map.get("type");
        classid = (String) map.get("classid");
    }

    @Override
    public void initViews() {
        // Types 1 and 4 each get their own label. Any other value, including 2 and 3, gets the
        // third label.
        if (type == 1) {
            tv_left.setText("签到管理");
        }else if (type == 4){
            tv_left.setText("签到查看");
        }
        else {
            tv_left.setText("培训班详情");
        }
        tv_title.setText(title);
        initList();
    }

    @Override
    public void initEvent() {
        tv_left.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    private void initList() {
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AttendanceAdapter(this);
        rv_list.setAdapter(adapter);
        adapter.setData(listdata);
        adapter.setOnCustomListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(View v, int position) {
                // The map passed on carries the class id, the tapped site's id and linkkey, and a
                // fixed "type" of "1". These are the keys AttendanceListActivity reads.
                Map<String, String> map = new HashMap<String, String>();
                map.put("classid", classid);
                map.put("siteid", listdata.get(position).getId());
                map.put("linkkey", listdata.get(position).getLinkkey());
                map.put("type","1");
                // Types outside 1 to 4 match no case, so a tap does nothing.
                switch (type) {
                    case 1:
                    case 2:
                        // Request code 1 is what onActivityResult checks before reloading the
                        // sites.
                        startActivityForResult(AttendanceListActivity.class, map, 1);
                        break;
                    case 3:
                    case 4:
                        startActivity(KqListActivity.class, map);
                        break;
                }
            }
        });
        // Initial site-status load for the current user and class. onActivityResult repeats it
        // with the same 1 and 1000 arguments.
        ProtocolBill.getInstance().getTrainAttendanceSiteStatus(this, this, UserInfoManager.getInstance().getNowUser().getUserid(),
                classid, 1, 1000, true);

    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_train_attendance_site_status".equals(result.getRequest_code())) {
            ArrayList<SiteStatusObj> siteStatusList = (ArrayList<SiteStatusObj>) result.getResult();
            // A null result clears the rows without adding any. onTaskFinished then shows the
            // empty-state layout.
            listdata.clear();
            if (siteStatusList != null) {
                listdata.addAll(siteStatusList);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AttendanceListActivity sets RESULT_OK once a sign-in for a student succeeds, and that
        // return triggers this reload.
        if (RESULT_OK == resultCode && requestCode == 1) {
            ProtocolBill.getInstance().getTrainAttendanceSiteStatus(this, this, UserInfoManager.getInstance().getNowUser().getUserid(),
                    classid, 1, 1000, true);
        }
    }
}
