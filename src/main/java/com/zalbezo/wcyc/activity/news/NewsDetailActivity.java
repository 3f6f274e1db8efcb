/*
 * Shows one news item from a string map passed in the launching intent: a header view with the
 * title, publish time and a like toggle, and a footer web view with the article body, both placed
 * on a list whose adapter has no rows. getIntentData fills data, findIds inflates the header and
 * footer and finds their children, and initViews copies data into those views, so it depends on
 * both having run first. The body is either loaded as a page from the "url" entry or built as
 * inline HTML from the "content" entry.
 */
package com.zalbezo.wcyc.activity.news;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.DateUtil;
import com.zalbezo.wcyc.widgets.AdWebView;

import java.util.Map;

public class NewsDetailActivity extends BaseProtocolActivity implements View.OnClickListener {
    private TextView tv_title;
    private ImageView iv_left;
    private TextView tv_left;
    /**
     * Keys read are left, titlebar, title, time, url and content; every lookup assumes the map
     * itself is non-null.
     */
    private Map<String, String> data;
    private View head, foot;
    private ImageView iv_zan;
    private TextView tv_news_zan;
    private TextView tv_news_view;
    private TextView tv_news_time;
    private TextView tv_news_title;
    private ListView lv_news;
    private AdWebView wv_web;

    public NewsDetailActivity() {
        super(R.layout.act_zixun_detail);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Unchecked cast: the extra must be a Map, and its values are later used as strings.
        data = (Map<String, String>) getIntent().getSerializableExtra("data");
    }


    @Override
    public void onTaskSuccess(BaseModel result) {

    }

    @Override
    public void findIds() {

        head = LayoutInflater.from(this).inflate(R.layout.head_news, null);
        foot = LayoutInflater.from(this).inflate(R.layout.foot_news, null);
        tv_news_title = (TextView) head.findViewById(R.id.tv_news_title);
        tv_news_time = (TextView) head.findViewById(R.id.tv_news_time);
        tv_news_view = (TextView) head.findViewById(R.id.tv_news_view);
        tv_news_zan = (TextView) head.findViewById(R.id.tv_news_zan);
        iv_zan = (ImageView) head.findViewById(R.id.iv_zan);

        lv_news = (ListView) findViewById(R.id.lv_news);

        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        wv_web = (AdWebView) foot.findViewById(R.id.wv_web);
        // The like icon gets its listener here, while the back buttons get theirs in initEvent.
        iv_zan.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        // A missing or empty entry falls back to the default back label; the title bar below
        // follows the same rule.
        if (data.get("left") == null || TextUtils.isEmpty(data.get("left"))) {
            tv_left.setText("资讯");
        } else {
            tv_left.setText(data.get("left"));
        }
        if (data.get("titlebar") == null || TextUtils.isEmpty(data.get("titlebar"))) {
            tv_title.setText("资讯详情");
        } else {
            tv_title.setText(data.get("titlebar"));

        }

        tv_news_title.setText(data.get("title"));
        // The raw time string goes to DateUtil.format with a full timestamp pattern and a
        // year-month-day pattern, and the result follows a publish-time label.
        tv_news_time.setText("发布时间：" + DateUtil.format(data.get("time"), "yyyy-MM-dd HH:mm:ss", "yyyy年M月d日"));
        // Only a null url selects the inline path; an empty url string still goes to loadUrl.
        if (data.get("url") == null) {
            // Unescape HTML entities and stretch images to the page width
            String htmlData = data.get("content");
            htmlData = htmlData.replaceAll("&quot;", "\"");
            htmlData = htmlData.replaceAll("&lt;", "<");
            htmlData = htmlData.replaceAll("&gt;", ">");
            // &amp; is decoded after &lt; and &gt;, so text escaped twice, such as &amp;lt;, ends
            // as the literal &lt; instead of becoming <.
            htmlData = htmlData.replaceAll("&amp;", "&");
            htmlData = htmlData.replaceAll("&qpos;", "\'");
            htmlData = htmlData.replaceAll("&nbsp;", " ");
            // A literal replace, so every <img tag gains the width attribute; the replaceAll calls
            // above take regexes, and their patterns contain no special characters.
            htmlData = htmlData.replace("<img", "<img width=\"100%\"");
            wv_web.getSettings().setDefaultTextEncodingName("UTF-8");
            // Empty base and history URLs; the HTML is passed as UTF-8 to match the default
            // encoding set just before.
            wv_web.loadDataWithBaseURL("", htmlData, "text/html", "UTF-8", "");
        } else {
            wv_web.getSettings().setDefaultTextEncodingName("UTF-8");
            wv_web.loadUrl(data.get("url"));
        }
        // Header and footer are added before setAdapter, which ListView on older Android releases
        // requires.
        lv_news.addHeaderView(head);
        lv_news.addFooterView(foot);
        // Empty adapter: the list only shows the header and footer views
        lv_news.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Never reached: with a count of zero the list draws only the header and footer
                // views.
                return null;
            }
        });
    }

    @Override
    public void initEvent() {
        tv_left.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_zan:
                // The like state only flips on screen; no request is sent and nothing is stored.
                iv_zan.setSelected(!iv_zan.isSelected());
                break;
        }
    }


}
