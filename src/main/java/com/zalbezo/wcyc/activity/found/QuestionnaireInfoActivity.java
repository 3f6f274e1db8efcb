/*
 * Shows a questionnaire's details. getIntentData reads left and id from the data extra and
 * requests the info from ProtocolBill, and onTaskSuccess stores the returned object and fills the
 * views through initData. initStatus styles the status button from the object's agingstatus. A
 * click launches AnswerQuestionnaireActivity only when the button shows the start label, and a
 * successful return marks the questionnaire as answered locally and passes RESULT_OK back to the
 * caller.
 */
package com.zalbezo.wcyc.activity.found;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.QuestionnaireListObj;
import com.zalbezo.wcyc.net.BaseModel;

import java.util.HashMap;

public class QuestionnaireInfoActivity extends BaseProtocolActivity implements View.OnClickListener {
    protected ImageView ivLeft;
    protected TextView tvLeft, tvTitle, tvInfoTitle, tvDesc, tvStatus, tvTime;
    private RelativeLayout rl;
    private String left = "返回";
    private QuestionnaireListObj obj;

    public QuestionnaireInfoActivity() {
        super(R.layout.act_questionnaire_info);
    }

    @Override
    public void getIntentData() {
        HashMap<String, String> map = (HashMap<String, String>) getIntent().getSerializableExtra("data");
        // Without the data extra no request is sent, so obj stays null and initData keeps the
        // detail area hidden.
        if (map != null) {
            left = map.get("left");
            String id = map.get("id");
            ProtocolBill.getInstance().getQuestionnaireInfo(this, this, id, true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_status:
                String status = tvStatus.getText().toString().trim();
                // The click depends on the displayed text, which initStatus sets to this label
                // only for agingstatus 1.
                if ("立即开始".equals(status)) {
                    startActivityForResult(AnswerQuestionnaireActivity.class, obj, 1111);
                }
                break;
        }
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // Only the questionnaire-info response is handled, and other request codes are ignored.
        if ("rq_get_questionnaire_info".equals(result.getRequest_code())) {
            obj = (QuestionnaireListObj) result.getResult();
            initData();
        }
    }

    @Override
    public void findIds() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvInfoTitle = (TextView) findViewById(R.id.tv_info_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        rl = (RelativeLayout) findViewById(R.id.rl);
    }

    @Override
    public void initViews() {
        tvLeft.setText(left);
        tvTitle.setText("问卷详情");
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvStatus.setOnClickListener(this);

        // If the response has not arrived yet, obj is null and this hides the detail area and the
        // button; onTaskSuccess calls initData again once obj is set.
        initData();
    }

    private void initData() {
        if (obj != null) {
            rl.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            tvInfoTitle.setText(obj.getTitle());
            tvDesc.setText(obj.getDescription());
            String start = obj.getBegindate();
            String end = obj.getEnddate();
            // Keeps only the first 10 characters of longer values, so a 19-character timestamp is
            // cut to its date part; shorter strings are shown whole.
            if (start.length() >= 10) {
                start = start.substring(0, 10);
            }
            if (end.length() >= 10) {
                end = end.substring(0, 10);
            }
            tvTime.setText(start + " 至 " + end);
            initStatus();
        } else {
            rl.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
        }
    }

    private void initStatus() {
        if ("1".equals(obj.getAgingstatus())) {
            // The background must be a GradientDrawable for this cast, and its fill is recolored
            // in place.
            GradientDrawable gradientDrawable = (GradientDrawable) tvStatus.getBackground();
            gradientDrawable.setColor(Color.parseColor("#3c9572"));
            tvStatus.setTextColor(Color.parseColor("#ffffff"));
            tvStatus.setText("立即开始");
        } else {
            GradientDrawable gradientDrawable = (GradientDrawable) tvStatus.getBackground();
            gradientDrawable.setColor(Color.parseColor("#dcdcdc"));
            tvStatus.setTextColor(Color.parseColor("#515151"));
            // Any status other than 1 or 3 shows the ended label.
            if ("3".equals(obj.getAgingstatus())) {
                tvStatus.setText("问卷已参与");
            } else {
                tvStatus.setText("问卷已结束");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1111 matches the launch in onClick. Setting status 3 locally relabels the
        // button without a refetch, so the button no longer starts a new answer.
        if (RESULT_OK == resultCode && requestCode == 1111) {
            setResult(RESULT_OK);
            obj.setAgingstatus("3");
            initStatus();
        }
    }
}
