/*
 * Shows the per-question results of one mock-test record passed in as "obj". getIntentData reads
 * the record, and initViews displays its score and requests the question list for its test id.
 * onTaskSuccess fills list from that reply, and tapping a row opens the answer screen for that
 * question in that test.
 */
package com.zalbezo.wcyc.activity.found;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.PracticeTestGradeAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.PracticeTestAnsweredObj;
import com.zalbezo.wcyc.model.PracticeTestObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发现——模拟考得分明细
 *
 */
public class PracticeTestGradeInfoActivity extends BaseProtocolActivity implements View.OnClickListener {
	protected ImageView ivLeft;
	protected TextView tvLeft;
	protected TextView tvTitle;
	protected TextView tvGrade;
	protected RecyclerView rv;
	
    private PracticeTestGradeAdapter adapter;

	private ArrayList<PracticeTestAnsweredObj> list = new ArrayList<PracticeTestAnsweredObj>();// 数据
	private Map<String, Object> intentMap = null;
	
    private PracticeTestObj obj;

	public PracticeTestGradeInfoActivity() {
		super(R.layout.act_practice_test_grade);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getIntentData() {
		intentMap = (Map<String, Object>) getIntent().getSerializableExtra("data");
		obj=(PracticeTestObj) intentMap.get("obj");
	}

	@Override
	public void findIds() {
		ivLeft = (ImageView) findViewById(R.id.iv_left);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvGrade = (TextView) findViewById(R.id.tv_grade);
		rv = (RecyclerView) findViewById(R.id.rv);
        // The layout manager is set here, so the RecyclerView has it before initViews attaches the
        // adapter.
        rv.setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	public void initViews() {
		tvLeft.setText("模拟考");
		tvTitle.setText("得分明细");
		// This relies on getIntentData having already read obj from the intent map.
		tvGrade.setText(obj.getUserpoint());
		ivLeft.setOnClickListener(this);
		tvLeft.setOnClickListener(this);
        adapter = new PracticeTestGradeAdapter(this, list);
        adapter.setMyItemClickListener(new MyItemClickListener() {
			
			@Override
			public void onItemClick(View view, int position) {
				// 跳转至答题页
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("left", "得分明细");
				map.put("testid", list.get(position).getTestid());
				map.put("questionid", list.get(position).getId());
				startActivity(AnswerPracticeTestActivity.class, map);
			}
		});
        rv.setAdapter(adapter);
        // 请求数据
        ProtocolBill.getInstance().getUserTestTopicList(this, this, obj.getTestid(), true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
		case R.id.tv_left:
			finish();
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onTaskSuccess(BaseModel result) {
		// 请求模拟考得分明细列表
		if ("rq_get_user_practice_test_topic_list".equals(result.getRequest_code())) {
			ArrayList<PracticeTestAnsweredObj> l = (ArrayList<PracticeTestAnsweredObj>) result.getResult();
			// A null result leaves the current rows in place; a non-null result replaces them
			// wholesale.
			if(l!=null){
				list.clear();
				list.addAll(l);
				adapter.notifyDataSetChanged();
			}
		}
	}

}
