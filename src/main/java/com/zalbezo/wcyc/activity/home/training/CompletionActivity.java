/*
 * Shows a completion image under a fixed title, with a back label and icon that both close the
 * screen. getIntentData takes an optional label and image URL from the intent's "data" map, and
 * initViews applies them to the views bound in findIds, so initViews needs both to have run first.
 */
package com.zalbezo.wcyc.activity.home.training;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseActivity;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;

import java.util.Map;

public class CompletionActivity extends BaseActivity implements
        OnClickListener {


    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected ImageView ivCompletion;
    private String left = "返回";
    private String imageurl;

    public CompletionActivity() {
        super(R.layout.act_completion);
    }

    @Override
    public void findIds() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivCompletion = (ImageView) findViewById(R.id.iv_completion);
    }

    @Override
    public void getIntentData() {
        // The "data" extra must be a String-to-String map. A key that is missing or empty keeps
        // the field's default, so left keeps its preset label and imageurl stays null.
        Map<String, String> data = (Map<String, String>) getIntent().getSerializableExtra("data");
        if (data.get("left") != null && !TextUtils.isEmpty(data.get("left")))
            left = data.get("left");
        if (data.get("imageurl") != null && !TextUtils.isEmpty(data.get("imageurl")))
            imageurl = data.get("imageurl");
    }

    @Override
    public void initViews() {
        tvLeft.setText(left);
        tvTitle.setText("结业信息");
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        // With no URL, the image view is left as the layout defines it and nothing is loaded.
        if (!TextUtils.isEmpty(imageurl))
            ILFactoryUtil.getLoader().loadNet(ivCompletion, imageurl, null, -1);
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

}
