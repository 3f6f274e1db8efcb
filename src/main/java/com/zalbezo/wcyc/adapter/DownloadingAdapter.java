/*
 * Shows download entries in a RecyclerView and drives each one through the downloader's
 * DownloadManager. Each entry's DownloadInfo is looked up by the hash code of the entry's URL.
 * Each bound row attaches a listener to its DownloadInfo that redraws the row on progress and,
 * when the download succeeds, removes the entry from both the list and the selection. The row's
 * action icon resumes, pauses or removes by status, and startAll and pauseAll apply the same
 * resume and pause rules to every entry. A type flag switches rows between a normal view and a
 * selection view backed by the shared select list.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.callback.DownloadManager;
import cn.woblog.android.downloader.domain.DownloadInfo;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.downloader.callback.MyDownloadListener;
import com.zalbezo.wcyc.downloader.domain.MyBusinessInfLocal;
import com.zalbezo.wcyc.utils.FileUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：下载中列表适配器
 */
public class DownloadingAdapter extends RecyclerView.Adapter<DownloadingAdapter.MyViewHolder> {
    /**
     * setData stores the caller's list itself, not a copy, so rows removed here on success or
     * click also disappear from the list the caller passed in.
     */
    protected List<MyBusinessInfLocal> mList = new ArrayList<>();
    protected Context mContext;
    protected LayoutInflater inflater;
    private final DownloadManager downloadManager;
    private OnCustomListener onCustomListener;
    protected int layoutId;
    /**
     * Becomes true once any bound row's download succeeds; only setReturn_ok sets it back, and
     * callers read it through isReturn_ok.
     */
    private boolean return_ok = false;
    /**
     * Keeps the holder last bound at each position; entries are overwritten on rebind and never
     * removed.
     */
    private HashMap<Integer, MyViewHolder> map = new HashMap<>();
    /**
     * Entries chosen in selection mode. Membership is tested with contains, so it depends on
     * MyBusinessInfLocal's equals, and finished or removed rows are dropped from it as well.
     */
    private ArrayList<MyBusinessInfLocal> select = new ArrayList<>();
    private int type = 1;//1:正常状态 2:选择状态

    public boolean isReturn_ok() {
        return return_ok;
    }

    public void setReturn_ok(boolean return_ok) {
        this.return_ok = return_ok;
    }

    public void setOnCustomListener(OnCustomListener onCustomListener) {
        this.onCustomListener = onCustomListener;
    }

    public int getType() {
        return type;
    }

    /**
     * Changing the type does not redraw anything; callers must notify the adapter before bound
     * rows switch mode.
     */
    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<MyBusinessInfLocal> getSelect() {
        return select;
    }

    /**
     * Replaces the list that rows and removals read; like setType it does not redraw.
     */
    public void setSelect(ArrayList<MyBusinessInfLocal> select) {
        this.select = select;
    }

    public DownloadingAdapter(Context context, ArrayList<MyBusinessInfLocal> mList) {
        this.mContext = context;
        this.layoutId = R.layout.item_list_dowloading;
        this.inflater = LayoutInflater.from(context);
        setData(mList);
        // setData has already run by this point, but it only notifies. The manager itself is
        // obtained with the application context rather than the given one.
        downloadManager = DownloadService.getDownloadManager(context.getApplicationContext());
    }

    public void startAll() {
        for (MyBusinessInfLocal business_row : mList) {
            // Downloads are keyed by the URL's hashCode, so every entry needs a non-null URL, and
            // two URLs with the same hash would share one record; entries with no record are
            // skipped.
            DownloadInfo downloadInfo = downloadManager.getDownloadById(business_row.getUrl().hashCode());
            if (downloadInfo != null) {
                // 状态：0 无，1/2 下载中，3 等待，4 暂停，5 完成，6 错误
                switch (downloadInfo.getStatus()) {
                    // Only states 4, 0 and 6 are resumed; waiting, running and finished records
                    // are left untouched.
                    case 4:
                        downloadManager.resume(downloadInfo);
                        break;
                    case 0:
                        downloadManager.resume(downloadInfo);
                        break;
                    case 6:
                        downloadManager.resume(downloadInfo);
                        break;
                    case 3:
                        break;
                    case 1:
                    case 2:
                        break;
                    case 5:
                        //已完成
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void pauseAll() {
        for (MyBusinessInfLocal business_row : mList) {
            DownloadInfo downloadInfo = downloadManager.getDownloadById(business_row.getUrl().hashCode());
            if (downloadInfo != null) {
                // Mirror of startAll: only waiting (3) and running (1, 2) records are paused, so
                // states 0, 4, 5 and 6 pass through unchanged.
                switch (downloadInfo.getStatus()) {
                    case 4:
                        // 暂停
                        break;
                    case 0:
                        // 排除无状态的
                        break;
                    case 6:
                        // 排除错误状态的
                        break;
                    case 3:
                        downloadManager.pause(downloadInfo);
                        break;
                    case 1:
                    case 2:
                        downloadManager.pause(downloadInfo);
                        break;
                    case 5:
                        // 排除完成状态的，若这状态都没有表示已处于暂停状态
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void setData(List<MyBusinessInfLocal> downloadEntries) {
        // Replaces the list and redraws all rows; a null list shows zero rows through
        // getItemCount.
        this.mList = downloadEntries;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; parent is still
        // passed so the item layout's params are resolved against it.
        return new MyViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position passed here is captured by the click listeners in bindData, which is why
        // removals notify a range change so that later rows are rebound with their new positions.
        holder.bindData(holder, mList.get(position), position);
        map.put(position, holder);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Caches the row's views plus the entry and DownloadInfo it was last bound to; refresh reads
     * both, so it must only run after bindData has set them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_sl;
        private ImageView iv;
        private ImageView iv2;
        private TextView tv_title;
        private TextView tv_progress;
        private DownloadInfo downloadInfo;
        private ProgressBar progressBar;
        private MyBusinessInfLocal item;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_sl = itemView.findViewById(R.id.iv_sl);
            iv = itemView.findViewById(R.id.iv);
            iv2 = itemView.findViewById(R.id.iv2);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_progress = itemView.findViewById(R.id.tv_progress);
            progressBar = itemView.findViewById(R.id.progressBar);
        }

        protected void bindData(MyViewHolder holder, final MyBusinessInfLocal item, final int position) {
            this.item = item;
            tv_title.setText(item.getName());
            // Selection mode hides iv2 and shows iv_sl, whose selected state mirrors whether the
            // entry is in select.
            if (type == 2) {
                iv2.setVisibility(View.GONE);
                iv_sl.setVisibility(View.VISIBLE);
                if (select.contains(item)) {
                    iv_sl.setSelected(true);
                } else {
                    iv_sl.setSelected(false);
                }
            } else {
                iv2.setVisibility(View.VISIBLE);
                iv_sl.setVisibility(View.GONE);
            }
            // Looked up again on every bind because the holder may now show another entry. Without
            // a record, no listener is set and refresh is not called here.
            downloadInfo = downloadManager.getDownloadById(item.getUrl().hashCode());
            if (downloadInfo != null) {
                // The listener reaches this holder only through a SoftReference and skips the
                // redraw once that reference has been cleared.
                downloadInfo.setDownloadListener(new MyDownloadListener(new SoftReference<Object>(this)) {
                    @Override
                    public void onRefresh() {
                        if (getUserTag() != null && getUserTag().get() != null) {
                            MyViewHolder myViewHolder = (MyViewHolder) getUserTag().get();
                            myViewHolder.refresh();
                        }
                    }

                    @Override
                    public void onDownloadSuccess(DownloadInfo downloadInfo) {
                        // Removal uses the entry's current index rather than the bound position,
                        // since earlier removals may have shifted it; index -1 means it is already
                        // gone. For example, removing index 1 from five rows leaves four and
                        // rebinds rows 1 to 3.
                        return_ok = true;
                        int index = mList.indexOf(item);
                        if (index >= 0) {
                            getSelect().remove(item);
                            mList.remove(index);
                            notifyItemRemoved(index);
                            notifyItemRangeChanged(index, mList.size() - index);
                        }
                    }
                });
                refresh();
            }
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (downloadInfo != null) {
                        // The icon toggles by status: 0, 4 and 6 resume; 3, 1 and 2 pause; 5
                        // removes the record from the manager while the row stays in the list.
                        switch (downloadInfo.getStatus()) {
                            case 0:
                                downloadManager.resume(downloadInfo);
                                break;
                            case 4:
                                downloadManager.resume(downloadInfo);
                                break;
                            case 6:
                                downloadManager.resume(downloadInfo);
                                break;
                            case 3:
                                downloadManager.pause(downloadInfo);
                                break;
                            case 1:
                            case 2:
                                downloadManager.pause(downloadInfo);
                                break;
                            case 5:
                                downloadManager.remove(downloadInfo);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // With no download record the row itself is dropped at its bound position;
                        // the size checks skip removal when that position is already past the end.
                        if (getItemCount() > position) {
                            notifyItemRemoved(position);
                        }
                        if (mList.size() > position) {
                            getSelect().remove(mList.get(position));
                            mList.remove(position);
                        }
                        // Rebinds the rows after the removed one so their captured positions move
                        // down. For example, removing position 1 from four rows leaves three and
                        // rebinds two rows starting at 1.
                        notifyItemRangeChanged(position, mList.size() - position);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCustomListener != null) {
                        // Reports the position captured at bind time, not a freshly computed one.
                        onCustomListener.onCustomerListener(v, position);
                    }
                }
            });
        }

        /**
         * Redraws text, colour, icon and progress from the current status. Status 5 and unknown
         * values fall to default and leave the row as last drawn.
         */
        private void refresh() {
            if (downloadInfo == null) {
                // A missing record is drawn like status 0: zero progress out of the entry's own
                // size, with the start icon.
                tv_progress.setText("已暂停：0/" + item.getSize());
                progressBar.setProgress(0);
                iv.setImageResource(R.drawable.ic_start_download);
                tv_progress.setTextColor(Color.parseColor("#999999"));
                return;
            }

            switch (downloadInfo.getStatus()) {
                case 0:
                    tv_progress.setText("已暂停：0/" + item.getSize());
                    progressBar.setProgress(0);
                    iv.setImageResource(R.drawable.ic_start_download);
                    tv_progress.setTextColor(Color.parseColor("#999999"));
                    break;
                // Paused and error states share one look, the start icon and grey text, matching
                // the click handler that resumes both.
                case 4:
                case 6:
                    //暂停
                    iv.setImageResource(R.drawable.ic_start_download);
                    tv_progress.setTextColor(Color.parseColor("#999999"));
                    try {
                        // The percentage is progress*100.0/size truncated to int; for example, 512
                        // of 2048 bytes gives 25.
                        progressBar.setProgress((int) (downloadInfo.getProgress() * 100.0 / downloadInfo.getSize()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv_progress.setText("已暂停：" + FileUtil.formatFileSize(downloadInfo.getProgress()) + "/" + FileUtil.formatFileSize(downloadInfo.getSize()));
                    break;
                // Waiting and running (1, 2) rows differ only in their label; both show the pause
                // icon and green text because a click on either pauses the download.
                case 3:
                    //等待
                    iv.setImageResource(R.drawable.ic_pause_download);
                    tv_progress.setTextColor(Color.parseColor("#3c9572"));
                    try {
                        progressBar.setProgress((int) (downloadInfo.getProgress() * 100.0 / downloadInfo.getSize()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv_progress.setText("等待中：" + FileUtil.formatFileSize(downloadInfo.getProgress()) + "/" + FileUtil.formatFileSize(downloadInfo.getSize()));
                    break;
                case 1:
                case 2:
                    //下载中
                    iv.setImageResource(R.drawable.ic_pause_download);
                    tv_progress.setTextColor(Color.parseColor("#3c9572"));
                    try {
                        progressBar.setProgress((int) (downloadInfo.getProgress() * 100.0 / downloadInfo.getSize()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tv_progress.setText("下载中：" + FileUtil.formatFileSize(downloadInfo.getProgress()) + "/" + FileUtil.formatFileSize(downloadInfo.getSize()));
                    break;
                default:
                    break;
            }
        }

    }
}
