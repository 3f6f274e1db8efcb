/*
 * Shows the course files that have finished downloading and lets the user open or delete them.
 * findDownloadedList joins each finished download from the download manager with its local record
 * from DBController and keeps only entries whose file is still on disk; list is shared with the
 * adapter. Tapping an entry in normal mode stores its position in p and asks the server for the
 * course's progress. onTaskSuccess then opens a video or PDF viewer, and onActivityResult sends
 * the returned progress back as a study rate. The "管理" button switches the adapter into selection
 * mode, where selected entries can be deleted from disk, from the download manager and from the
 * local database.
 */
package com.zalbezo.wcyc.activity.center.weike;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.domain.DownloadInfo;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.activity.weike.PdfActivity;
import com.zalbezo.wcyc.activity.weike.PlayVideoActivity;
import com.zalbezo.wcyc.adapter.DownloadedAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.downloader.db.DBController;
import com.zalbezo.wcyc.downloader.domain.MyBusinessInfLocal;
import com.zalbezo.wcyc.finals.ProjectConfig;
import com.zalbezo.wcyc.model.TakedObj;
import com.zalbezo.wcyc.model.WeikeClassDetailsObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.DeviceUtil;
import com.zalbezo.wcyc.utils.DialogUtil;
import com.zalbezo.wcyc.utils.FileUtil;
import com.zalbezo.wcyc.utils.StrParseUtil;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;
import com.zalbezo.wcyc.widgets.recyclerview.base.WrapContentLinearLayoutManager;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadManageActivity extends BaseProtocolActivity implements View.OnClickListener {
    private ImageView iv_left;
    protected TextView tv_left, tv_title, tv_num, tv_size, tv_all, tv_delete, tv_right;
    protected RecyclerView rv_common;
    protected LinearLayout ll_download, ll_no_data, ll_bottom;

    private DBController dbController;

    private DownloadedAdapter adapter;
    private ArrayList<MyBusinessInfLocal> list = new ArrayList<MyBusinessInfLocal>();

    /**
     * Position in list of the entry last opened in normal mode; -1 until then. onTaskSuccess does
     * nothing while it is -1, and onActivityResult reads list.get(p) on the assumption that a
     * viewer was started from it.
     */
    private int p = -1;

    /**
     * Text of the back label; replaced by a non-empty "data" extra in getIntentData.
     */
    private String left = "我的微课";

    public DownloadManageActivity() {
        super(R.layout.act_down_manage);
    }

    @Override
    public void getIntentData() {
        // The extra is read as a Serializable and cast to String; a missing or empty value keeps
        // the default label.
        String data = (String) getIntent().getSerializableExtra("data");
        if (data != null && !TextUtils.isEmpty(data)) {
            left = data;
        }
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // Only the response to the "rq_course_has_taked" request is handled here; any other
        // request code is ignored.
        if ("rq_course_has_taked".equals(result.getRequest_code())) {
            TakedObj obj = (TakedObj) result.getResult();
            if (p != -1) {
                File file = new File(ProjectConfig.DIR_DOWNLOAD);
                // The server's rate is parsed to an int and handed to the viewer as the starting
                // progress.
                int rate = StrParseUtil.parseInt(obj.getRate());
                // Local path is DIR_DOWNLOAD + "/" + courseid + fileExt; for example courseid "42"
                // with ext ".mp4" gives ".../42.mp4". Only the video branch passes this path on.
                String path = file.getAbsolutePath().concat("/")
                        .concat(list.get(p).getCourseid() + list.get(p).getFileExt());
                // The extension is compared in lower case, so ".MP4" and ".3GP" also open the
                // video player (request 1111) and ".PDF" opens PdfActivity (request 11111); any
                // other extension opens nothing.
                if (".mp4".equals(list.get(p).getFileExt().toLowerCase())
                        || ".3gp".equals(list.get(p).getFileExt().toLowerCase())) {
                    WeikeClassDetailsObj wc = new WeikeClassDetailsObj();
                    wc.setId(list.get(p).getCourseid());
                    wc.setCoursematerialsurl(list.get(p).getUrl());
                    wc.setCoursematerialsname(list.get(p).getName());
                    wc.setPath(path);
                    wc.setRate(rate);
                    HashMap<String, Object> pl = new HashMap<String, Object>();
                    pl.put("left", "下载的微课");
                    pl.put("obj", wc);
                    startActivityForResult(PlayVideoActivity.class, pl, 1111);
                } else if (".pdf"
                        .equals(list.get(p).getFileExt().toLowerCase())) {
                    WeikeClassDetailsObj wc = new WeikeClassDetailsObj();
                    wc.setId(list.get(p).getCourseid());
                    wc.setCoursematerialsurl(list.get(p).getUrl());
                    wc.setCoursematerialsname(list.get(p).getName());
                    wc.setRate(rate);
                    startActivityForResult(PdfActivity.class, wc, 11111);
                }
            }
        }
    }

    @Override
    public void findIds() {
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);

        tv_num = (TextView) findViewById(R.id.tv_num);
        ll_download = (LinearLayout) findViewById(R.id.ll_download);
        rv_common = (RecyclerView) findViewById(R.id.rv_common);

        tv_size = (TextView) findViewById(R.id.tv_size);
        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);

        tv_left.setText(left);
        tv_title.setText("下载的微课");
        tv_right.setText("管理");
    }

    @Override
    public void initViews() {
        iv_left.setOnClickListener(this);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        ll_download.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_delete.setOnClickListener(this);

        // The adapter holds this activity's own list, so changing list and calling
        // notifyDataSetChanged is enough to update the screen.
        rv_common.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter = new DownloadedAdapter(this, list);
        rv_common.setAdapter(adapter);
        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int p) {
                // Type 2 is selection mode: a tap toggles the entry in the adapter's selection.
                // Deselecting resets the label to "全选", and selecting the last unselected entry
                // switches it to "取消全选".
                if (adapter.getType() == 2) {
                    if (adapter.getSelect().contains(list.get(p))) {
                        adapter.getSelect().remove(list.get(p));
                        tv_all.setText("全选");
                    } else {
                        adapter.getSelect().add(list.get(p));
                        if (adapter.getSelect().size() == list.size()) {
                            tv_all.setText("取消全选");
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // In normal mode the position is remembered for the later callbacks, and the
                    // server is asked for the course's progress only if the file exists. The
                    // answer arrives in onTaskSuccess.
                    DownloadManageActivity.this.p = p;
                    File file = new File(ProjectConfig.DIR_DOWNLOAD);
                    String path = file.getAbsolutePath().concat("/")
                            .concat(list.get(p).getCourseid() + list.get(p).getFileExt());
                    File f = new File(path);
                    if (f.exists()) {
                        ProtocolBill.getInstance().courseHasTaked(DownloadManageActivity.this,
                                DownloadManageActivity.this, list.get(p).getCourseid(), false);
                    } else {
                        showToast("文件不存在，可能已被删除");
                    }
                }
            }
        });
        findDownloadedList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                if (adapter != null) {
                    // Clearing the selection first means both entering and leaving selection mode
                    // start with nothing selected.
                    adapter.getSelect().clear();
                    // 1 为普通模式，2 为选择删除模式
                    if (1 == adapter.getType()) {
                        adapter.setType(2);
                        adapter.notifyDataSetChanged();
                        ll_bottom.setVisibility(View.VISIBLE);
                        tv_right.setText("完成");
                    } else {
                        adapter.setType(1);
                        adapter.notifyDataSetChanged();
                        ll_bottom.setVisibility(View.GONE);
                        tv_right.setText("管理");
                    }
                }
                break;
            case R.id.tv_delete:
                if (adapter.getSelect().size() == 0) {
                    showToast("请选择删除项");
                } else {
                    // On confirm, each selected entry is deleted, the selection and size label are
                    // reset, and onClick(tv_right) is called. Because the adapter is in type 2
                    // here, that call switches back to normal mode and hides the bottom bar.
                    DialogUtil.getAlertDialog(DownloadManageActivity.this, "提示", "是否进行删除？", "确定", "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    for (MyBusinessInfLocal obj : adapter.getSelect()) {
                                        delete(obj);
                                    }
                                    tv_all.setText("全选");
                                    adapter.getSelect().clear();
                                    adapter.notifyDataSetChanged();
                                    initSize();

                                    DownloadManageActivity.this.onClick(tv_right);
                                }
                            }).show();
                }
                break;
            case R.id.tv_all:
                // The text of tv_all serves as its state: "全选" means select every entry in list;
                // any other text means the selection stays empty.
                adapter.getSelect().clear();
                if ("全选".equals(tv_all.getText().toString())) {
                    adapter.getSelect().addAll(list);
                    tv_all.setText("取消全选");
                } else {
                    tv_all.setText("全选");
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.ll_download:
                // Any result from this screen reaches onActivityResult, which reloads the list
                // whatever the request code is.
                startActivityForResult(DownloadingActivity.class, null, 11);
                break;
        }
    }

    /**
     * Rebuilds list from scratch. tv_num counts downloads still in progress, while list holds only
     * finished ones that have a local record and a file on disk.
     */
    private void findDownloadedList() {
        list.clear();

        // The controller is fetched once and reused; if getInstance throws, dbController stays
        // null.
        if (dbController == null) {
            try {
                dbController = DBController.getInstance(getApplicationContext());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        List<DownloadInfo> downloadings = DownloadService.getDownloadManager(getApplicationContext())
                .findAllDownloading();
        List<DownloadInfo> downloadeds = DownloadService.getDownloadManager(getApplicationContext()).findAllDownloaded();
        if (downloadings != null) {
            // A null result from the manager is shown as a count of 0.
            tv_num.setText(downloadings.size() + "个课程资料");
        } else {
            tv_num.setText("0" + "个课程资料");
        }
        if (downloadeds != null) {
            for (DownloadInfo downloaded : downloadeds) {
                try {
                    MyBusinessInfLocal obj = dbController.findMyDownloadInfoById(downloaded.getId());
                    String type;
                    // The file type is taken from the URL when it contains ".pdf" or ".PDF", and
                    // from the stored extension otherwise. For example, URL ".../a.pdf?x" with
                    // courseid "7" gives the path ".../7.pdf".
                    if (obj.getUrl().contains(".pdf")) {
                        type = ".pdf";
                    } else if (obj.getUrl().contains(".PDF")) {
                        type = ".PDF";
                    } else {
                        type = obj.getFileExt();
                    }

                    File file = new File(ProjectConfig.DIR_DOWNLOAD);
                    String path = file.getAbsolutePath().concat("/").concat(obj.getCourseid() + type);
                    File f = new File(path);
                    if (f.exists()) {
                        list.add(obj);
                    } else {
                        // the file is gone, so drop its stale download record
                        DownloadInfo info = DownloadService.getDownloadManager(getApplicationContext())
                                .getDownloadById(obj.getId());
                        DownloadService.getDownloadManager(getApplicationContext()).remove(info);
                        try {
                            // The local record is deleted under the key info.getUri().hashCode(),
                            // the same kind of key initSize uses when it looks downloads up by
                            // URL.
                            dbController.deleteMyDownloadInfo((info.getUri()).hashCode());
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // Skips adding this entry to list; the file is no longer on disk.
                        continue;
                    }

                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        // After the rebuild, the size label and the adapter are refreshed, and the empty view is
        // shown only when list has no entries.
        initSize();
        adapter.notifyDataSetChanged();
        if (list != null && list.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sums the sizes of the entries in list. It prefers the size the download manager reports
     * under the URL's hashCode and falls back to parsing the stored size string. For example,
     * 1048576 + 524288 bytes gives 1572864, which FileUtil formats. Free space comes from
     * DeviceUtil.
     */
    private void initSize() {
        long size = 0;
        for (MyBusinessInfLocal obj : list) {
            DownloadInfo downloadById = DownloadService.getDownloadManager(getApplicationContext())
                    .getDownloadById(obj.getUrl().hashCode());
            if (downloadById != null) {
                size += downloadById.getSize();
            } else {
                size += StrParseUtil.parseLong(obj.getSize());
            }
        }
        tv_size.setText("已下载资料" + FileUtil.formatFileSize(size) + "，可用空间" + DeviceUtil.getSDAvailableSize(this));
    }

    private void delete(MyBusinessInfLocal obj) {
        // Uses the same file-type rule as findDownloadedList, so the path deleted matches the path
        // that was checked when the list was built.
        String type;
        if (obj.getUrl().contains(".pdf")) {
            type = ".pdf";
        } else if (obj.getUrl().contains(".PDF")) {
            type = ".PDF";
        } else {
            type = obj.getFileExt();
        }

        File file = new File(ProjectConfig.DIR_DOWNLOAD);
        String path = file.getAbsolutePath().concat("/").concat(obj.getCourseid() + type);
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }

        // The manager entry is looked up by the local record's id, and the local record is then
        // deleted by the entry's URI hashCode.
        DownloadInfo downloadById = DownloadService.getDownloadManager(getApplicationContext())
                .getDownloadById(obj.getId());
        DownloadService.getDownloadManager(getApplicationContext()).remove(downloadById);
        try {
            dbController.deleteMyDownloadInfo((downloadById.getUri()).hashCode());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Only list and the empty view are updated here; the caller must refresh the adapter and
        // the size label, as the delete confirm handler does.
        list.remove(obj);
        if (list != null && list.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // The video player returns progress under "current" and the PDF viewer returns it under
        // "rate". Only values from 0 to 100 are sent, as a string; for example, 57 is sent as
        // "57". A missing extra defaults to 0, which is in range and so is sent.
        try {
            if (resultCode == RESULT_OK) {
                if (requestCode == 1111) {
                    if (data != null) {
                        int current = data.getIntExtra("current", 0);
                        if (current <= 100 && current >= 0) {
                            ProtocolBill.getInstance().setStudyRate(this, this, list.get(p).getCourseid(), "" + current,
                                    false);
                        }
                    }
                } else if (requestCode == 11111) {
                    if (data != null) {
                        int current = data.getIntExtra("rate", 0);
                        if (current <= 100 && current >= 0) {
                            ProtocolBill.getInstance().setStudyRate(this, this, list.get(p).getCourseid(), "" + current,
                                    false);
                        }
                    }
                }
            }
            // Runs for every result, including cancelled ones and the return from
            // DownloadingActivity, so files removed meanwhile disappear from the list.
            findDownloadedList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
