/*
 * Shows one paged list of training classes, and an integer "data" intent extra picks the mode: the
 * title, the adapter's row handling, where a row tap leads and which list is fetched.
 * getIntentData must set type before initViews runs, because initViews builds the adapter and the
 * first request from it. refreshView and loadMoreView move the page counter and call getData, and
 * onTaskSuccess routes each response by its request code into PullView as a replacement or an
 * appended page. In mode 4 a row button starts a two-request chain, beforeStartCheck then a
 * confirm dialog then doStartAssess, and p carries the row index across those callbacks.
 */
package com.zalbezo.wcyc.activity.home;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.activity.home.historyclass.HistoryClassDetailActivity;
import com.zalbezo.wcyc.activity.home.manage.AttendanceActivity;
import com.zalbezo.wcyc.activity.home.manage.RegistrationStudentActivity;
import com.zalbezo.wcyc.activity.home.manage.ReportListActivity;
import com.zalbezo.wcyc.activity.home.myclass.MyClassDetailActivity;
import com.zalbezo.wcyc.adapter.OnCustomListener;
import com.zalbezo.wcyc.adapter.RegistrationListAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.ClassesObj;
import com.zalbezo.wcyc.model.StartCheckObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.DialogUtil;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 管理相关的Activity
 */
public class ManageActivity extends BaseProtocolActivity implements View.OnClickListener, PullView.PullEventView {

    protected LinearLayout ll_no_data;
    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected TextView tvRight;
    private RegistrationListAdapter adapter;
    private ArrayList<ClassesObj> list = new ArrayList<>();
    private PullView pullView;
    /**
     * Mode selector taken from the intent, with values 1 to 8 recognised by initViews; the default
     * of 1 is replaced by getIntentData.
     */
    private int type = 1;
    /**
     * One-based page number sent with each list request; it is reset on refresh, incremented on
     * load-more and decremented again on a failed load-more.
     */
    private int page = 1;
    /**
     * Index of the row whose assessment chain is in progress, or -1 before any row has started
     * one.
     */
    private int p = -1;

    public ManageActivity() {
        super(R.layout.act_title_list);
    }

    @Override
    public void getIntentData() {
        // The extra must be present as an Integer, because the cast result is unboxed into an int.
        type = (Integer) getIntent().getSerializableExtra("data");
    }

    @Override
    public void findIds() {
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
    }

    @Override
    public void initViews() {
        // A type outside 1 to 8 leaves the layout's default title in place.
        switch (type) {
            case 1:
                tvTitle.setText("报名管理");
                break;
            case 2:
                tvTitle.setText("报到管理");
                break;
            case 3:
                tvTitle.setText("签到管理");
                break;
            case 4:
                tvTitle.setText("我的培训班");
                break;
            case 5:
                tvTitle.setText("历史培训班");
                break;
            case 6:
                tvTitle.setText("签到查看");
                break;
            case 7:
                tvTitle.setText("授课班级");
                break;
            case 8:
                tvTitle.setText("历史授课");
                break;
        }

        tvLeft.setText(R.string.ui_menu1);
        // The adapter and PullView share the same list instance, so rows added by refreshData or
        // loadMoreData are the ones the click handlers later read with list.get(position).
        adapter = new RegistrationListAdapter(this, type);
        adapter.setData(list);
        pullView = new PullView(this, list, adapter, this);

        // Routes a row tap by mode. For example, types 3 and 6 both open AttendanceActivity but
        // pass type 1 and type 4, types 4 and 7 go to MyClassDetailActivity and types 5 and 8 go
        // to HistoryClassDetailActivity, each passing its own type. A tap in any other mode does
        // nothing.
        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (type) {
                    case 1:
                        startActivity(RegistrationStudentActivity.class, list.get(position).getTrainclassid());
                        break;
                    case 2:
                        startActivity(ReportListActivity.class, list.get(position).getTrainclassid());
                        break;
                    case 3:
                        Map<String, Object> data = new HashMap<>();
                        data.put("title", list.get(position).getTrainclassname());
                        data.put("classid", list.get(position).getTrainclassid());
                        data.put("type", 1);
                        startActivity(AttendanceActivity.class, data);
                        break;
                    case 6:
                        Map<String, Object> data1 = new HashMap<>();
                        data1.put("title", list.get(position).getTrainclassname());
                        data1.put("classid", list.get(position).getTrainclassid());
                        data1.put("type", 4);
                        startActivity(AttendanceActivity.class, data1);
                        break;
                    case 4:
                    case 7:
                        Map<String, Object> data3 = new HashMap<>();
                        data3.put("classid", list.get(position).getTrainclassid());
                        data3.put("type", type);
                        startActivity(MyClassDetailActivity.class, data3);
                        break;
                    case 5:
                    case 8:
                        Map<String, Object> data2 = new HashMap<>();
                        data2.put("classid", list.get(position).getTrainclassid());
                        data2.put("type", type);
                        startActivity(HistoryClassDetailActivity.class, data2);
                        break;
                }
            }
        });

        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);

        // Fetches page 1 as soon as the screen is set up.
        refreshView();

        if (type == 4) {
            adapter.setListener(new OnCustomListener() {
                @Override
                public void onCustomerListener(View v, int position) {
                    // Only rows whose isassess is "1" start the check; a completed start sets it
                    // to "2", so a second tap on the same row sends nothing.
                    if ("1".equals(list.get(position).getIsassess())) {
                        p = position;
                        ProtocolBill.getInstance().beforeStartCheck(ManageActivity.this, ManageActivity.this, list.get(position).getTrainclassid(), true);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_training_classes".equals(result.getRequest_code())) {
            ArrayList<ClassesObj> temp = (ArrayList<ClassesObj>) result.getResult();
            // Page 1 replaces the list contents, and any later page is appended.
            if (page == 1) {
                pullView.refreshData(temp);
            } else {
                pullView.loadMoreData(temp);
            }
        } else if ("rq_before_start_checkr".equals(result.getRequest_code())) {
            StartCheckObj obj = (StartCheckObj) result.getResult();
            // p is checked against the current size because the list may have been refreshed
            // between the tap and this response.
            if (p >= 0 && p < list.size()) {
                DialogUtil.getAlertNoTitleDialog(this, obj.getMessage(), "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the row at p when the dialog button is pressed, so it uses
                        // whatever row occupies that index at that moment.
                        ProtocolBill.getInstance().doStartAssess(ManageActivity.this, ManageActivity.this, list.get(p).getTrainclassid(), true);
                    }
                }).show();
            }
        } else if ("rq_DO_start_checkr".equals(result.getRequest_code())) {
            showToast(result.getMsg());
            if (p >= 0 && p < list.size()) {
                // Updates the one row locally instead of reloading the page, so scroll position
                // and the loaded pages are kept.
                list.get(p).setIsassess("2");
                adapter.notifyItemChanged(p);
            }
        }
    }

    @Override
    public void onTaskFail(BaseModel result) {
        super.onTaskFail(result);
        // Undoes the increment made by loadMoreView, so the next load-more asks for the same page
        // again; page 1 is never decremented.
        if ("rq_get_training_classes".equals(result.getRequest_code()) && page > 1) {
            page--;
        }
        // Runs for every failed request, including the assessment requests.
        pullView.complete(false);
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
        // The empty-state view is toggled after each request finishes, so it reflects the list
        // after the refresh or append.
        if (list != null && list.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshView() {
        page = 1;
        getData();
    }

    @Override
    public void loadMoreView() {
        page++;
        getData();
    }

    private void getData() {
        // Types 5 and 8 send "1" as the third argument and every other type sends "2", each with
        // the current user's id and role type and a page size of 10.
        if (type == 5 || type == 8) {
            ProtocolBill.getInstance().getTrainingClasses(this, this, UserInfoManager.getInstance().getNowUser().getUserid(), "1", UserInfoManager.getInstance().getNowUser().getCurrentroletype(), page, 10, false);
        } else {
            ProtocolBill.getInstance().getTrainingClasses(this, this, UserInfoManager.getInstance().getNowUser().getUserid(), "2", UserInfoManager.getInstance().getNowUser().getCurrentroletype(), page, 10, false);

        }
    }
}
