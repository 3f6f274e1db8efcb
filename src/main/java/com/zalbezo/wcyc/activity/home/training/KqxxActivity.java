/*
 * Lists the current user's attendance records for one training id, with a placeholder view when
 * the list is empty. getIntentData reads the id as a plain String from the "data" extra and starts
 * the getAttendances request with this activity as callback. onTaskSuccess refills listdata with
 * the result and notifies the adapter, and onTaskFinished shows or hides the placeholder. listdata
 * is handed to the adapter in initList and is afterwards only changed in place, followed by
 * notifyDataSetChanged.
 */
package com.zalbezo.wcyc.activity.home.training;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.KqxxAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.KqxxObj;
import com.zalbezo.wcyc.net.BaseModel;

import java.util.ArrayList;

public class KqxxActivity extends BaseProtocolActivity implements
        OnClickListener {


    private RecyclerView rv_list;
    private ImageView iv_left;
    private TextView tv_left;
    private TextView tv_title;
    private TextView tv_type;
    private LinearLayout ll_no_data;

    private KqxxAdapter adapter;
    /**
     * Created with the field, so it is never null, even before any response arrives.
     */
    private ArrayList<KqxxObj> listdata = new ArrayList<>();
    private String id;

    public KqxxActivity() {
        super(R.layout.act_px_kqxx);
    }

    @Override
    public void getIntentData() {
        // Unlike the food list, the "data" extra here is the id itself, not a map.
        id = (String) getIntent().getSerializableExtra("data");
        ProtocolBill.getInstance().getAttendances(this, this,
                UserInfoManager.getInstance().getNowUser().getUserid(), id, 1, 1000, true);
    }


    @Override
    public void findIds() {
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_type = (TextView) findViewById(R.id.tv_type);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    public void initViews() {
        tv_left.setText("培训详情");
        tv_title.setText("签到信息");
        tv_type.setText("签到状态");
        initList();

    }

    @Override
    public void initEvent() {
        tv_left.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    private void initList() {
        // onTaskSuccess relies on the adapter set here, so the response must arrive after
        // initViews has called initList.
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new KqxxAdapter(this);
        rv_list.setAdapter(adapter);
        adapter.setData(listdata);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_attendances".equals(result.getRequest_code())) {
            ArrayList<KqxxObj> l = (ArrayList<KqxxObj>) result.getResult();
            // Clear then add, so each response replaces the earlier rows. A null result leaves the
            // list empty and the placeholder visible.
            listdata.clear();
            if (l != null) {
                listdata.addAll(l);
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
        // Both back controls close the screen, and any other click is ignored.
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            default:
                break;
        }
    }
}
