/*
 * Shows one training class's exam results for the current user in a single list. The class id
 * comes from the launching intent. initViews ties the adapter to the shared list field and sends
 * one results request. onTaskSuccess refills that same list in place, and onTaskFinished shows or
 * hides the empty-state layout based on the list size. Both back controls simply close the screen.
 */
package com.zalbezo.wcyc.activity.home.historyclass;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.TestResultListAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.ExamResultObj;
import com.zalbezo.wcyc.net.BaseModel;

import java.util.ArrayList;

public class TestResultListActivity extends BaseProtocolActivity implements View.OnClickListener {

    protected LinearLayout ll_no_data;

    protected ImageView ivLeft;

    protected TextView tvLeft;
    protected TextView tvTitle;
    protected TextView tv_first;
    protected TextView tv_second;

    protected RecyclerView rvCommon;
    protected TestResultListAdapter adapter;
    /**
     * Created once and handed to the adapter in initViews. Responses clear and refill this same
     * instance instead of replacing it, so the adapter always reads the current rows.
     */
    protected ArrayList<ExamResultObj> list = new ArrayList<>();
    /**
     * Stays an empty string when the intent has no extras, and the request is then sent with an
     * empty class id.
     */
    private String classid = "";
    public TestResultListActivity() {
        super(R.layout.act_list_two);
    }

    @Override
    public void getIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The "data" extra is cast straight to String, so a value of another type there throws
            // ClassCastException.
            classid = (String) getIntent().getSerializableExtra("data");
        }
    }

    private void getStudentExamResults() {
        // Sends the logged-in user's id together with the class id. The reply arrives in
        // onTaskSuccess under the rq_get_student_exam_results code.
        ProtocolBill.getInstance().getStudentExamResults(this, this, UserInfoManager.getInstance().getNowUser().getUserid(),
                classid,1,1000, true);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_student_exam_results".equals(result.getRequest_code())) {
            ArrayList<ExamResultObj> examResultObjs = (ArrayList<ExamResultObj>) result.getResult();
            // Clearing before the null check means a null result empties the list instead of
            // keeping old rows. The toast then tells the user there is nothing to show.
            list.clear();
            if (examResultObjs != null) {
                list.addAll(examResultObjs);
            } else {
                showToast("暂无数据");
            }
            // Runs in both branches, so an emptied list is redrawn as well.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
        // Runs after the base handling for each finished request, so the empty-state layout
        // matches whatever the list holds at that moment.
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
        tv_first = (TextView) findViewById(R.id.tv_first);
        tv_second = (TextView) findViewById(R.id.tv_second);
        rvCommon = (RecyclerView) findViewById(R.id.rv_common);
        rvCommon.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initViews() {
        tvTitle.setText("考试结果");
        tvLeft.setText("培训班详情");
        tv_first.setText("学员");
        tv_second.setText("考试结果");

        adapter = new TestResultListAdapter(this);
        adapter.setData(list);
        rvCommon.setAdapter(adapter);

        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);

        getStudentExamResults();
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
