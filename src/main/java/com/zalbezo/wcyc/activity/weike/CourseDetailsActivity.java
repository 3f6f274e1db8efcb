/*
 * Shows one micro-course's details, and lets the user join it, collect it, comment on it, download
 * its material file and open it in a player. findIds sends five course requests keyed by the
 * intent's id, and onTaskSuccess routes each answer by its request code into shared fields (obj,
 * isTake, isCollect, isCommented, rate). Those fields drive redraws through initData and
 * showBottom. For the material file, initData builds a DownloadInfo keyed by the URL's hashCode.
 * showIsDownload matches the icon to the file on disk, and delete wipes the file and its records
 * and then rebuilds the DownloadInfo. Collect, join and study-progress changes go back to the
 * caller through one shared result intent, and progress returned by the viewers is posted in
 * onActivityResult.
 */
package com.zalbezo.wcyc.activity.weike;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.exception.DownloadException;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.downloader.callback.MyDownloadListener;
import com.zalbezo.wcyc.downloader.db.DBController;
import com.zalbezo.wcyc.downloader.domain.MyBusinessInfLocal;
import com.zalbezo.wcyc.finals.ProjectConfig;
import com.zalbezo.wcyc.model.CommentsObj;
import com.zalbezo.wcyc.model.TakedObj;
import com.zalbezo.wcyc.model.WeikeClassDetailsObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.BitmapUtil;
import com.zalbezo.wcyc.utils.DateUtil;
import com.zalbezo.wcyc.utils.DialogUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILoader;
import com.zalbezo.wcyc.utils.StrParseUtil;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 课程详情
 */
public class CourseDetailsActivity extends BaseProtocolActivity implements View.OnClickListener {

    /**
     * Built only on the first showShareDialog call and reused after that.
     */
    private Dialog sharedialog = null;
    /**
     * Course id passed to every request; it stays empty when the intent map has no "id" key.
     */
    private String id = "";
    private String left = "返回";
    /**
     * isTake and isCommented are read together by showBottom, and isCommented takes precedence;
     * isTake also gates playback in the ll_view handler and the download icon in initData.
     */
    private boolean isTake = false, isCollect = false, isCommented = false;
    /**
     * Extension of the material file, set in initData and appended to the course id to form the
     * local file name; it stays empty until course info arrives, so until then no playback branch
     * matches.
     */
    private String ext = "";
    /**
     * A single Intent collects extras across all actions and is handed to every setResult call, so
     * the caller receives the latest collect, isTake, id and rate values together.
     */
    private Intent intent = new Intent();
    /**
     * Study progress, first parsed from the has-taked answer, then replaced by the value returned
     * from the video or PDF screen; it is only sent to the server when it lies within 0 to 100.
     */
    private int rate = 0;

    public CourseDetailsActivity(){
        super(R.layout.act_weike_course_details);
    }

    @Override
    public void getIntentData() {
        // Precondition: the caller must put a serializable Map<String,String> under "data"; keys
        // that are absent leave the field defaults unchanged.
        Map<String ,String > map = (Map<String, String>) getIntent().getSerializableExtra("data");
        if (map.get("id") != null) {
            id = map.get("id");
        }
        if (map.get("left") != null) {
            left = map.get("left");
        }
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // Each branch casts the result to the type its request returns, so a request code and its
        // result type must stay paired.
        if ("rq_get_course_info".equals(result.getRequest_code())) { // 微课信息
            // Course info replaces obj every time it arrives, including the reloads from
            // onActivityResult, and initData then redraws the whole page.
            obj = (WeikeClassDetailsObj) result.getResult();
            initData();
        } else if ("rq_course_has_commented".equals(result.getRequest_code())) { //是否评价
            // Both status answers end in showBottom, which rereads both flags, so the two answers
            // can be applied in either order.
            isCommented = (Boolean) result.getResult();
            showBottom();
        } else if ("rq_course_has_taked".equals(result.getRequest_code())) { //是否参与
            TakedObj obj = (TakedObj) result.getResult();
            isTake = obj.isStatus();
            rate = StrParseUtil.parseInt(obj.getRate());
            showBottom();
        } else if ("rq_course_has_followed".equals(result.getRequest_code())) { // 是否收藏
            isCollect = (Boolean) result.getResult();
            // The initial query only marks the button and the intent; setResult is called only
            // when the user toggles collection.
            ll_collect.setSelected(isCollect);
            intent.putExtra("collect", isCollect);
        } else if ("rq_follow_course".equals(result.getRequest_code())) { // 收藏
            showToast("收藏成功");
            isCollect = true;
            ll_collect.setSelected(isCollect);
            intent.putExtra("collect", isCollect);
            setResult(RESULT_OK, intent);
        } else if ("rq_cancel_follow_course".equals(result.getRequest_code())) { // 取消收藏
            showToast("取消收藏");
            isCollect = false;
            intent.putExtra("collect", isCollect);
            ll_collect.setSelected(isCollect);
            setResult(RESULT_OK, intent);
        } else if ("rq_take_part_in_course".equals(result.getRequest_code())) { // 参与课程
            // Once joined, showBottom switches the bottom button to the comment state and may show
            // the download button.
            showToast(result.getMsg());
            isTake = true;
            intent.putExtra("isTake", isTake);
            setResult(RESULT_OK, intent);
            showBottom();
        } else if ("rq_get_course_user".equals(result.getRequest_code())) { // 课程观看人数
            String s = (String) result.getResult();
            tv_view.setText(s);
        } else if ("rq_set_course_rate".equals(result.getRequest_code())) {// 设置课程学习进度
            // Runs only after onActivityResult has stored rate and sent it; it needs obj, which is
            // loaded by then.
            intent.putExtra("id", obj.getId());
            intent.putExtra("rate", rate);
            setResult(RESULT_OK, intent);
        }
    }

    private WeikeClassDetailsObj obj;
    /**
     * Stays null until initData finds a material URL; every download handler checks it before use.
     */
    private DownloadInfo downloadInfo;
    /**
     * Assigned only in initData's material branch; showIsDownload and delete rely on it, and both
     * are reached only after downloadInfo is set there.
     */
    private DBController dbController;

    protected ImageView iv_left, iv_right,iv_top,iv_op;
    protected TextView tv_left, tv_title,tv_view;
    protected TextView tv_course_title, tv_name,tv_download ;
    protected TextView tv_content,tv_crowd,tv_teacher_introduce;
    protected LinearLayout ll_collect;
    protected TextView tv_bottom;
    protected TextView tv_comment;
    protected LinearLayout ll_list,ll_comment;
    private ScrollView scrollView;
    private LinearLayout  ll_bottom, ll_content,ll_crowd,ll_introduce,ll_material,ll_view;
    private ImageView iv_logo;

    @Override
    public void findIds() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_right = (ImageView) findViewById(R.id.iv_right);

        iv_top = (ImageView) findViewById(R.id.iv_top);
        tv_view = (TextView) findViewById(R.id.tv_view);

        tv_course_title = (TextView) findViewById(R.id.tv_course_title);

        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_download = (TextView) findViewById(R.id.tv_download);
        iv_op = (ImageView) findViewById(R.id.iv_op);

        tv_content = (TextView) findViewById(R.id.tv_content);

        tv_crowd = (TextView) findViewById(R.id.tv_crowd);

        tv_teacher_introduce = (TextView) findViewById(R.id.tv_teacher_introduce);

        tv_comment = (TextView) findViewById(R.id.tv_comment);

        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        ll_list = (LinearLayout) findViewById(R.id.ll_list);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_collect = (LinearLayout) findViewById(R.id.ll_collect);
        tv_bottom = (TextView) findViewById(R.id.tv_bottom);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ll_crowd = (LinearLayout) findViewById(R.id.ll_crowd);
        ll_introduce = (LinearLayout) findViewById(R.id.ll_introduce);
        ll_material = (LinearLayout) findViewById(R.id.ll_material);
        ll_view = (LinearLayout) findViewById(R.id.ll_view);

        tv_left.setText(left);
        tv_title.setText("课程详情");

        // All five requests start together; showBottom checks obj for null, so status answers are
        // safe to apply before course info has loaded.
        ProtocolBill.getInstance().courseHasTaked(this, this, id, false);
        ProtocolBill.getInstance().courseHasFollowed(this, this, id, false);
        ProtocolBill.getInstance().courseHasCommented(this, this, id, false);
        ProtocolBill.getInstance().getCourseInfo(this, this, id, true);
        ProtocolBill.getInstance().getCourseUsers(this, this, id, false);
    }

    @Override
    public void initViews() {
        iv_left.setOnClickListener(this);
        tv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        // The share icon is hidden, so showShareDialog is not reachable from this screen.
        iv_right.setVisibility(View.GONE);

        iv_op.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        tv_bottom.setOnClickListener(this);
        ll_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on ll_view do nothing until the user has joined the course.
                if(isTake) { // 已参与
                    // A finished download opens the local file; otherwise the viewer is opened
                    // with an empty path, so no local file is passed. Either way obj carries the
                    // current rate.
                    if (downloadInfo != null && downloadInfo.getStatus() == 5) { // 已下载完成
                        File dir = new File(ProjectConfig.DIR_DOWNLOAD);
                        // Same path that initData used for the DownloadInfo: download dir + "/" +
                        // course id + ext.
                        String path = dir.getAbsolutePath().concat("/").concat(obj.getId() + ext);
                        File file = new File(path);
                        if (file.exists()) {
                            // ext keeps its original case, so it is lowercased before comparing.
                            // Request code 1111 (video) and 11111 (PDF) select the branch in
                            // onActivityResult; other types such as ppt or doc open nothing.
                            if (".mp4".equals(ext.toLowerCase()) || ".3gp".equals(ext.toLowerCase())) {
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("left", "课程详情");
                                obj.setPath(path);
                                obj.setRate(rate);
                                map.put("obj", obj);
                                startActivityForResult(PlayVideoActivity.class, map, 1111);
                            } else if (".pdf".equals(ext.toLowerCase())) {
                                obj.setRate(rate);
                                startActivityForResult(PdfActivity.class, obj, 11111);
                            }
                        } else {
                            showToast("文件不存在，可能已被删除");
                        }
                    } else {
                        if (".mp4".equals(ext.toLowerCase()) || ".3gp".equals(ext.toLowerCase())) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("left", "课程详情");
                            obj.setPath("");
                            obj.setRate(rate);
                            map.put("obj", obj);
                            startActivityForResult(PlayVideoActivity.class, map, 1111);
                        } else if (".pdf".equals(ext.toLowerCase())) {
                            obj.setRate(rate);
                            startActivityForResult(PdfActivity.class, obj, 11111);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.iv_right: // 分享
                showShareDialog();
                break;

            case R.id.iv_op:
                // Statuses 1, 2 and 3 are ignored here, the same set showIsDownload marks with the
                // downloading icon. Status 5 asks to delete the file, and any other status asks to
                // download it.
                if(downloadInfo != null) {
                    if(downloadInfo.getStatus() != 2 && downloadInfo.getStatus() != 1 && downloadInfo.getStatus() != 3){// 下载文件
                        if(downloadInfo.getStatus() != 5){
                            DialogUtil.getAlertDialog(this,"提示","是否要下载:"+obj.getCoursematerialsname(),"确定","取消",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Only pdf, mp4 and 3gp files may be downloaded; any other
                                    // extension only shows the "invalid file" toast.
                                    if (".pdf".equals(ext.toLowerCase()) || ".mp4".equals(ext.toLowerCase()) || ".3gp".equals(ext.toLowerCase())) {
                                        // Status 4 is resumed through resume(); every other status
                                        // starts through download().
                                        if (downloadInfo.getStatus() != 4) {
                                            DownloadService.getDownloadManager(getApplicationContext()).download(downloadInfo);
                                        } else {
                                            DownloadService.getDownloadManager(getApplicationContext()).resume(downloadInfo);
                                        }
                                        // The local record is keyed by the URL's hashCode, the
                                        // same key initData uses to look the DownloadInfo up in
                                        // the download manager.
                                        MyBusinessInfLocal infLocal = new MyBusinessInfLocal(obj.getCoursematerialsurl().hashCode(), obj.getId(), obj.getCoursematerialsname(), obj.getCoursematerialssize(), obj.getImg(), obj.getCoursematerialsurl(),ext);
                                        try {
                                            // A failed database write is only printed; the
                                            // download already started continues.
                                            DBController.getInstance(getApplicationContext()).createOrUpdateMyDownloadInfo(infLocal);
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }
                                        showToast("请前往个人中心-我的微课-下载管理中查看");
                                        // The icon switches right away, without waiting for the
                                        // download's status to change.
                                        iv_op.setImageResource(R.drawable.ic_weike_details_downloading);
                                    } else {
                                        showToast("文件已失效");
                                    }
                                }
                            }).show();

                        }else{
                            DialogUtil.getAlertDialog(this,"提示","是否要删除:"+obj.getCoursematerialsname(),"确定","取消",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    delete();
                                }
                            }).show();
                        }
                    }
                }
                break;

            case R.id.tv_comment: // 查看评价
                startActivityForResult(CourseCommentActivity.class, id, 10001);
                break;
            case R.id.ll_collect: // 收藏
                // Chooses the request from the current flag; isCollect itself flips only when the
                // server's answer reaches onTaskSuccess.
                if (isCollect) {
                    ProtocolBill.getInstance().cancelFollowCourse(this, this, id, true);
                } else {
                    ProtocolBill.getInstance().followCourse(this, this, id, true);
                }
                break;
            case R.id.tv_bottom:
                // The action depends on the label showBottom last set: the join label joins the
                // course, the comment label opens the comment screen (request 111), and the
                // already-commented label does nothing.
                String s = tv_bottom.getText().toString();
                if ("参与课程".equals(s)) { // 参与
                    ProtocolBill.getInstance().takePartInCourse(this, this, id, true); // 参与课程
                } else if ("评价课程".equals(s)) { // 评价
                    startActivityForResult(CommentCourseActivity.class, id, 111);
                }
                break;

        }
    }

    /**
     * Matches the download icon to the real state. If the file is missing, the manager entry and
     * the database row are dropped and the icon goes back to download; if no material exists, the
     * whole section is hidden.
     */
    private void showIsDownload(){
        if(downloadInfo != null) {
            ll_material.setVisibility(View.VISIBLE);

            File dir = new File(ProjectConfig.DIR_DOWNLOAD);
            String path = dir.getAbsolutePath().concat("/").concat(obj.getId() + ext);
            File file = new File(path);
            if(file.exists()) {
                // Statuses 1, 2 and 3 show downloading, 5 shows delete, and every other status
                // shows download.
                if (downloadInfo.getStatus() == 2 || downloadInfo.getStatus() == 1 || downloadInfo.getStatus() == 3) {
                    iv_op.setImageResource(R.drawable.ic_weike_details_downloading);
                } else if (downloadInfo.getStatus() != 5) {
                    iv_op.setImageResource(R.drawable.ic_weike_details_download);
                } else {
                    iv_op.setImageResource(R.drawable.ic_weike_details_delete);
                }
            }else{
                DownloadService.getDownloadManager(getApplicationContext()).remove(downloadInfo);
                try {
                    // The database row is removed by the hashCode of the DownloadInfo's URI.
                    dbController.deleteMyDownloadInfo(downloadInfo.getUri().hashCode());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                iv_op.setImageResource(R.drawable.ic_weike_details_download);
            }
        }else{
            ll_material.setVisibility(View.GONE);
        }
    }

    /**
     * Three states, checked in order: already commented (grey, no action), joined (blue comment
     * button), otherwise the orange join button with the download button hidden. For example,
     * isTake true with isCommented true gives the grey state.
     */
    private void showBottom(){
        String s = "参与课程", color = "#ffffff", bg = "#e77f22";
        // The download button appears only after obj has loaded and candownload is "1"; the final
        // else hides it again for users who have not joined.
        if(obj != null && "1".equals(obj.getCandownload())) {
            iv_op.setVisibility(View.VISIBLE);
        }else{
            iv_op.setVisibility(View.GONE);
        }

        if(isCommented){
            s = "已评价";
            color = "#999999";
            bg = "#e5e5e5";
        }else if(isTake){
            s = "评价课程";
            color = "#ffffff";
            bg = "#22ade7";
        }else{
            iv_op.setVisibility(View.GONE);
        }

        tv_bottom.setText(s);
        tv_bottom.setTextColor(Color.parseColor(color));
        tv_bottom.setBackgroundColor(Color.parseColor(bg));
    }

    /**
     * Fills every section from obj; each text section is hidden when its string is empty.
     */
    private void initData(){
        if(obj != null){
            scrollView.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            iv_right.setImageResource(R.drawable.ic_weike_share);
            tv_course_title.setText(obj.getName());

            ILFactoryUtil.getLoader().loadNet(iv_top, obj.getImg(), ILoader.Options.defaultOptions());

            if(!TextUtils.isEmpty(obj.getContent())){
                ll_content.setVisibility(View.VISIBLE);
                tv_content.setText(obj.getContent());
            }else{
                ll_content.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(obj.getSuitable())){
                ll_crowd.setVisibility(View.VISIBLE);
                tv_crowd.setText(obj.getSuitable());
            }else{
                ll_crowd.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(obj.getTeacherdesrc())){
                ll_introduce.setVisibility(View.VISIBLE);
                tv_teacher_introduce.setText(obj.getTeacherdesrc());
            }else{
                ll_introduce.setVisibility(View.GONE);
            }

            // A null comment list hides and clears the section; a non-null but empty list is
            // handled inside initComment.
            if(obj.getComments() != null) {
                ll_comment.setVisibility(View.VISIBLE);
                initComment();
            }else{
                ll_list.removeAllViews();
                ll_comment.setVisibility(View.GONE);
            }

            if(obj.getCoursematerialsurl() != null && !TextUtils.isEmpty(obj.getCoursematerialsurl())) {
                ll_material.setVisibility(View.VISIBLE);

                // The file-type icon is chosen by the first matching substring of the file
                // extension, so ".pptx" gets the ppt icon and any unmatched type gets the video
                // icon.
                if(obj.getFileExt().toLowerCase().contains(".pdf")){
                    iv_logo.setImageResource(R.drawable.ic_weike_details_pdf);
                }else if(obj.getFileExt().toLowerCase().contains(".ppt")){
                    iv_logo.setImageResource(R.drawable.ic_weike_details_ppt);
                }else if(obj.getFileExt().toLowerCase().contains(".doc")){
                    iv_logo.setImageResource(R.drawable.ic_weike_details_word);
                }else {
                    iv_logo.setImageResource(R.drawable.ic_weike_details_video);
                }

                tv_name.setText(obj.getCoursematerialsname());
                tv_download.setText(obj.getDowntimes() + "人下载");
                // The download button shows only for downloadable material once the user has
                // joined; later showBottom calls may change this again.
                if(obj != null && "1".equals(obj.getCandownload()) && isTake) {
                    iv_op.setVisibility(View.VISIBLE);
                }else{
                    iv_op.setVisibility(View.GONE);
                }
                // Reset to the download icon first; showIsDownload then picks the real state.
                iv_op.setImageResource(R.drawable.ic_weike_details_download);

                File dir = new File(ProjectConfig.DIR_DOWNLOAD);
                // Creates the download directory so the file path below can be written.
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                ext = "";
                // A URL containing ".pdf" or ".PDF" takes that literal as ext; otherwise the
                // server's file extension is used. For example, ".../a.pdf?x=1" gives ext ".pdf"
                // and the file name "<id>.pdf".
                if(obj.getCoursematerialsurl().contains(".pdf")){
                    ext = ".pdf";
                }else if(obj.getCoursematerialsurl().contains(".PDF")){
                    ext = ".PDF";
                }else{
                    ext = obj.getFileExt();
                }
                String path = dir.getAbsolutePath().concat("/").concat(obj.getId() + ext);
                // Reuses the manager's existing DownloadInfo for this URL's hashCode, so a
                // download started earlier is picked up; otherwise a new one is built for the
                // local path.
                downloadInfo = DownloadService.getDownloadManager(getApplicationContext()).getDownloadById(obj.getCoursematerialsurl().hashCode());
                if (downloadInfo == null) {
                    downloadInfo = new DownloadInfo.Builder().setUrl(obj.getCoursematerialsurl()).setPath(path).build();
                }

                // 设置回调函数
                downloadInfo.setDownloadListener(new MyDownloadListener() {
                    @Override
                    public void onRefresh() {
                        // Of all progress refreshes, only completion (status 5) redraws the icon.
                        if (downloadInfo.getStatus() == 5) {
                            showIsDownload();
                        }
                    }

                    @Override
                    public void onDownloadFailed(DownloadException e) {
                        super.onDownloadFailed(e);
                        // A failure wipes the partial file and its records and builds a fresh
                        // DownloadInfo through delete.
                        delete();
                        e.printStackTrace();
                        showToast("文件已失效");
                    }

                    @Override
                    public void onDownloadSuccess(DownloadInfo downloadInfo) {
                        super.onDownloadSuccess(downloadInfo);
                        // The shown download count is the server count plus one; obj itself is not
                        // changed.
                        int down = StrParseUtil.parseInt(obj.getDowntimes()) + 1;
                        tv_download.setText(down + "人下载");
                    }
                });

                try {
                    dbController = DBController.getInstance(getApplicationContext());
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                showIsDownload();
            }else{
                ll_material.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes the local file, the manager entry and the database row, then builds a fresh
     * DownloadInfo for the same URL and path, so the next tap starts from scratch.
     */
    private void delete(){
        File dir = new File(ProjectConfig.DIR_DOWNLOAD);
        String path = dir.getAbsolutePath().concat("/").concat(obj.getId() +  ext);
        File file = new File(path);
        if(file.exists()){
            file.delete();
        }
        DownloadService.getDownloadManager(getApplicationContext()).remove(downloadInfo);
        try {
            dbController.deleteMyDownloadInfo(downloadInfo.getUri().hashCode());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The new info's listener handles completion and failure the same way initData's does.
        downloadInfo = new DownloadInfo.Builder().setUrl(obj.getCoursematerialsurl()).setPath(path).build();
        // 设置回调函数
        downloadInfo.setDownloadListener(new MyDownloadListener(){
            @Override
            public void onRefresh() {
                if(downloadInfo.getStatus() == 5){
                    showIsDownload();
                }
            }

            @Override
            public void onDownloadFailed(DownloadException e) {
                super.onDownloadFailed(e);
                // A repeated failure calls delete again, which swaps in yet another fresh
                // DownloadInfo.
                delete();
                e.printStackTrace();
                showToast("文件已失效");
            }

        });

        showIsDownload();
    }

    // 评论内容
    private void initComment(){
        // Rebuilds the preview list with at most three comments: for example, 7 comments give 3
        // rows, and 0 comments hide the list.
        ll_list.removeAllViews();
        if(obj.getComments().size() != 0) {
            ll_list.setVisibility(View.VISIBLE);
            for (int i = 0; i < obj.getComments().size() && i < 3; i++) {
                CommentsObj commentObj = obj.getComments().get(i);
                View v = getLayoutInflater().inflate(R.layout.item_weike_comment, null);

                ImageView iv_head = (ImageView) v.findViewById(R.id.iv_head);
                TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
                ImageView iv_star_1 = (ImageView) v.findViewById(R.id.iv_star_1);
                ImageView iv_star_2 = (ImageView) v.findViewById(R.id.iv_star_2);
                ImageView iv_star_3 = (ImageView) v.findViewById(R.id.iv_star_3);
                ImageView iv_star_4 = (ImageView) v.findViewById(R.id.iv_star_4);
                ImageView iv_star_5 = (ImageView) v.findViewById(R.id.iv_star_5);
                TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
                TextView tv_content = (TextView) v.findViewById(R.id.tv_content);

                // All stars are cleared first; a showStar value outside 1 to 5 leaves them all
                // unselected.
                iv_star_1.setSelected(false);
                iv_star_2.setSelected(false);
                iv_star_3.setSelected(false);
                iv_star_4.setSelected(false);
                iv_star_5.setSelected(false);
                switch (StrParseUtil.showStar(commentObj.getStar())) { // 评分星星
                    case 1:
                        iv_star_1.setSelected(true);
                        break;
                    case 2:
                        iv_star_1.setSelected(true);
                        iv_star_2.setSelected(true);
                        break;
                    case 3:
                        iv_star_1.setSelected(true);
                        iv_star_2.setSelected(true);
                        iv_star_3.setSelected(true);
                        break;
                    case 4:
                        iv_star_1.setSelected(true);
                        iv_star_2.setSelected(true);
                        iv_star_3.setSelected(true);
                        iv_star_4.setSelected(true);
                        break;
                    case 5:
                        iv_star_1.setSelected(true);
                        iv_star_2.setSelected(true);
                        iv_star_3.setSelected(true);
                        iv_star_4.setSelected(true);
                        iv_star_5.setSelected(true);
                        break;
                }
                // A sex value of "1" uses the female avatar and anything else the male one; both
                // are cropped round.
                if ("1".equals(commentObj.getUserSex())) {
                    iv_head.setImageBitmap(BitmapUtil.toRoundBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_head_female)));
                } else {
                    iv_head.setImageBitmap(BitmapUtil.toRoundBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_head_male)));
                }
                tv_name.setText(commentObj.getUserName());
                tv_time.setText(DateUtil.getNoticeTime(commentObj.getCommenttime()));
                tv_content.setText(commentObj.getCommentdata());

                ll_list.addView(v);
            }
        }else{
            ll_list.setVisibility(View.GONE);
        }
    }

    // 分享弹窗
    private void showShareDialog(){
        if(sharedialog == null){
            View v = getLayoutInflater().inflate(R.layout.dia_share, null);
            LinearLayout ll_wechat = (LinearLayout) v.findViewById(R.id.ll_wechat);
            LinearLayout ll_moment = (LinearLayout) v.findViewById(R.id.ll_moment);
            LinearLayout ll_qq = (LinearLayout) v.findViewById(R.id.ll_qq);
            TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);

            ll_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("微信好友");
                }
            });
            ll_moment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("微信朋友圈");
                }
            });
            ll_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("QQ好友");
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses the dialog; it is kept for the next showShareDialog call.
                    sharedialog.dismiss();
                }
            });
            sharedialog = DialogUtil.getDialog(this,v);
        }
        sharedialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so cancelling a viewer sends no progress.
        if(RESULT_OK == resultCode){
            // After a comment is posted, the flag is set and course info is reloaded so the
            // comment preview refreshes.
            if(requestCode == 111){ // 评价
                isCommented = true;
                showBottom();
                ProtocolBill.getInstance().getCourseInfo(this, this, id, false);
            }else if(requestCode == 10001){ // 评论
                // Returning from the comment list clears isCommented, redraws the bottom button
                // and reloads course info.
                isCommented = false;
                showBottom();
                ProtocolBill.getInstance().getCourseInfo(this, this, id, false);
            }else if(requestCode == 1111){ // 视频
                // The video screen returns progress under "current" and the PDF screen under
                // "rate". rate is stored even when out of range, but only 0 to 100 is sent; for
                // example, 42 is sent as "42", while 150 is kept locally and not sent.
                rate = data.getIntExtra("current", 0);
                if(rate <= 100 && rate >= 0){
                    ProtocolBill.getInstance().setStudyRate(this, this, id, rate + "", false);
                }
            }else if(requestCode == 11111){ // pdf
                rate = data.getIntExtra("rate", 0);
                if(rate <= 100 && rate >= 0){
                    ProtocolBill.getInstance().setStudyRate(this, this, id, rate + "", false);
                }
            }
        }
    }
}
