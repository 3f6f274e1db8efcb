/*
 * Shows one grab-order course and lets the user take it or cancel a take. The course id and the
 * back-button label arrive in a HashMap extra named "data". findIds requests the course details
 * when an id is present, and onTaskSuccess fills the views and keeps the returned object in
 * courseTakeObj. The action button sends a take request at once, or a cancel request after
 * confirmation. Each successful reply updates the stored object, the count and the button, then
 * sets a RESULT_OK result carrying "istake" and "takenum" so a caller waiting for a result can
 * update its own row.
 */
package com.zalbezo.wcyc.activity.home.qianke;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.activity.MainActivity;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.CourseTakeObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.receiver.UpdataUI;
import com.zalbezo.wcyc.utils.DialogUtil;
import com.zalbezo.wcyc.utils.StringUtil;

import java.util.HashMap;

/**
 * 授课详情
 */

public class QiankeInfoActivity extends BaseProtocolActivity implements View.OnClickListener, UpdataUI {
    /**
     * The last course loaded from the server. It stays null until the info request succeeds, which
     * is why the action button does nothing before then.
     */
    private CourseTakeObj courseTakeObj;

    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected TextView tvQiankeTitle;
    protected ImageView ivStatus;
    protected TextView tvContent;
    protected TextView tvRequire;
    protected TextView tvPlace;
    protected TextView tvTime;
    protected TextView tvDepartment;
    protected TextView tvOwner;
    protected TextView tvPhone;
    protected TextView tvOpera;
    protected LinearLayout ll_teacher_num;
    protected TextView tvTeacherNum;

    /**
     * If the map has no "id", id becomes null; TextUtils.isEmpty then treats it as empty and
     * findIds sends no request. left keeps "返回" unless a label is passed.
     */
    private String id = "";
    private String left = "返回";

    public QiankeInfoActivity() {
        super(R.layout.act_qianke_info);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        HashMap<String, String> map = (HashMap<String, String>) getIntent().getSerializableExtra("data");
        id = map.get("id");
        // Only a non-null label replaces the default, so callers may leave out "left".
        if (map.get("left") != null) {
            left = map.get("left");
        }
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_course_take_info".equals(result.getRequest_code())) {
            CourseTakeObj obj = (CourseTakeObj) result.getResult();
            if (obj != null) {
                this.courseTakeObj = obj;
                // Status "2" is handled as a closed course, so the count row and action button are
                // hidden. The icon shows success when the current user's id is in the selected
                // list, and failure otherwise.
                if ("2".equals(obj.getStatus())) {
                    ll_teacher_num.setVisibility(View.GONE);
                    tvOpera.setVisibility(View.GONE);
                    ivStatus.setVisibility(View.VISIBLE);
                    if (obj.getSelectedList().contains(UserInfoManager.getInstance().getNowUser().getUserid())) {
                        ivStatus.setImageResource(R.drawable.ic_take_course_success);
                    } else {
                        ivStatus.setImageResource(R.drawable.ic_take_course_failed);
                    }
                } else {
                    ll_teacher_num.setVisibility(View.VISIBLE);
                    tvOpera.setVisibility(View.VISIBLE);
                    ivStatus.setVisibility(View.GONE);
                    // For any other status, istake "1" means the user has already taken the
                    // course, so the button offers cancelling. Any other value offers taking.
                    if ("1".equals(obj.getIstake())) {//已抢单
                        tvOpera.setText("撤单");
                        tvOpera.setBackgroundResource(R.drawable.btn_chedan);
                    } else {//未抢单
                        tvOpera.setText("抢单");
                        tvOpera.setBackgroundResource(R.drawable.btn_qiandan);
                    }
                }
                tvQiankeTitle.setText(obj.getCoursename());
                tvContent.setText(obj.getContent());
                tvRequire.setText(obj.getRequirements());
                tvPlace.setText(obj.getAddress());
                String date = obj.getCoursedate();
                // A course date longer than 16 characters keeps only its first 16. Shorter values
                // are shown unchanged.
                if (date.length() > 16) {
                    date = date.substring(0, 16);
                }
                tvTime.setText(date);
                tvDepartment.setText(obj.getReleasunitname());
                tvOwner.setText(obj.getUsername());
                tvPhone.setText(obj.getContact());

                tvTeacherNum.setText(obj.getHastakenum());
            }
        } else if ("rq_do_cancel_take_course".equals(result.getRequest_code())) {//撤单
            showToast(result.getMsg());
            courseTakeObj.setIstake("0");
            // The local taken count is lowered by one instead of reloading the course; for
            // example, "3" becomes "2". The value goes through StringUtil.parseInt and back to a
            // string.
            courseTakeObj.setHastakenum((StringUtil.parseInt(courseTakeObj.getHastakenum()) - 1) + "");

            tvTeacherNum.setText(courseTakeObj.getHastakenum());
            tvOpera.setText("抢单");
            tvOpera.setBackgroundResource(R.drawable.btn_qiandan);

            // The result intent carries the new take state and count. QiankeListActivity reads
            // both for request code 1111 and updates the clicked row without a reload.
            Intent intent = new Intent();
            intent.putExtra("istake", "0");
            intent.putExtra("takenum", courseTakeObj.getHastakenum());
            setResult(RESULT_OK, intent);
        } else if ("rq_do_take_course".equals(result.getRequest_code())) {//抢单
            showToast("抢课成功，等待发布方确认");
            courseTakeObj.setIstake("1");
            // Same local adjustment in the other direction: "2" becomes "3" after a successful
            // take.
            courseTakeObj.setHastakenum((StringUtil.parseInt(courseTakeObj.getHastakenum()) + 1) + "");

            tvTeacherNum.setText(courseTakeObj.getHastakenum());
            tvOpera.setText("撤单");
            tvOpera.setBackgroundResource(R.drawable.btn_chedan);
            Intent intent = new Intent();
            intent.putExtra("istake", "1");
            intent.putExtra("takenum", courseTakeObj.getHastakenum());
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public void findIds() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvQiankeTitle = (TextView) findViewById(R.id.tv_qianke_title);
        ivStatus = (ImageView) findViewById(R.id.iv_status);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvRequire = (TextView) findViewById(R.id.tv_require);
        tvPlace = (TextView) findViewById(R.id.tv_place);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvDepartment = (TextView) findViewById(R.id.tv_department);
        tvOwner = (TextView) findViewById(R.id.tv_owner);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvOpera = (TextView) findViewById(R.id.tv_opera);
        ll_teacher_num = (LinearLayout) findViewById(R.id.ll_teacher_num);
        tvTeacherNum = (TextView) findViewById(R.id.tv_teacher_num);

        // The detail request is sent from findIds, so the response handler relies on the view
        // fields assigned just above.
        if (!TextUtils.isEmpty(id)) {
            ProtocolBill.getInstance().getCoursetakeInfo(this, this, id);
        }
    }

    @Override
    public void initViews() {
        tvTitle.setText("抢单授课");
        tvLeft.setText(left);
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvOpera.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened with the "首页" label, back starts MainActivity and calls
        // finishAllExt with MainActivity instead of only closing this screen. onClick applies the
        // same rule to the title-bar back controls.
        if ("首页".equals(left)) {
            startActivity(MainActivity.class);
            finishAllExt(MainActivity.class);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                if ("首页".equals(left)) {
                    startActivity(MainActivity.class);
                    finishAllExt(MainActivity.class);
                } else {
                    finish();
                }
                break;
            case R.id.tv_opera://0抢单，1撤单
                if (courseTakeObj != null) {
                    // Cancelling asks for confirmation first and sends the request only from the
                    // dialog's confirm button. Taking is sent at once with no dialog.
                    if ("1".equals(courseTakeObj.getIstake())) {//已抢，来撤单
                        DialogUtil.getAlertNoTitleDialog(this, "您确认撤销此次抢单吗？", "确认", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                ProtocolBill.getInstance().doCancelTakeCourse(QiankeInfoActivity.this, QiankeInfoActivity.this, courseTakeObj.getId());
                            }
                        }).show();
                    } else {//未抢，来抢单
                        ProtocolBill.getInstance().doTakeCourse(this, this, courseTakeObj.getId());
                    }
                }
                break;
        }
    }

    @Override
    public void doUpdate(int types) {

    }
}
