/*
 * Shows a paged, pull-to-refresh list of one course category, chosen by the string in the intent's
 * "data" extra, ten rows per page through getCourse. findIds maps that code to a title and back
 * label; "52", "12" and "02" all become type "2" and differ only in the back label. type must be
 * normalized before initViews passes it to the adapter and refreshView sends it. Tapping a row
 * opens the course detail, and its result updates that row's take status and rate.
 */
package com.zalbezo.wcyc.activity.weike;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.activity.weike.wklesinfo.WkLesDetailAty;
import com.zalbezo.wcyc.adapter.SearchListAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.WeikeClassListObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyCourseActivity extends BaseProtocolActivity implements View.OnClickListener, PullView.PullEventView {

    public MyCourseActivity() {
        super(R.layout.act_history_evaluate);
    }

    private LinearLayout ll_no_data;
    private ImageView iv_left;
    private TextView tv_left, tv_title; //标题
    private PullView pullView;
    private SearchListAdapter adapter;
    private ArrayList<WeikeClassListObj> list = new ArrayList<>();
    private int page = 1;
    /**
     * Position of the last tapped row, read back in onActivityResult.
     */
    private int p = -1;
    private String type = "1";//	课程类型 1.必修课程 2.我的课程 3.热门推荐 4.最新上架

    @Override
    public void getIntentData() {
        super.getIntentData();
        // The extra must be a String; findIds switches on it directly.
        type = (String) getIntent().getSerializableExtra("data");
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        String request = result.getRequest_code();
        // Any request code containing "rq_get_course" is treated as the list. onTaskFail matches
        // that code exactly instead.
        if (request.contains("rq_get_course")) {    //课程列表
            ArrayList<WeikeClassListObj> l = (ArrayList<WeikeClassListObj>) result.getResult();
            if (page == 1)
                pullView.refreshData(l);
            else pullView.loadMoreData(l);
        }
    }

    @Override
    public void onTaskFail(BaseModel result) {
        super.onTaskFail(result);
        if ("rq_get_course".equals(result.getRequest_code())) {
            // Undoes the loadMoreView increment so a retry asks for the same page.
            if (page > 1) page--;
            pullView.complete(false);
        }
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
        // list is shared with the adapter and PullView, so an empty list after any task shows the
        // no-data view.
        if (list != null && list.size() > 0)
            ll_no_data.setVisibility(View.GONE);
        else ll_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void findIds() {
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_left.setText("微课");
        switch (type) {
            case "1":
                tv_title.setText("必修课程");
                break;
            case "2":
                tv_title.setText("我的课程");
                break;
            case "3":
                tv_title.setText("热门推荐");
                break;
            case "4":
                tv_title.setText("最新上架");
                break;
            // "52" loads the same list as "2" ("我的课程") but labels the back button "我的微课".
            case "52":
                tv_left.setText("我的微课");
                type = "2";
                tv_title.setText("我的课程");
                break;
            case "12":
                tv_left.setText("全部");
                type = "2";
                tv_title.setText("我的课程");
                break;
            case "02":
                tv_left.setText("首页");
                type = "2";
                tv_title.setText("我的课程");
                break;
        }
    }

    @Override
    public void initViews() {
        iv_left.setOnClickListener(this);
        tv_left.setOnClickListener(this);
        // Gets type after findIds has normalized it.
        adapter = new SearchListAdapter(this, list, type);
        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                p = position;
                Map<String, String> map = new HashMap<>();
                map.put("id", list.get(position).getId());
                startActivityForResult(WkLesDetailAty.class, map, 111);
            }
        });
        pullView = new PullView(this, list, adapter, this);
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
    public void refreshView() {
        page = 1;
        // Page 1 makes onTaskSuccess replace rows; every page holds 10 items.
        ProtocolBill.getInstance().getCourse(this, this, type, page, 10, false);
    }

    @Override
    public void loadMoreView() {
        page++;
        ProtocolBill.getInstance().getCourse(this, this, type, page, 10, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (-1 == resultCode)
            switch (requestCode) {
                case 111:    //从课程详情返回
                    // Without returned data the row is left as is.
                    if (data == null) return;
                    boolean isTake = data.getBooleanExtra("isTake", false);
                    int rate = data.getIntExtra("rate", 0);
                    String id = data.getStringExtra("id");

                    list.get(p).setTakeStatus(isTake);
                    // Take status is always applied to row p, but the rate only when the returned
                    // id matches that row's id.
                    if ((list.get(p).getId()).equals(id))
                        list.get(p).setRate(rate + "");
                    pullView.getFrameAdapter().notifyItemChanged(p);
                    break;
            }
    }

}
