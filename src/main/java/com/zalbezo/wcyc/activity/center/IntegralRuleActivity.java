/*
 * Shows the points-rules page laid out by act_integral_rule, under a header whose left label names
 * the points screen and whose title names this page. Its only behaviour is that tapping the back
 * icon or the left label closes the activity.
 */
package com.zalbezo.wcyc.activity.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseActivity;

/**
 * @Description: 积分规则
 */
public class IntegralRuleActivity extends BaseActivity implements View.OnClickListener {
    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;

    public IntegralRuleActivity() {
        super(R.layout.act_integral_rule);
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

    @Override
    public void findIds() {
        ivLeft = ((ImageView) findViewById(R.id.iv_left));
        tvLeft = ((TextView) findViewById(R.id.tv_left));
        tvTitle = ((TextView) findViewById(R.id.tv_title));
    }

    @Override
    public void initViews() {

        // The header texts are set in code here, after findIds has bound the views.
        tvLeft.setText("我的积分");
        tvTitle.setText("积分规则");

        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
    }

}
