/*
 * Builds one ViewPager page per exam question and caches each page view in map and its views in
 * map_holder, so a revisited position reuses them instead of inflating again. Each page shows the
 * question HTML in a web view and the options through an ExamAnswerAdapter that is given the
 * question's select list. Answered questions also show the correct letters, the user's letters and
 * the explanation. Single-choice option clicks and the "next" button both report the page position
 * to this adapter's listener.
 */
package com.zalbezo.wcyc.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseActivity;
import com.zalbezo.wcyc.model.ExamAnswerObj;
import com.zalbezo.wcyc.model.ExamQuestionObj;
import com.zalbezo.wcyc.widgets.AdWebView;
import com.zalbezo.wcyc.widgets.ScrollDisabledListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamVPAdapter extends BaseVPAdapter {

    /**
     * Public so callers can reach a page's views and option adapter by position; filled only when
     * a page is first built.
     */
    public HashMap<Integer, AnswerViewHolder> map_holder = new HashMap<>();

    public ExamVPAdapter(List list, Activity context) {
        super(list, (BaseActivity) context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Object obj;
        // A cached page is returned as is, without being inflated or added to the container again.
        if (map.get(position) != null)
            obj = map.get(position);
        else {
            obj = mInflater.inflate(R.layout.item_vp_practice, null);
            final AnswerViewHolder holder = new AnswerViewHolder();
            holder.wvWeb = (AdWebView) ((View) obj).findViewById(R.id.wv_web);
            holder.lvAnswer = (ScrollDisabledListView) ((View) obj).findViewById(R.id.lv_answer);
            holder.tvConfirm = (TextView) ((View) obj).findViewById(R.id.tv_confirm);
            holder.tvRightAnswer = (TextView) ((View) obj).findViewById(R.id.tv_right_answer);
            holder.tvErrorAnswer = (TextView) ((View) obj).findViewById(R.id.tv_error_answer);
            holder.tvDesc = (TextView) ((View) obj).findViewById(R.id.tv_desc);
            holder.llDesc = (LinearLayout) ((View) obj).findViewById(R.id.ll_desc);
            holder.scrollView = (ScrollView) ((View) obj).findViewById(R.id.scrollView);

            final ExamQuestionObj questionObj = (ExamQuestionObj) mList.get(position);
            holder.adapter = new ExamAnswerAdapter(mContext, questionObj.getItemResList());
            holder.adapter.setType(questionObj.getType());
            holder.adapter.setIsanswer(questionObj.getIsanswer());
            holder.lvAnswer.setAdapter(holder.adapter);
            holder.adapter.setSelect(questionObj.getSelect());

            //还原html转义字符
            String htmlData = questionObj.getTitle();
            // &amp; is decoded after &lt; and &gt;, so "&amp;lt;" ends as the literal "&lt;"
            // rather than "<".
            htmlData = htmlData.replaceAll("&quot;", "\"");
            htmlData = htmlData.replaceAll("&lt;", "<");
            htmlData = htmlData.replaceAll("&gt;", ">");
            htmlData = htmlData.replaceAll("&amp;", "&");
            htmlData = htmlData.replaceAll("&qpos;", "'");
            htmlData = htmlData.replaceAll("&nbsp;", " ");

            //图片宽度自适应
            htmlData = htmlData.replace("<img", "<img width=\"100%\"");
            //对文章内容的格式化显示
            holder.wvWeb.getSettings().setJavaScriptEnabled(true);
            holder.wvWeb.getSettings().setDefaultTextEncodingName("UTF-8");
            holder.wvWeb.setBackgroundColor(0); // 设置背景色
            holder.wvWeb.getBackground().setAlpha(0); // 背景透明
            // 加载网页正文
            holder.wvWeb.loadDataWithBaseURL("", htmlData, "text/html", "UTF-8", "");

            //加载完成前先隐藏ScrollView
            holder.scrollView.setVisibility(View.GONE);
            // Returning true stops links in the question from navigating the web view away.
            holder.wvWeb.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return true;
                }
            });

            holder.wvWeb.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The scroll view hidden before loading appears once the page reports full
                    // progress.
                    if (newProgress == 100) {
                        //WebView加载页面的进度，显示100%时ScrollView又设置为VISIBLE
                        holder.scrollView.setVisibility(View.VISIBLE);
                    }
                }
            });

            holder.tvConfirm.setText("下一题");
            holder.tvConfirm.setVisibility(View.GONE);
            // The button appears only for an unanswered type "2" question that is not on the last
            // page, since multi-choice clicks do not notify the listener on their own.
            if ("2".equals(questionObj.getType()) && !"1".equals(questionObj.getIsanswer()) && position != (mList.size() - 1)) {
                holder.tvConfirm.setVisibility(View.VISIBLE);
            }

            holder.tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At least one option must be selected before the listener hears of the
                    // button.
                    if (holder.adapter.getSelect().size() != 0) {
                        if (listener != null) listener.onCustomerListener(v, position);
                    } else {
                        mContext.showToast("请先勾选答案");
                    }
                }
            });

            holder.adapter.setOnCustomListener(new OnCustomListener() {
                @Override
                public void onCustomerListener(View view, int pos) {
                    // The option adapter's row index is replaced by the page position, so
                    // listeners always receive a question index.
                    if (listener != null) listener.onCustomerListener(view, position);
                }
            });

            //回显答案界面
            if ("1".equals(questionObj.getIsanswer())) {
                final ArrayList<ExamAnswerObj> answer = questionObj.getAnsweredObjs();
                String select = "";
                holder.adapter.setAnswer(answer);
                // Builds the correct letters from options marked right, for example right options
                // at 0 and 2 give "AC".
                for (int i = 0; i < questionObj.getItemResList().size(); i++) {
                    if ("1".equals(questionObj.getItemResList().get(i).getIsright()))
                        select += (char) ('A' + i);
                }
                holder.tvRightAnswer.setText("正确答案：" + select);
                holder.tvDesc.setText(questionObj.getDescr());
                holder.llDesc.setVisibility(View.VISIBLE);

                String erroy = "";
                // The user's letters come from each answered option's sort value, which
                // ExamAnswerAdapter sets to that option's row index.
                for (ExamAnswerObj obj1 : answer) {
                    erroy += (char) ('A' + obj1.getSort());
                }

                holder.tvErrorAnswer.setText("您的答案：" + erroy);
            } else {
                holder.llDesc.setVisibility(View.GONE);
            }
            // Both caches are filled before the view is returned, so the next call for this
            // position takes the cached branch.
            map_holder.put(position, holder);
            container.addView((View) obj);
            ((Map) map).put(position, obj);
        }
        return obj;
    }


    public class AnswerViewHolder {
        public AdWebView wvWeb;
        public ScrollDisabledListView lvAnswer;
        public ExamAnswerAdapter adapter;
        public TextView tvConfirm;
        public TextView tvRightAnswer;
        public TextView tvErrorAnswer;
        public TextView tvDesc;
        public ScrollView scrollView;
        public LinearLayout llDesc;

    }
}
