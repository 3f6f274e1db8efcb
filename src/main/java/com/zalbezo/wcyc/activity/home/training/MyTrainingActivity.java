/*
 * Shows the user's training records in three tabs, types 1, 2 and 3, picked by tvCompleted,
 * tvUnderway and tvBegin. Each tab has its own list, adapter, PullView and page counter.
 * selectType switches the visible tab and loads it only while its list is empty. refreshView
 * resets the current tab's page and loadMoreView advances it, each requesting 10 rows. Replies
 * carry no tab, so requestType remembers which tab asked, and onTaskSuccess sends the rows to that
 * tab's PullView: page 1 replaces them and later pages append. Tapping a row opens
 * TrainingDetailActivity with that row's class id.
 */
package com.zalbezo.wcyc.activity.home.training;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.MyTrainingAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.TrainDataObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;
import com.zalbezo.wcyc.widgets.recyclerview.PullView.PullEventView;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class MyTrainingActivity extends BaseProtocolActivity implements OnClickListener, PullEventView, MyItemClickListener {

    /**
     * The visible tab, 1, 2 or 3. refreshView, loadMoreView and onItemClick read it to pick the
     * page counter and list.
     */
    private int type = 1;

    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected TextView tvCompleted, tvUnderway, tvBegin;
    protected LinearLayout llCompleted, llUnderway, llBegin, ll_no_data_1, ll_no_data_2, ll_no_data_3;

    private PullView refreshView1, refreshView2, refreshView3;
    private MyTrainingAdapter adapter1, adapter2, adapter3;
    private ArrayList<TrainDataObj> list1, list2, list3;
    /**
     * Per-tab page numbers starting at 1. Each is reset to 1 on refresh, incremented on load more,
     * and decremented again if that load fails.
     */
    private int page1 = 1, page2 = 1, page3 = 1;
    // Tab type of the most recent training data request
    private int requestType = 1;

    // Set when the screen is opened with a "data" extra; changes the back label
    private boolean isAll = false;


    public MyTrainingActivity() {
        super(R.layout.act_my_training);
    }

    @Override
    public void getIntentData() {
        // Any non-null "data" extra counts; its value is never read.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getSerializableExtra("data") != null) {
            isAll = true;
        }
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_training_datas".equals(result.getRequest_code())) {
            // The rows go to the tab's PullView rather than straight into list1, list2 or list3.
            ArrayList<TrainDataObj> list = (ArrayList<TrainDataObj>) result.getResult();
            // Uses requestType, not type, so the rows land in the tab that made the request.
            // Example: requestType 3 with page3 equal to 2 calls refreshView3.loadMoreData, which
            // appends to tab 3.
            switch (requestType) {
                case 1:
                    if (page1 == 1) {
                        refreshView1.refreshData(list);
                    } else {
                        refreshView1.loadMoreData(list);
                    }
                    break;
                case 2:
                    if (page2 == 1) {
                        refreshView2.refreshData(list);
                    } else {
                        refreshView2.loadMoreData(list);
                    }
                    break;
                case 3:
                    if (page3 == 1) {
                        refreshView3.refreshData(list);
                    } else {
                        refreshView3.loadMoreData(list);
                    }
                    break;
            }
        }
    }

    @Override
    public void onTaskFail(BaseModel result) {
        super.onTaskFail(result);
        // Undoes the increment from loadMoreView so the same page is asked for next time; page 1
        // is never decremented. Example: page2 goes from 2 to 3 on load more, then back to 2 when
        // that request fails.
        if (requestType == 1 && page1 > 1) page1--;
        if (requestType == 2 && page2 > 1) page2--;
        if (requestType == 3 && page3 > 1) page3--;
        // Every tab's PullView is completed with false, not only the one that made the request.
        refreshView1.complete(false);
        refreshView2.complete(false);
        refreshView3.complete(false);
    }


    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
        // All three placeholders are updated after each finished request, whichever tab made it.
        if (list1 != null && list1.size() > 0) {
            ll_no_data_1.setVisibility(View.GONE);
        } else {
            ll_no_data_1.setVisibility(View.VISIBLE);
        }
        if (list2 != null && list2.size() > 0) {
            ll_no_data_2.setVisibility(View.GONE);
        } else {
            ll_no_data_2.setVisibility(View.VISIBLE);
        }
        if (list3 != null && list3.size() > 0) {
            ll_no_data_3.setVisibility(View.GONE);
        } else {
            ll_no_data_3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void findIds() {
        ll_no_data_1 = (LinearLayout) findViewById(R.id.ll_no_data_1);
        ll_no_data_2 = (LinearLayout) findViewById(R.id.ll_no_data_2);
        ll_no_data_3 = (LinearLayout) findViewById(R.id.ll_no_data_3);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCompleted = (TextView) findViewById(R.id.tv_completed);
        tvUnderway = (TextView) findViewById(R.id.tv_underway);
        tvBegin = (TextView) findViewById(R.id.tv_begin);
        llCompleted = (LinearLayout) findViewById(R.id.ll_completed);
        llUnderway = (LinearLayout) findViewById(R.id.ll_underway);
        llBegin = (LinearLayout) findViewById(R.id.ll_begin);


    }

    @Override
    public void initViews() {
        tvTitle.setText(R.string.ui_my_training);
        if (isAll) {
            tvLeft.setText(R.string.ui_home_all);
        } else {
            tvLeft.setText(R.string.ui_menu1);
        }
        // The lists, adapters and PullViews must all exist before selectType below, which calls
        // complete on all three PullViews and reads the list sizes.
        list1 = new ArrayList<TrainDataObj>();
        list2 = new ArrayList<TrainDataObj>();
        list3 = new ArrayList<TrainDataObj>();
        adapter1 = new MyTrainingAdapter(this);
        adapter1.setData(list1);
        adapter2 = new MyTrainingAdapter(this);
        adapter2.setData(list2);
        adapter3 = new MyTrainingAdapter(this);
        adapter3.setData(list3);
        // Each PullView gets its tab container, list and adapter. This activity is passed last,
        // and it implements PullEventView's refreshView and loadMoreView.
        refreshView1 = new PullView(this, llCompleted, list1, adapter1, this);
        refreshView2 = new PullView(this, llUnderway, list2, adapter2, this);
        refreshView3 = new PullView(this, llBegin, list3, adapter3, this);
        // Opens on tab 2 (tvUnderway), which loads at once because its list is still empty.
        selectType(2);
    }

    @Override
    public void initEvent() {
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvCompleted.setOnClickListener(this);
        tvUnderway.setOnClickListener(this);
        tvBegin.setOnClickListener(this);
        adapter1.setMyItemClickListener(this);
        adapter2.setMyItemClickListener(this);
        adapter3.setMyItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_underway:
                selectType(2);
                break;
            case R.id.tv_completed:
                selectType(1);
                break;
            case R.id.tv_begin:
                selectType(3);
                break;
        }
    }

    private void selectType(int type) {
        // Every PullView is completed before the switch, whichever tab was showing.
        refreshView1.complete(false);
        refreshView2.complete(false);
        refreshView3.complete(false);
        this.type = type;
        tvCompleted.setSelected(false);
        tvUnderway.setSelected(false);
        tvBegin.setSelected(false);
        llCompleted.setVisibility(View.GONE);
        llUnderway.setVisibility(View.GONE);
        llBegin.setVisibility(View.GONE);
        switch (type) {
            case 1:
                // Only an empty tab is fetched; a tab that already holds rows keeps them until a
                // refresh. this.type is assigned above, so refreshView fetches the newly chosen
                // tab.
                if (list1.size() == 0) {
                    refreshView();
                }
                tvCompleted.setSelected(true);
                llCompleted.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (list2.size() == 0) {
                    refreshView();
                }
                tvUnderway.setSelected(true);
                llUnderway.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (list3.size() == 0) {
                    refreshView();
                }
                tvBegin.setSelected(true);
                llBegin.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void refreshView() {
        switch (type) {
            case 1:
                page1 = 1;
                getDatas(page1);
                break;
            case 2:
                page2 = 1;
                getDatas(page2);
                break;
            case 3:
                page3 = 1;
                getDatas(page3);
                break;
        }

    }

    private void getDatas(int page) {
        // Records the tab so onTaskSuccess and onTaskFail can match the reply to it. The tab type
        // is sent as a string, with 10 rows per page.
        requestType = type;
        ProtocolBill.getInstance().getTrainingDatas(this, this,
                UserInfoManager.getInstance().getNowUser().getUserid(),  page, 10, type+"", false);
    }


    @Override
    public void loadMoreView() {
        switch (type) {
            case 1:
                // Incremented before the request is sent; onTaskFail decrements it again on
                // failure.
                page1++;
                getDatas(page1);
                break;
            case 2:
                page2++;
                getDatas(page2);
                break;
            case 3:
                page3++;
                getDatas(page3);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Stays an empty string when position is past the end of the current list; the detail
        // screen opens either way.
        String id = "";
        switch (type) {
            case 1:
                if (position < list1.size())
                    id = list1.get(position).getTrainclassid();
                break;
            case 2:
                if (position < list2.size())
                    id = list2.get(position).getTrainclassid();
                break;
            case 3:
                if (position < list3.size())
                    id = list3.get(position).getTrainclassid();
                break;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        startActivity(TrainingDetailActivity.class, map);
    }

}
