/*
 * Lists open grab-order courses in one paged PullView and lets the user take or cancel a course,
 * either from a row or through QiankeInfoActivity. refreshView and loadMoreView send paged list
 * requests, and onTaskSuccess replaces or appends data depending on the page counter. click_p
 * remembers the row last tapped. Take and cancel replies, and the result from the detail screen,
 * update that row in place and redraw it through the PullView adapter instead of reloading. The
 * title-bar right button opens the history screen.
 */
package com.zalbezo.wcyc.activity.home.qianke;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.OnCustomListener;
import com.zalbezo.wcyc.adapter.QiankeAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.CourseTakeObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.DialogUtil;
import com.zalbezo.wcyc.utils.StringUtil;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 抢单授课
 */

public class QiankeListActivity extends BaseProtocolActivity implements View.OnClickListener, PullView.PullEventView {
    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected TextView tvRight;
    protected LinearLayout llNoData;

    private QiankeAdapter adapter;
    private PullView pullView;

    /**
     * The last requested page. A value of 1 means the next list reply replaces the content.
     */
    private int page = 1;
    /**
     * Position of the row last tapped or acted on, and -1 until then. Take, cancel and detail
     * results are applied to this index after it is checked against the current list size.
     */
    private int click_p = -1;

    private ArrayList<CourseTakeObj> list = new ArrayList<>();

    public QiankeListActivity() {
        super(R.layout.act_title_list);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_course_take_list".equals(result.getRequest_code())) {
            ArrayList<CourseTakeObj> takeList = (ArrayList<CourseTakeObj>) result.getResult();
            if (page == 1) {
                pullView.refreshData(takeList);
            } else {
                pullView.loadMoreData(takeList);
            }
        } else if ("rq_do_cancel_take_course".equals(result.getRequest_code())) {//撤单
            // Skips the update when click_p is unset or beyond the current list size, for example
            // after a refresh that returned fewer rows.
            if (click_p < 0 || click_p >= list.size()) {
                return;
            }
            showToast(result.getMsg());
            list.get(click_p).setIstake("0");
            // Counts are adjusted locally. A row showing "5" takes becomes "4" after a cancel and
            // "6" after a take.
            int num = StringUtil.parseInt(list.get(click_p).getHastakenum()) - 1;
            list.get(click_p).setHastakenum(num + "");
            pullView.getFrameAdapter().notifyDataSetChanged();
        } else if ("rq_do_take_course".equals(result.getRequest_code())) {//抢单
            if (click_p < 0 || click_p >= list.size()) {
                return;
            }
            showToast("抢课成功，等待发布方确认");
            list.get(click_p).setIstake("1");
            int num = StringUtil.parseInt(list.get(click_p).getHastakenum()) + 1;
            list.get(click_p).setHastakenum(num + "");
            pullView.getFrameAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onTaskFail(BaseModel result) {
        super.onTaskFail(result);
        // Rolls back the increment from loadMoreView so a retry asks for the same page, while a
        // failed refresh stays at page 1. Failures of other requests leave page unchanged.
        if ("rq_get_course_take_list".equals(result.getRequest_code()) && page > 1) {
            page--;
        }
        pullView.complete(false);
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
        // The placeholder is re-checked after every request, including take and cancel, so it
        // follows the list's current contents.
        if (list == null || list.size() <= 0) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void findIds() {
        llNoData = (LinearLayout) findViewById(R.id.ll_no_data);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);

        // The adapter and the PullView share the list instance, and both listeners read rows from
        // it by position.
        adapter = new QiankeAdapter(this);
        adapter.setData(list);
        pullView = new PullView(this, list, adapter, this);

        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                click_p = position;
                HashMap<String, String> map = new HashMap<>();
                map.put("id", list.get(position).getId());
                map.put("left", "抢单授课");
                // Started for a result with request code 1111, which onActivityResult checks
                // before applying the detail screen's changes. "left" sets the detail screen's
                // back label to this screen's title.
                startActivityForResult(QiankeInfoActivity.class, map, 1111);
            }
        });
        adapter.setOnCustomListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(View v, final int position) {
                // Records the position before either request so the reply can find the row. The
                // position is final because the dialog callback reads it later.
                click_p = position;
                if ("1".equals(list.get(position).getIstake())) {//已抢，来撤单
                    DialogUtil.getAlertNoTitleDialog(QiankeListActivity.this, "您确认撤销此次抢单吗？", "确认", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            ProtocolBill.getInstance().doCancelTakeCourse(QiankeListActivity.this, QiankeListActivity.this, list.get(position).getId());
                        }
                    }).show();
                } else {//未抢，来抢单
                    ProtocolBill.getInstance().doTakeCourse(QiankeListActivity.this, QiankeListActivity.this, list.get(position).getId());
                }
            }
        });
    }

    @Override
    public void initViews() {
        tvTitle.setText("抢单授课");
        tvRight.setText("历史抢单");
        tvLeft.setText("首页");
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        // Shows the refresh spinner and loads page 1 as soon as the views are set up.
        pullView.getSwipe_layout().setRefreshing(true);
        refreshView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                startActivity(QiankeHistoryActivity.class);
                break;
        }
    }

    @Override
    public void refreshView() {
        page = 1;
        ProtocolBill.getInstance().getCoursetakeList(this, this, page, 10, false);
    }

    @Override
    public void loadMoreView() {
        // Increments the page before sending, so page 1 becomes 2. onTaskFail decrements it again
        // if that request fails.
        page++;
        ProtocolBill.getInstance().getCoursetakeList(this, this, page, 10, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && 1111 == requestCode) {
            String istake = data.getStringExtra("istake");
            String takenum = data.getStringExtra("takenum");

            // A missing istake means there is nothing to apply. takenum is applied only when
            // present; otherwise the row keeps its old count.
            if (TextUtils.isEmpty(istake)) {
                return;
            }
            if (click_p >= 0 && click_p < list.size()) {
                list.get(click_p).setIstake(istake);

                if (!TextUtils.isEmpty(takenum)) {
                    list.get(click_p).setHastakenum(takenum);
                }
                pullView.getFrameAdapter().notifyDataSetChanged();
            }
        }
    }
}
