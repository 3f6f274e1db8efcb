/*
 * Shows a remote PDF described by the serializable "data" extra and reports the reading position
 * back to the caller. onCreate binds views, wires both back controls to finish, styles the title
 * bar and creates a RemotePDFViewPager that downloads the file and calls this activity back as its
 * DownloadFile.Listener. When the download succeeds, the pager gets an adapter over the local
 * file, is placed into the root layout, jumps to the requested page and shows a "page/total"
 * label. finish() then returns the page, the total and the file id, all as strings.
 */
package com.zalbezo.wcyc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.base.BaseActivity;
import com.zalbezo.wcyc.model.PushToDetailObj;

import app.common.core.callback.PdfPageChangeListener;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class PdfActivity extends BaseActivity implements DownloadFile.Listener ,View.OnClickListener {
    public RelativeLayout titleLayout;
    public ImageView leftIcon;
    public TextView leftText;
    public TextView titleText;
    public RelativeLayout pdfRoot;
    public ProgressBar progressBar;
    public RemotePDFViewPager pdfViewPager;
    public PDFPagerAdapter pagerAdapter;
    public TextView pageText;

    public PushToDetailObj obj;

    /**
     * page ends up 1-based once onSuccess has run; totalPage starts at 1 and is replaced by the
     * adapter's page count.
     */
    public String pageLabel = "";
    public int page = 0;
    public int totalPage = 1;

    /**
     * The caller gets strings, not ints, so it must parse currentPage and totalPage; fileId is
     * left out when no data object was passed.
     */
    @Override
    public void finish() {
        Intent i = new Intent();
        i.putExtra("currentPage",page+"");
        i.putExtra("totalPage",totalPage+"");
        if (obj != null) {
            i.putExtra("fileId",obj.getFileId());
        }
        setResult(RESULT_OK,i);
        super.finish();
    }

    public PdfActivity() {
        super(R.layout.act_view_pdf);
    }

    /**
     * obj stays null when the extra is missing, and initViews then only shows a toast and creates
     * no pager.
     */
    @Override
    public void getIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getSerializableExtra("data") != null) {
            obj = (PushToDetailObj)getIntent().getSerializableExtra("data");
        }
    }

    public void findIds() {
        titleLayout = this.findViewById(R.id.rl_center_title);
        leftIcon = this.findViewById(R.id.iv_left);
        leftText = this.findViewById(R.id.tv_left);
        titleText = this.findViewById(R.id.tv_title);
        pdfRoot = this.findViewById(R.id.remote_pdf_root);
        progressBar = this.findViewById(R.id.pb_bar);
        pageText = this.findViewById(R.id.tv_pdf_page);

    }

    public void initEvent() {
        leftIcon.setOnClickListener(this);
        leftText.setOnClickListener(this);
    }

    public void initViews() {
        if (obj != null) {
            titleText.setText(obj.getTitleStr());
            if (!TextUtils.isEmpty(obj.getNavBackColor())) {
                String bColor = obj.getNavBackColor();
                // A colour given without a leading hash gets one, so "FF0000" becomes "#FF0000"
                // before parsing.
                if (!bColor.contains("#")) {
                    bColor = "#" + bColor;
                }
                titleLayout.setBackgroundColor(Color.parseColor(bColor));
            }

            String url = obj.getLoadUrlStr();
            pdfViewPager = new RemotePDFViewPager(this,url,this);
            pdfViewPager.setId(R.id.pdfViewPager);
        } else {
            showToast("文件已失效");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findIds();
        initEvent();
        initViews();
    }

    /**
     * Releases the PDF adapter's resources; the check covers a failed or unfinished download,
     * where no adapter was ever built.
     */
    @Override
    public void onDestroy() {
        if (pagerAdapter != null) {
            pagerAdapter.close();
        }
        super.onDestroy();
    }

    @Override
    public void onFailure(Exception exception) {
        progressBar.setVisibility(View.GONE);
        showToast("数据加载错误");
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    /**
     * Builds the adapter from the file name taken from the download URL, and records the page
     * count before the initial jump.
     */
    @Override
    public void onSuccess(String url, String filename) {
        progressBar.setVisibility(View.GONE);
        pagerAdapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));

        pdfViewPager.setAdapter(pagerAdapter);
        totalPage = pagerAdapter.getCount();

        pdfViewPager.a(new PdfPageChangeListener(this));

        // The pager must be in the layout before the jump and the label update below.
        refreshPager();
        // getCurrentPage is 1-based, so "3" becomes index 2; a value that fails to parse falls
        // back to index 0.
        try {
            page = Integer.parseInt(obj.getCurrentPage()) - 1;
        } catch (Exception e) {
            page = 0;
        }
        // Index 2 is shown and page goes back to 3, giving "3/10" for a 10-page file; a stored "0"
        // gives index -1, then page 0, which is clamped to 1.
        try {
            pdfViewPager.setCurrentItem(page);
            page = page + 1;
            if (page <= 0) {
                page = 1;
            }
            if (totalPage > 0 && page > 0) {
                pageLabel = page + "/" + totalPage;
            } else {
                pageLabel = "";
            }
            pageText.setText(pageLabel);
        } catch (Exception e) {
        }
    }

    /**
     * Swaps the pager in as the root's only child, at full width (-1) and wrapped height (-2).
     */
    public final void refreshPager() {
        pdfRoot.removeAllViewsInLayout();
        pdfRoot.addView(pdfViewPager,-1,-2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
