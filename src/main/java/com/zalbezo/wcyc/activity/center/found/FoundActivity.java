/*
 * Shows a menu screen whose four rows each open a list of the user's exam and practice activity,
 * and whose back icon and label close it. findIds caches the views from the act_my_found layout,
 * initViews labels the header and registers this activity as the one click listener, and onClick
 * routes each click by view id.
 */
package com.zalbezo.wcyc.activity.center.found;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseActivity;

public class FoundActivity extends BaseActivity implements View.OnClickListener{
    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected LinearLayout llPractice;
    protected LinearLayout llCollect;
    protected LinearLayout llExam;
    protected LinearLayout llQuestionnaire;

    public FoundActivity(){
        super(R.layout.act_my_found);
    }

    @Override
    public void findIds() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView)findViewById(R.id.tv_left);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        llPractice = (LinearLayout)findViewById(R.id.ll_practice);
        llCollect = (LinearLayout)findViewById(R.id.ll_collect);
        llExam = (LinearLayout)findViewById(R.id.ll_exam);
        llQuestionnaire = (LinearLayout)findViewById(R.id.ll_questionnaire);
    }

    @Override
    public void initViews() {
        // initViews reads the fields assigned in findIds, so findIds must have run first or these
        // calls throw NullPointerException.
        tvLeft.setText("个人中心");
        tvTitle.setText("我的考&练");
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        llPractice.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        llExam.setOnClickListener(this);
        llQuestionnaire.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row maps to one destination class, the icon and label cases fall through to the
        // same finish so either closes the screen, and any id not listed is ignored.
        switch (v.getId()){
            case R.id.ll_practice:
                startActivity(JoinPracticeActivity.class);
                break;
            case R.id.ll_collect:
                startActivity(CollectPracticeActivity.class);
                break;
            case R.id.ll_exam:
                startActivity(JoinExamActivity.class);
                break;
            case R.id.ll_questionnaire:
                startActivity(JoinQuestionnaireActivity.class);
                break;
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
        }
    }
}
