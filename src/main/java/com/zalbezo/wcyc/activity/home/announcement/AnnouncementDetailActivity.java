/*
 * Shows the detail of a notice (type "1"), a news item (type "2") or a "know" item (type "6"),
 * chosen by the "data" map in the launching intent. initViews picks the title and the info
 * request, and onTaskSuccess fills a header view with the title, date and counts and a footer web
 * view with the HTML body. The ListView holds only that header and footer, because its adapter has
 * no rows. For notices, a successful load triggers a read call whose success posts
 * ReadAnnounceEvent and returns RESULT_OK. For news and know items, the shared result intent
 * carries the id, view count and, after a like, the new like count back to the caller.
 */
package com.zalbezo.wcyc.activity.home.announcement;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.event.ReadAnnounceEvent;
import com.zalbezo.wcyc.model.AnnounceObj;
import com.zalbezo.wcyc.model.NewsObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.DateUtil;
import com.zalbezo.wcyc.utils.StrParseUtil;
import com.zalbezo.wcyc.widgets.AdWebView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知
 */
public class AnnouncementDetailActivity extends BaseProtocolActivity implements View.OnClickListener {
    private ImageView iv_left;
    private TextView tv_left;
    private TextView tv_title;
    private ListView lv_news;

    private AdWebView wv_web;
    private View head;
    private View foot;

    private TextView tv_news_title;
    //发布时间
    private TextView tv_news_time;
    //有浏览量和点赞的布局
    private LinearLayout ll_view_zan;
    private ImageView iv_zan;
    private TextView tv_news_view;
    private TextView tv_news_zan;

    private String id = "";
    private String type = "";

    @Override
    public void getIntentData() {
        super.getIntentData();
        // When the extra is absent, an empty map is used, so initViews gets null id and type and
        // sends no request instead of failing.
        data = (Map<String, String>) getIntent().getSerializableExtra("data");
        if (data == null) {
            data = new HashMap<>();
        }
    }

    public AnnouncementDetailActivity() {
        super(R.layout.act_zixun_detail);
    }

    private Map<String, String> data;
    /**
     * Result intent that collects "id", "view" and "num" extras across callbacks before it is
     * passed to setResult.
     */
    private Intent intent = new Intent();

    @Override
    public void findIds() {

        // The header and footer are inflated without a parent and attached to the ListView later
        // in initViews.
        head = LayoutInflater.from(this).inflate(R.layout.head_news, null);
        foot = LayoutInflater.from(this).inflate(R.layout.foot_news, null);
        tv_news_title = (TextView) head.findViewById(R.id.tv_news_title);
        tv_news_time = (TextView) head.findViewById(R.id.tv_news_time);
        ll_view_zan = (LinearLayout) head.findViewById(R.id.ll_view_zan);
        iv_zan = (ImageView) head.findViewById(R.id.iv_zan);
        tv_news_view = (TextView) head.findViewById(R.id.tv_news_view);
        tv_news_zan = (TextView) head.findViewById(R.id.tv_news_zan);

        lv_news = (ListView) findViewById(R.id.lv_news);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        wv_web = (AdWebView) foot.findViewById(R.id.wv_web);
    }

    @Override
    public void initViews() {
        id = data.get("id");
        type = data.get("type");

        tv_left.setText("返回");
        ll_view_zan.setVisibility(View.GONE);

        // A type other than "1", "2" or "6" leaves the title unset and sends no request.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
            intent.putExtra("id", id);
            if (data.get("left") != null && !TextUtils.isEmpty(data.get("left"))) {
                tv_left.setText(data.get("left"));
            }
            if ("1".equals(type)) {
                tv_title.setText("通知详情");
                ProtocolBill.getInstance().getNoticeInfo(this, this, id, true);
            } else if ("2".equals(type)) {
                tv_title.setText("资讯详情");
                ProtocolBill.getInstance().getNewsInfo(this, this, id, true);
            } else if ("6".equals(type)) {
                tv_title.setText("知道详情");
                ProtocolBill.getInstance().getKnowInfo(this, this, id, true);
            }
        }
        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        lv_news.addHeaderView(head);
        lv_news.addFooterView(foot);
        lv_news.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // With zero items, the list shows only the header (title, time, counts) and the
                // footer (web content).
                return 0;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }
        });
    }

    @Override
    public void initEvent() {
        tv_left.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_zan.setOnClickListener(this);
        tv_news_zan.setOnClickListener(this);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_notice_info".equals(result.getRequest_code())) {
            AnnounceObj announceObj = (AnnounceObj) result.getResult();
            if (announceObj != null) {

                loadData(announceObj.getContent());
                tv_news_title.setText(announceObj.getTitle());
                // Reformats the server time from "yyyy-MM-dd HH:mm:ss" into the year-month-day
                // form.
                tv_news_time.setText("发布时间：" + DateUtil.format(announceObj.getAdddate(), "yyyy-MM-dd HH:mm:ss", "yyyy年M月d日"));
                // The id is replaced by the server's key, so both the read call and
                // ReadAnnounceEvent use the key the server returned.
                id = announceObj.getSeqkey();
                ProtocolBill.getInstance().doReadNotice(this, this, id, false);
            }
        } else if ("rq_get_news_info".equals(result.getRequest_code())) {
            NewsObj newsObj = (NewsObj) result.getResult();
            if (newsObj != null) {
                ll_view_zan.setVisibility(View.VISIBLE);
                // News counts are shown as raw strings, while the know branch below shows them
                // after StrParseUtil.parseInt.
                tv_news_view.setText(newsObj.getViewnum());
                tv_news_zan.setText(newsObj.getPraisenum());
                if ("1".equals(newsObj.getIspraise())) {
                    iv_zan.setSelected(true);
                } else iv_zan.setSelected(false);
                loadData(newsObj.getContent());
                tv_news_title.setText(newsObj.getTitle());
                tv_news_time.setText("发布时间：" + DateUtil.format(newsObj.getTimeflag(), "yyyy-MM-dd HH:mm:ss", "yyyy年M月d日"));
                intent.putExtra("view", StrParseUtil.parseInt(newsObj.getViewnum()));
                setResult(RESULT_OK, intent);
            }
        } else if ("rq_get_know_info".equals(result.getRequest_code())) {
            NewsObj newsObj = (NewsObj) result.getResult();
            if (newsObj != null) {
                ll_view_zan.setVisibility(View.VISIBLE);
                tv_news_view.setText(StrParseUtil.parseInt(newsObj.getViewnum()) + "");
                tv_news_zan.setText(StrParseUtil.parseInt(newsObj.getPraisenum()) + "");
                if ("1".equals(newsObj.getIspraise())) {
                    iv_zan.setSelected(true);
                } else iv_zan.setSelected(false);
                loadData(newsObj.getContent());
                tv_news_title.setText(newsObj.getTitle());
                tv_news_time.setText("发布时间：" + DateUtil.format(newsObj.getAdddate(), "yyyy-MM-dd HH:mm:ss", "yyyy年M月d日"));
                intent.putExtra("view", StrParseUtil.parseInt(newsObj.getViewnum()));
                setResult(RESULT_OK, intent);
            }
        } else if ("rq_do_read_notice".equals(result.getRequest_code())) {
            EventBus.getDefault().post(new ReadAnnounceEvent(id));
            // This result has no intent, so for notices the caller only learns RESULT_OK, which
            // the list uses to mark the row read.
            setResult(RESULT_OK);
        } else if ("rq_do_praise_news_info".equals(result.getRequest_code()) || "rq_do_praise_know_info".equals(result.getRequest_code())) {
            showToast(result.getMsg());
            iv_zan.setSelected(true);
            // The like count is raised locally from the displayed text, not from the server's
            // value. For example, "12" becomes 13, which is shown and returned as the "num" extra.
            int num = StrParseUtil.parseInt(tv_news_zan.getText().toString()) + 1;
            tv_news_zan.setText(num + "");
            intent.putExtra("num", num);
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.iv_zan:
            case R.id.tv_news_zan:
                // A selected like icon means the item is already liked, so no second request is
                // sent. Type "1" has no like request, and its like layout stays hidden.
                if (!iv_zan.isSelected()) {
                    if ("2".equals(type)) {
                        ProtocolBill.getInstance().doPraiseNewsInfo(this, this, id);
                    } else if ("6".equals(type)) {
                        ProtocolBill.getInstance().doPraiseKnowInfo(this, this, id);
                    }
                }
                break;
        }
    }

    private void loadData(String htmlData) {
        // Entities are unescaped with "&amp;" after "&lt;" and "&gt;". So "&amp;lt;" becomes
        // "&lt;" and stays visible as text instead of becoming a tag.
        String data = htmlData.replaceAll("&quot;", "\"")
                .replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">")
                .replaceAll("&amp;", "&")
                .replaceAll("&qpos;", "'")
                .replaceAll("&nbsp;", " ")
                .replace("<img", "<img width=\"100%\"");
        wv_web.getSettings().setDefaultTextEncodingName("UTF-8");
        // The HTML is loaded as a string with an empty base URL and history URL, and decoded as
        // UTF-8.
        wv_web.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
    }
}
