/*
 * Shows and edits one class's training evaluation. The intent map supplies the class id, its
 * status, the title and an optional `isAll` flag, and these fix whether the list can be edited.
 * `initViews` builds the adapter with that edit flag and requests the evaluation template.
 * `onTaskSuccess` flattens the template's three levels (group, item, target) into the flat
 * `mList_pxpg`, which the adapter shows and whose star taps write scores back by row position.
 * Save sends the list with status "1"; upload sends it with "2" only after `checkInfo` passes. A
 * successful save returns the class id and sent status to the caller with `RESULT_OK`.
 */
package com.zalbezo.wcyc.activity.home.pxpg;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.OnCustomListener;
import com.zalbezo.wcyc.adapter.PxpgListAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.PingGuObj;
import com.zalbezo.wcyc.model.TrainEvaluateFirstObj;
import com.zalbezo.wcyc.model.TrainEvaluateSecondObj;
import com.zalbezo.wcyc.model.TrainEvaluateThirdObj;
import com.zalbezo.wcyc.model.UserObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.qr.utils.TextUtil;
import com.zalbezo.wcyc.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Map;

public class TraingEvaluationDetailActivity extends BaseProtocolActivity implements View.OnClickListener {
	private ImageView iv_left;
	private TextView tv_left, tv_title, tv_save, tv_upload;
	private ListView lv_pxpg;

	private String classid;
	private String title;
	private PxpgListAdapter mAdapter_pxpg;
	private ArrayList<PingGuObj> mList_pxpg = new ArrayList<PingGuObj>();

	private UserObj user;

	/**
	 * Starts true and is cleared when `isAll` is present or the incoming status is "2"; the
	 * adapter receives it once, in `initViews`.
	 */
	private boolean isCanEdit = true;
	private View ll_foot_all;
	private LinearLayout ll_no_data;
	/**
	 * Gates both save and upload; it stays false until a template response arrives, so nothing is
	 * sent before the list has been built.
	 */
	private boolean canUp = false;
	/**
	 * Holds the status last sent ("1" or "2") so the result intent can report it; `type` holds the
	 * status that came in with the intent.
	 */
	private String status;
	private String type;

	public TraingEvaluationDetailActivity() {
		super(R.layout.act_pxpg_detail);
	}

	@Override
	public void getIntentData() {
		super.getIntentData();
		@SuppressWarnings("unchecked")
		Map<String, String> map = (Map<String, String>) getIntent().getSerializableExtra("data");
		classid = map.get("classid");
		type = map.get("status");
		title = map.get("name");
		// Any non-empty `isAll` value makes the screen read-only and switches the back label.
		if (!TextUtil.isEmpty(map.get("isAll"))) {
			// 说明不是点击待评估(未评估)
			isCanEdit = false;
		}
	}

	@Override
	public void findIds() {
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		iv_left = (ImageView) findViewById(R.id.iv_left);
		tv_left = (TextView) findViewById(R.id.tv_left);
		tv_title = (TextView) findViewById(R.id.tv_title);

		tv_save = (TextView) findViewById(R.id.tv_save);
		tv_upload = (TextView) findViewById(R.id.tv_upload);
		lv_pxpg = (ListView) findViewById(R.id.lv_pxpg);
		ll_foot_all = findViewById(R.id.ll_foot_all);
	}

	@Override
	public void initViews() {
		user = UserInfoManager.getInstance().getNowUser();
		if (isCanEdit) {
			tv_left.setText("培训评估");
		} else {
			tv_left.setText(R.string.ui_home_lspg);
		}
		tv_title.setText(title);
		iv_left.setOnClickListener(this);
		tv_left.setOnClickListener(this);
		tv_save.setOnClickListener(this);
		tv_upload.setOnClickListener(this);
		// This check must come before the adapter is given `isCanEdit`, because a status of "2"
		// forces read-only and hides the save/upload footer whatever the entry point.
		if ("2".equals(type)) {
			// 说明是已上报的，不能再操作
			ll_foot_all.setVisibility(View.GONE);
			isCanEdit = false;
		} else {
			ll_foot_all.setVisibility(View.VISIBLE);
		}
		mAdapter_pxpg = new PxpgListAdapter(this, mList_pxpg);
		mAdapter_pxpg.setCanEdit(isCanEdit);
		// Each score level has two star views, and both map to the same score string. `position`
		// indexes straight into `mList_pxpg`, so adapter rows and list entries must stay
		// one-to-one; for example, tapping `iv_star_3_2` on row 4 sets row 4's score to "3" and
		// redraws the list.
		mAdapter_pxpg.setOnCustomListener(new OnCustomListener() {

			@Override
			public void onCustomerListener(View v, int position) {
				switch (v.getId()) {
				case R.id.iv_star_1:
				case R.id.iv_star_1_2:
					mList_pxpg.get(position).setSocre("1");
					mAdapter_pxpg.notifyDataSetChanged();
					break;
				case R.id.iv_star_2:
				case R.id.iv_star_2_2:
					mList_pxpg.get(position).setSocre("2");
					mAdapter_pxpg.notifyDataSetChanged();
					break;
				case R.id.iv_star_3:
				case R.id.iv_star_3_2:
					mList_pxpg.get(position).setSocre("3");
					mAdapter_pxpg.notifyDataSetChanged();
					break;
				case R.id.iv_star_4:
				case R.id.iv_star_4_2:
					mList_pxpg.get(position).setSocre("4");
					mAdapter_pxpg.notifyDataSetChanged();
					break;
				case R.id.iv_star_5:
				case R.id.iv_star_5_2:
					mList_pxpg.get(position).setSocre("5");
					mAdapter_pxpg.notifyDataSetChanged();
					break;

				default:
					break;
				}

			}
		});
		lv_pxpg.setAdapter(mAdapter_pxpg);
		// The response is delivered to `onTaskSuccess` under the template request code.
		ProtocolBill.getInstance().getTrainEvaluateTemp(this, this, user.getUserid(), classid, true);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onTaskSuccess(BaseModel result) {
		if ("rq_get_train_evaluate_temp".equals(result.getRequest_code())) {
			// 1.获取培训评估模板(成功)
			canUp = true;
			ArrayList<TrainEvaluateFirstObj> temp = (ArrayList<TrainEvaluateFirstObj>) result.getResult();
			// Clearing first keeps a repeated response from duplicating rows.
			mList_pxpg.clear();
			if (temp != null) {
				if (temp.size() > 0) {
					canUp = true;
					for (int i = 0; i < temp.size(); i++) {
						TrainEvaluateFirstObj firstObj = temp.get(i);
						// Every target of every item becomes one row carrying its group, item and
						// target fields, while an item without targets becomes a single row from
						// the item's own fields. `nameid` is the group index as a string. Example:
						// group 0 holding item A with 2 targets and item B with none yields 3
						// rows, all with `nameid` "0": two for A's targets and one for B with no
						// target id or name.
						for (int j = 0; j < firstObj.getItems().size(); j++) {
							TrainEvaluateSecondObj secondObj = firstObj.getItems().get(j);
							if (secondObj.getTargets() != null && secondObj.getTargets().size() != 0) {
								for (int k = 0; k < secondObj.getTargets().size(); k++) {
									TrainEvaluateThirdObj thirdObj = secondObj.getTargets().get(k);
									PingGuObj pingGuObj = new PingGuObj();
									pingGuObj.setNameid(i + "");

									pingGuObj.setName(firstObj.getName());

									pingGuObj.setItemid(secondObj.getItemid());
									pingGuObj.setItemname(secondObj.getItemname());

									pingGuObj.setType(thirdObj.getType());
									pingGuObj.setTargetname(thirdObj.getName());
									pingGuObj.setTargetid(thirdObj.getId());
									pingGuObj.setContent(thirdObj.getContent());

									pingGuObj.setSocre(thirdObj.getScore());
									mList_pxpg.add(pingGuObj);
								}
							} else {
								PingGuObj pingGuObj = new PingGuObj();
								pingGuObj.setNameid(i + "");

								pingGuObj.setName(firstObj.getName());
								pingGuObj.setItemid(secondObj.getItemid());
								pingGuObj.setItemname(secondObj.getItemname());
								pingGuObj.setType(secondObj.getType());
								pingGuObj.setContent(secondObj.getContent());

								pingGuObj.setSocre(secondObj.getScore());
								mList_pxpg.add(pingGuObj);
							}
						}
					}
					mAdapter_pxpg.notifyDataSetChanged();
				}
			}
		} else if ("rq_save_train_evalute".equals(result.getRequest_code())) {
			// 2.保存培训评估(成功)
			showToast(result.getMsg());
			// The caller receives the class id and the status just sent, so it can update that
			// class's entry.
			Intent intent = new Intent();
			intent.putExtra("classid", classid);
			intent.putExtra("status", status);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onTaskFinished(String resuestCode) {
		super.onTaskFinished(resuestCode);
		// Runs after each task finishes; an empty list shows the no-data placeholder and a filled
		// one hides it.
		if (mList_pxpg != null && mList_pxpg.size() > 0) {
			ll_no_data.setVisibility(View.GONE);
		} else {
			ll_no_data.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
		case R.id.tv_left:
			finish();
			break;
		case R.id.tv_save:
			if (canUp) {
				// 保存
				status = "1";
				// Save sends the list with status "1" and no validation; only upload runs
				// `checkInfo` first.
				ProtocolBill.getInstance().saveTrainEvalute(this, this, user.getUserid(), classid, mList_pxpg, "1",
						true);
			}
			break;
		case R.id.tv_upload:
			if (canUp) {
				// 上传
				if (checkInfo()) {
					status = "2";
					ProtocolBill.getInstance().saveTrainEvalute(this, this, user.getUserid(), classid, mList_pxpg, "2",
							true);
				} else {
					DialogUtil.getAlertNoTitleDialog(this, "请填写所有评价内容后提交", "确定", null,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									dialogInterface.dismiss();
								}
							}).show();
				}
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Returns false at the first row of type "2" whose content is empty; rows of other types, such
	 * as star scores, are not checked, and an empty list passes. The local `canUp` shadows the
	 * field of the same name.
	 */
	private boolean checkInfo() {
		boolean canUp = true;
		for (PingGuObj obj : mList_pxpg) {
			if ("2".equals(obj.getType())) {
				if (TextUtil.isEmpty(obj.getContent())) {
					canUp = false;
					break;
				}
			}
		}
		return canUp;
	}
}
