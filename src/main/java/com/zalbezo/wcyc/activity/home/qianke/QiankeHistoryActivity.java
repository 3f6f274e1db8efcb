/*
 * Shows the user's past grab-order history in two tabs, successful and failed, each with its own
 * adapter, PullView, backing list and page counter. Tapping a tab header switches the visible
 * container. A first load starts only when that tab's list is still empty; later switches reuse
 * what is already loaded. refreshView and loadMoreView send a paged request for the active type.
 * onTaskSuccess routes each response by request code to the matching PullView, and that tab's page
 * counter decides whether the data replaces or extends the list. Tapping a row opens
 * QiankeInfoActivity for that item.
 */
package com.zalbezo.wcyc.activity.home.qianke;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.QiankeAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.CourseTakeObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 历史抢单
 */

public class QiankeHistoryActivity extends BaseProtocolActivity implements View.OnClickListener, PullView.PullEventView {
    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected RelativeLayout rlSuccess;
    protected RelativeLayout rlFailed;
    protected LinearLayout llNoDataSuccess;
    protected LinearLayout llSuccess;
    protected LinearLayout llNoDataFailed;
    protected LinearLayout llFailed;
    /**
     * Selects the active tab and is the value sent as the history type. It starts at -1 so the
     * first onClick on either tab header passes that tab's change check.
     */
    private int type = -1;//0 失败 1 成功

    private QiankeAdapter adapter1;
    private QiankeAdapter adapter2;
    private PullView pullView1;
    private PullView pullView2;

    /**
     * Page counters for the success tab (page1) and the failed tab (page2). A value of 1 means the
     * next response for that tab replaces the list instead of appending to it.
     */
    private int page1 = 1;
    private int page2 = 1;

    private ArrayList<CourseTakeObj> list1 = new ArrayList<>();//成功
    private ArrayList<CourseTakeObj> list2 = new ArrayList<>();//失败

    public QiankeHistoryActivity() {
        super(R.layout.act_history_qiandan);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // The code ending in 0 belongs to the failed tab, so it is paired with page2 and
        // pullView2. The code ending in 1 belongs to the success tab, with page1 and pullView1.
        if ("rq_get_course_take_his_list0".equals(result.getRequest_code())) {
            ArrayList<CourseTakeObj> takeList = (ArrayList<CourseTakeObj>) result.getResult();
            if (page2 == 1) {
                pullView2.refreshData(takeList);
            } else {
                pullView2.loadMoreData(takeList);
            }
        } else if ("rq_get_course_take_his_list1".equals(result.getRequest_code())) {
            ArrayList<CourseTakeObj> takeList = (ArrayList<CourseTakeObj>) result.getResult();
            if (page1 == 1) {
                pullView1.refreshData(takeList);
            } else {
                pullView1.loadMoreData(takeList);
            }
        }
    }

    @Override
    public void onTaskFail(BaseModel result) {
        super.onTaskFail(result);
        // Undoes the increment made by loadMoreView, so the next load-more asks for the same page
        // again; for example, page2 at 3 returns to 2 after a failed load. The page > 1 check
        // keeps a failed refresh at page 1.
        if ("rq_get_course_take_his_list0".equals(result.getRequest_code()) && page2 > 1) {
            page2--;
        } else if ("rq_get_course_take_his_list1".equals(result.getRequest_code()) && page1 > 1) {
            page1--;
        }
        // Both PullViews are completed because the failing request code is not checked here. This
        // stops whichever refresh or load indicator is running.
        pullView1.complete(false);
        pullView2.complete(false);
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
        // Only the visible tab's empty placeholder is updated. While type is still -1, neither
        // case matches and nothing changes.
        switch (type) {
            case 0:
                if (list2 == null || list2.size() <= 0) {
                    llNoDataFailed.setVisibility(View.VISIBLE);
                } else {
                    llNoDataFailed.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (list1 == null || list1.size() <= 0) {
                    llNoDataSuccess.setVisibility(View.VISIBLE);
                } else {
                    llNoDataSuccess.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void findIds() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlSuccess = (RelativeLayout) findViewById(R.id.rl_success);
        rlFailed = (RelativeLayout) findViewById(R.id.rl_failed);
        llNoDataSuccess = (LinearLayout) findViewById(R.id.ll_no_data_success);
        llSuccess = (LinearLayout) findViewById(R.id.ll_success);
        llNoDataFailed = (LinearLayout) findViewById(R.id.ll_no_data_failed);
        llFailed = (LinearLayout) findViewById(R.id.ll_failed);
    }

    @Override
    public void initViews() {
        tvTitle.setText("历史抢单");
        tvLeft.setText("抢单授课");
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        rlSuccess.setOnClickListener(this);
        rlFailed.setOnClickListener(this);

        // Both tabs build their adapter with the same argument 2. Each adapter and its PullView
        // are given the same list instance, which that tab's click listener reads by position.
        adapter1 = new QiankeAdapter(this, 2);
        adapter1.setData(list1);
        pullView1 = new PullView(this, llSuccess, list1, adapter1, this);

        adapter1.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HashMap<String, String> map = new HashMap<>();
                // The row's id goes to the detail screen under "id", and "left" sets the label of
                // the detail screen's back button.
                map.put("id", list1.get(position).getId());
                map.put("left", "历史抢单");
                startActivity(QiankeInfoActivity.class, map);
            }
        });

        adapter2 = new QiankeAdapter(this, 2);
        adapter2.setData(list2);
        pullView2 = new PullView(this, llFailed, list2, adapter2, this);

        adapter2.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HashMap<String, String> map = new HashMap<>();
                map.put("id", list2.get(position).getId());
                map.put("left", "历史抢单");
                startActivity(QiankeInfoActivity.class, map);
            }
        });

        // Opens the success tab on start. Because type is -1, the check passes, the header is
        // marked selected and the first load starts.
        onClick(rlSuccess);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.rl_success:
                // Re-tapping the tab that is already active does nothing. A tab whose list already
                // holds items is only shown, not reloaded.
                if (type != 1) {
                    type = 1;
                    rlSuccess.setSelected(true);
                    rlFailed.setSelected(false);
                    llSuccess.setVisibility(View.VISIBLE);
                    llFailed.setVisibility(View.GONE);
                    if (list1.size() == 0) {
                        llNoDataSuccess.setVisibility(View.VISIBLE);
                        // Shows the pull-to-refresh spinner while the first page is fetched. The
                        // no-data placeholder stays visible until onTaskFinished sees items.
                        pullView1.getSwipe_layout().setRefreshing(true);

                        refreshView();
                    }
                }
                break;
            case R.id.rl_failed:
                if (type != 0) {
                    type = 0;
                    rlSuccess.setSelected(false);
                    rlFailed.setSelected(true);
                    llSuccess.setVisibility(View.GONE);
                    llFailed.setVisibility(View.VISIBLE);
                    if (list2.size() == 0) {
                        llNoDataFailed.setVisibility(View.VISIBLE);
                        pullView2.getSwipe_layout().setRefreshing(true);

                        refreshView();
                    }
                }
                break;
        }
    }

    @Override
    public void refreshView() {
        // A refresh always requests page 1. It resets the active tab's counter so that
        // onTaskSuccess treats the reply as a replacement.
        int page = 1;
        switch (type) {
            case 0:
                page2 = 1;
                break;
            case 1:
                page1 = 1;
                break;
        }
        ProtocolBill.getInstance().getCoursetakeHisList(this, this, type + "", page, 10, false);
    }

    @Override
    public void loadMoreView() {
        // Advances only the active tab's counter and requests that page; for example, type 1 with
        // page1 at 2 sends page 3. If type is neither 0 nor 1, the request falls back to page 1.
        int page = 1;
        switch (type) {
            case 0:
                page2++;
                page = page2;
                break;
            case 1:
                page1++;
                page = page1;
                break;
        }
        ProtocolBill.getInstance().getCoursetakeHisList(this, this, type + "", page, 10, false);
    }
}
