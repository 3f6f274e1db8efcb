/*
 * Lists downloaded items, each with a network-loaded image, title and file size, and supports a
 * selection mode. Callers switch modes with setType and track chosen items in the select list;
 * bindData reads both only when a row is bound.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.domain.DownloadInfo;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.downloader.domain.MyBusinessInfLocal;
import com.zalbezo.wcyc.utils.FileUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILoader;
import com.zalbezo.wcyc.utils.StrParseUtil;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.SingleAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

import java.util.ArrayList;

/**
 * 类描述：已下载列表适配器
 */

public class DownloadedAdapter extends SingleAdapter<MyBusinessInfLocal> {
    /**
     * Items chosen in selection mode; bindData matches them with contains, so a match follows
     * MyBusinessInfLocal.equals.
     */
    private ArrayList<MyBusinessInfLocal> select = new ArrayList<>();
    private int type = 1;//1:正常状态 2:选择状态

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<MyBusinessInfLocal> getSelect() {
        return select;
    }

    /**
     * Replaces the list reference rather than copying its items, so later changes to the passed
     * list show up here.
     */
    public void setSelect(ArrayList<MyBusinessInfLocal> select) {
        this.select = select;
    }

    public DownloadedAdapter(Context context, ArrayList<MyBusinessInfLocal> mList) {
        super(context, R.layout.item_list_download);
        setData(mList);
    }

    @Override
    protected void bindData(SuperViewHolder holder, MyBusinessInfLocal item, int position) {
        ImageView iv_sl = holder.getView(R.id.iv_sl);
        ImageView iv = holder.getView(R.id.iv);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_size = holder.getView(R.id.tv_size);
        LinearLayout ll = holder.getView(R.id.ll);
        ILoader loader = ILFactoryUtil.getLoader();
        loader.loadNet(iv, item.getImg(), ILoader.Options.defaultOptions());
        tv_title.setText(item.getName());
        // Download records are looked up by the hash of the item's URL; when one exists its size
        // is shown, otherwise the size string stored on the item is parsed.
        DownloadInfo downloadeds = DownloadService.getDownloadManager(mContext).getDownloadById(item.getUrl().hashCode());
        if (downloadeds != null) {
            tv_size.setText(FileUtil.formatFileSize(downloadeds.getSize()));
        } else {
            tv_size.setText(FileUtil.formatFileSize(StrParseUtil.parseLong(item.getSize())));
        }
        // Any type other than 2 is treated as normal mode. Both branches set the selected state
        // and background explicitly, since a recycled row would otherwise keep the highlight of
        // the item it showed before.
        if (type == 2) {
            iv_sl.setVisibility(View.VISIBLE);
            if (select.contains(item)) {
                iv_sl.setSelected(true);
                ll.setBackgroundColor(Color.parseColor("#e5eeea"));
            } else {
                iv_sl.setSelected(false);
                ll.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        } else {
            iv_sl.setVisibility(View.GONE);
            ll.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

}
