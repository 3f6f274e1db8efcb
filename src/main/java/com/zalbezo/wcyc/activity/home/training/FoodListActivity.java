/*
 * Fetches the current user's repast records for one class id and lists them in a RecyclerView,
 * with a placeholder view when there are none. getIntentData reads "type" and "classid" from the
 * intent's "data" map and starts the getRepastInfos request with this activity as callback.
 * onTaskSuccess then replaces the list contents and refreshes the adapter, and onTaskFinished
 * shows or hides the placeholder. The list and adapter are only created in initViews, so the
 * response must be handled after initViews has run.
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
import com.zalbezo.wcyc.adapter.FoodListAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.ReoastInfoObj;
import com.zalbezo.wcyc.net.BaseModel;

import java.util.ArrayList;
import java.util.Map;

public class FoodListActivity extends BaseProtocolActivity implements
        OnClickListener {
    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected RecyclerView rvCommon;
    protected FoodListAdapter adapter;
    protected ArrayList<ReoastInfoObj> list;
    private String type;
    private String id;
    protected LinearLayout ll_no_data;


    public FoodListActivity() {
        super(R.layout.act_food);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        Map<String, String> map = (Map<String, String>) getIntent().getSerializableExtra(
                "data");
        // type picks the back label in initViews and id goes to the request. Both come straight
        // from the map with no default.
        type = map.get("type");
        id = map.get("classid");
        ProtocolBill.getInstance().getRepastInfos(this,
                this, UserInfoManager.getInstance().getNowUser().getUserid(), id, 1, 1000, true);

    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_repast_infos".equals(result.getRequest_code())) {
            ArrayList<ReoastInfoObj> l = (ArrayList<ReoastInfoObj>) result.getResult();
            // Clearing before adding makes each response replace the earlier rows rather than
            // append to them. A null result leaves the list empty.
            list.clear();
            if (l != null) {
                list.addAll(l);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
        // The placeholder follows the list size, not the request code. It therefore reflects
        // whatever rows the last successful response left, including none.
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
        rvCommon = (RecyclerView) findViewById(R.id.rv_common);
        rvCommon.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initViews() {
        tvTitle.setText("餐饮信息");
        // Any type other than "1" or "2" leaves the back label as the layout sets it. type must be
        // non-null here, since a switch on a null String throws.
        switch (type) {
            case "1":
                tvLeft.setText("培训详情");
                break;
            case "2":
                tvLeft.setText("培训班详情");
                break;
        }
        list = new ArrayList<>();
        adapter = new FoodListAdapter(this);
        adapter.setData(list);
        rvCommon.setAdapter(adapter);
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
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
