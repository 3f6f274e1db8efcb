/*
 * Lists the exams the user has taken, page by page, and opens a result screen for a tapped exam.
 * initViews wires the adapter and PullView around one shared list and starts the first load.
 * refreshView and loadMoreView set the page and request it through ProtocolBill. The callbacks
 * then replace or extend the list depending on that page, and show the empty placeholder when
 * nothing is loaded.
 */
package com.zalbezo.wcyc.activity.center.found;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.activity.found.CompletedExamActivity;
import com.zalbezo.wcyc.adapter.JoinExamAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.ExamListObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class JoinExamActivity extends BaseProtocolActivity implements View.OnClickListener,PullView.PullEventView{
    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected LinearLayout llNoData;

    private PullView pullView;
    private JoinExamAdapter adapter;
    /**
     * Shared with the adapter and PullView, so a tapped position indexes straight into it.
     */
    private ArrayList<ExamListObj> list = new ArrayList<>();
    /**
     * Page of the latest request: refreshView resets it to 1 and loadMoreView increments it before
     * asking, so after a refresh and two load-mores it is 3.
     */
    private int page = 1;

    public JoinExamActivity() {
        super(R.layout.act_title_list);
    }

    @Override
    public void findIds() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llNoData = (LinearLayout) findViewById(R.id.ll_no_data);
    }

    @Override
    public void initViews() {
        tvLeft.setText("我的考&练");
        tvTitle.setText("参与的考试");

        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        adapter = new JoinExamAdapter(this,list);
        pullView = new PullView(this,list,adapter,this);
        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The destination receives the tapped exam under obj and this screen's title under
                // left.
                HashMap<String,Object> objectHashMap = new HashMap<String, Object>();
                objectHashMap.put("left","参与的考试");
                objectHashMap.put("obj",list.get(position));
                startActivity(CompletedExamActivity.class,objectHashMap);
            }
        });
        refreshView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
        }
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // Responses are matched by request code so only the exam list is handled here; page 1
        // replaces the data while any later page is appended.
        if ("rq_get_user_exam_list".equals(result.getRequest_code())){
            ArrayList<ExamListObj> itemList = (ArrayList<ExamListObj>) result.getResult();
            if (page == 1){
                pullView.refreshData(itemList);
            }else{
                pullView.loadMoreData(itemList);
            }
        }
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
        // The placeholder is shown only when the shared list is empty after this request, and
        // complete(false) then ends the pull indicator for this request code.
        if ("rq_get_user_exam_list".equals(resuestCode)){
            if (list.size() == 0 ){
                llNoData.setVisibility(View.VISIBLE);
            }else{
                llNoData.setVisibility(View.GONE);
            }
            pullView.complete(false);
        }
    }

    @Override
    public void refreshView() {
        page = 1;
        ProtocolBill.getInstance().getUserExamList(this,this,page,false);
    }

    @Override
    public void loadMoreView() {
        page++;
        ProtocolBill.getInstance().getUserExamList(this,this,page,false);
    }

}
