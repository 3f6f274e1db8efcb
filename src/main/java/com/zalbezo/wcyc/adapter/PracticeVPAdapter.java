/*
 * Builds the pages of the untimed practice pager, one per question. Each page has HTML question
 * text, an option list backed by PracticeAnswerAdapter, a confirm button for multi-choice
 * questions and a result section. A page and its holder are built once per position and kept in
 * map and map_holder, so callers can reach a page's option adapter later. Option taps and confirm
 * taps reach this adapter's listener with the page position. Unlike the test pager, the answer
 * list and correct-answer text are bound on every page, and the result section shows only once the
 * question is answered.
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
import com.zalbezo.wcyc.model.PracticeAnswerObj;
import com.zalbezo.wcyc.model.PracticeQuestionObj;
import com.zalbezo.wcyc.widgets.AdWebView;
import com.zalbezo.wcyc.widgets.ScrollDisabledListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PracticeVPAdapter extends BaseVPAdapter {

    /**
     * Maps page position to holder. It is filled as pages are first built and never cleared here.
     */
    public HashMap<Integer, AnswerViewHolder> map_holder = new HashMap<>();

    public PracticeVPAdapter(List list, Activity context) {
        super(list, (BaseActivity) context);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final View view;

        // Cached pages are returned as they were first bound.
        if (map.get(position) != null) {
            view = map.get(position);
        } else {
            view = mInflater.inflate(R.layout.item_vp_practice, null);
            final AnswerViewHolder holder = new AnswerViewHolder();
            holder.wvWeb = (AdWebView) view.findViewById(R.id.wv_web);
            holder.lvAnswer = (ScrollDisabledListView) view.findViewById(R.id.lv_answer);
            holder.tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
            holder.tvRightAnswer = (TextView) view.findViewById(R.id.tv_right_answer);
            holder.tvErrorAnswer = (TextView) view.findViewById(R.id.tv_error_answer);
            holder.tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            holder.llDesc = (LinearLayout) view.findViewById(R.id.ll_desc);
            holder.scrollView = (ScrollView) view.findViewById(R.id.scrollView);

            PracticeQuestionObj obj = (PracticeQuestionObj) mList.get(position);
            // The option adapter shares the question's item list and writes each row position into
            // it through setSort.
            holder.adapter = new PracticeAnswerAdapter(mContext, obj.getItemResList());
            holder.adapter.setType(obj.getType());
            holder.adapter.setIsanswer(obj.getIsanswer());
            holder.lvAnswer.setAdapter(holder.adapter);

            String htmlData = obj.getTitle();
            // Order matters: &amp; runs after &lt; and &gt;, so "&amp;gt;" ends as the text
            // "&gt;", not a bracket.
            htmlData = htmlData.replaceAll("&quot;", "\"");
            htmlData = htmlData.replaceAll("&lt;", "<");
            htmlData = htmlData.replaceAll("&gt;", ">");
            htmlData = htmlData.replaceAll("&amp;", "&");
            htmlData = htmlData.replaceAll("&qpos;", "\'");
            htmlData = htmlData.replaceAll("&nbsp;", " ");
            htmlData = htmlData.replace("<img", "<img width=\"100%\"");
            holder.wvWeb.getSettings().setJavaScriptEnabled(true);
            holder.wvWeb.getSettings().setDefaultTextEncodingName("UTF-8");
            holder.wvWeb.setBackgroundColor(0);
            holder.wvWeb.getBackground().setAlpha(0);
            holder.wvWeb.loadDataWithBaseURL("", htmlData, "text/html", "UTF-8", "");
            // Hidden until the chrome client reports progress 100, so the options appear with the
            // loaded question text.
            holder.scrollView.setVisibility(View.GONE);

            holder.wvWeb.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true means the web view does not load the link, and nothing else
                    // handles it, so links are inert.
                    return true;
                }
            });
            holder.wvWeb.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress == 100) {
                        holder.scrollView.setVisibility(View.VISIBLE);
                    }
                }
            });

            holder.tvConfirm.setVisibility(View.GONE);
            // Confirm shows for unanswered multi-choice questions on every page, the last one
            // included, and keeps the layout's own text.
            if ("2".equals(obj.getType()) &&
                    !"1".equals(obj.getIsanswer())) {
                holder.tvConfirm.setVisibility(View.VISIBLE);
            }
            holder.tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm needs at least one pick; an empty selection shows a toast asking the
                    // user to pick an answer first.
                    if (holder.adapter.getSelect().size() != 0) {
                        if (listener != null) {
                            listener.onCustomerListener(view, position);
                        }
                    } else {
                        mContext.showToast("请先勾选答案");
                    }
                }
            });

            holder.adapter.setOnCustomListener(new OnCustomListener() {
                @Override
                public void onCustomerListener(View v, int p) {
                    if (listener != null) {
                        // Single-choice taps are passed on with the page position rather than the
                        // row index.
                        listener.onCustomerListener(v, position);
                    }
                }
            });

            // Set after the listener wiring. select and answer are the question's own lists, and
            // answer is bound even before the question is answered.
            holder.adapter.setSelect(obj.getSelect());
            ArrayList<PracticeAnswerObj> objanswer = obj.getAnsweredObjs();
            holder.adapter.setAnswer(objanswer);
            String rightanswer = "";
            // Letters for correct items by position: correct items at indexes 1 and 3 give "BD".
            for (int i = 0; i < obj.getItemResList().size(); i++) {
                if ("1".equals(obj.getItemResList().get(i).getIsright())) {
                    rightanswer = rightanswer + String.valueOf((char) (i + 65));
                }
            }
            holder.tvRightAnswer.setText("正确答案：" + rightanswer);
            holder.tvDesc.setText(obj.getDescr());
            if (!"1".equals(obj.getIsanswer())) {
                holder.llDesc.setVisibility(View.GONE);
            } else {
                // Answered questions lose the confirm button and show the result section with the
                // user's letters, taken from each pick's sort.
                holder.tvConfirm.setVisibility(View.GONE);
                holder.llDesc.setVisibility(View.VISIBLE);

                String erroranswer = "";
                for (PracticeAnswerObj answerobj : objanswer) {
                    erroranswer += String.valueOf((char) (answerobj.getSort() + 65));
                }
                holder.tvErrorAnswer.setText("您的答案：" + erroranswer);
            }
            map_holder.put(position, holder);
            container.addView(view);
            map.put(position, view);
        }
        return view;
    }

    public class AnswerViewHolder {
        public AdWebView wvWeb;
        public ScrollDisabledListView lvAnswer;
        public TextView tvConfirm;
        public TextView tvRightAnswer;
        public TextView tvDesc;
        public TextView tvErrorAnswer;
        public ScrollView scrollView;
        public PracticeAnswerAdapter adapter;
        public LinearLayout llDesc;
    }

}
