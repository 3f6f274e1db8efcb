/*
 * Shows the current user's job-assessment PDF, named from the user's ID card number plus ".pdf"
 * under the cache directory. A cached copy opens at once; otherwise FileDownLoadTask fetches it
 * and callBack either opens it or deletes the failed file and shows a toast. The PDF is shown in a
 * PdfFragment placed in content_frame. The fragment reports page changes through onChange, and
 * sendPdfPageChange formats them and posts them through handler, which writes the label into
 * tv_pdf_page.
 */
package com.zalbezo.wcyc.activity.home.gwpc;

import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.finals.ProjectConfig;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.net.FileDownLoadTask;

import java.io.File;

public class GwpcActivity extends BaseProtocolActivity implements View.OnClickListener, FileDownLoadTask.DownLoadCallBack, PdfFragment.OnPdfChange {
	protected ImageView ivLeft;
	protected TextView tvLeft;

	protected TextView tvTitle;
	private PdfFragment fragment;
	/**
	 * Set only when the launching intent has a "data" extra; it changes the back button label.
	 */
	private boolean isAll = false;

	@Override
	public void getIntentData() {
		if (getIntent() != null && getIntent().getExtras() != null) {
			if (getIntent().getSerializableExtra("data") != null) {
				isAll = true;
			}
		}
	}

	@Override
	public void findIds() {
		ivLeft = (ImageView) findViewById(R.id.iv_left);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		tvTitle = (TextView) findViewById(R.id.tv_title);

		tv_pdf_page = (TextView) findViewById(R.id.tv_pdf_page);
	}

	@Override
	public void initViews() {
		tvTitle.setText("岗位评测");
		if (isAll) {
			tvLeft.setText(R.string.ui_home_all);
		} else {
			tvLeft.setText(R.string.ui_menu1);
		}

		// The cache check and the download both use the same filename under DIR_CACHE, so a file
		// that downloaded once is reused on later visits.
		String fileUrl = ProjectConfig.url("http://203.0.113.10/hbpxsfs/userfiles/ability/") + UserInfoManager.getInstance().getNowUser().getIdcardno() + ".pdf";
		String filename = UserInfoManager.getInstance().getNowUser().getIdcardno() + ".pdf";
		String filepath = ProjectConfig.DIR_CACHE;
		File file = new File(filepath + File.separator + filename);
		if (file.exists()) {
			openPdfWithFragment(filepath + File.separator + filename);
		} else {
			// This activity is passed both as the context and as the DownLoadCallBack, so the
			// result comes back through callBack.
			FileDownLoadTask task = new FileDownLoadTask(fileUrl, filepath, filename, this, this, "下载中...", true);
			task.execute();
		}
	}

	@Override
	public void initEvent() {
		ivLeft.setOnClickListener(this);
		tvLeft.setOnClickListener(this);
	}

	public GwpcActivity() {
		super(R.layout.act_gwpc);
	}

	/**
	 * Last formatted page label, written by sendPdfPageChange and read by the handler.
	 */
	private String pdf_page = "";

	/**
	 * 页数
	 */
	private TextView tv_pdf_page;

	@Override
	public void onTaskSuccess(BaseModel result) {

	}

	/**
	 * Delivers message 1 on the looper of the thread that built the activity, so the TextView
	 * update runs there and not on the caller's thread.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				tv_pdf_page.setText(pdf_page);
				break;
			}
			return false;
		}
	});

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
		case R.id.tv_left:
			finish();
			break;
		}
	}

	private void sendPdfPageChange(int pagenum, int total) {
		try {
			if (total > 0 && pagenum > 0) {
				// For example, page 3 of 10 gives "3/10"; a page or total of 0 or less gives
				// "0/0".
				pdf_page = pagenum + "/" + total;
			} else {
				pdf_page = "0/0";
			}
		} catch (Exception e) {

		}
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	};

	@Override
	public void callBack(boolean isScuss, String filepath) {
		if (isScuss) {
			openPdfWithFragment(filepath);
		} else {
			// On failure the path may hold a partial file; deleting it stops the cache check in
			// initViews from opening it next time.
			File file = new File(filepath);
			if (file.exists()) {
				file.delete();
			}
			showToast("暂无您的岗位评测");
		}
	}

	/**
	 * PDF
	 */
	private static final String FILE_PATH = "filepath";
	private static final String PAGE = "page";

	public void openPdfWithFragment(String filePath) {
		fragment = new PdfFragment();
		fragment.setPdfListener(this);
		Bundle args = new Bundle();
		args.putString(FILE_PATH, filePath);
		// Passes the filepath key and a page value of 2 to the fragment.
		args.putInt(PAGE, 2);
		fragment.setArguments(args);
		final FragmentManager fragmentManager = getFragmentManager();

		fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();
	}

	@Override
	public void onChange(int pages) {
		// If the fragment has no core yet, the total is taken as 0, which sendPdfPageChange shows
		// as "0/0".
		if (fragment.getCore() != null) {
			sendPdfPageChange(pages, fragment.getCore().countPages());
		} else {
			sendPdfPageChange(pages, 0);
		}
	}
}
