/*
 * Lists the per-question scores of one completed exam and lets the user open any question's answer
 * view. getIntentData takes the ExamListObj. initViews shows its score, builds the adapter over
 * list and then requests the user's topic list for the exam id. The reply arrives in
 * onTaskSuccess, which refills list and refreshes the adapter. Tapping a row starts
 * AnswerExamActivity with that row's exam id and question id.
 */
package com.zalbezo.wcyc.activity.found;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.ExamGradeAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.ExamAnsweredObj;
import com.zalbezo.wcyc.model.ExamListObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ExamGradeInfoActivity extends BaseProtocolActivity implements View.OnClickListener {
    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected TextView tvGrade;
    protected RecyclerView rv;

    private ExamListObj obj;

    private ExamGradeAdapter adapter;

    /**
     * Shared by the adapter and the item click listener, so it is only cleared and refilled, never
     * reassigned; a new list object would leave the adapter showing the old rows.
     */
    private ArrayList<ExamAnsweredObj> list = new ArrayList<>();

    public ExamGradeInfoActivity() {
        super(R.layout.act_exam_grade);
    }

    @Override
    public void getIntentData() {
        obj = (ExamListObj) getIntent().getSerializableExtra("data");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
        }
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        // Only the topic list reply is handled, and a null result keeps the rows already shown
        // instead of clearing them.
        if ("rq_get_user_exam_topic_list".equals(baseModel.getRequest_code())) {
            ArrayList<ExamAnsweredObj> l = (ArrayList<ExamAnsweredObj>) baseModel.getResult();
            if (l != null) {
                list.clear();
                list.addAll(l);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void findIds() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvGrade = (TextView) findViewById(R.id.tv_grade);
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initViews() {
        tvLeft.setText("在线考试");
        tvTitle.setText("得分明细");
        tvGrade.setText(obj.getUserpoint());
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        // The adapter is built before the request at the end of this method is sent, so it exists
        // when the reply calls notifyDataSetChanged.
        adapter = new ExamGradeAdapter(this, list);
        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HashMap<String, String> map = new HashMap<>();
                // "left" gives the next screen its back label, which names this screen; examid and
                // questionid come from the tapped row.
                map.put("left", "得分明细");
                map.put("examid", list.get(position).getExaminationid());
                map.put("questionid", list.get(position).getId());
                startActivity(AnswerExamActivity.class, map);
            }
        });
        rv.setAdapter(adapter);
        ProtocolBill.getInstance().getUserExamTopicList(this, this, obj.getId(), true);
    }
}
