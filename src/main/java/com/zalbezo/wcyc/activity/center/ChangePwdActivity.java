/*
 * Lets the signed-in user change their password. checkInfo validates the three fields locally, and
 * only when every check passes does changePWD send the current user's id with the old and new
 * passwords through ProtocolBill. The reply arrives in onTaskSuccess, which acts only on the
 * request code rq_change_pwd: it replaces the stored current user with the returned UserObj and
 * closes the screen. findIds must fill the view fields before initViews and initEvent use them.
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
import com.zalbezo.wcyc.model.UserObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.qr.utils.TextUtil;
import com.zalbezo.wcyc.utils.StrParseUtil;

public class ChangePwdActivity extends BaseProtocolActivity implements View.OnClickListener {
    private ImageView iv_left;
    private TextView tv_left;
    private TextView tv_title;
    private EditText et_old_pwd;
    private EditText et_new_pwd;
    private EditText et_check_pwd;
    private TextView tv_sure;

    public ChangePwdActivity() {
        super(R.layout.act_change_pwd);
    }

    @Override
    public void findIds() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_check_pwd = (EditText) findViewById(R.id.et_check_pwd);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
    }

    @Override
    public void initViews() {
        tv_left.setText("设置");
        tv_title.setText("修改密码");
    }

    @Override
    public void initEvent() {
        tv_left.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    /**
     * Sends the raw, untrimmed field text, so any spaces the user typed become part of the
     * passwords sent.
     */
    private void changePWD() {
        ProtocolBill.getInstance().changePWD(this, this,
                UserInfoManager.getInstance().getNowUser().getUserid(),
                et_old_pwd.getText().toString(), et_new_pwd.getText().toString());
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // Only the password-change reply is handled; any other request code falls through with no
        // effect.
        if ("rq_change_pwd".equals(result.getRequest_code())) {
            showToast("修改成功");
            UserInfoManager.getInstance().setNowUser(((UserObj) result.getResult()));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                if (checkInfo()) {
                    changePWD();
                }
                break;
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
        }
    }

    /**
     * The checks run in order, and the else-if chain stops at the first failure, so only one toast
     * shows. Emptiness is judged on trimmed text, but the match and length checks use the raw
     * text. For example, new "Abcdefg1" with confirmation "Abcdefg1 " fails as a mismatch. An
     * 8-character new password passes the length test and is then judged by
     * StrParseUtil.checkPassword.
     */
    private boolean checkInfo() {
        String old_pwd = et_old_pwd.getText().toString();
        String new_pwd = et_new_pwd.getText().toString();
        String check_pwd = et_check_pwd.getText().toString();
        boolean flag = true;
        if (TextUtil.isEmpty(old_pwd.trim())) {
            flag = false;
            showToast("请输入原密码");
        } else if (TextUtil.isEmpty(new_pwd.trim())) {
            flag = false;
            showToast("请输入新密码");
        } else if (TextUtil.isEmpty(check_pwd.trim())) {
            flag = false;
            showToast("请确认新密码");
        } else if (!new_pwd.equals(check_pwd)) {
            flag = false;
            showToast("两次输入的密码不一致");
        } else if (new_pwd.length() < 8 || !StrParseUtil.checkPassword(new_pwd)) {
            flag = false;
            showToast("密码需8位以上大小写字母和数字");
        }
        return flag;
    }
}
