/*
 * Runs a timed exam screen: it loads the exam's questions, shows them one per page in a ViewPager,
 * and counts down the remaining seconds until the answers are submitted. When a question id is
 * passed as well, it loads only that one answered question for review, with no countdown and no
 * submit button. The shared question list feeds both the pager adapter and a four-column answer
 * grid, and selectIndex keeps the current page, the counter, the arrows and the page's inner
 * adapter in step. A submission is sent when time runs out, when the user confirms, or when the
 * user confirms leaving; a successful reply opens the result screen and closes this one.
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
import com.zalbezo.wcyc.adapter.CompleteExamAdapter;
import com.zalbezo.wcyc.adapter.ExamVPAdapter;
import com.zalbezo.wcyc.adapter.OnCustomListener;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.event.ExamBackRefreshEvent;
import com.zalbezo.wcyc.model.AnswerExamObj;
import com.zalbezo.wcyc.model.ExamAnswerObj;
import com.zalbezo.wcyc.model.ExamListObj;
import com.zalbezo.wcyc.model.ExamQuestionObj;
import com.zalbezo.wcyc.model.TopicListBean;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.DialogUtil;
import com.zalbezo.wcyc.utils.StrParseUtil;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AnswerExamActivity extends BaseProtocolActivity implements View.OnClickListener {
    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected TextView tvRight;
    protected ViewPager vpContent;
    protected ImageView ivPrevious;
    protected TextView tvNum;
    protected ImageView ivNext;
    protected TextView tvCountTime;
    /**
     * Read by both the pager adapter and the grid adapter, so every change to it is followed by
     * notifyDataSetChanged on the adapter being shown.
     */
    private ArrayList<ExamQuestionObj> list = new ArrayList<>();
    private ExamVPAdapter adapter;
    /**
     * Stays -1 until the first selectIndex call, which happens only after a non-empty list
     * arrives.
     */
    private int position = -1;
    private Handler mHandler = new Handler();
    private String left = "返回";
    private String examid;
    private String totaltime;
    private LinearLayout ll;
    protected TextView tv;
    private CompleteExamAdapter adapter1;
    private LinearLayout ll_count;
    private LinearLayout llVp;
    private LinearLayout llGv;
    protected RecyclerView rv;
    protected TextView tvConfirm;

    /**
     * Remaining seconds, set in initViews from the total minutes and decremented once per second
     * by runnable.
     */
    private Long time;
    /**
     * A non-empty value switches the screen to single-question review mode.
     */
    private String questionid;

    /**
     * Ticks once per second: it decrements the time, passes it to the visible page's inner adapter
     * and updates the countdown label. It reschedules itself while time is positive and submits at
     * zero.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            // The holder for the current page can be absent when that page has not been created
            // yet, so the null check is needed.
            ExamVPAdapter.AnswerViewHolder holder = adapter.map_holder.get(position);
            if (holder != null)
                holder.adapter.setTime(time);
            String str = formatLongToTimeStr(time);
            tvCountTime.setText(str);
            if (time > 0) {
                mHandler.postDelayed(this, 1000);
            } else {
                doCommit();
            }
        }
    };

    public AnswerExamActivity() {
        super(R.layout.act_exam);
    }

    @Override
    public void getIntentData() {
        // Expects a String-to-String HashMap under the "data" extra, and a custom back label
        // overrides the default only when it is non-empty.
        HashMap<String, String> data = (HashMap<String, String>) getIntent().getSerializableExtra("data");
        String left1 = data.get("left");
        examid = data.get("examid");
        totaltime = data.get("totaltime");
        questionid = data.get("questionid");
        if (!TextUtils.isEmpty(left1)) {
            left = left1;
        }

    }

    /**
     * Back also passes through here. While the answer grid is showing, it returns to the pager
     * view instead of closing, so the grid's item click reuses this to leave the grid.
     */
    @Override
    public void finish() {
        if (llGv.getVisibility() == View.VISIBLE) {
            llVp.setVisibility(View.VISIBLE);
            llGv.setVisibility(View.GONE);
            tvRight.setText("交卷");
            ll_count.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            tvLeft.setText(left);
        } else {
            // Closes directly in review mode or when nothing was loaded. Otherwise it asks for
            // confirmation, and confirming submits rather than closing; the screen then closes
            // from the commit success handler.
            if (list.size() == 0 || !TextUtils.isEmpty(questionid)) {
                super.finish();
            } else {
                DialogUtil.getAlertNoTitleDialog(this, "退出将以此时答题状态进行提交，是否确认退出？", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        doCommit();
                    }
                }).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // Switches to the answer grid only once, and refreshes the grid so it shows the
                // latest selections.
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
                selectIndex(position - 1);
                break;
            case R.id.tv_confirm:
                doCommit();
                break;
            case R.id.iv_next:
                selectIndex(position + 1);
                break;
        }
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_exam_topic_list".equals(result.getRequest_code())) {
            ArrayList<ExamQuestionObj> list2 = (ArrayList<ExamQuestionObj>) result.getResult();
            if (list2 != null && list2.size() != 0) {
                ll.setVisibility(View.VISIBLE);
                list.clear();
                list.addAll(list2);
                adapter.notifyDataSetChanged();
                selectIndex(0);
                String str = formatLongToTimeStr(time);
                tvCountTime.setText(str);
                // The countdown starts only after questions arrive, so an empty or failed load
                // never starts the timer.
                mHandler.postDelayed(runnable, 1000);
            }
        } else if ("rq_get_user_exam_topic_list".equals(result.getRequest_code())) {
            ExamQuestionObj obj = (ExamQuestionObj) result.getResult();
            if (obj != null) {
                // The review item is marked answered so the page shows it in its answered state.
                obj.setIsanswer("1");
                list.clear();
                list.add(obj);
                adapter.notifyDataSetChanged();
                selectIndex(0);
            }
        } else if ("rq_do_commit_exam".equals(result.getRequest_code())) {
            ExamListObj obj = (ExamListObj) result.getResult();
            EventBus.getDefault().post(new ExamBackRefreshEvent(obj));
            HashMap<String, Object> data = new HashMap<>();
            data.put("left", "考试");
            data.put("obj", obj);
            startActivity(CompletedExamActivity.class, data);
            // The grid is hidden and the list cleared before finish so that the finish override
            // takes the plain close path. Without this it would switch views or show the exit
            // dialog again.
            llGv.setVisibility(View.GONE);
            list.clear();
            finish();
        }
    }

    @Override
    public void onTaskFail(BaseModel result) {
        super.onTaskFail(result);
        // doCommit stops the timer before sending, so a failed submission resumes the countdown
        // here.
        if ("rq_do_commit_exam".equals(result.getRequest_code())) {
            mHandler.postDelayed(runnable, 1000);
        }
    }

    @Override
    public void findIds() {
        ivLeft = findViewById(R.id.iv_left);
        tvLeft = findViewById(R.id.tv_left);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        vpContent = findViewById(R.id.vp_content);
        ivPrevious = findViewById(R.id.iv_previous);
        tvNum = findViewById(R.id.tv_num);
        ivNext = findViewById(R.id.iv_next);
        tvCountTime = findViewById(R.id.tv_count_time);
        ll = findViewById(R.id.ll);
        tv = findViewById(R.id.tv);
        ll_count = findViewById(R.id.ll_count);
        llVp = findViewById(R.id.ll_vp);
        llGv = findViewById(R.id.ll_gv);
        rv = findViewById(R.id.rv);
        // Four grid columns per row, one cell per question.
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        tvConfirm = findViewById(R.id.tv_confirm);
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
        adapter1 = new CompleteExamAdapter(this, list);
        rv.setAdapter(adapter1);
        adapter1.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position1) {
                if (position1 >= 0 && position1 <= list.size() - 1) {
                    // Called while the grid is visible, finish only swaps back to the pager, and
                    // then the tapped question is shown.
                    finish();
                    selectIndex(position1);
                }
            }
        });
        // Minutes to seconds: for example, a totaltime of "30" gives 1800 seconds.
        time = (long) (StrParseUtil.parseInt(totaltime) * 60);
        adapter = new ExamVPAdapter(list, this);
        // Fired by a page after an answer is chosen. It selects that page, and unless it is the
        // last page, it moves to the next page one second later.
        final OnCustomListener listener = new OnCustomListener() {
            @Override
            public void onCustomerListener(View view, int position) {
                if (position == list.size() - 1) {
                    selectIndex(position);
                } else {
                    selectIndex(position);
                    vpContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectIndex(position + 1);
                        }
                    }, 1000);
                }
            }
        };
        adapter.setOnCustomListener(listener);
        vpContent.setAdapter(adapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes go through selectIndex too, so the counter and arrows follow manual
                // paging.
                selectIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Submit and content start hidden. Only the full-exam branch shows submit, and the content
        // is revealed once a non-empty list arrives.
        tvRight.setVisibility(View.GONE);
        ll.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(questionid) && !TextUtils.isEmpty(examid)) {
            tvRight.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
            ProtocolBill.getInstance().getUserExamTopicInfo(this, this, examid, questionid, true);
            ll_count.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(examid)) {
            ll_count.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
            ProtocolBill.getInstance().getExamTopicList(this, this, examid, true);
        }
    }

    /**
     * Ignores out-of-range indexes, so the arrow buttons and the delayed auto-advance can pass
     * position plus or minus one without checks. For example, with 10 questions, index 9 shows
     * "10/10" and hides the next arrow.
     */
    private void selectIndex(int position1) {
        if (position1 >= 0 && position1 < list.size()) {
            position = position1;
            vpContent.setCurrentItem(position);
            tvNum.setText((position + 1) + "/" + list.size());
            if (position1 == 0) {
                ivPrevious.setVisibility(View.INVISIBLE);
            } else {
                ivPrevious.setVisibility(View.VISIBLE);
            }
            if (position == list.size() - 1) {
                ivNext.setVisibility(View.INVISIBLE);
            } else {
                ivNext.setVisibility(View.VISIBLE);
            }
            // Pushes the answered flag, remaining time and current selection into the page's inner
            // adapter so a page that was built earlier shows the current state.
            ExamVPAdapter.AnswerViewHolder holder = adapter.map_holder.get(position1);
            if (holder != null) {
                holder.adapter.setIsanswer(list.get(position).getIsanswer());
                holder.adapter.setTime(time);
                holder.adapter.setSelect(list.get(position1).getSelect());
                holder.adapter.notifyDataSetChanged();
            }
        }
    }

    //    将秒数化为分秒 格式为 01:03
    public String formatLongToTimeStr(Long l) {
        // For example, 63 gives "01:03" and 3725 gives "62:05"; minutes are not folded into hours.
        int minute = 0;
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        String strtime = "";

        strtime += String.format("%02d:%02d", minute, second);
        return strtime;
    }

    @Override
    protected void onDestroy() {
        // Removes pending ticks so the runnable does not keep firing after the screen is gone.
        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    /**
     * Builds one entry per question with its selections and sends them as JSON. It does nothing
     * when no questions are loaded.
     */
    private void doCommit() {
        if (list.size() == 0)
            return;
        AnswerExamObj obj = new AnswerExamObj();
        obj.setExaminationid(examid);
        int time1 = time.intValue();
        // Used time is in whole minutes, rounded against the user: with 30 minutes total and 1000
        // seconds left, 1000/60 is 16, so 14 is sent.
        int usertime = StrParseUtil.parseInt(totaltime) - (time1 / 60);
        obj.setUsertime(usertime);
        ArrayList<TopicListBean> list1 = new ArrayList<>();
        for (ExamQuestionObj obj1 : list) {
            TopicListBean bean = new TopicListBean();
            bean.setTopicid(obj1.getId());
            // Types "1" and "2" send comma-joined choice ids and type "3" sends the first choice
            // as yesno. Any other type sends only the topic id.
            switch (obj1.getType()) {
                case "1":
                case "2":
                    String ids = "";
                    // Sorts the selected choices by ascending sort value in place, so the ids are
                    // joined in option order regardless of the order they were tapped.
                    Collections.sort(obj1.getSelect(), new Comparator<ExamAnswerObj>() {
                        @Override
                        public int compare(ExamAnswerObj o1, ExamAnswerObj o2) {
                            return o1.getSort() > o2.getSort() ? 1 : o1.getSort() == o2.getSort() ? 0 : -1;
                        }
                    });
                    for (ExamAnswerObj obj2 : obj1.getSelect()) {
                        ids += obj2.getId() + ",";
                    }
                    // Drops the trailing comma; with no selection the ids stay empty.
                    if (ids.length() > 0) {
                        ids = ids.substring(0, ids.length() - 1);
                    }
                    bean.setItemids(ids);
                    break;
                case "3":
                    if (obj1.getSelect().size() > 0) {
                        bean.setYesno(obj1.getSelect().get(0).getId());
                    }
                    break;
            }
            list1.add(bean);
        }
        obj.setTopicList(list1);
        Gson gson = new Gson();
        // Gives Gson the explicit parameterized type of the request object and its list so the
        // whole request serializes with that structure.
        Type tp = $Gson$Types.newParameterizedTypeWithOwner(null, AnswerExamObj.class,
                $Gson$Types.newParameterizedTypeWithOwner(null, ArrayList.class, TopicListBean.class));
        ProtocolBill.getInstance().doCommitExam(this, this, gson.toJson(obj, tp), true);
        // The timer is stopped while the submission is pending; onTaskFail restarts it if the
        // request fails.
        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
    }
}
