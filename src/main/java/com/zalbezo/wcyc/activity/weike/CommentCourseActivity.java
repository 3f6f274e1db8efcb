/*
 * Lets the user rate a course from one to five stars and write a comment, then submits both with
 * the course id taken from the intent. Star taps go through showStar, which stores the rating in
 * star and lights that many icons; the submit button checks star, the text and its length before
 * calling commentCourse. A successful reply shows the server message, sets RESULT_OK and closes
 * the screen, while a failed check only shows a toast and keeps the screen open.
 */
package com.zalbezo.wcyc.activity.weike;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.net.BaseModel;

public class CommentCourseActivity extends BaseProtocolActivity implements View.OnClickListener {
    protected ImageView iv_left;
    protected TextView tv_left;
    protected TextView tv_title;
    protected ImageView iv_star_1;
    protected ImageView iv_star_2;
    protected ImageView iv_star_3;
    protected ImageView iv_star_4;
    protected ImageView iv_star_5;
    protected EditText et_content;
    protected TextView tv_commit;
    /**
     * Course id sent with the comment; getIntentData replaces it with the extra, which is null
     * when the extra is absent.
     */
    private String id = "";
    /**
     * 0 means no rating chosen yet; showStar sets 1 to 5. It is sent doubled as a string, so 3
     * stars gives "6", because star * 2 is computed before the concatenation.
     */
    private int star;

    public CommentCourseActivity() {
        super(R.layout.act_comment_course);
    }

    @Override
    public void getIntentData() {
        // The extra must be a String; any other type fails this cast.
        id = (String) getIntent().getSerializableExtra("data");

    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_comment_course".equals(result.getRequest_code())) {
            showToast(result.getMsg());
            setResult(Activity.RESULT_OK);
            // The screen closes only on success; RESULT_OK lets the caller refresh.
            finish();
        }
    }

    @Override
    public void findIds() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_star_1 = (ImageView) findViewById(R.id.iv_star_1);
        iv_star_2 = (ImageView) findViewById(R.id.iv_star_2);
        iv_star_3 = (ImageView) findViewById(R.id.iv_star_3);
        iv_star_4 = (ImageView) findViewById(R.id.iv_star_4);
        iv_star_5 = (ImageView) findViewById(R.id.iv_star_5);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_left.setText("课程详情");
        tv_title.setText("评价课程");
    }

    @Override
    public void initViews() {
        tv_left.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_star_1.setOnClickListener(this);
        iv_star_2.setOnClickListener(this);
        iv_star_3.setOnClickListener(this);
        iv_star_4.setOnClickListener(this);
        iv_star_5.setOnClickListener(this);
        tv_commit.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.iv_star_1:
                showStar(1);
                break;
            case R.id.iv_star_2:
                showStar(2);
                break;
            case R.id.iv_star_3:
                showStar(3);
                break;
            case R.id.iv_star_4:
                showStar(4);
                break;
            case R.id.iv_star_5:
                showStar(5);
                break;
            case R.id.tv_commit:
                // A zero star blocks submission, and each failed check breaks out of the switch
                // without sending.
                if (star == 0) {
                    showToast("请选择评分");
                    break;

                }
                // Trimming rejects text that is only whitespace.
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    showToast("请输入评价内容");
                    break;
                }
                // The limit counts the untrimmed text in chars, so 195 letters plus 10 trailing
                // spaces (205) is rejected even though it passed the trimmed check.
                if (et_content.getText().toString().length() > 200) {
                    showToast("评价内容不能超过200哦");
                    break;
                }
                // The score is sent on a 10-point scale
                ProtocolBill.getInstance().commentCourse(this, this, id, star * 2 + "", et_content.getText().toString(), true);
                break;

        }
    }

    /**
     * Clears all five icons, then selects the first star of them, so a lower tap after a higher
     * one turns off the extra stars: 4 then 2 leaves stars 1 and 2 lit.
     */
    private void showStar(int star) {
        this.star = star;
        iv_star_1.setSelected(false);
        iv_star_2.setSelected(false);
        iv_star_3.setSelected(false);
        iv_star_4.setSelected(false);
        iv_star_5.setSelected(false);
        switch (star) {
            case 1:
                iv_star_1.setSelected(true);
                break;
            case 2:
                iv_star_1.setSelected(true);
                iv_star_2.setSelected(true);
                break;
            case 3:
                iv_star_1.setSelected(true);
                iv_star_2.setSelected(true);
                iv_star_3.setSelected(true);
                break;
            case 4:
                iv_star_1.setSelected(true);
                iv_star_2.setSelected(true);
                iv_star_3.setSelected(true);
                iv_star_4.setSelected(true);
                break;
            case 5:
                iv_star_1.setSelected(true);
                iv_star_2.setSelected(true);
                iv_star_3.setSelected(true);
                iv_star_4.setSelected(true);
                iv_star_5.setSelected(true);
                break;
        }
    }
}
