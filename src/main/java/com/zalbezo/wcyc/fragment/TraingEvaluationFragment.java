/*
 * Shows the list that getTrainEvaluateListForWait returns for the current user, in pages of 10
 * with pull-to-refresh and load-more handled by PullView. page is the one counter shared by both
 * request paths and the success handler, which uses it to choose between replacing and appending.
 * Tapping an item opens the evaluation detail screen. When that screen returns OK, the matching
 * item's status is updated in place.
 */
package com.zalbezo.wcyc.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.home.pxpg.TraingEvaluationDetailActivity;
import com.zalbezo.wcyc.adapter.TrainingEvaluationAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.TrainEvaluationObj;
import com.zalbezo.wcyc.model.UserObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TraingEvaluationFragment extends BaseProtocolFragment implements PullView.PullEventView,
        MyItemClickListener {

    /**
     * Root view saved in findIds, which must run before initViews so PullView can be built on it.
     */
    private View view;

    private LinearLayout ll_no_data;

    protected PullView refreshView;
    /**
     * The same list is given to the adapter and to PullView, and onTaskFinished reads it to decide
     * whether to show the empty panel.
     */
    protected ArrayList<TrainEvaluationObj> list = new ArrayList<TrainEvaluationObj>();
    protected TrainingEvaluationAdapter adapter;

    protected UserObj userObj;
    /**
     * Starts at 1; refresh resets it and load-more moves it forward before each request.
     */
    protected int page = 1;

    public TraingEvaluationFragment() {
        super(R.layout.act_list);
    }

    public static TraingEvaluationFragment newInstance(Object param) {
        TraingEvaluationFragment fragment = new TraingEvaluationFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", (Serializable)param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void findIds(View v) {
        view = v;
        ll_no_data = (LinearLayout) v.findViewById(R.id.ll_no_data);
    }

    @Override
    public void initViews() {
        // Read once here; both request paths use this user's id.
        userObj = UserInfoManager.getInstance().getNowUser();

        adapter = new TrainingEvaluationAdapter(mActivity);
        adapter.setData(list);
        refreshView = new PullView(mActivity,
                view,
                list,
                adapter, this);
        adapter.setMyItemClickListener(this);

        // Uses the refresh path for the first load, so the first result takes the page-1 branch.
        refreshView();
    }

    // 刷新
    @Override
    public void refreshView() {
        page = 1;
        ProtocolBill.getInstance().getTrainEvaluateListForWait(mActivity, this, userObj.getUserid(), page, 10 , false);
    }

    // 加载
    @Override
    public void loadMoreView() {
        page += 1;
        ProtocolBill.getInstance().getTrainEvaluateListForWait(mActivity, this, userObj.getUserid(), page, 10, false);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if("rq_get_train_evaluate_list_for_wait".equals(result.getRequest_code())) {
            ArrayList<TrainEvaluationObj> temp = (ArrayList<TrainEvaluationObj>) result.getResult();
            // Page 1 replaces the list; a higher page appends to it.
            if(page == 1) {
                refreshView.refreshData(temp);
            } else {
                refreshView.loadMoreData(temp);
            }
        }
    }

    @Override
    public void onTaskFail(BaseModel result) {
        super.onTaskFail(result);
        // Undoes the load-more increment so a retry asks for the same page, e.g. 2 fails and goes
        // back to 1. Page 1 is never lowered.
        if(page > 1) {
            page -= 1;
        }
        // Stops the refresh or load-more spinner whether or not the page number changed.
        refreshView.complete(false);
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
        // Runs after success and failure, so the empty panel follows what the list holds at that
        // moment.
        if(list != null && list.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // 打开评估界面
        Map<String, String> map = new HashMap<String,String>();
        map.put("classid", list.get(position).getTrainid());
        map.put("status", list.get(position).getStatus());
        map.put("name", list.get(position).getTrainclassname());
        // Request code 1 is what onActivityResult checks for.
        startActivityForResult(TraingEvaluationDetailActivity.class, map, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(Activity.RESULT_OK == resultCode) {
            if(requestCode == 1) {
                // 已评估的修改状态
                String classid = data.getStringExtra("classid");
                String status = data.getStringExtra("status");
                int position = -1;
                // Finds the item by train id; only the first match gets the new status.
                for(int i=0;i<list.size();i++) {
                    TrainEvaluationObj obj = list.get(i);
                    if(classid.equals(obj.getTrainid())) {
                        position = i;
                        obj.setStatus(status);
                        // 跳出循环
                        break;
                    }
                }
                // Redraws only the changed row, and nothing when no item matched.
                if(position != -1) {
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }
}
