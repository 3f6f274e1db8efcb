/*
 * Shows two download QR images, one for iOS and one for Android, under a dark title bar whose only
 * action is going back. The image URLs come from the currently signed-in user, not from the
 * intent.
 */
package com.zalbezo.wcyc.activity.center;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseActivity;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;

/**
 * Description: 下载分享
 */
public class ShareDownActivity extends BaseActivity implements View.OnClickListener{
    protected ImageView ivLeft;
    private TextView tvLeft;
    private TextView tvTitle;
    private RelativeLayout rlCenterTitle;
    protected ImageView ivAndroid;
    protected ImageView ivIos;


    public ShareDownActivity() {
        super(R.layout.act_share);
    }

    @Override
    public void findIds() {
        rlCenterTitle = (RelativeLayout) findViewById(R.id.rl_center_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvLeft = (TextView) findViewById(R.id.tv_left);

        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivIos = (ImageView) findViewById(R.id.iv_ios);
        ivAndroid = (ImageView) findViewById(R.id.iv_android);
    }

    @Override
    public void initViews() {
        // Gives the title bar a fixed dark background.
        rlCenterTitle.setBackgroundColor(Color.parseColor("#313131"));
        tvTitle.setText("下载分享");
        tvLeft.setText("设置");
        // Both image URLs are read from the current user each time the views are set up, so this
        // screen relies on someone being signed in when it opens.
        ILFactoryUtil.getLoader().loadNet(ivIos, UserInfoManager.getInstance().getNowUser().getIosURL(), null,-1);
        ILFactoryUtil.getLoader().loadNet(ivAndroid, UserInfoManager.getInstance().getNowUser().getAndroidURL(), null,-1);

        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow and its label are wired, and both just close the screen; the two
        // images take no clicks.
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            default:
                break;
        }
    }
}
