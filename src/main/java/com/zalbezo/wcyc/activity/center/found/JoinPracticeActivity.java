/*
 * Lists the practice sets the user has joined, page by page, and opens the answering screen for a
 * tapped one. A page counter drives requests through ProtocolBill. Page 1 responses replace the
 * shared list and later ones extend it, and a placeholder appears when the list stays empty.
 */
package com.zalbezo.wcyc.activity.center.found;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.activity.found.AnswerPracticeActivity;
import com.zalbezo.wcyc.adapter.JoinPracticeAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.PracticeQuestionObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class JoinPracticeActivity extends BaseProtocolActivity implements View.OnClickListener,PullView.PullEventView {
    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected LinearLayout llNoData;

    private PullView pullView;
    private JoinPracticeAdapter adapter;
    /**
     * Backing data for both the adapter and PullView; the click handler reads its entries by
     * position.
     */
    private ArrayList<PracticeQuestionObj> list = new ArrayList<>();
    /**
     * Request page: 1 means a fresh load whose results replace the list, and higher values come
     * from loadMoreView and append.
     */
    private int page = 1;

    public JoinPracticeActivity(){
        super(R.layout.act_title_list);
    }

    @Override
    public void findIds() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llNoData = (LinearLayout)findViewById(R.id.ll_no_data);
    }

    @Override
    public void initViews() {
        tvLeft.setText("我的考&练");
        tvTitle.setText("参与的练习");

        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);

        adapter = new JoinPracticeAdapter(this,list);
        // The listener is attached before PullView is built, so it is in place before refreshView
        // triggers the first load.
        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The answering screen gets the whole item, its exercise id under id, sort fixed
                // at the string 0, and this screen's title under left.
                HashMap<String,Object> objectHashMap = new HashMap<String, Object>();
                objectHashMap.put("obj",list.get(position));
                objectHashMap.put("id",list.get(position).getExerciseid());
                objectHashMap.put("sort","0");
                objectHashMap.put("left","参与的练习");
                startActivity(AnswerPracticeActivity.class,objectHashMap);
            }
        });
        pullView = new PullView(this,list,adapter,this);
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
        // Only the topic list response is handled, and page is read as it stands when the reply
        // arrives, so page 1 replaces the list and any other value appends to it.
        if ("rq_get_exercises_topic_user_list".equals(result.getRequest_code())){
            ArrayList<PracticeQuestionObj> itemList = (ArrayList<PracticeQuestionObj>) result.getResult();
            if (page == 1){
                pullView.refreshData(itemList);
            }else {
                pullView.loadMoreData(itemList);
            }
        }
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        // Unlike the placeholder check, complete(false) runs for every request code before any
        // match, and the base onTaskFinished is not called here.
        pullView.complete(false);
        if ("rq_get_exercises_topic_user_list".equals(resuestCode)){
            if (list.size() == 0){
                llNoData.setVisibility(View.VISIBLE);
            }else {
                llNoData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void refreshView() {
        page = 1;
        ProtocolBill.getInstance().getExercisesTopicUserList(this,this,page,false);
    }

    @Override
    public void loadMoreView() {
        // Incremented before the request, so the first load-more after a refresh asks for page 2.
        page++;
        ProtocolBill.getInstance().getExercisesTopicUserList(this,this,page,false);
    }
}
