/*
 * Lets the signed-in user submit free-text feedback. onClick rejects text that is empty after
 * trimming; otherwise sendFeedback posts the trimmed text with the current user's id through
 * ProtocolBill. onTaskSuccess reacts only to the request code rq_send_feedback, showing a success
 * toast and closing the screen. Back or the left label closes the screen without sending.
 */
package com.zalbezo.wcyc.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.qr.utils.TextUtil;

public class FeedbackActivity extends BaseProtocolActivity implements View.OnClickListener {
    private ImageView iv_left;
    private TextView tv_left;
    private TextView tv_title;
    private EditText et_feedback;
    private TextView tv_submit;

    public FeedbackActivity() {
        super(R.layout.act_feedback);
    }

    @Override
    public void findIds() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_feedback = (EditText) findViewById(R.id.et_feedback);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    public void initViews() {
        tv_left.setText("设置");
        tv_title.setText("意见反馈");
    }

    @Override
    public void initEvent() {
        iv_left.setOnClickListener(this);
        tv_left.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    /**
     * Trims again here so the text sent matches what onClick validated; leading and trailing
     * whitespace is not sent.
     */
    private void sendFeedback() {
        ProtocolBill.getInstance().sendFeedback(this, this,
                UserInfoManager.getInstance().getNowUser().getUserid(),
                et_feedback.getText().toString().trim());
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_send_feedback".equals(result.getRequest_code())) {
            showToast("提交成功");
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_submit:
                // Input made only of spaces or newlines counts as empty and shows a prompt instead
                // of sending.
                if (TextUtil.isEmpty(et_feedback.getText().toString().trim())) {
                    showToast("请输入反馈内容");
                } else {
                    sendFeedback();
                }
                break;
        }
    }
}
