/*
 * Runs a timed practice test in one of two modes chosen from the launch data: it loads a whole
 * exercise's questions and counts down, or it loads a single question with isanswer set to "1" and
 * no countdown. Questions appear one per page in a ViewPager, and selectIndex keeps the
 * previous/next arrows and the N/total counter in step with the page. A four-column grid over the
 * same list serves as an answer sheet. Back handling goes through the overridden finish(), which
 * closes the grid first and otherwise asks before submitting. A Handler counts down the remaining
 * seconds, and at zero or on confirmation doCommit sends the answers as JSON; a successful submit
 * opens the grade screen and closes this one.
 */
package com.zalbezo.wcyc.activity.found;

import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.CompletePracticeTestAdapter;
import com.zalbezo.wcyc.adapter.OnCustomListener;
import com.zalbezo.wcyc.adapter.PracticeTestVPAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.event.PracticeTestBackRefreshEvent;
import com.zalbezo.wcyc.model.AnswerPracticeTestObj;
import com.zalbezo.wcyc.model.PracticeAnswerObj;
import com.zalbezo.wcyc.model.PracticeQuestionObj;
import com.zalbezo.wcyc.model.PracticeTestObj;
import com.zalbezo.wcyc.model.TopicListBean;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.DialogUtil;
import com.zalbezo.wcyc.utils.StrParseUtil;
import com.zalbezo.wcyc.utils.enums.PracticeEnum;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AnswerPracticeTestActivity extends BaseProtocolActivity implements View.OnClickListener {


    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected TextView tvRight;
    protected ViewPager vpContent;
    protected ImageView ivPrevious;
    protected TextView tvNum;
    protected ImageView ivNext;
    protected TextView tvCountTime;
    private PracticeTestVPAdapter adapter;

    /**
     * Both the pager adapter and the grid adapter get this list, so they render the same
     * questions; it is cleared after a successful submit.
     */
    private ArrayList<PracticeQuestionObj> list = new ArrayList<>();
    /**
     * Index of the current question; it stays -1 until selectIndex first runs on a non-empty list,
     * and the countdown uses it to find the visible page's holder.
     */
    private int position = -1;
    private Handler mHandler = new Handler();
    private LinearLayout ll;
    /**
     * 剩余时间
     */
    private Long time;
    protected TextView tv;
    private LinearLayout ll_count;
    private LinearLayout llVp;
    private LinearLayout llGv;
    protected RecyclerView rv;
    private CompletePracticeTestAdapter adapter1;
    /**
     * 总时长
     */
    private String totaltime;
    protected TextView tvConfirm;
    /**
     * 试卷id
     */
    private String testid;
    /**
     * Taken from the launch key "id"; it selects full-test mode and is sent back in the
     * submission.
     */
    private String exerciseid;
    private String questionid;
    /**
     * Taken from the launch data and used only with questionid for single-question mode, unlike
     * testid, which comes from the loaded questions.
     */
    private String mapTestid;

    public AnswerPracticeTestActivity() {
        super(R.layout.act_practice_test);
    }

    /**
     * Unpacks the HashMap passed under "data"; initViews reads totaltime, questionid, mapTestid
     * and exerciseid, so this must run before it. An empty "left" keeps the default back label.
     */
    @Override
    public void getIntentData() {
        HashMap<String, String> map = (HashMap<String, String>) getIntent().getSerializableExtra("data");
        String l = map.get("left");
        exerciseid = map.get("id");
        totaltime = map.get("totaltime");
        questionid = map.get("questionid");
        if (!TextUtils.isEmpty(l)) {
            left = l;
        }
        mapTestid = map.get("testid");
    }

    /**
     * Back label for the header, restored whenever the answer sheet is left.
     */
    private String left = "返回";

    /**
     * Acts as the back action for the header buttons and the grid taps, so it does not always
     * close the screen.
     */
    @Override
    public void finish() {
        if (llGv.getVisibility() != View.VISIBLE) {
            // With no questions, or in single-question mode, there is nothing to submit, so the
            // screen closes directly.
            if (list.size() == 0||!TextUtils.isEmpty(questionid)) {
                super.finish();
                return;
            }
            // Leaving a running test submits the current answers instead of closing; the actual
            // close happens in onTaskSuccess once the submit succeeds.
            DialogUtil.getAlertNoTitleDialog(this, "退出将以此时答题状态进行提交，是否确认退出？", "确认", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    doCommit();
                }
            }).show();
        } else {
            // While the answer sheet is open, back only returns to the question pager and restores
            // its header and countdown row.
            llVp.setVisibility(View.VISIBLE);
            llGv.setVisibility(View.GONE);
            tvRight.setText("交卷");
            ll_count.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            tvLeft.setText(left);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                doCommit();
                break;
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // Opens the answer sheet; a tap while it is already visible does nothing. adapter1
                // is refreshed so the grid reflects the current state of list.
                if (llGv.getVisibility() != View.VISIBLE) {
                    tvRight.setText("");
                    llVp.setVisibility(View.GONE);
                    ll_count.setVisibility(View.GONE);
                    tvLeft.setText("返回");
                    tv.setText("交卷");
                    tv.setVisibility(View.VISIBLE);
                    llGv.setVisibility(View.VISIBLE);
                    adapter1.notifyDataSetChanged();
                }
                break;
            case R.id.iv_previous:
                // selectIndex ignores indexes outside the list, so taps past either end do
                // nothing.
                selectIndex(position - 1);
                break;
            case R.id.iv_next:
                selectIndex(position + 1);
                break;
        }

    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_practice_test_list".equals(result.getRequest_code())) {
            ArrayList<PracticeQuestionObj> l = (ArrayList<PracticeQuestionObj>) result.getResult();
            if (l != null && l.size() != 0) {
                // The test id sent on submit comes from the first loaded question.
                testid = l.get(0).getTestid();
                ll.setVisibility(View.VISIBLE);
                list.clear();
                list.addAll(l);
                adapter.notifyDataSetChanged();
                selectIndex(0);
                String formatLongToTimeStr = formatLongToTimeStr(time);
                tvCountTime.setText(formatLongToTimeStr);
                // The countdown starts only after questions arrive, so loading time is not counted
                // against the user.
                mHandler.postDelayed(runnable, 1000);
            }
        } else if ("rq_get_user_practice_topic_list".equals(result.getRequest_code())) {
            PracticeQuestionObj practiceQuestionObj = (PracticeQuestionObj) result.getResult();
            if (practiceQuestionObj != null) {
                // The single fetched question is flagged with isanswer "1" before it is shown
                // alone.
                practiceQuestionObj.setIsanswer("1");
                list.clear();
                list.add(practiceQuestionObj);
                adapter.notifyDataSetChanged();
                selectIndex(0);
            }
        } else if ("rq_do_commit_practice_test".equals(result.getRequest_code())) {
            PracticeTestObj practiceTestObj = (PracticeTestObj) result.getResult();
            // Other screens receive the result through the event bus before the grade screen is
            // opened.
            EventBus.getDefault().post(new PracticeTestBackRefreshEvent(practiceTestObj));
            HashMap<String, Object> map = new HashMap<>();
            map.put("left", "模拟考");
            map.put("obj", practiceTestObj);
            startActivityForResult(PracticeTestGradeInfoActivity.class, map, 40003);
            // Hiding the grid and clearing list make the finish() below take the direct close path
            // instead of showing the confirm dialog again.
            llGv.setVisibility(View.GONE);
            list.clear();
            finish();
        }
    }

    @Override
    public void onTaskFail(BaseModel result) {
        super.onTaskFail(result);
        // doCommit stops the countdown after sending, so when the submit fails with time left,
        // ticking resumes here.
        if ("rq_do_commit_practice_test".equals(result.getRequest_code()) && time > 0) {
            mHandler.postDelayed(runnable, 1000);
        }
    }

    @Override
    public void findIds() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        vpContent = (ViewPager) findViewById(R.id.vp_content);
        ivPrevious = (ImageView) findViewById(R.id.iv_previous);
        tvNum = (TextView) findViewById(R.id.tv_num);
        ivNext = (ImageView) findViewById(R.id.iv_next);
        tvCountTime = (TextView) findViewById(R.id.tv_count_time);
        ll = (LinearLayout) findViewById(R.id.ll);
        tv = (TextView) findViewById(R.id.tv);
        ll_count = (LinearLayout) findViewById(R.id.ll_count);
        llVp = (LinearLayout) findViewById(R.id.ll_vp);
        llGv = (LinearLayout) findViewById(R.id.ll_gv);
        rv = (RecyclerView) findViewById(R.id.rv);
        // The answer sheet lays out question cells four per row.
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    public void initViews() {
        tvRight.setText("交卷");
        tvLeft.setText(left);
        tvTitle.setText("倒计时");
        tv.setText("题目详情");
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivPrevious.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        adapter1 = new CompletePracticeTestAdapter(this, list);
        rv.setAdapter(adapter1);
        adapter1.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // finish() here runs while the grid is visible, so it only switches back to the
                // pager; the tapped question is then selected.
                if (position >= 0 && position <= list.size() - 1) {
                    finish();
                    selectIndex(position);
                }
            }
        });
        // totaltime is in minutes and time holds seconds; for example, "30" gives 1800.
        time = Long.valueOf(StrParseUtil.parseInt(totaltime) * 60);
        adapter = new PracticeTestVPAdapter(list, this);
        adapter.setOnCustomListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(View v, final int position) {
                // After an answer on the last question the pager stays put; on any other question
                // it shows the answered one, then moves to the next after one second.
                if (position == list.size() - 1) {
                    selectIndex(position);
                } else {
                    selectIndex(position);
                    // advance to the next question after a short delay
                    vpContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectIndex(position + 1);
                        }
                    }, 1000);
                }
            }
        });
        vpContent.setAdapter(adapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the counter, the arrows and the holder state in step with the
                // page.
                selectIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The submit button and question area stay hidden until a mode is chosen; ll is shown only
        // once the question list loads.
        tvRight.setVisibility(View.GONE);
        ll.setVisibility(View.GONE);
        // Both questionid and mapTestid select single-question mode; otherwise exerciseid selects
        // full-test mode. With neither set, nothing is requested.
        if (!TextUtils.isEmpty(questionid)&&!TextUtils.isEmpty(mapTestid)) {
            tvRight.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
            ProtocolBill.getInstance().getUserTestTopicInfo(this, this, mapTestid, questionid, true);
            ll_count.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(exerciseid)) {
            ll_count.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
            ProtocolBill.getInstance().getPracticeTestList(this, this, exerciseid, PracticeEnum.OrderType.SEQ.getValue());
        }
    }

    /**
     * Moves to question p and updates the UI around it; for example, p=2 of 10 shows "3/10" with
     * both arrows, p=0 hides the previous arrow, and p=9 hides the next arrow.
     */
    private void selectIndex(int p) {
        if (p < 0 || p >= list.size()) {
            return;
        }
        position = p;
        vpContent.setCurrentItem(position);
        tvNum.setText((p + 1) + "/" + list.size());
        if (p == 0) {
            ivPrevious.setVisibility(View.INVISIBLE);
        } else {
            ivPrevious.setVisibility(View.VISIBLE);
        }
        if (p == list.size() - 1) {
            ivNext.setVisibility(View.INVISIBLE);
        } else {
            ivNext.setVisibility(View.VISIBLE);
        }

        // map_holder holds only pages already built by the pager adapter; for an unbuilt page it
        // returns null, and the state is not pushed here.
        PracticeTestVPAdapter.AnswerViewHolder holder = adapter.map_holder.get(p);
        if (holder != null) {
            holder.adapter.setIsanswer(list.get(position).getIsanswer());
            holder.adapter.setTime(time);
            holder.adapter.setSelect(list.get(p).getSelect());
            holder.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ticks once a second: it lowers the remaining seconds, updates the current page's holder and
     * the header label, then reschedules itself.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            PracticeTestVPAdapter.AnswerViewHolder holder = adapter.map_holder.get(position);
            if (holder != null) {
                holder.adapter.setTime(time);
            }
            String formatLongToTimeStr = formatLongToTimeStr(time);
            tvCountTime.setText(formatLongToTimeStr);
            if (time > 0) {
                mHandler.postDelayed(this, 1000);
            } else {
                // At zero the answers are submitted automatically, and no further tick is
                // scheduled.
                doCommit();
            }
        }
    };

    /**
     * Turns seconds into mm:ss; for example, 125 gives "02:05", 45 gives "00:45", and 6000 gives
     * "100:00".
     */
    public String formatLongToTimeStr(Long l) {
        int minute = 0, second = 0;
        second = l.intValue();
        String strtime = "";
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        strtime = strtime + String.format("%02d:%02d", minute, second);
        return strtime;
    }

    @Override
    protected void onDestroy() {
        // Removes pending ticks so no callback runs after the activity is destroyed.
        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    private void doCommit() {
        // Nothing is sent when no questions are loaded, which also covers the call after a
        // successful submit has cleared list.
        if (list.size()==0){
            return;
        }
        AnswerPracticeTestObj answerPracticeTestObj = new AnswerPracticeTestObj();
        answerPracticeTestObj.setExerciseid(exerciseid);
        int second = time.intValue();
        // Minutes used are total minutes minus whole remaining minutes; for example, 30 total with
        // 1000 seconds left gives 30 - 16 = 14.
        int usertime = StrParseUtil.parseInt(totaltime) - second / 60;
        answerPracticeTestObj.setUsertime(usertime);
        answerPracticeTestObj.setTestid(testid);
        ArrayList<TopicListBean> topicList = new ArrayList<>();
        for (PracticeQuestionObj obj : list) {
            TopicListBean bean = new TopicListBean();
            bean.setTopicid(obj.getId());
            switch (obj.getType()) {
                case "1":
                case "2":
                    String s = "";
                    // Sorts each question's selected answers in place by ascending sort value, so
                    // the ids are joined in that order; for example, id "7" with sort 2 and id "5"
                    // with sort 1 give "5,7".
                    Collections.sort(obj.getSelect(), new Comparator<PracticeAnswerObj>() {
                        @Override
                        public int compare(PracticeAnswerObj practiceAnswerObj, PracticeAnswerObj t1) {
                            return practiceAnswerObj.getSort() > t1.getSort() ? 1 : (practiceAnswerObj.getSort() == t1.getSort() ? 0 : -1);
                        }
                    });
                    for (PracticeAnswerObj practiceAnswerObj : obj.getSelect()) {
                        s += practiceAnswerObj.getId() + ",";
                    }
                    // Drops the trailing comma; with no selection the itemids string stays empty.
                    if (s.length() > 0) {
                        s = s.substring(0, s.length() - 1);
                    }
                    bean.setItemids(s);
                    break;
                // For type "3" the first selected answer's id is sent as the yes/no value; with no
                // selection it is left unset.
                case "3":
                    if (obj.getSelect().size() > 0) {
                        bean.setYesno(obj.getSelect().get(0).getId());
                    }
                    break;
            }
            // Every question is added to the submission, and types other than "1", "2" and "3"
            // carry only their topic id.
            topicList.add(bean);
        }
        answerPracticeTestObj.setTopicList(topicList);
        // toJson is given AnswerPracticeTestObj parameterized with ArrayList<TopicListBean> as the
        // explicit type.
        Type t = $Gson$Types.newParameterizedTypeWithOwner(null, AnswerPracticeTestObj.class,
                $Gson$Types.newParameterizedTypeWithOwner(null, ArrayList.class, TopicListBean.class));

        ProtocolBill.getInstance().doCommitTest(this, this, new Gson().toJson(answerPracticeTestObj, t), true);
        // Ticking stops once the submit is sent; onTaskFail restarts it when the request fails
        // with time left.
        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
    }
}
