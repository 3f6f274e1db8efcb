/*
 * Shows a user's card: name, company, a gender icon, a default avatar chosen by gender, and a QR
 * code image loaded from the server. getIntentData takes the user from the intent's "data" extra.
 * If none was passed, initViews falls back to the signed-in user, so the same screen can show
 * another user's card or one's own.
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
import com.zalbezo.wcyc.finals.ProjectConfig;
import com.zalbezo.wcyc.model.UserObj;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILoader;

/**
 * Description: 我的二维码
 */
public class MyQRCodeActivity extends BaseActivity implements View.OnClickListener{
    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected RelativeLayout rlCenterTitle;
    protected ImageView ivHead;
    protected TextView tvName;
    protected ImageView ivGender;
    protected TextView tvDept;
    protected ImageView ivQrcode;

    /**
     * Set from the intent extra. If the extra is absent, initViews replaces it with the current
     * user before any field is read.
     */
    private UserObj userObj;

    @Override
    public void getIntentData() {
        userObj = (UserObj) getIntent().getSerializableExtra("data");
    }

    public MyQRCodeActivity() {
        super(R.layout.act_my_qrcode);
    }

    @Override
    public void findIds() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlCenterTitle = (RelativeLayout) findViewById(R.id.rl_center_title);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        ivGender = (ImageView) findViewById(R.id.iv_gender);
        tvDept = (TextView) findViewById(R.id.tv_dept);
        ivQrcode = (ImageView) findViewById(R.id.iv_qrcode);
    }

    @Override
    public void initViews() {
        rlCenterTitle.setBackgroundColor(Color.parseColor("#313131"));
        tvTitle.setText(R.string.ui_my_qr);
        tvLeft.setText("个人信息");
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);

        // With no user passed in, the screen shows the signed-in user's own card.
        if(userObj == null){
            userObj = UserInfoManager.getInstance().getNowUser();
        }

        // Sex "1" selects the female icon and avatar placeholder. Every other value, null
        // included, falls to the male ones, because the comparison is made on the literal.
        if ("1".equals(userObj.getSex())) {
            // The same drawable is given for both option slots, so the avatar view shows the
            // gender picture whichever state the loader is in.
            ILoader.Options options = new ILoader.Options(R.drawable.ic_head_female,R.drawable.ic_head_female);
            ivGender.setImageResource(R.drawable.ic_female);
            ILFactoryUtil.getLoader().loadNet(ivHead, "", options);
        } else {
            ivGender.setImageResource(R.drawable.ic_male);
            ILoader.Options options = new ILoader.Options(R.drawable.ic_head_male,R.drawable.ic_head_male);
            ILFactoryUtil.getLoader().loadNet(ivHead, "", options);
        }
        tvDept.setText(userObj.getCompany());
        tvName.setText(userObj.getName());
        // The QR code URL is the files base built by ProjectConfig.url with the user's barcode
        // value appended directly, with no separator added between them.
        ILFactoryUtil.getLoader().loadNet(ivQrcode,ProjectConfig.url("http://203.0.113.10/files")+userObj.getBarcode(), null,-1);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow and its label are handled; every other view falls to the empty
        // default.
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
