/*
 * Shows three paged lists (practice records, exam records and questionnaires) as pages 0, 1 and 2
 * of a ViewPager with tab headers, and fills each page from server requests made through
 * ProtocolBill into the list views the adapter keeps in map_listview under the same index.
 * scrollTo keeps the tab highlight, the empty-state view and the refresh spinners in step with the
 * current page, and starts a first load when that page's list is empty. refreshView and
 * loadMoreView reset or advance the current page's counter. onTaskSuccess reads that counter to
 * decide whether to replace or append rows, and onTaskFinished shows or hides the no-data view.
 * Item clicks open detail screens, and activity results (codes 4001 and 4002) and the two change
 * methods update rows in place.
 */
package com.zalbezo.wcyc.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseActivity;
import com.zalbezo.wcyc.activity.MainActivity;
import com.zalbezo.wcyc.activity.found.AnswerExamActivity;
import com.zalbezo.wcyc.activity.found.CompletedExamActivity;
import com.zalbezo.wcyc.activity.found.ExercisesAllTypeListActivity;
import com.zalbezo.wcyc.activity.found.PracticeTypeActivity;
import com.zalbezo.wcyc.activity.found.QuestionnaireInfoActivity;
import com.zalbezo.wcyc.adapter.FoundVPAdapter;
import com.zalbezo.wcyc.adapter.OnCustomListener1;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.event.ExamBackRefreshEvent;
import com.zalbezo.wcyc.event.PracticeBackRefreshEvent;
import com.zalbezo.wcyc.model.ExamListObj;
import com.zalbezo.wcyc.model.PracticeListObj;
import com.zalbezo.wcyc.model.QuestionnaireListObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.DialogUtil;
import com.zalbezo.wcyc.utils.StrParseUtil;
import com.zalbezo.wcyc.widgets.recyclerview.PullView;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class FoundFragment extends BaseProtocolFragment implements View.OnClickListener, PullView.PullEventView, MyItemClickListener {

    /**
     * Page counters start at 1. onTaskSuccess treats a value of 1 as a fresh load that replaces
     * the list, and any higher value as a next page to append.
     */
    private int practicePage = 1; // 练习记录每次加载的页面
    private int examPage = 1; // 考试记录每次加载的页面
    private int questionnairePage = 1; // 问卷调查每次加载的页面
    /**
     * Each tab has two views. scrollTo hides the plain one for the selected tab and shows its "1"
     * counterpart, so only one of each pair is visible at a time.
     */
    protected TextView tvPractice, tvExam, tvQuestionnaire, tvPractice1, tvExam1, tvQuestionnaire1;
    protected ViewPager vpRv;
    protected LinearLayout llNoData;
    /**
     * -1 means no questionnaire has been opened. onActivityResult only uses this value when it
     * lies within the current questionnaire list.
     */
    private int questionnairePosition = -1; //记录填写问卷调查的位置
    private FoundVPAdapter adapter;
    /**
     * Filled by initVP with the three entries "0", "1" and "2" and handed to the adapter. The
     * delete listener uses its size as the page-index bound.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Header area that scrollTo shows only on the practice page. The exam and questionnaire load
     * callbacks hide it again.
     */
    private LinearLayout llPractice;
    private TextView tvGoSelect; //去选择

    public FoundFragment() {
        super(R.layout.frag_found);
    }


    /**
     * The argument is cast to Serializable before it is stored under "data", so any non-null value
     * that is not Serializable throws ClassCastException here.
     */
    public static FoundFragment newInstance (Object param) {
        FoundFragment fragment = new FoundFragment ();
        Bundle args = new Bundle ();
        args.putSerializable ( "data", (Serializable) param );
        fragment.setArguments ( args );
        return fragment;
    }

    /**
     * Dispatches on the request code to page 2, 0 or 1 of map_listview. For example, after
     * refreshView sets practicePage to 1 the practice rows are replaced; after one loadMoreView
     * (practicePage 2) they are appended.
     */
    @Override public void onTaskSuccess(BaseModel result) {
        if( "rq_get_questionnaire_list".equals(result.getRequest_code())) {
            ArrayList<QuestionnaireListObj> l = (ArrayList<QuestionnaireListObj>)result.getResult();
            if( 1 == questionnairePage ) {
                adapter.map_listview.get(2).refreshData(l);
            }
            else {
                adapter.map_listview.get(2).loadMoreData(l);
            }
        }
        else if( "rq_get_exercises_list".equals(result.getRequest_code())) {
            ArrayList<PracticeListObj> l = (ArrayList<PracticeListObj>)result.getResult();
            if( 1 == practicePage ) {
                adapter.map_listview.get(0).refreshData(l);
            }
            else {
                adapter.map_listview.get(0).loadMoreData(l);
            }
        }
        else if( "rq_get_examination_list".equals(result.getRequest_code())) {
            ArrayList<ExamListObj> l = (ArrayList<ExamListObj>)result.getResult();
            if( 1 == examPage ) {
                adapter.map_listview.get(1).refreshData(l);
            }
            else {
                adapter.map_listview.get(1).loadMoreData(l);
            }
        }
    }

    /**
     * Runs after each request, following super, and shows the no-data view only when the adapter's
     * list for that request is still empty. The practice branch leaves llPractice as scrollTo set
     * it.
     */
    @Override public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
        if( "rq_get_questionnaire_list".equals(resuestCode)) {
            llPractice.setVisibility(View.GONE);
            if( 0 == adapter.getQuestionnaireList().size()) {
                llNoData.setVisibility(View.VISIBLE);
            }
            else {
                llNoData.setVisibility(View.GONE);
            }
        }
        else if( "rq_get_exercises_list".equals(resuestCode)) {
            if( 0 == adapter.getPracticeList().size()) {
                llNoData.setVisibility(View.VISIBLE);
            }
            else {
                llNoData.setVisibility(View.GONE);
            }
        }
        else if( "rq_get_examination_list".equals(resuestCode)) {
            llPractice.setVisibility(View.GONE);
            if( 0 == adapter.getExamList().size()) {
                llNoData.setVisibility(View.VISIBLE);
            }
            else {
                llNoData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * initViews and scrollTo dereference every one of these fields, so they must be bound before
     * either runs.
     */
    @Override public void findIds(View v) {
        tvPractice = (TextView) v.findViewById ( R.id.tv_practice );
        tvExam = (TextView) v.findViewById ( R.id.tv_exam );
        tvQuestionnaire = (TextView) v.findViewById ( R.id.tv_questionnaire );
        tvPractice1 = (TextView) v.findViewById ( R.id.tv_practice1 );
        tvExam1 = (TextView) v.findViewById ( R.id.tv_exam1 );
        tvQuestionnaire1 = (TextView) v.findViewById ( R.id.tv_questionnaire1 );
        vpRv = (ViewPager) v.findViewById ( R.id.vp_rv );
        llNoData = (LinearLayout) v.findViewById ( R.id.ll_no_data );
        llPractice = (LinearLayout) v.findViewById ( R.id.ll_practice );
        tvGoSelect = (TextView) v.findViewById ( R.id.tv_go_select );
    }

    @Override public void initViews() {
        tvPractice.setOnClickListener ( this );
        tvExam.setOnClickListener ( this );
        tvQuestionnaire.setOnClickListener ( this );
        tvGoSelect.setOnClickListener ( this );

        initVP ();

        // Opens on the page index held in MainActivity's found field. This call needs the adapter,
        // so initVP must run first.
        scrollTo ( ( (MainActivity) mActivity ).found );

    }

    /**
     * 初始化ViewPager
     */
    private void initVP() {
        for( int i = 0 ; i < 3 ; i++ ) {
            list.add ( i + "" );
        }
        // The fragment is passed twice: once for pull-to-refresh or load-more events and once for
        // item clicks, matching the two interfaces it implements.
        adapter = new FoundVPAdapter ( list, mActivity, this, this );
        adapter.setOnCustomListener1 ( new OnCustomListener1 () {
            @Override public void onCustomerListener1(View v, int parent, int child) {
                // parent is a page index and child a row index. Both are bounds-checked before the
                // confirm dialog, and the row is always looked up in the practice list.
                if( list.size () > parent && adapter.getPracticeList ().size () > child ) {
                    DialogUtil.getAlertDialog ( mActivity, "提示", "是否进行删除？", "确定", "取消", new DialogInterface.OnClickListener () {
                        @Override public void onClick(DialogInterface dialogInterface, int i) {
                            // This local list shadows the page-label field.
                            ArrayList<PracticeListObj> list = adapter.getPracticeList ();
                            // The delete request is sent and the row is removed locally straight
                            // away, without waiting for the server result.
                            ProtocolBill.getInstance ().doDelUserType ( mActivity, FoundFragment.this, list.get ( child ).getId () );
                            list.remove (child);
                            adapter.setPracticeList ( list );
                            adapter.notifyDataSetChanged ();
                        }
                    } ).show ();
                }
            }
        } );
        vpRv.setAdapter ( adapter );
        vpRv.addOnPageChangeListener ( new ViewPager.OnPageChangeListener () {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the tab headers and loading in step when the user swipes rather than taps a
            // tab.
            @Override public void onPageSelected(int position) {
                scrollTo ( position );
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        } );
    }


    @Override public void onClick(View view) {
        switch (view.getId ()) {
            case R.id.tv_practice:
                // Skips scrollTo when the page is already shown, so tapping the current tab does
                // not reset its views or start a reload.
                if( vpRv != null && vpRv.getCurrentItem () != 0 ) {
                    scrollTo ( 0 );
                }
                break;
            case R.id.tv_exam:
                if( vpRv != null && vpRv.getCurrentItem () != 1 ) {
                    scrollTo ( 1 );
                }
                break;
            case R.id.tv_questionnaire:
                if( vpRv != null && vpRv.getCurrentItem () != 2 ) {
                    scrollTo ( 2 );
                }
                break;
            case R.id.tv_go_select:
                // Opens the exercise type selector with request code 4002. A RESULT_OK reply
                // reloads data in onActivityResult.
                startActivityForResult ( ExercisesAllTypeListActivity.class, null, 4002 );
                break;
        }
    }

    /**
     * 滑动到指定的固定item
     */
    private void scrollTo(int position) {
        // Sets the page first, because refreshView below reads vpRv.getCurrentItem() to choose
        // which list to load.
        vpRv.setCurrentItem ( position );
        tvPractice.setVisibility ( View.VISIBLE );
        tvExam.setVisibility ( View.VISIBLE );
        tvQuestionnaire.setVisibility ( View.VISIBLE );
        tvPractice1.setVisibility ( View.GONE );
        tvExam1.setVisibility ( View.GONE );
        tvQuestionnaire1.setVisibility ( View.GONE );
        llNoData.setVisibility ( View.GONE );
        llPractice.setVisibility ( View.GONE );

        // Stops every spinner still running on any page, so a spinner from a previous page is not
        // left on screen when switching.
        for (int p : adapter.map_listview.keySet ()) {
            if( adapter.map_listview.get ( p ).getSwipe_layout ().isRefreshing () ) {
                closeRefresh ( p );
            }
        }

        switch (position) {
            case 0: //练习记录

                tvPractice.setVisibility ( View.GONE );
                tvPractice1.setVisibility ( View.VISIBLE );
                llPractice.setVisibility ( View.VISIBLE );
                // For example, the first visit to the practice page with no rows shows the no-data
                // view, starts page 0's spinner and requests practice page 1. A page that already
                // has rows is not reloaded.
                if( 0 == adapter.getPracticeList ().size () ) {
                    llNoData.setVisibility ( View.VISIBLE );
                    showRefresh ( 0 );
                    refreshView ();
                }
                break;
            case 1:
                tvExam.setVisibility ( View.GONE );
                tvExam1.setVisibility ( View.VISIBLE );
                if( 0 == adapter.getExamList ().size () ) {
                    llNoData.setVisibility ( View.VISIBLE );
                    showRefresh ( 1 );
                    refreshView ();
                }
                break;
            case 2:
                tvQuestionnaire.setVisibility ( View.GONE );
                tvQuestionnaire1.setVisibility ( View.VISIBLE );
                if( 0 == adapter.getQuestionnaireList ().size () ) {
                    llNoData.setVisibility ( View.VISIBLE );
                    showRefresh ( 2 );
                    refreshView ();
                }
                break;

        }
    }

    /**
     * Resets the current page's counter to 1 before requesting it, so onTaskSuccess replaces that
     * page's list instead of appending to it.
     */
    @Override public void refreshView() {
        switch (vpRv.getCurrentItem ()) {
            case 0:
                practicePage = 1;
                ProtocolBill.getInstance ().getExercisesList ( mActivity, this, practicePage, false );
                break;
            case 1:
                examPage = 1;
                ProtocolBill.getInstance ().getExaminationList ( mActivity, this, examPage, false );
                break;
            case 2:
                questionnairePage = 1;
                ProtocolBill.getInstance ().getQuestionnaireList ( mActivity, this, questionnairePage, false );
                break;
        }
    }

    /**
     * Increments before requesting. For example, examPage goes from 1 to 2, the request asks for
     * page 2, and onTaskSuccess appends the result.
     */
    @Override public void loadMoreView() {
        switch (vpRv.getCurrentItem ()) {
            case 0:
                practicePage++;
                ProtocolBill.getInstance ().getExercisesList ( mActivity, this, practicePage, false );
                break;
            case 1:
                examPage++;
                ProtocolBill.getInstance ().getExaminationList ( mActivity, this, examPage, false );
                break;
            case 2:
                questionnairePage++;
                ProtocolBill.getInstance ().getQuestionnaireList ( mActivity, this, questionnairePage, false );
                break;
        }
    }

    /**
     * position indexes into the list of whichever page is current, so the page's list must still
     * match what is on screen.
     */
    @Override public void onItemClick(View view, int position) {
        switch (vpRv.getCurrentItem ()) {
            case 0:
                HashMap<String, Object> map1 = new HashMap<> ();
                map1.put ( "id", adapter.getPracticeList ().get ( position ).getId () );
                map1.put ( "sort", adapter.getPracticeList ().get ( position ).getLastsort () );
                map1.put ("left", "练习");
                map1.put ( "name", adapter.getPracticeList ().get ( position ).getName () );
                map1.put ( "totaltime", adapter.getPracticeList ().get ( position ).getTotaltime () );
                map1.put ( "sum", adapter.getPracticeList ().get ( position ).getSum () );
                startActivity ( PracticeTypeActivity.class, map1 );
                break;
            case 1:
                HashMap<String, Object> map2 = new HashMap<> ();
                map2.put ( "examid", adapter.getExamList ().get ( position ).getId () );
                map2.put ( "totaltime", adapter.getExamList ().get ( position ).getTotaltime () );
                map2.put ("left","考试");
                // An isanswer value of "1" opens the result screen with the whole exam object. Any
                // other value opens the answer screen only when status is not "0" and totaltopic
                // parses above 0; otherwise a dialog says the questions are not ready. Status "0"
                // does nothing.
                switch (adapter.getExamList ().get ( position ).getIsanswer ()) {
                    case "1": //已考过该试卷（考试结果界面、查看解析）
                        HashMap<String, Object> map = new HashMap<> ();
                        map.put ("left", "考试");
                        map.put ( "obj", adapter.getExamList ().get ( position ) );
                        startActivity ( CompletedExamActivity.class,map );
                        break;
                    default: //未考过，这时候可以进入考试
                        if( !"0".equals ( adapter.getExamList ().get ( position ).getStatus () ) ) {
                            //如果未配置完成，该考试也无法进行，那么点击试卷给出提示，否则进入答题界面
                            if( StrParseUtil.parseInt ( adapter.getExamList ().get ( position ).getTotaltopic () ) > 0 ) {
                                startActivity ( AnswerExamActivity.class, map2 );
                            }
                            else {
                                DialogUtil.getAlertNoTitleDialog ( mActivity, "考题尚未配置完成，请联系管理员", "确认", null, new DialogInterface.OnClickListener () {
                                    @Override public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss ();
                                    }
                                } ).show ();
                            }
                        }
                        break;
                }

                break;
            case 2: //进入问卷调查
                // Remembered so that a RESULT_OK for request code 4001 can update exactly this
                // row.
                questionnairePosition = position;
                HashMap<String, String> map = new HashMap<> ();
                map.put ( "id", adapter.getQuestionnaireList ().get ( position ).getId () );
                map.put ( "left", "问卷" );
                startActivityForResult ( QuestionnaireInfoActivity.class, map, 4001 );
                break;
        }
    }

    /**
     * Guards against a missing or empty map or an absent page before telling that page's list to
     * finish its refresh with false.
     */
    private void closeRefresh(int position) {
        if( adapter.map_listview != null && adapter.map_listview.size () != 0 ) {
            if( adapter.map_listview.get ( position ) != null ) {
                adapter.map_listview.get ( position ).complete ( false );
            }
        }
    }

    /**
     * Same guards as closeRefresh, then turns on the page's swipe spinner directly, without
     * starting a request.
     */
    private void showRefresh(int position) {
        if( adapter.map_listview != null && adapter.map_listview.size () != 0 ) {
            if( adapter.map_listview.get ( position ) != null ) {
                adapter.map_listview.get ( position ).getSwipe_layout ().setRefreshing ( true );
            }
        }
    }

    /**
     * Public entry point for other screens. It does nothing until the views are bound, and
     * scrollTo repeats the page change before updating the tabs.
     */
    public void select(int position) {
        if( vpRv != null ) {
            vpRv.setCurrentItem ( position );
            scrollTo ( position );
        }
    }

    /**
     * Only RESULT_OK replies are handled. Cancelled or failed returns leave the lists unchanged.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if( BaseActivity.RESULT_OK == resultCode ) {
            //更新
            if( requestCode == 4001 && questionnairePosition >= 0 && questionnairePosition < adapter.getQuestionnaireList ().size () ) {
                // Marks the remembered questionnaire row with agingstatus "3". The row is
                // refreshed only when all three pages exist in the map.
                adapter.getQuestionnaireList ().get ( questionnairePosition ).setAgingstatus ( "3" );
                if( adapter.map_listview != null && adapter.map_listview.size () == 3 ) {
                    if( adapter.map_listview.get ( 2 ) != null ) {
                        adapter.map_listview.get ( 2 ).getFrameAdapter ().notifyItemChanged ( questionnairePosition );
                    }
                }
            }


            //选择习题类型
            if( requestCode == 4002 ) {
                // Shows the empty view and page 0's spinner, then refreshView reloads whichever
                // page is current with its counter reset to 1.
                llNoData.setVisibility ( View.VISIBLE );
                showRefresh (0);
                refreshView ();
            }
        }

    }

    /**
     * Finds the first practice row whose id matches the event. It updates lastsort only when the
     * event carries a sort, and adds one to userNum when isanswer is non-empty (for example "4"
     * becomes "5"). Only that row is redrawn.
     */
    public void change(PracticeBackRefreshEvent event){
        for (int i = 0; i < adapter.getPracticeList ().size () ; i++) {
            PracticeListObj obj = adapter.getPracticeList ().get (i);
            if(event.getPracticeid ().equals ( obj.getId () )){
                if(!TextUtils.isEmpty ( event.getSort () )) {
                    obj.setLastsort ( event.getSort () );
                }
                if( !TextUtils.isEmpty ( event.getIsanswer () )) {
                    int usernum = StrParseUtil.parseInt ( obj.getUserNum () ) + 1;
                    obj.setUserNum ( usernum+"" );
                }
                adapter.map_listview.get ( 0 ).getFrameAdapter ().notifyItemChanged ( i );
                break;
            }
        }
    }

    /**
     * Ignores events without an object. Otherwise it replaces the first exam row with a matching
     * id by the event's object and redraws only that row, leaving the list order unchanged.
     */
    public void change(ExamBackRefreshEvent event){
        if( event.getObj () != null ) {
            for (int i = 0; i < adapter.getExamList ().size () ; i++) {
                ExamListObj obj = adapter.getExamList ().get (i);
                if(event.getObj ().getId ().equals ( obj.getId () )){
                    adapter.getExamList ().set(i,event.getObj () );
                    adapter.map_listview.get ( 1 ).getFrameAdapter ().notifyItemChanged ( i );
                    break;
                }
            }
        }
    }
}
