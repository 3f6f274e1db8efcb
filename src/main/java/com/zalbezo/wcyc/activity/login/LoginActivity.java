/*
 * Runs the login screen. The user picks one of three identities by tapping an icon or its label,
 * enters a username and password, and taps login. After a local emptiness check,
 * ProtocolBill.login sends the request. When the response with request code "rq_login" succeeds,
 * the returned user is stored and registered with JPush. A PDF named after the user's ID card
 * number is downloaded in the background if it is not already cached, then MainActivity opens and
 * this screen closes. The field type carries the chosen identity from changeMenu to login.
 */
package com.zalbezo.wcyc.activity.login;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.activity.MainActivity;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.finals.ProjectConfig;
import com.zalbezo.wcyc.model.UserObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.net.FileDownLoadTask;
import com.zalbezo.wcyc.qr.utils.TextUtil;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public class LoginActivity extends BaseProtocolActivity implements
		View.OnClickListener {

	private ImageView iv_left;
	private TextView tv_title;

	private EditText et_username;
	private EditText et_password;

	private ImageView iv_student;
	private TextView tv_student;
	private ImageView iv_bzr;
	private TextView tv_bzr;

	private ImageView iv_pxb;
	private TextView tv_pxb;
	private TextView tv_login;

	/**
	 * Selected identity index, set only by changeMenu; login sends it plus one, so index 2 goes
	 * out as "3".
	 */
	private int type = 0;

	public LoginActivity() {
		super(R.layout.act_login);
	}

	@Override
	public void findIds() {
		iv_left = (ImageView) findViewById(R.id.iv_left);
		tv_title = (TextView) findViewById(R.id.tv_title);
		et_username = (EditText) findViewById(R.id.et_username);
		et_password = (EditText) findViewById(R.id.et_password);
		iv_student = (ImageView) findViewById(R.id.iv_student);
		tv_student = (TextView) findViewById(R.id.tv_student);
		iv_bzr = (ImageView) findViewById(R.id.iv_bzr);
		tv_bzr = (TextView) findViewById(R.id.tv_bzr);
		iv_pxb = (ImageView) findViewById(R.id.iv_pxb);
		tv_pxb = (TextView) findViewById(R.id.tv_pxb);
		tv_login = (TextView) findViewById(R.id.tv_login);
	}

	@Override
	public void initViews() {
		tv_title.setText("惟楚有才");
		iv_left.setVisibility(View.GONE);
		// Selecting index 0 up front keeps type and the icon highlight in agreement before the
		// first tap.
		changeMenu(0);
	}

	@Override
	public void initEvent() {
		tv_student.setOnClickListener(this);
		iv_student.setOnClickListener(this);
		tv_bzr.setOnClickListener(this);
		iv_bzr.setOnClickListener(this);
		tv_pxb.setOnClickListener(this);
		iv_pxb.setOnClickListener(this);
		tv_login.setOnClickListener(this);
	}

	private void login() {
		// The raw text is sent as typed; checkInfo trims only for its emptiness test, so leading
		// or trailing spaces reach the request.
		ProtocolBill.getInstance().login(this, this,
				et_username.getText().toString(),
				et_password.getText().toString(), (type + 1) + "");
	}

	@Override
	public void onTaskSuccess(BaseModel result) {
		// Only the login response is acted on; any other request code is ignored here.
		if ("rq_login".equals(result.getRequest_code())) {
			showToast("登录成功");
			UserObj userObj = (UserObj) result.getResult();
			UserInfoManager.getInstance().setNowUser(userObj);

			/**
			 * 设置jpush别名和标签
			 */
			LinkedHashSet<String> alis = new LinkedHashSet<String>();
			alis.add(UserInfoManager.getInstance().getTag());

			// The alias is the user id and the current role type joined with hyphens removed, e.g.
			// "a-1" and "2" give "a12". The callback only logs, and login continues without
			// waiting for it.
			JPushInterface.setAliasAndTags(getApplicationContext(), userObj
					.getUserid().replace("-", "")
					+ userObj.getCurrentroletype().replace("-", ""), alis,
					new TagAliasCallback() {
						@Override
						public void gotResult(int code, String alias,
								Set<String> tags) {
							String logs;
							switch (code) {
							case 0:
								logs = "Set tag and alias success";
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

			/**
			 * 下载pdf
			 */
			String f_path = ProjectConfig.DIR_CACHE
					+ UserInfoManager.getInstance().getNowUser().getIdcardno()
					+ ".pdf";
			// This path uses the same directory and file name the download task is given, so an
			// earlier copy suppresses a new download.
			File file = new File(f_path);
			final FileDownLoadTask downtask = new FileDownLoadTask(ProjectConfig.url("http://203.0.113.10/hbpxsfs/userfiles/ability/")
					+ UserInfoManager.getInstance().getNowUser().getIdcardno()
					+ ".pdf", ProjectConfig.DIR_CACHE, UserInfoManager
					.getInstance().getNowUser().getIdcardno() + ".pdf", this,
					new FileDownLoadTask.DownLoadCallBack() {
						@Override
						public void callBack(boolean isScuss, String filepath) {
							// On failure the file left at filepath is deleted, so the exists check
							// below does not treat a partial file as cached on the next login.
							if(!isScuss){
								File file = new File(filepath);
								if(file.isFile() && file.exists()){
									file.delete();
								}
							}
						}
					}, "", false);
			// The download is started but not awaited; navigation below happens immediately.
			if (!file.exists()) {
				downtask.execute();
			}

			startActivity(MainActivity.class);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Icon and label share a case so tapping either selects the same identity.
		case R.id.tv_student:
		case R.id.iv_student:
			changeMenu(0);
			break;
		case R.id.tv_bzr:
		case R.id.iv_bzr:
			changeMenu(1);
			break;
		case R.id.iv_pxb:
		case R.id.tv_pxb:
			changeMenu(2);
			break;
		case R.id.tv_login:
			if (checkInfo()) {
				login();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 切换登录身份的选中状态
	 */
	private void changeMenu(int index) {
		// All three icons are cleared before one is set, so at most one is highlighted; an index
		// outside 0 to 2 leaves none selected but is still stored in type.
		type = index;
		iv_student.setSelected(false);
		iv_pxb.setSelected(false);
		iv_bzr.setSelected(false);

		switch (index) {
		case 0:
			iv_student.setSelected(true);
			break;
		case 1:
			iv_bzr.setSelected(true);
			break;
		case 2:
			iv_pxb.setSelected(true);
			break;
		default:
			break;
		}
	}

	/**
	 * 校验密码，账号
	 */
	private boolean checkInfo() {
		boolean result = false;
		// The username is checked before the password, so one tap shows at most one toast.
		if (TextUtil.isEmpty(et_username.getText().toString().trim())) {
			showToast("请输入用户名");
		} else if (TextUtil.isEmpty(et_password.getText().toString().trim())) {
			showToast("请输入密码");
		} else {
			result = true;
		}
		return result;

	}
}
