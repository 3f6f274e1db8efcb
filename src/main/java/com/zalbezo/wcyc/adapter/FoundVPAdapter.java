/*
 * Pager adapter with three kinds of page: position 0 lists practices, 1 lists exams and every
 * other position lists questionnaires. Each page inflates common_refreshview and wraps its list in
 * a PullView, with a vertical layout manager, the page adapter and the shared pull listener. A
 * built page is cached by position in the inherited map and its PullView in map_listview, so later
 * calls reuse it. Only the practice page forwards custom clicks, reporting the page position
 * together with the item position.
 */
package com.zalbezo.wcyc.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseActivity;
import com.zalbezo.wcyc.model.ExamListObj;
import com.zalbezo.wcyc.model.PracticeListObj;
import com.zalbezo.wcyc.model.QuestionnaireListObj;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;
import com.zalbezo.wcyc.widgets.recyclerview.base.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoundVPAdapter extends BaseVPAdapter {

    /**
     * The getters may create these lazily, but instantiateItem always makes a new one when it
     * builds its page; an instance fetched before the page exists is replaced and is not the one
     * the PullView uses.
     */
    private PracticeAdapter practiceAdapter;
    private ExamAdapter examAdapter;
    private QuestionnaireAdapter questionnaireAdapter;

    /**
     * These list objects are handed to the adapters and PullViews when a page is built; a setter
     * called later only replaces the field and does not reach a page already built.
     */
    private ArrayList<PracticeListObj> practiceList = new ArrayList<>();
    private ArrayList<ExamListObj> examList = new ArrayList<>();
    private ArrayList<QuestionnaireListObj> questionnaireList = new ArrayList<>();

    private OnCustomListener1 onCustomListener1;

    private PullView.PullEventView pullEventView;

    private MyItemClickListener myItemClickListener;

    /**
     * Each page's PullView, stored under the page position as the page is built; it is public so
     * callers can reach a page's refresh view by position.
     */
    public Map<Integer, PullView> map_listview = new HashMap<Integer, PullView>();

    /**
     * The context must be a BaseActivity, or the cast throws; with this constructor pages get no
     * item click listener and a null pullEventView.
     */
    public FoundVPAdapter(List list, Activity context) {
        super(list, (BaseActivity) context);
    }

    public FoundVPAdapter(List list, Activity context, MyItemClickListener myItemClickListener, PullView.PullEventView pullEventView) {
        super(list, (BaseActivity) context);

        this.myItemClickListener = myItemClickListener;
        this.pullEventView = pullEventView;

    }

    /**
     * Returns the adapter made for page 0, or creates one over practiceList if that page has not
     * been built yet.
     */
    public PracticeAdapter getPracticeAdapter() {
        if (practiceAdapter == null) {
            practiceAdapter = new PracticeAdapter(mContext, practiceList);
        }
        return practiceAdapter;
    }

    public ExamAdapter getExamAdapter() {
        if (examAdapter == null) {
            examAdapter = new ExamAdapter(mContext, examList);
        }
        return examAdapter;
    }

    public QuestionnaireAdapter getQuestionnaireAdapter() {
        if (questionnaireAdapter == null) {
            questionnaireAdapter = new QuestionnaireAdapter(mContext, questionnaireList);
        }
        return questionnaireAdapter;
    }

    public ArrayList<PracticeListObj> getPracticeList() {
        return practiceList;
    }

    public void setPracticeList(ArrayList<PracticeListObj> practiceList) {
        this.practiceList = practiceList;
    }

    public ArrayList<ExamListObj> getExamList() {
        return examList;
    }

    public void setExamList(ArrayList<ExamListObj> examList) {
        this.examList = examList;
    }

    public ArrayList<QuestionnaireListObj> getQuestionnaireList() {
        return questionnaireList;
    }

    public void setQuestionnaireList(ArrayList<QuestionnaireListObj> questionnaireList) {
        this.questionnaireList = questionnaireList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = null;
        // A page built once is returned from map as it is, without being inflated or added to
        // container again.
        if (map.get(position) != null) {
            view = map.get(position);
        } else {
            view = mInflater.inflate(R.layout.common_refreshview, null);
            // The position picks the page kind, so any position from 2 up builds a questionnaire
            // page over the same questionnaireList.
            if (position == 0) {
                practiceAdapter = new PracticeAdapter(mContext, practiceList);
                // The page position is captured from this call and sent together with the item
                // position p; the listener field is read at click time, so it may be set after the
                // page is built.
                practiceAdapter.setOnCustomListener(new OnCustomListener() {
                    @Override
                    public void onCustomerListener(View v, int p) {
                        if (onCustomListener1 != null) {
                            onCustomListener1.onCustomerListener1(v, position, p);
                        }
                    }
                });

                PullView refreshView = new PullView(mContext, view,
                        practiceList, new WrapContentLinearLayoutManager(
                        mContext, WrapContentLinearLayoutManager.VERTICAL, false),
                        practiceAdapter, pullEventView);
                // If the listener is null, item clicks on this page are left unhandled.
                if (null != myItemClickListener) {
                    practiceAdapter.setMyItemClickListener(myItemClickListener);
                }
                map_listview.put(position, refreshView);
            } else if (position == 1) {
                examAdapter = new ExamAdapter(mContext, examList);
                PullView refreshView = new PullView(mContext, view,
                        examList, new WrapContentLinearLayoutManager(
                        mContext, WrapContentLinearLayoutManager.VERTICAL, false),
                        examAdapter, pullEventView);
                if (null != myItemClickListener) {
                    examAdapter.setMyItemClickListener(myItemClickListener);
                }
                map_listview.put(position, refreshView);
            } else {
                questionnaireAdapter = new QuestionnaireAdapter(mContext, questionnaireList);
                PullView refreshView = new PullView(mContext, view,
                        questionnaireList, new WrapContentLinearLayoutManager(
                        mContext, WrapContentLinearLayoutManager.VERTICAL, false),
                        questionnaireAdapter, pullEventView);
                if (null != myItemClickListener) {
                    questionnaireAdapter.setMyItemClickListener(myItemClickListener);
                }
                map_listview.put(position, refreshView);
            }

            // The page is attached and cached only on its first build; the cache entry is what
            // stops later calls from inflating it again.
            container.addView(view);

            map.put(position, view);
        }
        return view;
    }

    public void setOnCustomListener1(OnCustomListener1 onCustomListener1) {
        this.onCustomListener1 = onCustomListener1;
    }
}
