/*
 * Entry screen for the user's micro-lesson section. findIds stores the header and three row views,
 * and initViews sets the header text and registers this activity as the listener for each of them.
 * onClick then dispatches by view id, so a new row needs both a listener registration and a case.
 */
package com.zalbezo.wcyc.activity.center.weike;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseActivity;
import com.zalbezo.wcyc.activity.weike.MyLesActivity;

public class WeikeActivity extends BaseActivity implements View.OnClickListener {

	protected ImageView ivLeft;
	protected TextView tvLeft;
	protected TextView tvTitle;

	protected LinearLayout ll_my_course;
	protected LinearLayout ll_collect;
	protected LinearLayout ll_download;
	

	public WeikeActivity() {
		super(R.layout.act_my_weike);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The back arrow and the back label share a case, so either one closes the screen.
		case R.id.iv_left:
		case R.id.tv_left:
			this.finish();
			break;
		case R.id.ll_my_course:
			startActivity(MyLesActivity.class);
			break;
		case R.id.ll_collect:
			startActivity(CollectionActivity.class);
			break;
		case R.id.ll_download:
			startActivity(DownloadManageActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void findIds() {
		ivLeft = (ImageView) findViewById(R.id.iv_left);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		
		ll_my_course = (LinearLayout) findViewById(R.id.ll_my_course);
		ll_collect = (LinearLayout) findViewById(R.id.ll_collect);
		ll_download = (LinearLayout) findViewById(R.id.ll_download);
	}

	@Override
	public void initViews() {
		tvLeft.setText("个人中心");
		tvTitle.setText("我的微课");

		ivLeft.setOnClickListener(this);
		tvLeft.setOnClickListener(this);
		ll_my_course.setOnClickListener(this);
		ll_collect.setOnClickListener(this);
		ll_download.setOnClickListener(this);
	}

}
