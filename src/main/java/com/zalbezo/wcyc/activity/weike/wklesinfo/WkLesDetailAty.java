/*
 * Shows one course's detail screen: it reads the course id from the "data" map extra, requests the
 * course info, then feeds the reply to the list adapter and the file presenter and chains a
 * request for the hot list. Server replies all arrive in onTaskSuccess and are routed by request
 * code; praise, favor, comment and star replies either update local state or re-fetch the course.
 * The adapter reports head, favor, comment and hot-list clicks back through the listener methods,
 * while the presenter drives play, open-file and download actions. Play and file screens return a
 * study rate that is posted to the server and may prompt for a star rating, and back returns the
 * rate and favor state with result code 12.
 */
package com.zalbezo.wcyc.activity.weike.wklesinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.activity.weike.CourseCommentActivity;
import com.zalbezo.wcyc.activity.weike.PdfActivity;
import com.zalbezo.wcyc.activity.weike.PlayVideoActivity;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.WeikeClassDetailsObj;
import com.zalbezo.wcyc.model.WkLogicHotObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.qr.utils.TextUtil;
import com.zalbezo.wcyc.utils.StrParseUtil;
import com.zalbezo.wcyc.widgets.showtv.RatingBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 课程详情 <br/>
 */

public class WkLesDetailAty extends BaseProtocolActivity implements View.OnClickListener, WkLesDetailAdapter.LesAdpItemCLickListener, WkAtyLesView, TextView.OnEditorActionListener {

    private RecyclerView recycler;
    private FrameLayout back;
    private EditText et;
    private WkLesDetailAdapter adapter;
    private String id;
    private TextView tvNice;
    private TextView tvPop;
    private TextView tvShare;
    private View parent;
    private View scroll;
    private int praiseNum;//点赞数量
    private boolean hasPraised;//是否已经点赞
    /**
     * Hot-list page number: it is reset to 0 on each course-info reply and incremented before each
     * hot request, so the first hot request asks for page 1.
     */
    private int pageIndex;
    private WkAtyLesFilePresenter mPresenter;
    /**
     * Star rating from the dialog, doubled: for example, 3.5 stars is stored as 7 and sent as "7"
     * by postLesStar.
     */
    private int mStar;
    private AlertDialog dialog;

    public WkLesDetailAty() {
        super(R.layout.aty_topic_detail, false, true);
    }

    @Override
    public void findIds() {
        recycler = (RecyclerView) findViewById(R.id.wk_td_recycler);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Disabling change animations lets the repeated notifyItemChanged(1) calls redraw the
        // operate row without a cross-fade.
        DefaultItemAnimator animator = (DefaultItemAnimator) recycler.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        back = (FrameLayout) findViewById(R.id.wk_td_back);
        et = (EditText) findViewById(R.id.wk_td_et);
        tvNice = (TextView) findViewById(R.id.wk_td_nice);
        tvPop = (TextView) findViewById(R.id.wk_td_pop);
        tvShare = (TextView) findViewById(R.id.wk_td_share);
        parent = findViewById(R.id.parent);
        scroll = findViewById(R.id.wk_td_scroll);
    }

    @Override
    public void getIntentData() {
        // id stays null if the extra is missing or its "id" is empty, and every request below
        // passes it on as is.
        Map<String, String> map = (Map<String, String>) getIntent().getSerializableExtra("data");
        if (map != null) {
            String s = map.get("id");
            if (!TextUtil.isEmpty(s)) {
                id = s;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is only created in initViews, so this relies on initViews having run.
        mPresenter.detach();
    }

    @Override
    public void initViews() {

        enableEtAutoHide();

        mPresenter = new WkAtyLesFilePresenter();

        // The presenter gets the application context and this activity as its view; onDestroy
        // detaches it again.
        mPresenter.attach(getApplicationContext(),this);

        back.setOnClickListener(this);
        tvNice.setOnClickListener(this);
        tvPop.setOnClickListener(this);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) back.getLayoutParams();
        // Pushes the back button down by the status bar height returned by getStatusHeight().
        params.topMargin = getStatusHeight();

        adapter = new WkLesDetailAdapter(this);

        recycler.setAdapter(adapter);

        et.setOnEditorActionListener(this);

        addLayoutListener(parent, scroll, null);

        // First course-info request; its reply in onTaskSuccess starts the hot-list paging.
        ProtocolBill.getInstance().getLesInfo(this, this, id, false);

    }

    private void getHot() {
        // The increment comes before the request, so after a reset to 0 the pages run 1, 2, 3, and
        // so on.
        pageIndex++;
        ProtocolBill.getInstance().getLesInfoHot(this, this, id, pageIndex);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {

        if ("rq_get_les_info".equals(result.getRequest_code())) {
            // Each fresh course-info reply restarts the hot list from page 1.
            pageIndex = 0;
            getHot();
            WkLesInfoObj obj = (WkLesInfoObj) result.getResult();

            // 设置评论数
            tvPop.setText(obj.getCommentnum());
            // 设置评论列表
            adapter.loadData(obj);

            // 下载相关功能！
            mPresenter.initDownloadInfo(obj);

            // Server values replace the local praise state; the icon is picked from it, with
            // wk_round_nice when praised.
            hasPraised = obj.getHasPraised();

            praiseNum = StrParseUtil.parseInt(obj.getPraisenum());

            tvNice.setText(String.valueOf(praiseNum));

            Drawable drawableLeft = getResources().getDrawable(hasPraised ? R.drawable.wk_round_nice : R.drawable.ic_prise_no);
            tvNice.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);

            return;
        }

        if ("rq_cancel_follow_course".equals(result.getRequest_code())) {
            // 这里反向收藏状态

            showToast("取消收藏");

            // Re-enables the favor button and stores the new state in the operate row, position 1.
            onFavorDone(false);

            return;
        }

        if ("rq_follow_course".equals(result.getRequest_code())) {
            showToast("已收藏");
            onFavorDone(true);

            return;
        }

        // After a comment is posted the whole course is fetched again, which refreshes the comment
        // count and list and restarts the hot paging.
        if ("rq_comment_course".equals(result.getRequest_code())) {
            ProtocolBill.getInstance().getLesInfo(this, this, id, false);
            return;
        }

        if ("rq_post_les_star".equals(result.getRequest_code())){
            showToast("感谢您的评价");
            ProtocolBill.getInstance().getLesInfo(this, this, id, false);
            return;
        }

        // The reply carries no new count, so the count moves by one based on the state before the
        // toggle, then the state flips: not praised with 10 becomes praised with 11.
        if ("rq_handle_praise_action".equals(result.getRequest_code())) {

            if (hasPraised)
                showToast("取消点赞");
            else
                showToast("已点赞");

            if (hasPraised)
                praiseNum--;
            else
                praiseNum++;
            tvNice.setText(String.valueOf(praiseNum));
            hasPraised = !hasPraised;
            Drawable drawableLeft = getResources().getDrawable(hasPraised ? R.drawable.wk_round_nice : R.drawable.ic_prise_no);
            tvNice.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);

            return;
        }

        //热推
        if ("rq_get_les_hot".equals(result.getRequest_code())) {
            // A non-empty page replaces the hot rows. An empty first page is skipped, so no hot
            // title is added, while an empty later page is still passed to the adapter.
            ArrayList<WkLogicHotObj> data = (ArrayList<WkLogicHotObj>) result.getResult();
            if (data != null && data.size() > 0) {
                adapter.setHotData(data);
            }else {
                if(pageIndex!=1){
                    adapter.setHotData(data);
                }
            }

            return;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wk_td_back:
                onBackPressed();
                break;

            case R.id.wk_td_nice://点赞
            {
                // Asks for the opposite of the current praise state; the local state only flips
                // when the reply arrives.
                ProtocolBill.getInstance().handlePraiseLes(this, this, id, !hasPraised);
            }
            break;

            case R.id.wk_td_pop://评论 -> 评论列表
                startActivity(CourseCommentActivity.class, this.id);
                break;


        }
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent();

        // The caller gets the presenter's study rate and the operate row's favor flag under result
        // code 12.
        i.putExtra("rate",mPresenter.getRate());
        i.putExtra("collect",adapter.getOperate().isFavor());
        setResult(12,i);

        finish();
    }


    @Override
    public void onHeadPlayFile() {
        mPresenter.onPlayClick();
    }

    @Override
    public void onHeadDownloadClick() {
        mPresenter.onDownloadClick();
    }

    @Override
    public void onFavorClick(boolean isFavor) {
        // isFavor is the current state, so true sends a cancel and false sends a follow.
        if (isFavor) {
            // 取消收藏
            ProtocolBill.getInstance().cancelFollowCourse(this, this, this.id, false);
        } else
            ProtocolBill.getInstance().followCourse(this, this, this.id, false);
    }

    @Override
    public void onSkipComment() {
        startActivity(CourseCommentActivity.class, this.id);
    }

    @Override
    public void onHotClick() {
        getHot();
    }

    /**
     * Opens another instance of this screen for the clicked course, using the same map-extra
     * format that getIntentData reads.
     */
    @Override
    public void onLesClick(String id) {

        Map<String, String> map = new HashMap<>();
        map.put("id", id);

        Intent i = new Intent(this, WkLesDetailAty.class);
        i.putExtra("data", (Serializable) map);
        startActivity(i);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    @Override
    public void onShowToast(String msg) {
        showToast(msg);
    }

    /**
     * Position 1 is where WkLesDetailPro places the operate row, after the head.
     */
    private void onFavorDone(boolean favored) {
        adapter.getOperate().setFavorClickable(true);
        adapter.getOperate().setFavor(favored);
        adapter.notifyItemChanged(1);
    }

    @Override
    public void onDownloadTaskDone() {
        adapter.getOperate().setDownloadCLickable(true);
        adapter.notifyItemChanged(1);
    }

    @Override
    public void onChangeFileState(int state) {
        adapter.getOperate().setState(state);
        adapter.notifyItemChanged(1);
    }

    @Override
    public void onPlayVideo(HashMap<String, Object> data) {
        // Request code 1111 marks video results, which carry "current"; 11111 marks file results,
        // which carry "rate".
        startActivityForResult(PlayVideoActivity.class,data,1111);
    }

    @Override
    public void onOpenFile(WeikeClassDetailsObj data) {
        startActivityForResult(PdfActivity.class,data,11111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null){
            if(1111==requestCode){
                int rate = data.getIntExtra("current", 0);
                // Rates outside 0..100 are dropped. Otherwise the rate is posted and stored, and
                // 99 or more, for example 99, also opens the star dialog.
                if (rate> 100 || rate<0) return;
                ProtocolBill.getInstance().setStudyRate(this, this, id, rate + "",false);
                mPresenter.setRate(rate);

                if(rate>=99){
                    showStarDialog();
                }

            }else if(11111==requestCode){
                int rate = data.getIntExtra("rate", 0);

                if (rate> 100 || rate<0) return;

                ProtocolBill.getInstance().setStudyRate(this,this,id,rate+"",false);

                mPresenter.setRate(rate);

                if(rate>=99){
                    showStarDialog();
                }

            }
        }
    }

    /**
     * A new dialog is built on each call and kept in the dialog field so the button listeners can
     * dismiss it.
     */
    private void showStarDialog() {

        View v = LayoutInflater.from(this).inflate(R.layout.dialog_star, null);

        RatingBar ratingBar = (RatingBar) v.findViewById(R.id.dialog_rating);
        TextView cancel = (TextView) v.findViewById(R.id.dialog_cancel);
        TextView done = (TextView) v.findViewById(R.id.dialog_done);

        dialog = new AlertDialog.Builder(this).setView(v).create();

        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount, RatingBar ratingBar) {
                // If the rating is never changed, mStar keeps its previous value, which starts at
                // 0.
                mStar = (int) (ratingCount*2);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The star-post reply shows a thank-you toast and re-fetches the course.
                ProtocolBill.getInstance().postLesStar(WkLesDetailAty.this,WkLesDetailAty.this,id,String.valueOf(mStar));
            }
        });

        dialog.show();

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action is handled, and false is always returned, so the editor's default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {

            // 收起键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Hides the soft keyboard with the HIDE_NOT_ALWAYS flag.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

            String str = et.getText().toString();

            // A comment needs at least 6 characters. A 5-character text is rejected and left in
            // the field.
            if (str.length() <= 5) {
                showToast("评论长度需大于5");
            } else {
                ProtocolBill.getInstance().postLesComment(this, this, id, str);

                et.setText("");
                et.clearFocus();
            }
        }
        return false;
    }

    @Override
    public void showDownloadDialog(String name,boolean isDel) {
        String strShow;
        if(isDel){
            strShow = "是否要删除:" + name;
        }else{
            strShow = "是否要下载:" + name;
        }
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(strShow)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Both buttons re-enable download. Confirm leaves the row refresh to the
                        // presenter's callbacks, while cancel refreshes row 1 here.
                        adapter.getOperate().setDownloadCLickable(true);
                        if(isDel){
                            mPresenter.delete();
                        }else {
                            mPresenter.onDownloadDialogClick();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        adapter.getOperate().setDownloadCLickable(true);
                        adapter.notifyItemChanged(1);
                    }
                })
                .show();
    }
}
