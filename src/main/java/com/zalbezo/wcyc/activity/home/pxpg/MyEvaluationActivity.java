/*
 * Hosts two tabs that switch between a training-evaluation fragment and a history-evaluation
 * fragment inside the `fl_content` container. `getIntentData` sets `isAll` from the launching
 * intent, and `initViews` reads it to choose the back label, so it must be set first. Each tab
 * click hides every fragment the manager holds, clears both tabs' selected state and selects the
 * tapped tab. It then creates that tab's fragment on first use, adding it the first time and only
 * showing it on later visits. `initViews` ends by simulating a click on the first tab so a
 * fragment is always visible on entry.
 */
package com.zalbezo.wcyc.activity.home.pxpg;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseActivity;
import com.zalbezo.wcyc.fragment.HistoryEvaluateFragment;
import com.zalbezo.wcyc.fragment.TraingEvaluationFragment;

import java.util.List;

public class MyEvaluationActivity extends BaseActivity implements View.OnClickListener {

	protected ImageView ivLeft;
	protected TextView tvLeft, tvTitle;

	private TraingEvaluationFragment traingEvaluationFragment;
	private HistoryEvaluateFragment historyEvaluateFragment;

	private TextView tv_pxpg, tv_history_pg;
	/**
	 * Becomes true only when the intent carries a non-null "data" extra; it only changes which
	 * text the back label shows.
	 */
	private boolean isAll = false;

	public MyEvaluationActivity() {
		super(R.layout.act_my_evaluation);
	}

	@Override
	public void getIntentData() {
		// A missing intent or missing extras falls through every check and leaves `isAll` false.
		if (getIntent() != null) {
			if (getIntent().getExtras() != null) {
				if (getIntent().getSerializableExtra("data") != null) {
					// 表示我的全部界面进入
					isAll = true;
				}
			}
		}
	}

	@Override
	public void findIds() {
		ivLeft = (ImageView) findViewById(R.id.iv_left);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		tvTitle = (TextView) findViewById(R.id.tv_title);

		tv_pxpg = (TextView) findViewById(R.id.tv_pxpg);
		tv_history_pg = (TextView) findViewById(R.id.tv_history_pg);
	}

	@Override
	public void initViews() {
		tvTitle.setText("我的评估");
		if(isAll){
			tvLeft.setText(R.string.ui_home_all);
		}else{
			tvLeft.setText(R.string.ui_menu1);
		}
		ivLeft.setOnClickListener(this);
		tvLeft.setOnClickListener(this);

		tv_pxpg.setOnClickListener(this);
		tv_history_pg.setOnClickListener(this);
		// 进入界面默认显示第一个tab
		onClick(tv_pxpg);
	}

	@Override
	public void onClick(View v) {

		// A transaction is begun on every click, but only the two tab branches commit it; the back
		// buttons and a tap on the already-selected tab leave it uncommitted.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		switch (v.getId()) {
		case R.id.iv_left:
		case R.id.tv_left:
			finish();
			break;
		case R.id.tv_pxpg:
			// The tab's selected flag doubles as a guard, so tapping the current tab again does
			// nothing and does not re-add or re-show its fragment.
			if (!tv_pxpg.isSelected()) {
				HideAllFragmen(fm, ft);
				selectAllMenuFalse();
				tv_pxpg.setSelected(true);
				if (traingEvaluationFragment == null) {
					traingEvaluationFragment = TraingEvaluationFragment.newInstance("");
				}
				// The fragment is added only once and afterwards merely shown again, so it keeps
				// its view and data between tab switches instead of being recreated.
				if (!traingEvaluationFragment.isAdded()) {
					ft.add(R.id.fl_content, traingEvaluationFragment);
				} else {
					ft.show(traingEvaluationFragment);
				}
				// Allows the switch to run even after the activity's state has been saved,
				// accepting that this change may not survive a restore.
				ft.commitAllowingStateLoss();
			}
			break;
		case R.id.tv_history_pg:
			if (!tv_history_pg.isSelected()) {
				HideAllFragmen(fm, ft);
				selectAllMenuFalse();
				tv_history_pg.setSelected(true);
				if (historyEvaluateFragment == null) {
					historyEvaluateFragment = HistoryEvaluateFragment.newInstance("");
				}
				if (!historyEvaluateFragment.isAdded()) {
					ft.add(R.id.fl_content, historyEvaluateFragment);
				} else {
					ft.show(historyEvaluateFragment);
				}
				ft.commitAllowingStateLoss();
			}
			break;
		default:
			break;
		}

	}

	private void selectAllMenuFalse() {
		tv_pxpg.setSelected(false);
		tv_history_pg.setSelected(false);
	}

	/**
	 * Queues a hide for every fragment the manager holds, not only these two; a null or empty list
	 * queues nothing. The add or show of the chosen fragment is queued afterwards in the same
	 * transaction, so that fragment ends up visible.
	 */
	private void HideAllFragmen(FragmentManager fm, FragmentTransaction ft) {
		List<Fragment> fragmentList = fm.getFragments();
		if (fragmentList != null && fragmentList.size() > 0) {
			for (Fragment fragment : fragmentList) {
				ft.hide(fragment);
			}
		}
	}

}
