/*
 * Shows a course PDF from a local copy or a fresh download, tracks the page being read and returns
 * reading progress when the screen closes. initViews uses a finished file in the download
 * directory, then a complete cache file, and otherwise starts FileDownLoadTask into the cache
 * directory; the task reports back through callBack. openPdfWithFragment hands the path and
 * current page to PdfFragment, whose onChange updates page, pageCount and the page label. finish
 * stops any running download, saves the page for the current user and returns a "rate" percentage.
 */
package com.zalbezo.wcyc.activity.weike;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.domain.DownloadInfo;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.activity.home.gwpc.PdfFragment;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.finals.ProjectConfig;
import com.zalbezo.wcyc.model.WeikeClassDetailsObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.net.FileDownLoadTask;
import com.zalbezo.wcyc.utils.SPUtil;

import java.io.File;

public class PdfActivity extends BaseProtocolActivity implements View.OnClickListener, FileDownLoadTask.DownLoadCallBack, PdfFragment.OnPdfChange {
    /**
     * Bundle key under which the PDF path is handed to PdfFragment.
     */
    private static final String FILE_PATH = "filepath";
    private WeikeClassDetailsObj obj;
    private static final String PAGE = "page";//当前页码
    private PdfFragment fragment;//pdf文件视图Fragment
    private TextView tv_pdf_page;
    private String pdf_page = "";
    /**
     * Starts as the saved rate from obj and is then replaced by each page index above zero that
     * the fragment reports.
     */
    private int page = 0;
    /**
     * Starts at 1 and only takes positive counts, so the division in finish never divides by zero.
     */
    private int pageCount = 1;
    /**
     * Until a valid page is reported, finish returns the original rate unchanged.
     */
    private boolean pageReported = false;
    private FileDownLoadTask task = null;
    /**
     * Set when finish cancels the download, so the failure callback that follows shows no toast.
     */
    private boolean isDis = false;
    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;

    public PdfActivity() {
        super(R.layout.act_gwpc);
    }

    @Override
    public void getIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getSerializableExtra("data") != null) {
                obj = (WeikeClassDetailsObj) getIntent().getSerializableExtra("data");
            }
        }
    }

    @Override
    public void findIds() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tv_pdf_page = (TextView) this.findViewById(R.id.tv_pdf_page);
    }

    @Override
    public void initViews() {
        // obj comes from the "data" extra read in getIntentData; without it only a toast is shown.
        if (obj != null) {
            // The download record is looked up using the URL's hash code as its id.
            DownloadInfo info = DownloadService.getDownloadManager(getApplicationContext()).getDownloadById(obj.getCoursematerialsurl().hashCode());
            page = obj.getRate() ;
            tvTitle.setText(obj.getCoursematerialsname());
            tvLeft.setText("课程详情");
            String fileUrl = obj.getCoursematerialsurl();
            String fileName = obj.getId() + ".pdf";
            String saveurl = ProjectConfig.DIR_DOWNLOAD;
            File file = new File(saveurl + File.separator + fileName);
            // The download-directory copy is used only if the file exists and its record has
            // status 5; otherwise the cache directory is tried.
            if (file.exists() && info != null && info.getStatus() == 5) {
                openPdfWithFragment(saveurl + File.separator + fileName);
            } else {
                saveurl = ProjectConfig.DIR_CACHE;
                File filecache = new File(saveurl + File.separator + fileName);
                // The "cache"+id flag is set only after a successful download, so a cache file
                // without it is deleted as incomplete.
                if (!SPUtil.getBoolean("cache" + obj.getId())){
                    filecache.delete();
                }
                if (!filecache.exists()){
                    // The flag is cleared before downloading, so an interrupted download is not
                    // treated as complete.
                    SPUtil.saveboolean("cache" + obj.getId(),false);
                    task = new FileDownLoadTask(fileUrl, saveurl, fileName, this, this, "加载中...",false,true);
                    task.execute();
                }else {
                    openPdfWithFragment(saveurl + File.separator + fileName);
                }
            }

        } else {
            showToast("文件已失效");
        }
    }

    @Override
    public void initEvent() {
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {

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

    @Override
    public void finish() {
        if (task != null) {
            isDis = true;
            task.disconnect();
        }
        // Saved under the user id followed by "page".
        SPUtil.saveInt(UserInfoManager.getInstance().getNowUser().getUserid() + PAGE, page);
        Intent intent = new Intent();
        // Example: page 3 of 12 gives 3*100/12 = 25 through integer division.
        intent.putExtra("rate", pageReported ? page*100/pageCount : (obj != null ? obj.getRate() : 0));
        setResult(RESULT_OK, intent);
        super.finish();
    }

    //监听PDF页码变化
    private void sendPdfPageChange(int currentPageIndex, int pageCount) {
        try {
            // Zero or negative values show "0/0" and leave page, pageCount and pageReported
            // unchanged.
            if (pageCount > 0 && currentPageIndex > 0) {
                page = currentPageIndex;
                this.pageCount = pageCount;
                pageReported = true;
                pdf_page  =  page + "/" + pageCount;
            } else {
                pdf_page  =  "0/0";
            }
        } catch (Exception e) {
        }
        // The label text is set by the handler's callback rather than directly in this method.
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tv_pdf_page.setText(pdf_page);
                    break;
            }
            // Returning false also lets the Handler's own handleMessage run.
            return false;
        }
    });

    @Override
    public void callBack(boolean isScuss, String filepath) {
        if (isScuss) {
            // Marks the cache file complete, so initViews reopens it next time instead of deleting
            // it.
            SPUtil.saveboolean("cache" + obj.getId(),true);
            openPdfWithFragment(filepath);
        } else {
            // On failure the partial file is removed.
            File file = new File(filepath);
            if (file.exists()) {
                file.delete();
            }
            if (!isDis)
                showToast("文件已失效");
        }
    }

    /**
     * 展示内容
     */
    public void openPdfWithFragment(String saveurl) {
        // Each call builds a new fragment that replaces any earlier one in content_frame.
        fragment = new PdfFragment();
        fragment.setPdfListener(this);
        Bundle bundle = new Bundle();
        bundle.putString(FILE_PATH, saveurl);
        bundle.putInt(PAGE, page);
        fragment.setArguments(bundle);
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.content_frame, fragment).commit();
    }

    @Override
    public void onChange(int count) {
        // Without a core, the count is 0 and the label shows "0/0".
        if (fragment.getCore() != null) {
            sendPdfPageChange(count, fragment.getCore().countPages());
        } else {
            sendPdfPageChange(count, 0);
        }
    }

}
