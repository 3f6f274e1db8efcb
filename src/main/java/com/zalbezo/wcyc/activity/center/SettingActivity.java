/*
 * Settings hub for the personal centre. Each row opens its own screen, one offers to call customer
 * service, and the last logs the user out. Logout drops the stored user, sends JPush an empty
 * alias and tag set, opens the login screen, clears notifications and calls finishAll. The JPush
 * result comes back later on its callback and is only logged, so logout goes ahead without waiting
 * for it.
 */
package com.zalbezo.wcyc.activity.center;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseActivity;
import com.zalbezo.wcyc.activity.login.LoginActivity;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.utils.DialogUtil;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Description: 个人中心-设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected LinearLayout llPush;
    protected LinearLayout llPassword;
    protected LinearLayout llShare;
    protected LinearLayout llFeedback;
    protected LinearLayout llCustomer;
    protected TextView tvLogOut;

    public SettingActivity() {
        super(R.layout.act_set);
    }

    @Override
    public void onClick(View view) {
        // Every clickable view set up in initViews ends up here and is told apart by its id.
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.ll_push:
                startActivity(MessagePushActivity.class);
                break;
            case R.id.ll_password:
                startActivity(ChangePwdActivity.class);
                break;
            case R.id.ll_share:
                startActivity(ShareDownActivity.class);
                break;
            case R.id.ll_feedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.ll_customer:
                // The confirm dialog shows the service number. Confirming opens the dialler with
                // the number filled in instead of placing the call, which does not need the
                // call-phone permission.
                DialogUtil.getAlertDialog(SettingActivity.this, getString(R.string.ui_call_phone), "13900000001", getString(R.string.ui_enter), getString(R.string.ui_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // startActivity throws when no app can handle ACTION_DIAL, for
                                // example on a device with no dialler. The catch turns that into a
                                // toast instead of a crash.
                                try {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:13900000001"));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    SettingActivity.this.showToast(getString(R.string.ui_call_fail));
                                }
                            }
                        }).show();
                break;
            case R.id.tv_log_out:
                // Logout happens only after the user confirms in this dialog; cancelling leaves
                // everything as it was.
                DialogUtil.getAlertNoTitleDialog(this, "退出当前账号", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Drops the stored current user before the tags are cleared and before the
                        // screens change.
                        UserInfoManager.getInstance().setNowUser(null);

                        // An empty tag set and an empty alias are sent for this device, so it no
                        // longer carries the tags of the account that is logging out.
                        final LinkedHashSet<String> alis= new LinkedHashSet<>();
                        JPushInterface.setAliasAndTags(getApplicationContext(), "", alis, new TagAliasCallback() {
                            @Override
                            public void gotResult(int code, String alias, Set<String> tags) {
                                // Code 0 means success and 6002 a timeout; both are logged at info
                                // level. Any other code is logged as an error, and in no case does
                                // the result change what logout does next.
                                switch (code) {
                                    case 0:
                                        String logs = "Set tag and alias success";
                                        Log.i("JPUSH", logs);
                                        break;

                                    case 6002:
                                        logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                                        Log.i("JPUSH", logs);
                                        break;

                                    default:
                                        logs = "Failed with errorCode = " + code;
                                        Log.e("JPUSH", logs);
                                }
                            }
                        });
                        // Login is opened and notifications from the old account are cleared
                        // before finishAll runs, so the login screen is already starting when the
                        // open screens are closed.
                        startActivity(LoginActivity.class);
                        JPushInterface.clearAllNotifications(getApplicationContext());
                        finishAll();
                    }
                }).show();
                break;
        }
    }

    @Override
    public void findIds() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llPush = (LinearLayout) findViewById(R.id.ll_push);
        llPassword = (LinearLayout) findViewById(R.id.ll_password);
        llShare = (LinearLayout) findViewById(R.id.ll_share);
        llFeedback = (LinearLayout) findViewById(R.id.ll_feedback);
        llCustomer = (LinearLayout) findViewById(R.id.ll_customer);
        tvLogOut = (TextView) findViewById(R.id.tv_log_out);
    }

    /**
     * Depends on findIds having already filled every view field. All eight clickable views share
     * the single onClick above.
     */
    @Override
    public void initViews() {
        tvLeft.setText("个人中心");
        tvTitle.setText("设置");
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        llPush.setOnClickListener(this);
        llPassword.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llFeedback.setOnClickListener(this);
        llCustomer.setOnClickListener(this);
        tvLogOut.setOnClickListener(this);
    }

}
