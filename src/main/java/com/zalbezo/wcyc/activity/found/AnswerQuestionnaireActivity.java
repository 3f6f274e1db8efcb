/*
 * Runs a questionnaire one question at a time: the question list is fetched for the questionnaire
 * passed in the intent, each question's HTML title is shown in a web view, and the answer comes
 * from an option list or a text box, depending on the question's type. The bottom button's label
 * drives the flow, moving from next-question to submit on the last question and to confirm after
 * the server accepts the answers. Answers are stored back on each question object, then joined
 * into one string and sent with the questionnaire id. currentPos and the shared answerList tie the
 * views to the shown question.
 */
package com.zalbezo.wcyc.activity.found;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.QuestionnaireAnswerAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.QuestionnaireAnswerObj;
import com.zalbezo.wcyc.model.QuestionnaireListObj;
import com.zalbezo.wcyc.model.QuestionnaireQuestionObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.AdWebView;
import com.zalbezo.wcyc.widgets.ScrollDisabledListView;

import java.util.ArrayList;

public class AnswerQuestionnaireActivity extends BaseProtocolActivity implements View.OnClickListener {
    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected TextView tvQuestionnaireTitle;
    private AdWebView wvWeb;
    protected ScrollDisabledListView lvAnswer;
    private EditText etAnswer;
    protected TextView tvTip;
    protected TextView tvNext;

    private QuestionnaireAnswerAdapter adapter;

    private ArrayList<QuestionnaireQuestionObj> questionList = new ArrayList<>();
    private ArrayList<QuestionnaireAnswerObj> answerList = new ArrayList<>();

    /**
     * Index into questionList of the shown question; stays -1 until changeQuestion first accepts a
     * position, and saveAnswer reads it directly.
     */
    private int currentPos = -1;

    private RelativeLayout rl;

    private ScrollView sv;

    private QuestionnaireListObj obj;

    public AnswerQuestionnaireActivity() {
        super(R.layout.act_questionnaire);
    }

    @Override
    public void getIntentData() {
        // When no questionnaire is passed, only a toast is shown and no request is made, so the
        // scroll view stays hidden.
        obj = (QuestionnaireListObj) getIntent().getSerializableExtra("data");
        if (obj != null) {
            ProtocolBill.getInstance().getQuestionnaireTopicList(this, this, obj.getId(), true);
        } else {
            showToast("问卷不存在");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_next:
                // The visible label is the only record of which step the button performs;
                // changeQuestion and the submit response set it.
                String text = tvNext.getText().toString().trim();
                if ("下一题".equals(text)) {
                    // The current answer must pass saveAnswer before moving on; changeQuestion
                    // ignores a position past the end.
                    if (saveAnswer()) {
                        changeQuestion(currentPos + 1);
                    }
                } else if ("提交".equals(text)) {
                    if (saveAnswer()) {
                        ProtocolBill.getInstance().doCommitQuestionnaire(this, this, obj.getId(), getAnswers(), true);
                    }
                } else if ("确认".equals(text)) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        if ("rq_get_questionnaire_topic_list".equals(baseModel.getRequest_code())) {
            // An empty list leaves the scroll view hidden, so no question is shown.
            ArrayList<QuestionnaireQuestionObj> list = (ArrayList<QuestionnaireQuestionObj>) baseModel.getResult();
            if (list != null) {
                questionList.clear();
                questionList.addAll(list);
                if (questionList.size() > 0) {
                    sv.setVisibility(View.VISIBLE);
                    changeQuestion(0);
                }
            }
        } else if ("rq_do_commit_questionnaire".equals(baseModel.getRequest_code())) {
            showToast(baseModel.getMsg());
            // After a successful submit, the question views are hidden and the tip shown,
            // RESULT_OK tells the caller, and the confirm label makes the next tap close the
            // screen.
            wvWeb.setVisibility(View.GONE);
            lvAnswer.setVisibility(View.GONE);
            etAnswer.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            sv.smoothScrollTo(0, 0);
            setResult(RESULT_OK);
            tvNext.setText("确认");
        }
    }

    @Override
    public void findIds() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvQuestionnaireTitle = (TextView) findViewById(R.id.tv_questionnaire_title);
        rl = (RelativeLayout) findViewById(R.id.rl);
        wvWeb = (AdWebView) findViewById(R.id.wv_web);
        lvAnswer = (ScrollDisabledListView) findViewById(R.id.lv_answer);
        etAnswer = (EditText) findViewById(R.id.et_answer);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        tvNext = (TextView) findViewById(R.id.tv_next);
        // The layout must give the button a GradientDrawable background for this cast to succeed.
        GradientDrawable drawable = (GradientDrawable) tvNext.getBackground();
        drawable.setColor(Color.parseColor("#3c9572"));
        sv = (ScrollView) findViewById(R.id.sv);
        wvWeb.getSettings().setJavaScriptEnabled(true);
        wvWeb.getSettings().setDefaultTextEncodingName("UTF-8");
        wvWeb.setBackgroundColor(Color.TRANSPARENT);
        wvWeb.getBackground().setAlpha(0);

        // Returning true stops links in the question text from loading inside the view.
        wvWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });

        wvWeb.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // loadData hides rl and the button, so they reappear only once the question page
                // has fully loaded.
                if (newProgress == 100) {
                    rl.setVisibility(View.VISIBLE);
                    tvNext.setVisibility(View.VISIBLE);
                }
            }
        });
        sv.setVisibility(View.GONE);
    }

    @Override
    public void initViews() {
        tvLeft.setText("返回");
        tvTitle.setText("问卷详情");
        if (obj != null) {
            tvQuestionnaireTitle.setText(obj.getTitle());
        }
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        adapter = new QuestionnaireAnswerAdapter(this, answerList);
        lvAnswer.setAdapter(adapter);
    }

    private void loadData(String str) {
        // Entities are unescaped before &amp;, so "&amp;lt;" becomes "&lt;" rather than "<"; each
        // img tag is then given full width.
        String s = str.replaceAll("&quot;", "\"").replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">").replaceAll("&amp;", "&").replaceAll("&qpos;", "'")
                .replaceAll("&nbsp;", " ")
                .replace("<img", "<img width=\"100%\"");
        rl.setVisibility(View.GONE);
        tvNext.setVisibility(View.GONE);
        // An empty base URL is passed, so the HTML is loaded without a base address.
        wvWeb.loadDataWithBaseURL("", s, "text/html", "UTF-8", "");

    }

    private boolean saveAnswer() {
        boolean flag;
        // Type "4" reads the text box; every other type needs at least one selection from the
        // adapter.
        if ("4".equals(questionList.get(currentPos).getType())) {
            if (TextUtils.isEmpty(etAnswer.getText().toString().trim())) {
                showToast("请输入您想说的话");
                flag = false;
            } else {
                // The trimmed text is kept on the question so getAnswers can send it later.
                questionList.get(currentPos).setAnswer(etAnswer.getText().toString().trim());
                flag = true;
            }
        } else {
            if (adapter.getSelect().size() != 0) {
                questionList.get(currentPos).setSelect(adapter.getSelect());
                flag = true;
            } else {
                showToast("请选择答案");
                flag = false;
            }
        }
        return flag;
    }

    private void changeQuestion(int pos) {
        // The text box is cleared even when the position is rejected.
        etAnswer.setText("");
        if (pos < 0 || pos >= questionList.size()) {
            return;
        }
        tvTip.setVisibility(View.GONE);
        wvWeb.setVisibility(View.VISIBLE);
        currentPos = pos;
        // With three questions, position 2 is last and gets the submit label; positions 0 and 1
        // get next-question.
        if (pos == questionList.size() - 1) {
            tvNext.setText("提交");
        } else {
            tvNext.setText("下一题");
        }
        loadData(questionList.get(pos).getTitle());
        if (!"4".equals(questionList.get(pos).getType())) {
            lvAnswer.setVisibility(View.VISIBLE);
            etAnswer.setVisibility(View.GONE);
            answerList.clear();
            // A type "3" question with no items gets two built-in ones with ids "1" and "0", added
            // to the question's own list so they persist.
            if ("3".equals(questionList.get(pos).getType()) && questionList.get(pos).getItemList().size() == 0) {
                questionList.get(pos).getItemList().clear();
                QuestionnaireAnswerObj obj1 = new QuestionnaireAnswerObj();
                obj1.setId("1");
                obj1.setTitle("正确");
                questionList.get(pos).getItemList().add(obj1);
                QuestionnaireAnswerObj obj2 = new QuestionnaireAnswerObj();
                obj2.setId("0");
                obj2.setTitle("错误");
                questionList.get(pos).getItemList().add(obj2);
            }
            answerList.addAll(questionList.get(pos).getItemList());
            adapter.setType(questionList.get(pos).getType());
            // The adapter receives the question's stored selection and its type before the list is
            // redrawn.
            adapter.setSelect(questionList.get(pos).getSelect());
            adapter.notifyDataSetChanged();
        } else {
            lvAnswer.setVisibility(View.GONE);
            etAnswer.setVisibility(View.VISIBLE);
        }
        sv.smoothScrollTo(0, 0);
    }

    private String getAnswers() {
        // Builds the body by concatenation, for example
        // {answerList:[{topicid:'a',itemids:'5,7'},{topicid:'b',content:'it\'s'}]} for a question
        // with items 5 and 7 selected and a text question.
        String answers = "{answerList:[";
        for (QuestionnaireQuestionObj obj : questionList) {
            answers += "{topicid:'" + obj.getId() + "'";
            switch (obj.getType()) {
                case "1":
                case "2":
                    String ids = "";
                    for (QuestionnaireAnswerObj obj1 : obj.getSelect()) {
                        ids += (obj1.getId() + ",");
                    }
                    // Drops the comma left after the last selected id.
                    ids = ids.substring(0, ids.length() - 1);
                    answers += ",itemids:'" + ids + "'},";
                    break;
                case "3":
                    // Only the first selected item's id is sent, which is "1" or "0" for the
                    // built-in items.
                    answers += ",yesno:'" + obj.getSelect().get(0).getId() + "'},";
                    break;
                case "4":
                    answers += ",content:'" + escapeAnswer(obj.getAnswer()) + "'},";
                    break;
            }
        }
        // Strips the comma after the last question's entry before closing the array.
        answers = answers.substring(0, answers.length() - 1);
        answers += "]}";
        return answers;
    }

    private static String escapeAnswer(String s) {
        if (s == null) {
            return null;
        }
        // Backslashes are escaped first so the backslashes added before quotes are not doubled;
        // a'b becomes a\'b.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
    }
}
