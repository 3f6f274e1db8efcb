/*
 * Shows practice questions one per page in a ViewPager and lets the user move between them, submit
 * answers, collect or uncollect a question, or delete one from the fault set. getIntentData reads
 * the launch map and asks for the last practised position. findIds then requests the question list
 * that matches itemtype, or shows the single question passed as obj. onTaskSuccess routes each
 * network reply by its request code, and most replies end in selectIndex. selectIndex is the one
 * place that changes position, the toolbar state, the counter and the saved sort. findIds reads
 * fields set by getIntentData, and selectIndex uses the adapter that initViews creates.
 */
package com.zalbezo.wcyc.activity.found;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.OnCustomListener;
import com.zalbezo.wcyc.adapter.PracticeVPAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.event.PracticeBackRefreshEvent;
import com.zalbezo.wcyc.model.ExercisesLastSortObj;
import com.zalbezo.wcyc.model.PracticeAnswerObj;
import com.zalbezo.wcyc.model.PracticeQuestionObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.DialogUtil;
import com.zalbezo.wcyc.utils.StrParseUtil;
import com.zalbezo.wcyc.utils.enums.PracticeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AnswerPracticeActivity extends BaseProtocolActivity implements View.OnClickListener {

    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected ImageView ivRight;
    protected ViewPager vpContent;
    protected ImageView ivPrevious;
    protected TextView tvNum;
    protected ImageView ivNext;
    /**
     * Backing data for the pager. A list reply clears and refills it; when a single obj is passed
     * it holds only that question. The adapter reads this same list instance.
     */
    private ArrayList<PracticeQuestionObj> list = new ArrayList<>();
    private PracticeVPAdapter adapter;
    /**
     * Index of the current question. It is -1 until selectIndex accepts an index. The commit,
     * collect and delete handlers all index list with it.
     */
    private int position = -1;
    private String id = "";
    private String lastSort = "";
    private PracticeQuestionObj obj;
    private PracticeQuestionObj tempObj;
    private LinearLayout ll;
    private String userAnswer = "";
    private String left = "返回";
    /**
     * One result intent is reused, so its userAnswer and collect extras build up over the session
     * and setResult is sent again after each change.
     */
    private Intent intent = new Intent();
    private String orderby = "";
    private String itemtype = "";
    private String itemtype_son = "";
    private String userFaultDelFlag = "0";//判断该条错题是否被删除 1 是 0 否
    private String userCancelCollectFlag = "0";//判断该条收藏是否被取消 1 是 0 否
    private TextView tvNext;
    private RelativeLayout rlNoData;

    public AnswerPracticeActivity() {
        super(R.layout.act_practice);
    }

    @Override
    public void getIntentData() {
        // Requires a "data" extra holding a map with the keys id, sort, obj, left, orderby,
        // itemtype and itemtype_son. Only left falls back to a default when it is empty.
        HashMap<String, Object> map = (HashMap<String, Object>) getIntent()
                .getSerializableExtra("data");
        id = (String) map.get("id");
        lastSort = (String) map.get("sort");
        obj = (PracticeQuestionObj) map.get("obj");
        String s = (String) map.get("left");
        if (!TextUtils.isEmpty(s)) {
            left = s;
        }
        orderby = (String) map.get("orderby");
        itemtype = (String) map.get("itemtype");
        itemtype_son = (String) map.get("itemtype_son");
        // The reply, under rq_get_Exercises_last_sort, overwrites lastSort. A list reply that
        // arrives earlier still uses the sort value from the intent.
        ProtocolBill.getInstance().getExercisesLastSort(this, this, id, itemtype, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.iv_previous:
                // Indexes outside the list are handled in selectIndex, which shows the no-data
                // panel instead.
                selectIndex(position - 1);
                break;
            case R.id.iv_next:
                selectIndex(position + 1);
                break;
            case R.id.tv_next:
                selectIndex(position + 1);
                break;
            case R.id.iv_right:
                // In fault-set mode the right icon is a delete button (see initViews). After
                // confirmation, the delete call and the list refetch are sent one after the other,
                // and the flag tells the list reply to keep the current index.
                if (PracticeEnum.ItemType.CUOTJ.equalS(itemtype)) {
                    DialogUtil.getAlertDialog(AnswerPracticeActivity.this, "提示", "是否进行删除？", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //1、调用接口删除数据
                            ProtocolBill.getInstance().doDeleteFault(AnswerPracticeActivity.this, AnswerPracticeActivity.this, id, list.get(position).getId());
                            //2.重新获取错题列表
                            userFaultDelFlag = "1";
                            ProtocolBill.getInstance().getUserFaultList(AnswerPracticeActivity.this,
                                    AnswerPracticeActivity.this, id, orderby, itemtype_son);
                        }
                    }).show();
                    return;
                }


                // The selected state mirrors the current question's iscollect, as set in
                // selectIndex. Uncollecting inside the collection view also refetches that list
                // with the same keep-index flag.
                if (ivRight.isSelected()) {
                    ProtocolBill.getInstance().doUnCollect(this, this, id, list.get(position).getId(), true);
                    if (PracticeEnum.ItemType.MYCOLLECT.equalS(itemtype)) {
                        userCancelCollectFlag = "1";
                        ProtocolBill.getInstance().getUserCollectList(AnswerPracticeActivity.this,
                                AnswerPracticeActivity.this, id, orderby);
                    }

                } else {
                    ProtocolBill.getInstance().doCollect(this, this, id, list.get(position).getId(), true);
                }
                break;
        }
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // Replies from all three list requests share one handling path.
        List<String> reqList = new ArrayList<>();
        reqList.add("rq_get_exercises_topic_list_v4");
        reqList.add("rq_get_user_collect_list_v4");
        reqList.add("rq_get_user_fault_list_v4");
        if (reqList.contains(result.getRequest_code())) {
            ArrayList<PracticeQuestionObj> l = (ArrayList<PracticeQuestionObj>) result.getResult();
            // On an empty reply the old list stays, and only the no-data panel is shown.
            if (l == null || l.size() == 0) {
                rlNoData.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                return;
            }
            ivRight.setVisibility(View.VISIBLE);
            ll.setVisibility(View.VISIBLE);
            list.clear();
            list.addAll(l);
            adapter.notifyDataSetChanged();


            //从上次练习的位置开始
            int sort = StrParseUtil.parseInt(lastSort) - 1;
            // The clamp keeps the resume index in range. With lastSort "12" and 10 questions, sort
            // is 11 and becomes 9. With lastSort "0", sort is -1 and becomes 0.
            if (sort >= list.size()) {
                sort = list.size() - 1;
            }
            if (sort < 0) {
                sort = 0;
            }

            // Random order, the collection and the fault set always start at the first question,
            // whatever lastSort says.
            if (PracticeEnum.OrderType.RANDOM.equalS(orderby)) {
                sort = 0;
            }
            //我的收藏、错题练习从第一条开始
            if (PracticeEnum.ItemType.MYCOLLECT.equalS(itemtype) || PracticeEnum.ItemType.CUOTJ.equalS(itemtype)) {
                sort = 0;
            }

            // After a deletion the refetched list has shifted up, so the same index now shows the
            // next question. With position 4 and a new list of 4, min gives 3.
            if (PracticeEnum.ItemType.CUOTJ.equalS(itemtype) &&
                    "1".equals(userFaultDelFlag)) {
                sort = Math.min(position, list.size() - 1);//取当前位置继续显示下一条数据
                userFaultDelFlag = "0";
            }

            if (PracticeEnum.ItemType.MYCOLLECT.equalS(itemtype) &&
                    "1".equals(userCancelCollectFlag)) {
                sort = Math.min(position, list.size() - 1);//取当前位置继续显示下一条数据
                userCancelCollectFlag = "0";
            }
            selectIndex(sort);
        } else if ("rq_do_commit_exercises".equals(result.getRequest_code())) {
            // The commit reply records the submitted answer on the current question, marks it
            // answered, and passes the answer back to the caller.
            list.get(position).setUserAnswer(userAnswer);
            list.get(position).setIsanswer("1");
            intent.putExtra("userAnswer", userAnswer);
            setResult(RESULT_OK, intent);
            userAnswer = "";
            // The current page is redrawn first so that the explanation appears. When the answer
            // counts as right and this is not the last question, the pager moves on after 1000 ms.
            // The runnable reads position when it runs, so it moves on from wherever the user is
            // then.
            if (list.get(position).getRight().equals(list.get(position).getAnsweredObjs())) {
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
            } else {
                selectIndex(position);
            }
            // Listeners are told that this practice now has an answered question.
            PracticeBackRefreshEvent event = new PracticeBackRefreshEvent();
            event.setIsanswer("1");
            event.setPracticeid(id);
            EventBus.getDefault().post(event);
        } else if ("rq_do_collect".equals(result.getRequest_code())) {
            // The collect and uncollect replies update the model, the star and the result intent
            // together, so the three stay in step.
            showToast(result.getMsg());
            list.get(position).setIscollect("1");
            ivRight.setSelected(true);
            intent.putExtra("collect", true);
            setResult(RESULT_OK, intent);
        } else if ("rq_do_uncollect".equals(result.getRequest_code())) {
            showToast(result.getMsg());
            list.get(position).setIscollect("0");
            ivRight.setSelected(false);
            intent.putExtra("collect", false);
            setResult(RESULT_OK, intent);
        } else if ("rq_do_save_sort".equals(result.getRequest_code())) {
            // The event reports the 1-based position saved for this practice.
            PracticeBackRefreshEvent event = new PracticeBackRefreshEvent();
            event.setSort("" + (position + 1));
            event.setPracticeid(id);
            EventBus.getDefault().post(event);
        } else if ("rq_get_Exercises_last_sort".equals(result.getRequest_code())) {
            ExercisesLastSortObj exercisesLastSortObj = (ExercisesLastSortObj) result.getResult();
            if (exercisesLastSortObj != null) {
                lastSort = String.valueOf(exercisesLastSortObj.getLastsort());
            }
        }
    }

    @Override
    public void onTaskFail(BaseModel result) {
        // Save-sort is sent on every page change in sequential mode, so its failures are dropped
        // without the base error handling.
        if (!"rq_do_save_sort".equals(result.getRequest_code())) {
            super.onTaskFail(result);
        }
    }

    @Override
    public void findIds() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        vpContent = (ViewPager) findViewById(R.id.vp_content);
        ivPrevious = (ImageView) findViewById(R.id.iv_previous);
        tvNum = (TextView) findViewById(R.id.tv_num);
        ivNext = (ImageView) findViewById(R.id.iv_next);
        ll = (LinearLayout) findViewById(R.id.ll);

        // Kept hidden until a non-empty list arrives or a single obj is shown.
        ivRight.setVisibility(View.GONE);
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvLast = (TextView) findViewById(R.id.tv_last);
        rlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);

        // Random order replaces the arrows and the counter with a text next button.
        if (PracticeEnum.OrderType.RANDOM.equalS(orderby)) {
            ivPrevious.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
            ivNext.setVisibility(View.GONE);
            tvNext.setVisibility(View.VISIBLE);
            tvNext.setOnClickListener(this);
        }

        // With an empty id nothing is requested and the list stays empty. With an obj, that single
        // question is shown, the navigation bar is hidden and no request is made.
        if (!TextUtils.isEmpty(id)) {
            if (obj == null) {
                if (PracticeEnum.ItemType.MYCOLLECT.equalS(itemtype)) {
                    ProtocolBill.getInstance()
                            .getUserCollectList(this, this, id, orderby);
                } else if (PracticeEnum.ItemType.CUOTJ.equalS(itemtype)) {
                    ProtocolBill.getInstance()
                            .getUserFaultList(this, this, id, orderby, itemtype_son);
                } else {
                    ProtocolBill.getInstance()
                            .getExercisesTopicListV4(this, this, id, orderby, itemtype);
                }
            } else {
                ivRight.setVisibility(View.VISIBLE);
                list.add(obj);
                ll.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initViews() {
        ivRight.setImageResource(R.drawable.sl_collect_star);
        if (PracticeEnum.ItemType.CUOTJ.equalS(itemtype)) {
            ivRight.setImageResource(R.drawable.ic_delete);
        }
        tvLeft.setText(left);
        tvTitle.setText("练习详情");
        if (PracticeEnum.ItemType.MYCOLLECT.equalS(itemtype)) {
            tvTitle.setText(PracticeEnum.ItemType.getDesrc(itemtype));
        } else if (PracticeEnum.ItemType.CUOTJ.equalS(itemtype)) {
            tvTitle.setText(PracticeEnum.ItemType.getDesrc(itemtype));
        } else {
            tvTitle.setText(PracticeEnum.OrderType.getDesrc(orderby));
        }
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        ivPrevious.setOnClickListener(this);
        ivNext.setOnClickListener(this);

        // The callback ignores its position argument; doCommit always works on the current
        // position.
        adapter = new PracticeVPAdapter(list, this);
        adapter.setOnCustomListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(View v, int position) {
                doCommit();
            }
        });
        vpContent.setAdapter(adapter);
        // Swipes go through selectIndex, so swiping and the arrow buttons keep the same state.
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The list is non-empty here only when findIds added the passed obj; list replies call
        // selectIndex themselves.
        if (list.size() != 0) {
            //默认选中第一题
            selectIndex(0);
        }


    }

    /**
     * Moves to index and syncs every piece of dependent UI. Out-of-range indexes show the no-data
     * panel and leave position unchanged.
     */
    private void selectIndex(int index) {

        if (index < 0 || index >= list.size()) {
            rlNoData.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
            return;
        }

        // Only sequential topic practice saves its place, as a 1-based string: index 0 is sent as
        // "1". It is sent again when the same page is redrawn after a commit.
        if (obj == null) {
            if (PracticeEnum.OrderType.SEQ.equalS(orderby)
                    && !PracticeEnum.ItemType.MYCOLLECT.equalS(itemtype)
                    && !PracticeEnum.ItemType.CUOTJ.equalS(itemtype)) {//顺序
                ProtocolBill.getInstance()
                        .doSaveSort(this, this, id, "" + (index + 1), itemtype, false);
            }
        }
        this.position = index;
        tempObj = list.get(position);
        // In the fault set, ivRight is the delete icon, so its selected state is left alone.
        if (!PracticeEnum.ItemType.CUOTJ.equalS(itemtype)) {
            if ("1".equals(list.get(position).getIscollect())) {
                ivRight.setSelected(true);
            } else {
                ivRight.setSelected(false);
            }
        }

        vpContent.setCurrentItem(position);
        // The counter is 1-based: index 2 of 10 questions shows "3/10".
        tvNum.setText(1 + index + "/" + list.size());

        if (index == 0) {
            ivPrevious.setVisibility(View.INVISIBLE);
        } else {
            ivPrevious.setVisibility(View.VISIBLE);
        }
        if (index == list.size() - 1) {
            ivNext.setVisibility(View.INVISIBLE);
        } else {
            ivNext.setVisibility(View.VISIBLE);
        }
        // In random order only the text buttons are used. At the last question tvLast replaces
        // tvNext, and no branch here switches them back.
        if (PracticeEnum.OrderType.RANDOM.equalS(orderby)) {
            ivNext.setVisibility(View.GONE);
            ivPrevious.setVisibility(View.GONE);
            if (index == list.size() - 1) {
                tvLast.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.GONE);
            }
        }
        // The adapter keeps holders only for pages it has built; when the page does not exist yet,
        // the redraw is skipped.
        PracticeVPAdapter.AnswerViewHolder holder = adapter.map_holder.get(index);
        if (holder != null) {
            // Answered questions hide the confirm button and show the explanation; unanswered ones
            // hide the explanation.
            holder.adapter.setIsanswer(list.get(position).getIsanswer());
            ArrayList<PracticeAnswerObj> answeredObjs = list.get(index).getAnsweredObjs();
            holder.adapter.setSelect(list.get(index).getSelect());
            holder.adapter.setAnswer(answeredObjs);
            holder.adapter.notifyDataSetChanged();
            if (!"1".equals(list.get(index).getIsanswer())) {
                holder.llDesc.setVisibility(View.GONE);//没答的题目的显示与否
            } else {
                holder.tvConfirm.setVisibility(View.GONE);
                holder.llDesc.setVisibility(View.VISIBLE);
                String error = "";
                for (PracticeAnswerObj obj : answeredObjs) {
                    // Each option's sort becomes a letter by adding 65: sort 0 gives "A" and sort
                    // 2 gives "C".
                    error += String.valueOf((char) (obj.getSort() + 65));
                }
                holder.tvErrorAnswer.setText("您的答案：" + error);
            }
        }
    }

    private TextView tvLast;

    /**
     * Builds the submission from the current question's selections and keeps it in userAnswer, so
     * the commit reply can store it.
     */
    private void doCommit() {
        String itemids = "";
        String yesno = "";
        ArrayList<PracticeAnswerObj> l = list.get(position).getSelect();
        // Type "3" sends the first selected id as yesno and leaves itemids empty. Every other type
        // sends only itemids.
        if ("3".equals(list.get(position).getType())) {
            yesno = l.get(0).getId();
            userAnswer = yesno;
        } else {
            // Sorts the question's own selection list in place, in ascending sort order, so ids
            // are always sent in option order.
            Collections.sort(l, new Comparator<PracticeAnswerObj>() {
                @Override
                public int compare(PracticeAnswerObj lhs, PracticeAnswerObj rhs) {
                    return lhs.getSort() > rhs.getSort() ? 1 : (lhs.getSort() == rhs.getSort() ? 0 : -1);
                }
            });
            for (PracticeAnswerObj obj : l) {
                itemids += obj.getId() + ",";
            }
            // Drops the trailing comma, so "a,b," becomes "a,b". An empty selection stays "".
            if (itemids.length() > 0) {
                itemids = itemids.substring(0, itemids.length() - 1);
            }
            userAnswer = itemids;

        }
        ProtocolBill.getInstance().doCommitExercises(this, this, id, list.get(position).getId(),
                itemids, yesno, false);
    }
}
