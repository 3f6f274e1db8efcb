/*
 * Shows a local PDF as a vertical list of page images. onCreateView opens the file named by the
 * "filepath" argument in a PdfCore, whose PdfRenderer draws a page into a bitmap the width of the
 * list whenever the adapter binds that row. The scroll listener reports the current 1-based page
 * to an OnPdfChange listener, and the "page" argument chooses the row shown first. The renderer
 * and its file descriptor stay open until onDestroy closes them.
 */
package com.zalbezo.wcyc.activity.home.gwpc;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * 显示本地 PDF 文件：逐页渲染成图片，竖向滚动；参数 "filepath" 文件路径，"page" 打开时的页码（从 1 开始）
 */
public class PdfFragment extends Fragment {

    /** 当前页码（从 1 开始）变化 */
    public interface OnPdfChange {
        void onChange(int page);
    }

    /** 打开的 PDF 文档 */
    public static class PdfCore {
        /**
         * Read-only descriptor the renderer reads from; close shuts the renderer first and then
         * this descriptor.
         */
        private final ParcelFileDescriptor fd;
        private final PdfRenderer renderer;

        PdfCore(File file) throws IOException {
            fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fd);
        }

        public int countPages() {
            return renderer.getPageCount();
        }

        /** 按宽度 width 渲染第 index 页（从 0 开始） */
        Bitmap drawPage(int index, int width) {
            PdfRenderer.Page page = renderer.openPage(index);
            // The height keeps the page's aspect ratio using integer math; e.g. a 612 x 792 page
            // drawn at width 1080 gives 1080 * 792 / 612 = 1397 pixels.
            Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
            // A new bitmap is transparent and rendering draws only the page content, so it is
            // filled with white first.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // PdfRenderer allows only one open page at a time, so the page is closed before the
            // next call opens another.
            page.close();
            return bitmap;
        }

        void close() {
            renderer.close();
            try {
                fd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private OnPdfChange listener;
    private PdfCore core;
    /**
     * Last page number sent to the listener; it is 0 until the first report.
     */
    private int currentPage;

    public void setPdfListener(OnPdfChange listener) {
        this.listener = listener;
    }

    public PdfCore getCore() {
        return core;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ListView lv = new ListView(getActivity());
        // A 4 dp gap between pages, converted to pixels; e.g. density 2.75 gives 11.
        lv.setDividerHeight(Math.round(4 * getResources().getDisplayMetrics().density));
        try {
            // If opening fails, core stays null and an empty list is returned, so getCore returns
            // null and onDestroy skips close.
            core = new PdfCore(new File(getArguments().getString("filepath")));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "文件打开失败", Toast.LENGTH_SHORT).show();
            return lv;
        }
        lv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return core.countPages();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = (ImageView) convertView;
                if (iv == null) {
                    iv = new ImageView(parent.getContext());
                    iv.setAdjustViewBounds(true);
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                // Each bind renders a new bitmap at the parent's current width, so scrolling back
                // renders the page again; setAdjustViewBounds lets the row height follow the
                // bitmap.
                iv.setImageBitmap(core.drawPage(position, parent.getWidth()));
                return iv;
            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 滚到文档末尾时为最后一页（末页比列表矮时不会成为第一个可见项）
                int page = view.canScrollVertically(1) ? firstVisibleItem + 1 : totalItemCount;
                // Reports only when the page number changes, and skips the case of no rows; e.g.
                // first visible row 4 with more content below gives page 5.
                if (totalItemCount > 0 && page != currentPage) {
                    currentPage = page;
                    if (listener != null) {
                        listener.onChange(currentPage);
                    }
                }
            }
        });
        // getInt returns 0 when "page" is absent, so the list stays at the top; values outside 2
        // to the page count are ignored. Selection is 0-based, so page 3 selects row 2.
        int page = getArguments().getInt("page");
        if (page > 1 && page <= core.countPages()) {
            lv.setSelection(page - 1);
        }
        return lv;
    }

    @Override
    public void onDestroy() {
        // After closing, core is set to null, so a later getCore call returns null rather than a
        // closed document.
        super.onDestroy();
        if (core != null) {
            core.close();
            core = null;
        }
    }
}
