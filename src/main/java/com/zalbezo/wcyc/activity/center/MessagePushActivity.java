/*
 * Shows a switch that turns JPush notifications on or off. The switch starts in whatever state
 * JPush reports, and each tap stops or resumes push and flips the switch's selected look to match.
 * isSel mirrors whether push is on, and it is the only state the click handler reads.
 */
package com.zalbezo.wcyc.activity.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseActivity;

/**
 * Description: 消息推送
 */
public class MessagePushActivity extends BaseActivity implements View.OnClickListener{

    private ImageView iv_left;
    private ImageView iv_switch;

    /**
     * True while push is on; it is read from JPush in initViews and flipped on every switch tap.
     */
    private boolean isSel = true;

    private TextView tv_left;
    private TextView tv_title;

    public MessagePushActivity(){
        super(R.layout.act_message_push);
    }

    @Override
    public void findIds() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_switch = (ImageView)findViewById(R.id.iv_switch);
        tv_left = (TextView)findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void initViews() {
        // A stopped push shows the switch unselected (off); a running push shows it selected (on).
        if (JPushInterface.isPushStopped (getApplicationContext ())){
            isSel = false;
        }else {
            isSel = true;
        }
        iv_switch.setSelected(isSel);
        tv_left.setText("设置");
        tv_title.setText("消息推送");
    }

    @Override
    public void initEvent() {
        tv_left.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_switch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow and its label share one case, and both close the screen.
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.iv_switch:
                // Turning off: isSel goes from true to false and the switch shows unselected
                // before JPush stops push.
                if (isSel) {
                    isSel = !isSel ? true:false;
                    iv_switch.setSelected(isSel);
                    JPushInterface.stopPush(getApplication());
                } else {
                    // Turning on: isSel goes from false to true before push is resumed.
                    isSel = !isSel ? true:false;
                    iv_switch.setSelected(isSel);
                    JPushInterface.resumePush(getApplication());
                }
                break;
        }
    }
}
