/*
 * Searches micro-course content in one of four categories chosen from a dropdown popup. index
 * holds the chosen category and is shared by two methods. refreshHots loads that category's hot
 * words into a flow layout and puts an empty fragment in the results frame. startSearch hides the
 * hot words and swaps in a results fragment for the typed text. Tapping a hot word fills the edit
 * text and searches at once, and the search button and the keyboard's search action search too,
 * while changing category returns the screen to the hot-word view.
 */
package com.zalbezo.wcyc.activity.weike;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.fragment.WkJpListFragment;
import com.zalbezo.wcyc.fragment.WkSearchEmptyFragment;
import com.zalbezo.wcyc.fragment.WkTeacherListFragment;
import com.zalbezo.wcyc.fragment.WkTopicFragment;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.ClearAbleEditText;
import com.zalbezo.wcyc.widgets.WkFlowLayout;

import java.util.ArrayList;

/**
 * 微课搜索
 */

public class WkSearchActivity extends BaseProtocolActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Server type codes picked by index: position 0 for topics, 1 for the hall, 2 for teachers and
     * 3 for courses, so index must stay within 0 to 3.
     */
    private final String[] types = {"1", "2", "3", "4"};
    /**
     * Set to 0 in initViews and changed only by the popup items.
     */
    private int index;
    private PopupWindow pop;
    private TextView tv;
    private ClearAbleEditText et;
    private TextView btnSearch;
    private WkFlowLayout flowLayout;
    private LinearLayout hotsParent;

    public WkSearchActivity() {
        super(R.layout.wkaty_search);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // Each hot-words response rebuilds the whole flow layout, so no chips from the previous
        // category remain.
        if ("rq_get_hot_words".equals(result.getRequest_code())) {
            ArrayList<String> words = (ArrayList<String>) result.getResult();
            flowLayout.removeAllViews();
            for (String str : words) {
                TextView tv = buildFlow(this, str);
                // The word is stored as the tag so the click handler knows which text to put in
                // the edit text and search for.
                tv.setTag(str);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String txt = (String) v.getTag();
                        et.setText(txt);
                        startSearch();
                    }
                });
                flowLayout.addView(tv);
            }
        }
    }

    @Override
    public void findIds() {
        tv = (TextView) findViewById(R.id.search_show_pop);
        flowLayout = (WkFlowLayout) findViewById(R.id.search_flow);
        hotsParent = (LinearLayout) findViewById(R.id.search_hots_parent);
        et = (ClearAbleEditText) findViewById(R.id.search_et);
        btnSearch = (TextView) findViewById(R.id.search_btn);
        findViewById(R.id.iv_left).setOnClickListener(this);
    }

    @Override
    public void initViews() {
        enableEtAutoHide();
        index = 0;
        tv.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        et.setOnEditorActionListener(this);
        tv.setText("专题");
        refreshHots();
    }

    /**
     * Builds one hot-word chip with 13sp text and 14dp horizontal, 6dp vertical padding converted
     * to pixels for the current screen.
     */
    private TextView buildFlow(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setPadding((int) dpToPx(context, 14), (int) dpToPx(context, 6), (int)
                dpToPx(context, 14), (int) dpToPx(context, 6));
        textView.setBackgroundResource(R.drawable.btn_shape);
        return textView;
    }


    /**
     * Scales by the display's density; at a density of 2.0, 14dp gives 28 pixels.
     */
    private float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context
                .getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.pop_item_topic:
                // Each popup item closes the popup, relabels the trigger view and reloads hot
                // words for the new category.
                pop.dismiss();
                tv.setText("专题");
                index = 0;
                refreshHots();
                break;
            case R.id.pop_item_logic:
                pop.dismiss();
                tv.setText("大厅");
                index = 1;
                refreshHots();
                break;
            case R.id.pop_item_quality:
                pop.dismiss();
                tv.setText("课程");
                // Courses use index 3 and teachers index 2, matching their positions in types and
                // the cases in startSearch rather than the popup order.
                index = 3;
                refreshHots();
                break;
            case R.id.pop_item_teacher:
                pop.dismiss();
                tv.setText("讲师");
                index = 2;
                refreshHots();
                break;
            case R.id.search_show_pop:
                showPop(v);
                break;
            case R.id.search_btn:
                startSearch();
                break;
        }
    }

    /**
     * Resetting the frame to the empty fragment before requesting words clears any results from an
     * earlier search in another category.
     */
    private void refreshHots() {
        hotsParent.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.search_frame,
                WkSearchEmptyFragment.newInstance()).commit();
        ProtocolBill.getInstance().getTypedHotWords(this, this, types[index]);
    }

    private void showPop(View v) {
        // The popup is built on first use and reused afterwards; its items route back to onClick.
        if (pop == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_wk_search_pop, null);
            TextView tvTopic = (TextView) view.findViewById(R.id.pop_item_topic);
            TextView tvLogic = (TextView) view.findViewById(R.id.pop_item_logic);
            TextView tvTeacher = (TextView) view.findViewById(R.id.pop_item_teacher);
            TextView tvQuality = (TextView) view.findViewById(R.id.pop_item_quality);

            tvTopic.setOnClickListener(this);
            tvLogic.setOnClickListener(this);
            tvTeacher.setOnClickListener(this);
            tvQuality.setOnClickListener(this);

            pop = new PopupWindow(this);
            pop.setContentView(view);
            pop.setOutsideTouchable(true);
            pop.setFocusable(true);
            // A fully transparent background, so only the inflated item layout is visible.
            pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        // Offsets are in pixels: 45 to the right of and 25 below the anchor view.
        pop.showAsDropDown(v, 45, 25);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // On the keyboard's search key, hide the soft keyboard and then run the same search as the
        // button.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            startSearch();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    private void startSearch() {
        String str = et.getText().toString();
        // Empty input does nothing and the hot words stay visible.
        if (!TextUtils.isEmpty(str)) {
            hotsParent.setVisibility(View.GONE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Index 1 adds no replacement, so the committed transaction is empty and the frame
            // keeps the empty fragment from refreshHots while the hot words are hidden.
            switch (index) {
                case 0:
                    transaction.replace(R.id.search_frame, WkTopicFragment.newInstance(str));
                    break;
                case 1:
                    break;
                case 2:
                    transaction.replace(R.id.search_frame, WkTeacherListFragment.newInstance(str));
                    break;
                case 3:
                    transaction.replace(R.id.search_frame, WkJpListFragment.newInstance(str));
                    break;
            }
            transaction.commit();
        }
    }
}
