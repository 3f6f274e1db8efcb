/*
 * Shows one topic's detail in a list and handles praising it, following it, commenting on it and
 * opening its lessons, sub-topics and comment list. Intent data decides which of two requests
 * loads the screen, and onResume reissues that request each time the screen is shown. Every
 * network reply arrives in onTaskSuccess, which branches on the request code. The praise and
 * follow replies rely on hasPraised and hasFollowed still holding the state that was current when
 * the request was sent. The text field posts a comment on the send action, and a successful post
 * reloads the data.
 */
package com.zalbezo.wcyc.activity.weike;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.activity.weike.wklesinfo.WkLesDetailAty;
import com.zalbezo.wcyc.adapter.WkTopicDetailAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.WkSubTopicListObj;
import com.zalbezo.wcyc.model.WkTopicDetailObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.qr.utils.TextUtil;
import com.zalbezo.wcyc.utils.StrParseUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WkTopicDetailAty extends BaseProtocolActivity
        implements View.OnClickListener, WkTopicDetailAdapter.TopicAdapterItemClickListener, TextView.OnEditorActionListener {
    private RecyclerView recycler;
    private WkTopicDetailAdapter adapter;
    private FrameLayout back;
    private TextView tvNice, tvPop, tvShare;
    private String id;
    private boolean isSub, hasFollowed, hasPraised;
    private EditText et;
    /**
     * mPos remembers which row opened a lesson, so that onActivityResult updates that row;
     * praiseNum is the count shown on the praise button and is adjusted locally after each praise
     * reply.
     */
    private int mPos, praiseNum;
    private View parent, scroll;

    public WkTopicDetailAty() {
        super(R.layout.aty_topic_detail, false, true);
    }

    @Override
    public void findIds() {
        recycler = (RecyclerView) findViewById(R.id.wk_td_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));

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
        // The extra is a serializable string map; with no map or an empty "id", id stays null and
        // isSub stays false.
        Map<String, String> map = (Map<String, String>) getIntent().getSerializableExtra("data");
        if (map != null && !TextUtil.isEmpty(map.get("id"))) {
            this.id = map.get("id");
            String subcounts = map.get("subcounts");
            // Any parsed subcount above zero loads the sub-topic list instead of the plain detail,
            // e.g. "3" gives true and "0" gives false.
            isSub = StrParseUtil.parseInt(subcounts) > 0 ? true : false;
        }
    }

    @Override
    public void initViews() {
        enableEtAutoHide();

        adapter = new WkTopicDetailAdapter(this);
        recycler.setAdapter(adapter);
        ((DefaultItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);

        back.setOnClickListener(this);
        tvNice.setOnClickListener(this);
        tvPop.setOnClickListener(this);
        tvShare.setOnClickListener(this);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) back.getLayoutParams();
        // The cast requires back to sit in a FrameLayout; its top margin is set to
        // getStatusHeight() so the button sits below that offset.
        params.topMargin = getStatusHeight();

        addLayoutListener(parent, scroll, null);
        et.setOnEditorActionListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the counts after returning from the comment or
        // lesson screens.
        getData();
    }

    private void getData() {
        if (isSub) {
            ProtocolBill.getInstance().getTopicSubList(this, this, id);
        } else {
            ProtocolBill.getInstance().getTopicDetail(this, this, id, false);
        }
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_topic_detail".equals(result.getRequest_code())) {
            WkTopicDetailObj obj = (WkTopicDetailObj) result.getResult();
            adapter.setData(obj);
            // praiseNum is kept as an int so that later praise replies can adjust it without
            // another request.
            praiseNum = StrParseUtil.parseInt(obj.getPraisenum());
            tvNice.setText(String.valueOf(praiseNum));
            tvPop.setText(obj.getCommentnum());
            hasPraised = obj.getHasPraised();
            Drawable topDrawable = getResources().getDrawable(hasPraised ? R.drawable.wk_round_nice : R.drawable.ic_prise_no);
            tvNice.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
        } else if ("rq_topic_detail_operate".equals(result.getRequest_code())) {
            // hasFollowed was set in onFavorClick before the request, so the adapter receives the
            // state the user chose.
            adapter.changeFollow(hasFollowed);
        } else if ("rq_topic_detail_praise".equals(result.getRequest_code())) {
            // hasPraised still holds the state from before the request, so it decides the
            // direction: with praiseNum 7 and hasPraised false, the count becomes 8 and the flag
            // turns true.
            if (hasPraised) {
                praiseNum--;
                showToast("取消点赞");
            } else {
                praiseNum++;
                showToast("已点赞");
            }
            tvNice.setText(String.valueOf(praiseNum));
            hasPraised = !hasPraised;
            Drawable topDrawable = getResources().getDrawable(hasPraised ? R.drawable.wk_round_nice : R.drawable.ic_prise_no);
            tvNice.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
        } else if ("rq_post_comment_data".equals(result.getRequest_code())) {
            // A posted comment changes the comment count, so the whole screen is reloaded.
            getData();
        } else if ("rq_get_topic_sub_detail".equals(result.getRequest_code())) {
            // Repeats the detail branch's display steps, using the sub-list model.
            WkSubTopicListObj obj = (WkSubTopicListObj) result.getResult();
            adapter.setData(obj);
            praiseNum = StrParseUtil.parseInt(obj.getPraisenum());
            tvNice.setText(String.valueOf(praiseNum));
            tvPop.setText(obj.getCommentnum());
            hasPraised = obj.getHasPraised();
            Drawable topDrawable = getResources().getDrawable(hasPraised ? R.drawable.wk_round_nice : R.drawable.ic_prise_no);
            tvNice.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
        }
    }

    @Override
    public void onTaskFail(BaseModel result) {
        super.onTaskFail(result);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.wk_td_back) {
            finish();
        } else if (view.getId() == R.id.wk_td_nice) {
            // Sends the opposite of the current praise state; the displayed state flips only once
            // the praise reply arrives.
            ProtocolBill.getInstance().handleTdOperateAction(this, this, id, false, !hasPraised);
        } else if (view.getId() == R.id.wk_td_pop) {
            startActivity(TopicCommentsAty.class, id);
        } else if (view.getId() == R.id.wk_td_share) {
        }
    }

    @Override
    public void onLesClick(String id, int pos) {
        mPos = pos;
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Request code 12 must match the check in onActivityResult.
        startActivityForResult(WkLesDetailAty.class, map, 12);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 12 together with data carries a rate; any other result leaves the
        // row unchanged.
        if (requestCode == 12 && resultCode == 12 && data != null) {
            String rate = data.getStringExtra("rate");
            adapter.setRate(rate, mPos);
        }
    }

    @Override
    public void onFavorClick(boolean isFavor) {
        // Stored first so the operate reply can pass it to the adapter; the request itself gets
        // !isFavor.
        hasFollowed = isFavor;
        ProtocolBill.getInstance().handleTdOperateAction(this, this, id, true, !isFavor);
    }

    @Override
    public void onSkipAllComments() {
        startActivity(TopicCommentsAty.class, id);
    }

    @Override
    public void onSubClick(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // A subcount of "0" makes the new instance load the plain detail rather than another
        // sub-list.
        map.put("subcounts", "0");

        Intent intent = new Intent(this, WkTopicDetailAty.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data", (Serializable) map);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            String str = et.getText().toString();
            // Text of five characters or fewer is refused, e.g. "hello" shows a toast while
            // "hello!" is posted; the field is cleared only after a post is sent.
            if (str.length() <= 5) {
                showToast("评论长度需大于5");
            } else {
                ProtocolBill.getInstance().postTdComment(this, this, id, str);
                et.setText("");
                et.clearFocus();
            }
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
