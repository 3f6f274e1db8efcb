/*
 * Shows a practice menu with four question-type sections (all, danxt, duoxt, pandt) that expand
 * like an accordion to reveal an sj and an sx option, plus a my-collect entry, a cuotj group with
 * four sub-options and a mounk entry. findIds looks up the views, makes this activity the click
 * listener for them and fills viewMap, a string-keyed registry that hideView and
 * setLinearLayoutBackgroundColor use to reach a section's arrows and option rows from its layout
 * id. Each launch reuses the intentMap received in getIntentData. onClick writes orderby, itemtype
 * and, for cuotj options, itemtype_son into it before passing it to AnswerPracticeActivity; the
 * mounk entry passes it to PracticeTestActivity.
 */
package com.zalbezo.wcyc.activity.found;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.model.PracticeQuestionObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.enums.PracticeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PracticeTypeActivity extends BaseProtocolActivity implements View.OnClickListener {
    private ImageView ivLeft, ivAll, ivDanxt, ivDuoxt, ivPandt, ivAllUp, ivDanxtUp, ivDuoxtUp, ivPandtUp, ivCuotj, ivCuotjUp;
    private TextView tvLeft, tvTitle;
    private LinearLayout llAll, llAllSj, llAllSx, llDanxt, llDanxtSj, llDanxtSx, llDuoxt, llDuoxtSj, llDuoxtSx,
            llPandt, llPandtSj, llPandtSx, llMyCollect, llMyFault, llMyFaultAll, llMyFaultDanx, llMyFaultDuox, llMyFaultPand, llMounk;

    private PracticeQuestionObj obj;
    private String id = "";
    private String lastSort = "";
    private String name = "";
    private String userAnswer = "";
    private String left = "返回";
    private String title = "练习";
    /**
     * Resource id of the unselected option background; findIds and initLinearLayout resolve it
     * through getResources on each use, while a selected row gets tecf9f3 instead.
     */
    private int colorValue = R.color.tfcfcfc;
    /**
     * Extras map from the launching intent, reused as the payload of every launch; onClick writes
     * orderby and itemtype into it just before each start.
     */
    private Map<String, Object> intentMap = null;
    /**
     * True while the cuotj sub-option rows are shown; it flips on each ll_cuotj click and findIds
     * sets it to false.
     */
    private boolean cuotjFlag = false;
    /**
     * Layout ids of the four expandable sections, in the order hideView walks them.
     */
    private List<Integer> viewList = null;
    /**
     * Section ids that are currently expanded. hideView adds the clicked id on open, removes it on
     * close and removes any other section it collapses, so the list holds at most one id.
     */
    private List<Integer> viewClickList = null;
    /**
     * Registry keyed by strings. A bare id string maps to the section or sj/sx row with that id.
     * The prefixes sj, sx, iv and ivup followed by a section id map to that section's option rows
     * and its closed and open arrows.
     */
    private Map<String, Object> viewMap = null;

    public PracticeTypeActivity() {
        super(R.layout.act_practice_type);
    }

    @Override
    public void getIntentData() {
        // The extra must be present, since every following line dereferences intentMap; the cast
        // is needed because it arrives as a Serializable.
        intentMap = (HashMap<String, Object>) getIntent().getSerializableExtra("data");

        id = (String) intentMap.get("id");
        lastSort = (String) intentMap.get("sort");
        obj = (PracticeQuestionObj) intentMap.get("obj");
        // A missing or empty left value keeps the default back label.
        String s = (String) intentMap.get("left");
        if (!TextUtils.isEmpty(s)) {
            left = s;
        }
        name = (String) intentMap.get("name");
        // A missing or empty name falls back to the default text.
        if (TextUtils.isEmpty(name)) {
            name = "练习";
        }
    }

    @Override
    public void onClick(View view) {
        // Every click first repaints all eight sj/sx rows with the default color. After an option
        // click only that row carries the highlight set below, and any other click clears the
        // highlight.
        initLinearLayout();
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            // Section headers only toggle their accordion state and start nothing.
            case R.id.ll_all:
                hideView(R.id.ll_all);
                break;
            case R.id.ll_danxt:
                hideView(R.id.ll_danxt);
                break;
            case R.id.ll_duoxt:
                hideView(R.id.ll_duoxt);
                break;
            case R.id.ll_pandt:
                hideView(R.id.ll_pandt);
                break;
            // Each sj/sx option highlights its own row, then writes the order (SEQ for sx, RANDOM
            // for sj) and the item type into intentMap before starting the answer screen; for
            // example, ll_pandt_sx sends SEQ with PANDT.
            case R.id.ll_pandt_sx:
                setLinearLayoutBackgroundColor(view.getId());
                intentMap.put("orderby", PracticeEnum.OrderType.SEQ.getValue());
                intentMap.put("itemtype", PracticeEnum.ItemType.PANDT.getValue());
                startActivity(AnswerPracticeActivity.class, intentMap);
                break;
            case R.id.ll_pandt_sj:
                setLinearLayoutBackgroundColor(view.getId());
                intentMap.put("orderby", PracticeEnum.OrderType.RANDOM.getValue());
                intentMap.put("itemtype", PracticeEnum.ItemType.PANDT.getValue());
                startActivity(AnswerPracticeActivity.class, intentMap);
                break;
            case R.id.ll_duoxt_sj:
                setLinearLayoutBackgroundColor(view.getId());
                intentMap.put("orderby", PracticeEnum.OrderType.RANDOM.getValue());
                intentMap.put("itemtype", PracticeEnum.ItemType.DUOXT.getValue());
                startActivity(AnswerPracticeActivity.class, intentMap);
                break;
            case R.id.ll_duoxt_sx:
                setLinearLayoutBackgroundColor(view.getId());
                intentMap.put("orderby", PracticeEnum.OrderType.SEQ.getValue());
                intentMap.put("itemtype", PracticeEnum.ItemType.DUOXT.getValue());
                startActivity(AnswerPracticeActivity.class, intentMap);
                break;
            case R.id.ll_danxt_sj:
                setLinearLayoutBackgroundColor(view.getId());
                intentMap.put("orderby", PracticeEnum.OrderType.RANDOM.getValue());
                intentMap.put("itemtype", PracticeEnum.ItemType.DANXT.getValue());
                startActivity(AnswerPracticeActivity.class, intentMap);
                break;
            case R.id.ll_danxt_sx:
                setLinearLayoutBackgroundColor(view.getId());
                intentMap.put("orderby", PracticeEnum.OrderType.SEQ.getValue());
                intentMap.put("itemtype", PracticeEnum.ItemType.DANXT.getValue());
                startActivity(AnswerPracticeActivity.class, intentMap);
                break;
            case R.id.ll_all_sx:
                setLinearLayoutBackgroundColor(view.getId());
                intentMap.put("orderby", PracticeEnum.OrderType.SEQ.getValue());
                intentMap.put("itemtype", PracticeEnum.ItemType.ALL.getValue());
                startActivity(AnswerPracticeActivity.class, intentMap);
                break;
            case R.id.ll_all_sj:
                setLinearLayoutBackgroundColor(view.getId());
                intentMap.put("orderby", PracticeEnum.OrderType.RANDOM.getValue());
                intentMap.put("itemtype", PracticeEnum.ItemType.ALL.getValue());
                startActivity(AnswerPracticeActivity.class, intentMap);
                break;
            // My-collect and the four cuotj options set no highlight, and all of them use SEQ
            // order.
            case R.id.ll_my_collect:
                intentMap.put("orderby", PracticeEnum.OrderType.SEQ.getValue());
                intentMap.put("itemtype", PracticeEnum.ItemType.MYCOLLECT.getValue());
                startActivity(AnswerPracticeActivity.class, intentMap);
                break;
            // Shows or hides the four cuotj sub-option rows and swaps the down and up arrows. This
            // group is driven only by cuotjFlag and does not touch the hideView sections.
            case R.id.ll_cuotj:
                if (cuotjFlag) {
                    llMyFaultAll.setVisibility(View.GONE);
                    llMyFaultDanx.setVisibility(View.GONE);
                    llMyFaultDuox.setVisibility(View.GONE);
                    llMyFaultPand.setVisibility(View.GONE);
                    ivCuotj.setVisibility(View.VISIBLE);
                    ivCuotjUp.setVisibility(View.GONE);
                    cuotjFlag = false;
                } else {
                    llMyFaultAll.setVisibility(View.VISIBLE);
                    llMyFaultDanx.setVisibility(View.VISIBLE);
                    llMyFaultDuox.setVisibility(View.VISIBLE);
                    llMyFaultPand.setVisibility(View.VISIBLE);
                    ivCuotj.setVisibility(View.GONE);
                    ivCuotjUp.setVisibility(View.VISIBLE);
                    cuotjFlag = true;
                }
                break;
            // cuotj launches put the question type in itemtype_son and fix itemtype to CUOTJ.
            case R.id.ll_cuotj_all:
                intentMap.put("orderby", PracticeEnum.OrderType.SEQ.getValue());
                intentMap.put("itemtype", PracticeEnum.ItemType.CUOTJ.getValue());
                intentMap.put("itemtype_son", PracticeEnum.ItemType.ALL.getValue());
                startActivity(AnswerPracticeActivity.class, intentMap);
                break;
            case R.id.ll_cuotj_danx:
                intentMap.put("orderby", PracticeEnum.OrderType.SEQ.getValue());
                intentMap.put("itemtype", PracticeEnum.ItemType.CUOTJ.getValue());
                intentMap.put("itemtype_son", PracticeEnum.ItemType.DANXT.getValue());
                startActivity(AnswerPracticeActivity.class, intentMap);
                break;
            case R.id.ll_cuotj_duox:
                intentMap.put("orderby", PracticeEnum.OrderType.SEQ.getValue());
                intentMap.put("itemtype", PracticeEnum.ItemType.CUOTJ.getValue());
                intentMap.put("itemtype_son", PracticeEnum.ItemType.DUOXT.getValue());
                startActivity(AnswerPracticeActivity.class, intentMap);
                break;
            case R.id.ll_cuotj_pand:
                intentMap.put("orderby", PracticeEnum.OrderType.SEQ.getValue());
                intentMap.put("itemtype", PracticeEnum.ItemType.CUOTJ.getValue());
                intentMap.put("itemtype_son", PracticeEnum.ItemType.PANDT.getValue());
                startActivity(AnswerPracticeActivity.class, intentMap);
                break;
            // Starts PracticeTestActivity with the shared intentMap without setting orderby or
            // itemtype here.
            case R.id.ll_mounk:
                startActivity(PracticeTestActivity.class, intentMap);
                break;
        }
    }

    private void setLinearLayoutBackgroundColor(int viewid) {
        // Looks the row up by its bare id string, a key that findIds registers for the eight sj/sx
        // rows and the four section layouts.
        LinearLayout sx = (LinearLayout) viewMap.get("" + viewid);
        sx.setBackgroundColor(getResources().getColor(R.color.tecf9f3));
    }

    private void initLinearLayout() {
        // Resets the eight sj/sx rows to colorValue, so highlights from earlier clicks do not
        // build up.
        llAllSj.setBackgroundColor(getResources().getColor(colorValue));
        llAllSx.setBackgroundColor(getResources().getColor(colorValue));
        llDanxtSj.setBackgroundColor(getResources().getColor(colorValue));
        llDanxtSx.setBackgroundColor(getResources().getColor(colorValue));
        llDuoxtSj.setBackgroundColor(getResources().getColor(colorValue));
        llDuoxtSx.setBackgroundColor(getResources().getColor(colorValue));
        llPandtSj.setBackgroundColor(getResources().getColor(colorValue));
        llPandtSx.setBackgroundColor(getResources().getColor(colorValue));
    }

    // Toggles the clicked section open or closed and collapses all other sections
    private void hideView(int viewid) {
        // Walks every section once. The clicked one flips between open and closed, depending on
        // whether viewClickList already holds it, and every other one is forced closed and dropped
        // from viewClickList. For example, with ll_all open, clicking ll_danxt closes ll_all and
        // opens ll_danxt; clicking ll_danxt again closes it and leaves none open.
        if (viewList != null && viewList.size() != 0) {
            for (Integer view : viewList) {
                // view is an Integer and viewid an int, so == unboxes view and compares the
                // values.
                if (view == viewid) {
                    if (viewClickList.contains(view)) {
                        ImageView iv = (ImageView) viewMap.get("iv" + view);
                        iv.setVisibility(View.VISIBLE);
                        ImageView ivUp = (ImageView) viewMap.get("ivup" + view);
                        ivUp.setVisibility(View.GONE);
                        LinearLayout sj = (LinearLayout) viewMap.get("sj" + view);
                        sj.setVisibility(View.GONE);
                        LinearLayout sx = (LinearLayout) viewMap.get("sx" + view);
                        sx.setVisibility(View.GONE);
                        // view is an Integer, so this is remove(Object) and removes by value; an
                        // int argument would remove by index instead.
                        viewClickList.remove(view);
                    } else {
                        ImageView iv = (ImageView) viewMap.get("iv" + view);
                        iv.setVisibility(View.GONE);
                        ImageView ivUp = (ImageView) viewMap.get("ivup" + view);
                        ivUp.setVisibility(View.VISIBLE);
                        LinearLayout sj = (LinearLayout) viewMap.get("sj" + view);
                        sj.setVisibility(View.VISIBLE);
                        LinearLayout sx = (LinearLayout) viewMap.get("sx" + view);
                        sx.setVisibility(View.VISIBLE);
                        viewClickList.add(view);
                    }
                } else {
                    // Sections that were not clicked are closed even if already closed, which
                    // keeps their arrows and rows in the closed state.
                    ImageView iv = (ImageView) viewMap.get("iv" + view);
                    iv.setVisibility(View.VISIBLE);
                    ImageView ivUp = (ImageView) viewMap.get("ivup" + view);
                    ivUp.setVisibility(View.GONE);
                    LinearLayout sj = (LinearLayout) viewMap.get("sj" + view);
                    sj.setVisibility(View.GONE);
                    LinearLayout sx = (LinearLayout) viewMap.get("sx" + view);
                    sx.setVisibility(View.GONE);
                    if (viewClickList.contains(view)) {
                        viewClickList.remove(view);
                    }
                }
            }
        }
    }

    /**
     * This activity issues no request, so the callback has nothing to handle.
     */
    @Override
    public void onTaskSuccess(BaseModel result) {
    }

    @Override
    public void findIds() {
        // The lists and the registry are created here, so hideView and the color helpers depend on
        // findIds having run before any click.
        viewList = new ArrayList<>();
        viewClickList = new ArrayList<>();
        viewMap = new HashMap<>();
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(this);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvLeft.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llAll = (LinearLayout) findViewById(R.id.ll_all);
        llDanxt = (LinearLayout) findViewById(R.id.ll_danxt);
        llDuoxt = (LinearLayout) findViewById(R.id.ll_duoxt);
        llPandt = (LinearLayout) findViewById(R.id.ll_pandt);
        // The order of these adds sets the order in which hideView visits the sections.
        viewList.add(new Integer(R.id.ll_all));
        viewList.add(new Integer(R.id.ll_danxt));
        viewList.add(new Integer(R.id.ll_duoxt));
        viewList.add(new Integer(R.id.ll_pandt));
        viewMap.put(R.id.ll_all + "", llAll);
        viewMap.put(R.id.ll_danxt + "", llDanxt);
        viewMap.put(R.id.ll_duoxt + "", llDuoxt);
        viewMap.put(R.id.ll_pandt + "", llPandt);
        llAllSj = (LinearLayout) findViewById(R.id.ll_all_sj);
        llDanxtSj = (LinearLayout) findViewById(R.id.ll_danxt_sj);
        llDuoxtSj = (LinearLayout) findViewById(R.id.ll_duoxt_sj);
        llPandtSj = (LinearLayout) findViewById(R.id.ll_pandt_sj);
        // Option rows start with the default background, matching what initLinearLayout restores
        // on each click.
        llAllSj.setBackgroundColor(getResources().getColor(colorValue));
        llDanxtSj.setBackgroundColor(getResources().getColor(colorValue));
        llDuoxtSj.setBackgroundColor(getResources().getColor(colorValue));
        llPandtSj.setBackgroundColor(getResources().getColor(colorValue));
        // setLinearLayoutBackgroundColor reads these bare-id keys, and hideView reads the
        // sj-prefixed keys below for the same rows.
        viewMap.put(R.id.ll_all_sj + "", llAllSj);
        viewMap.put(R.id.ll_danxt_sj + "", llDanxtSj);
        viewMap.put(R.id.ll_duoxt_sj + "", llDuoxtSj);
        viewMap.put(R.id.ll_pandt_sj + "", llPandtSj);
        viewMap.put("sj" + R.id.ll_all + "", llAllSj);
        viewMap.put("sj" + R.id.ll_danxt + "", llDanxtSj);
        viewMap.put("sj" + R.id.ll_duoxt + "", llDuoxtSj);
        viewMap.put("sj" + R.id.ll_pandt + "", llPandtSj);

        llAllSx = (LinearLayout) findViewById(R.id.ll_all_sx);
        llDanxtSx = (LinearLayout) findViewById(R.id.ll_danxt_sx);
        llDuoxtSx = (LinearLayout) findViewById(R.id.ll_duoxt_sx);
        llPandtSx = (LinearLayout) findViewById(R.id.ll_pandt_sx);
        llAllSx.setBackgroundColor(getResources().getColor(colorValue));
        llDanxtSx.setBackgroundColor(getResources().getColor(colorValue));
        llDuoxtSx.setBackgroundColor(getResources().getColor(colorValue));
        llPandtSx.setBackgroundColor(getResources().getColor(colorValue));
        viewMap.put(R.id.ll_all_sx + "", llAllSx);
        viewMap.put(R.id.ll_danxt_sx + "", llDanxtSx);
        viewMap.put(R.id.ll_duoxt_sx + "", llDuoxtSx);
        viewMap.put(R.id.ll_pandt_sx + "", llPandtSx);
        viewMap.put("sx" + R.id.ll_all + "", llAllSx);
        viewMap.put("sx" + R.id.ll_danxt + "", llDanxtSx);
        viewMap.put("sx" + R.id.ll_duoxt + "", llDuoxtSx);
        viewMap.put("sx" + R.id.ll_pandt + "", llPandtSx);

        ivAll = (ImageView) findViewById(R.id.iv_all);
        ivDanxt = (ImageView) findViewById(R.id.iv_danxt);
        ivDuoxt = (ImageView) findViewById(R.id.iv_duoxt);
        ivPandt = (ImageView) findViewById(R.id.iv_pandt);
        // hideView shows the iv arrow while a section is closed and the ivup arrow while it is
        // open.
        viewMap.put("iv" + R.id.ll_all + "", ivAll);
        viewMap.put("iv" + R.id.ll_danxt + "", ivDanxt);
        viewMap.put("iv" + R.id.ll_duoxt + "", ivDuoxt);
        viewMap.put("iv" + R.id.ll_pandt + "", ivPandt);
        ivAllUp = (ImageView) findViewById(R.id.iv_all_up);
        ivDanxtUp = (ImageView) findViewById(R.id.iv_danxt_up);
        ivDuoxtUp = (ImageView) findViewById(R.id.iv_duoxt_up);
        ivPandtUp = (ImageView) findViewById(R.id.iv_pandt_up);
        viewMap.put("ivup" + R.id.ll_all + "", ivAllUp);
        viewMap.put("ivup" + R.id.ll_danxt + "", ivDanxtUp);
        viewMap.put("ivup" + R.id.ll_duoxt + "", ivDuoxtUp);
        viewMap.put("ivup" + R.id.ll_pandt + "", ivPandtUp);
        llAll.setOnClickListener(this);
        llDanxt.setOnClickListener(this);
        llDuoxt.setOnClickListener(this);
        llPandt.setOnClickListener(this);
        llAllSj.setOnClickListener(this);
        llDanxtSj.setOnClickListener(this);
        llDuoxtSj.setOnClickListener(this);
        llPandtSj.setOnClickListener(this);
        llAllSx.setOnClickListener(this);
        llDanxtSx.setOnClickListener(this);
        llDuoxtSx.setOnClickListener(this);
        llPandtSx.setOnClickListener(this);

        llMyCollect = (LinearLayout) findViewById(R.id.ll_my_collect);
        llMyCollect.setOnClickListener(this);
        llMyFault = (LinearLayout) findViewById(R.id.ll_cuotj);
        llMyFault.setOnClickListener(this);
        llMyFaultAll = (LinearLayout) findViewById(R.id.ll_cuotj_all);
        llMyFaultAll.setOnClickListener(this);
        llMyFaultDanx = (LinearLayout) findViewById(R.id.ll_cuotj_danx);
        llMyFaultDanx.setOnClickListener(this);
        llMyFaultDuox = (LinearLayout) findViewById(R.id.ll_cuotj_duox);
        llMyFaultDuox.setOnClickListener(this);
        llMyFaultPand = (LinearLayout) findViewById(R.id.ll_cuotj_pand);
        llMyFaultPand.setOnClickListener(this);
        ivCuotj = (ImageView) findViewById(R.id.iv_cuotj);
        ivCuotjUp = (ImageView) findViewById(R.id.iv_cuotj_up);
        // Starts the cuotj group as closed, so the first ll_cuotj click shows the sub-options.
        cuotjFlag = false;

        llMounk = (LinearLayout) findViewById(R.id.ll_mounk);
        llMounk.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        // The title is the fixed default rather than the name read from the intent, and the back
        // label comes from a string resource rather than left.
        tvTitle.setText(title);
        tvLeft.setText(R.string.ui_back);
    }

}
