/*
 * Shows the result screen of a finished online exam: the score from the passed ExamListObj, a back
 * label, and a link to the per-question scores. getIntentData fills left and obj, and findIds
 * binds the title bar and grade views. initViews then reads both, so those two must have run
 * before it. Taps on the back icon, the back text or the confirm button close the screen, and the
 * right title text opens ExamGradeInfoActivity with the same exam object.
 */
package com.zalbezo.wcyc.activity.found;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseActivity;
import com.zalbezo.wcyc.model.ExamListObj;

import java.util.HashMap;

public class CompletedExamActivity extends BaseActivity implements View.OnClickListener {
    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected TextView tvRight;
    protected RelativeLayout rlCenterTitle;
    protected TextView tvGrade;
    protected TextView tvConfirm;

    /**
     * Back label shown in tvLeft; it keeps this default unless the caller passes a non-empty
     * "left" value.
     */
    private String left = "返回";

    private ExamListObj obj;

    public CompletedExamActivity() {
        super(R.layout.act_completed_exam);
    }

    @Override
    public void getIntentData() {
        // Expects the "data" extra to be a HashMap holding a String under "left" and an
        // ExamListObj under "obj"; an empty or missing "left" leaves the default label in place.
        HashMap<String, Object> map = (HashMap<String, Object>) getIntent().getSerializableExtra("data");
        String s = (String) map.get("left");
        obj = (ExamListObj) map.get("obj");
        if (!TextUtils.isEmpty(s)) {
            left = s;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // Hands obj on unchanged; ExamGradeInfoActivity reads the exam and its score from
                // it and queries the topics by its id.
                startActivity(ExamGradeInfoActivity.class, obj);
                break;
        }
    }

    @Override
    public void findIds() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        rlCenterTitle = (RelativeLayout) findViewById(R.id.rl_center_title);
        tvGrade = (TextView) findViewById(R.id.tv_grade);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    public void initViews() {
        rlCenterTitle.setBackgroundColor(Color.parseColor("#389671"));
        tvLeft.setText(left);
        tvTitle.setText("在线考试");
        tvRight.setText("得分明细");
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // obj must be non-null here, because the score text is read straight from it.
        tvGrade.setText(obj.getUserpoint());
    }
}
