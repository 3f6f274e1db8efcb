/*
 * Lists the downloads the downloader library still reports as in progress, pairs each with its
 * local record from DBController, and lets the user pause or start them all or delete a selection.
 * findIds must run before initViews, because initViews wires listeners onto the views it found and
 * then loads the list. The adapter's type switches the screen between normal mode (1) and
 * selection mode (2). The current text of tv_all and tv_delete acts as state: onClick reads that
 * text to decide what a tap does. A confirmed delete marks the adapter, and finish then reports
 * RESULT_OK to the caller.
 */
package com.zalbezo.wcyc.activity.center.weike;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.domain.DownloadInfo;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.DownloadingAdapter;
import com.zalbezo.wcyc.adapter.OnCustomListener;
import com.zalbezo.wcyc.downloader.db.DBController;
import com.zalbezo.wcyc.downloader.domain.MyBusinessInfLocal;
import com.zalbezo.wcyc.finals.ProjectConfig;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.DialogUtil;
import com.zalbezo.wcyc.widgets.recyclerview.base.WrapContentLinearLayoutManager;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DownloadingActivity extends BaseProtocolActivity implements
		View.OnClickListener {

	protected TextView tv_left;
	protected TextView tv_title;
	protected TextView tv_right;
	protected RecyclerView rv_common;
	private DownloadingAdapter adapter;
	private LinearLayout ll_no_data;

	private ImageView iv_left;

	protected TextView tv_all;
	protected TextView tv_delete;

	/**
	 * Rows handed to the adapter at construction. findDownloadingList and delete change this list
	 * in place, so the adapter must be refreshed after either one.
	 */
	private ArrayList<MyBusinessInfLocal> list = new ArrayList<MyBusinessInfLocal>();

	/**
	 * Obtained lazily in findDownloadingList. It stays null if getInstance throws SQLException.
	 */
	private DBController dbController;

	public DownloadingActivity() {
		super(R.layout.act_downloading);
	}

	@Override
	public void onTaskSuccess(BaseModel result) {

	}

	@Override
	public void findIds() {
		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		iv_left = (ImageView) findViewById(R.id.iv_left);
		tv_left = (TextView) findViewById(R.id.tv_left);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_right = (TextView) findViewById(R.id.tv_right);
		rv_common = (RecyclerView) findViewById(R.id.rv_common);
		tv_all = (TextView) findViewById(R.id.tv_all);
		tv_delete = (TextView) findViewById(R.id.tv_delete);

		tv_left.setText("下载的微课");
		tv_title.setText("正在下载");
		tv_right.setText("管理");
	}

	@Override
	public void initViews() {
		iv_left.setOnClickListener(this);
		tv_left.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		tv_all.setOnClickListener(this);
		tv_delete.setOnClickListener(this);

		// 设置RecyclerView的显示样式
		rv_common.setLayoutManager(new WrapContentLinearLayoutManager(this));
		adapter = new DownloadingAdapter(this, list);
		rv_common.setAdapter(adapter);
		adapter.setOnCustomListener(new OnCustomListener() {

			@Override
			public void onCustomerListener(View v, int position) {
				// Row taps only change the selection in type 2, the selection mode. Removing any
				// row resets the label to select-all, and adding the row that makes selection size
				// equal list size flips it to cancel-all.
				if (adapter.getType() == 2) {
					if (adapter.getSelect().contains(list.get(position))) {
						adapter.getSelect().remove(list.get(position));
						tv_all.setText("全选");
					} else {
						adapter.getSelect().add(list.get(position));
						if (adapter.getSelect().size() == list.size()) {
							tv_all.setText("取消全选");
						}
					}
					adapter.notifyDataSetChanged();
				}
			}
		});

		findDownloadingList();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_left:
		case R.id.tv_left:
			finish();
			break;
		// Toggles between normal and selection mode and clears the selection on every switch. The
		// labels set here are the state that the tv_all and tv_delete branches compare against.
		case R.id.tv_right:
			if (adapter != null) {
				adapter.getSelect().clear();
				if (1 == adapter.getType()) {
					adapter.setType(2);
					adapter.notifyDataSetChanged();
					tv_all.setText("全选");
					tv_delete.setText("删除");
					tv_right.setText("完成");
				} else {
					adapter.setType(1);
					adapter.notifyDataSetChanged();
					tv_delete.setText("全部开始");
					tv_all.setText("全部停止");
					tv_right.setText("管理");
				}
			}
			break;
		// The action depends on the label. Select-all copies every row into the selection,
		// cancel-all empties it, and in normal mode the same button reads stop-all and pauses
		// every download.
		case R.id.tv_all:
			if ("全选".equals(tv_all.getText().toString())) {
				adapter.getSelect().clear();
				adapter.getSelect().addAll(list);
				tv_all.setText("取消全选");
				adapter.notifyDataSetChanged();
			} else if ("取消全选".equals(tv_all.getText().toString())) {
				adapter.getSelect().clear();
				tv_all.setText("全选");
				adapter.notifyDataSetChanged();
			} else if ("全部停止".equals(tv_all.getText().toString())) {
				adapter.pauseAll();
			}
			break;
		case R.id.tv_delete:
			if ("全部开始".equals(tv_delete.getText().toString())) {
				adapter.startAll();
			} else if ("删除".equals(tv_delete.getText().toString())) {
				// The confirmation dialog opens only when at least one row is selected.
				if (adapter.getSelect().size() != 0) {
					DialogUtil.getAlertDialog(this, "提示", "是否进行删除？", "确定",
							"取消", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(
										DialogInterface dialogInterface,
										int which) {
									// Iterates the adapter's selection, not list, so delete can
									// remove rows from list without disturbing this loop.
									for (MyBusinessInfLocal course : adapter
											.getSelect()) {
										delete(course);
									}
									adapter.setReturn_ok(true);
									tv_all.setText("全选");
									adapter.getSelect().clear();
									adapter.notifyDataSetChanged();
									// The delete label exists only in selection mode, so replaying
									// a tap on tv_right here always returns to normal mode and
									// restores its labels.
									DownloadingActivity.this.onClick(tv_right);
								}
							}).show();
				} else {
					showToast("请选择删除项");
				}

			}
			break;
		default:
			break;
		}
	}

	// 获取正在下载的微课列表
	private void findDownloadingList() {

		// Cleared first so repeated calls rebuild the rows instead of appending duplicates.
		list.clear();

		if (dbController == null) {
			try {
				dbController = DBController.getInstance(getApplicationContext());
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		List<DownloadInfo> downloadInfoList = DownloadService.getDownloadManager(
				getApplicationContext()).findAllDownloading();
		if (downloadInfoList != null) {
			for (DownloadInfo mInfo : downloadInfoList) {
				try {
					MyBusinessInfLocal obj = dbController
							.findMyDownloadInfoById(mInfo.getId());

					String ext;
					// A URL containing ".pdf" or ".PDF" overrides the stored extension, checked in
					// that case-sensitive order. For example, course id 42 with such a URL maps to
					// DIR_DOWNLOAD/42.pdf.
					if (obj.getUrl().contains(".pdf")) {
						ext = ".pdf";
					} else if (obj.getUrl().contains(".PDF")) {
						ext = ".PDF";
					} else {
						ext = obj.getFileExt();
					}

					File downloadDir = new File(ProjectConfig.DIR_DOWNLOAD);
					String path = downloadDir.getAbsolutePath().concat("/")
							.concat(obj.getCourseid() + ext);
					File file = new File(path);
					// When the expected file is absent, the download is dropped from the manager,
					// its local record is deleted under the hash code of the download URI, and no
					// row is added.
					if (!file.exists()) {
						DownloadInfo downloadInfo = DownloadService.getDownloadManager(
								getApplicationContext()).getDownloadById(
								obj.getId());
						DownloadService.getDownloadManager(
								getApplicationContext()).remove(downloadInfo);
						try {
							dbController.deleteMyDownloadInfo(downloadInfo
									.getUri().hashCode());
						} catch (SQLException e) {
							e.printStackTrace();
						}
						continue;
					}
					list.add(obj);

				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

		adapter.notifyDataSetChanged();

		// The empty-state panel shows exactly when no rows survive.
		if (list != null && list.size() > 0) {
			ll_no_data.setVisibility(View.GONE);
		} else {
			ll_no_data.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Removes one download completely: the file, the manager entry, the local record and the row.
	 * It does not notify the adapter; the dialog callback does that after the loop.
	 */
	private void delete(MyBusinessInfLocal obj) {
		final String ext;
		if (obj.getUrl().contains(".pdf")) {
			ext = ".pdf";
		} else if (obj.getUrl().contains(".PDF")) {
			ext = ".PDF";
		} else {
			ext = obj.getFileExt();
		}
		// 删除文件
		File downloadDir = new File(ProjectConfig.DIR_DOWNLOAD);
		// Must build the same path as findDownloadingList, or the file would not be found and
		// would stay on disk.
		String path = downloadDir.getAbsolutePath().concat("/").concat(obj.getCourseid() + ext);
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
		// 删除数据库
		DownloadInfo downloadInfo = DownloadService.getDownloadManager(
				getApplicationContext()).getDownloadById(obj.getId());
		DownloadService.getDownloadManager(getApplicationContext()).remove(
				downloadInfo);
		try {
			// The record key is the URI's hash code, the same key used when pruning missing files.
			dbController.deleteMyDownloadInfo(downloadInfo.getUri().hashCode());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		list.remove(obj);
		if (list != null && list.size() > 0) {
			ll_no_data.setVisibility(View.GONE);
		} else {
			ll_no_data.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void finish() {
		// RESULT_OK is set only after at least one confirmed delete in this screen.
		if (adapter != null && adapter.isReturn_ok()) {
			setResult(RESULT_OK);
		}
		super.finish();
	}

}
