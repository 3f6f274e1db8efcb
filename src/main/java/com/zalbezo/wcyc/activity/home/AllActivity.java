/*
 * Shows every app entry in a grid: a "My Apps" section built from codes passed in the launching
 * intent, followed by a fixed catalogue of four groups. initViews sets up the grid and drag
 * support, then initData fills listdata with a state-0 header, the state-1 My Apps tiles, and then
 * state-0 group headers with state-2 catalogue tiles. The right title button switches between
 * browse mode and edit mode. Saving in edit mode sends the ordered codes through ProtocolBill, and
 * onTaskSuccess posts the saved list on EventBus and returns to browse mode. Each tile carries its
 * own click listener, which either opens a screen or posts a tab-change event and finishes.
 */
package com.zalbezo.wcyc.activity.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.activity.center.found.CollectPracticeActivity;
import com.zalbezo.wcyc.activity.center.weike.CollectionActivity;
import com.zalbezo.wcyc.activity.center.weike.DownloadManageActivity;
import com.zalbezo.wcyc.activity.home.gwpc.GwpcActivity;
import com.zalbezo.wcyc.activity.home.pxpg.MyEvaluationActivity;
import com.zalbezo.wcyc.activity.home.signup.SignUpListActivity;
import com.zalbezo.wcyc.activity.home.training.MyTrainingActivity;
import com.zalbezo.wcyc.activity.weike.MyCourseActivity;
import com.zalbezo.wcyc.adapter.DragMutiAllAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.event.ChangeToHomeTagEvent;
import com.zalbezo.wcyc.event.DoAllConfigEvent;
import com.zalbezo.wcyc.model.ModularObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.recyclerview.dragview.MyItemTouchCallback;
import com.zalbezo.wcyc.widgets.recyclerview.dragview.OnRecyclerItemClickListener;
import com.zalbezo.wcyc.widgets.recyclerview.dragview.VibratorUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 全部应用页面，可拖动排序“我的应用”
 */
public class AllActivity extends BaseProtocolActivity implements View.OnClickListener {

    /**
     * Flat backing list for the grid. A row's kind comes from its state: 0 is a full-width header,
     * 1 is a My Apps tile and 2 is a catalogue tile. Only state-1 tiles can be dragged and saved.
     */
    private ArrayList<ModularObj> listdata = new ArrayList<>();
    protected ImageView ivLeft;
    protected TextView tvLeft;
    protected TextView tvTitle;
    protected TextView tvRight;
    private RecyclerView rv_all;
    /**
     * Holds the drag flag and the selected My Apps list, which is read on save and again after the
     * server confirms.
     */
    protected DragMutiAllAdapter adapter;
    private ItemTouchHelper itemTouchHelper;//ItemTouchHelper.Callback是抽象类，不能直接使用，MyItemTouchCallback是他的实现

    /**
     * Hands the act_all layout resource to the base activity.
     */
    public AllActivity() {
        super(R.layout.act_all);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {

        // Only the reply to the save request is handled. By this point adapter.getSelect() holds
        // the list rebuilt in onClick, so the event carries the order that was just saved, and
        // complete() then leaves edit mode.
        if ("rq_do_config_usr_function".equals(result.getRequest_code())) {
            showToast(result.getMsg());
            EventBus.getDefault().post(new DoAllConfigEvent(adapter.getSelect()));
            complete();
        }
    }


    /**
     * Looks up the title bar views and the grid. initViews dereferences all of these, so this must
     * run before it.
     */
    @Override
    public void findIds() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);

        rv_all = (RecyclerView) findViewById(R.id.rv_all);
    }

    @Override
    public void initViews() {

        tvTitle.setText(R.string.ui_home_all);
        tvLeft.setText(R.string.ui_menu1);

        // The adapter receives listdata while it is still empty; initData fills it later and calls
        // notifyDataSetChanged.
        adapter = new DragMutiAllAdapter(this);
        adapter.setData(listdata);
        // Starts in browse mode, with the right button reading 编辑 and dragging turned off.
        complete();

        // Four spans per row, split up by the lookup below.
        final GridLayoutManager manager = new GridLayoutManager(this, 4);

        //自定义span
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //分组标题(state == 0)占一整行4份，其余每项占1份
                int type = listdata.get(position).getState();
                // A header returns 4 and fills a row alone, while each tile returns 1. For
                // example, a header followed by six tiles takes one full row for the header, then
                // a row of four tiles, then a row of two before the next header.
                return type == 0 ? 4 : 1;
            }
        });
        rv_all.setLayoutManager(manager);
        rv_all.setAdapter(adapter);

        // MyItemTouchCallback is built around the adapter to carry out moves. Drags are started
        // explicitly through startDrag in onLongClick below.
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(rv_all);
        rv_all.addOnItemTouchListener(new OnRecyclerItemClickListener(rv_all) {

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // Uses the layout position to read the matching entry in listdata.
                int position = vh.getLayoutPosition();
                // Only My Apps tiles (state 1) can be picked up, and only in edit mode; long
                // presses on headers and catalogue tiles do nothing. A short vibration confirms
                // the pick-up.
                if (listdata.get(position).getState() == 1 && adapter.isDrag()) {
                    itemTouchHelper.startDrag(vh);
                    VibratorUtil.Vibrate(AllActivity.this, 70L);
                }
            }
        });
        ivLeft.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        initData();
    }

    @Override
    public void onClick(View view) {
        // Both the back icon and the back text close the screen.
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // In edit mode the button acts as Save; otherwise it switches into edit mode.
                if (adapter.isDrag()) {
                    String ids = "";
                    // When the adapter's selection is empty, nothing is sent and the screen stays
                    // in edit mode.
                    if (adapter.getSelect().size() != 0) {
                        ArrayList<ModularObj> l = new ArrayList<>();
                        // Walks listdata in its current order, which may have been changed by
                        // dragging, so l and ids follow what the user sees. Catalogue tiles that
                        // share a code are skipped because their state is 2.
                        for (ModularObj obj : listdata) {
                            if (obj.getState() == 1) {
                                l.add(obj);
                                ids += obj.getCode() + ",";

                            }
                        }

                        // The new order is stored before the request goes out, so onTaskSuccess
                        // can post it once the server accepts.
                        adapter.setSelect(l);
                        // Drops the trailing comma: tiles 0102 then 0101 build "0102,0101," which
                        // becomes "0102,0101". If no state-1 tile is present, ids stays empty and
                        // is sent as is.
                        if (ids.length() > 1) {
                            ids = ids.substring(0, ids.length() - 1);
                        }
                        // The reply arrives in onTaskSuccess under request code
                        // rq_do_config_usr_function.
                        ProtocolBill.getInstance().doConfigUserFunction(this, this, ids, true);
                    }
                } else {
                    edit();
                }
                break;
        }
    }

    /**
     * Enters edit mode: the button becomes 完成 and tiles can be dragged.
     */
    private void edit() {
        tvRight.setText("完成");
        setDrag(true);
    }

    /**
     * Leaves edit mode: the button becomes 编辑 and dragging is turned off.
     */
    private void complete() {
        tvRight.setText("编辑");
        setDrag(false);
    }

    /**
     * Refreshes the whole list so every tile is rebound under the new drag flag.
     */
    private void setDrag(boolean isDrag) {
        adapter.setDrag(isDrag);
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        // The launching intent passes the user's app codes as the serializable extra "data".
        ArrayList<String> l = (ArrayList<String>) getIntent().getSerializableExtra("data");
        // Without the extra, no My Apps header or tiles are built and only the catalogue is shown.
        if (l != null) {
            listdata.clear();
            // Header 00 opens the My Apps section. Headers have no icon (-1) and an empty click
            // listener.
            listdata.add(new ModularObj("00", "我的应用", 0, -1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }));
            ArrayList<ModularObj> list = new ArrayList<>();
            // Tiles follow the order of codes in the extra. Unknown codes are skipped, and a
            // repeated code gives a repeated tile. Each known code becomes a state-1 tile with the
            // same title, icon and action as its state-2 twin in addModularList.
            for (String s : l) {
                switch (s) {
                    case "0101":
                        list.add(new ModularObj("0101", "我要报名", 1, R.drawable.ic_home_wybm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(SignUpListActivity.class, "isAll");
                            }
                        }));
                        break;
                    case "0102":
                        list.add(new ModularObj("0102", "我要报到", 1, R.drawable.ic_home_report, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("type", "1");
                                map.put("title", "全部");
                                // Both the report tile and the sign-in tile (0103) open
                                // ScanningActivity and differ only in the type value, 1 here and 2
                                // there.
                                startActivity(ScanningActivity.class, map);
                            }
                        }));
                        break;
                    case "0103":
                        list.add(new ModularObj("0103", "我要签到" +
                                "", 1, R.drawable.ic_home_kq, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String, String> map2 = new HashMap<>();
                                map2.put("title", "全部");
                                map2.put("type", "2");
                                startActivity(ScanningActivity.class, map2);
                            }
                        }));
                        break;
                    case "0104":
                        list.add(new ModularObj("0104", "我的评估", 1, R.drawable.ic_home_pxpg, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(MyEvaluationActivity.class, "isAll");
                            }
                        }));
                        break;
                    case "0105":
                        list.add(new ModularObj("0105", "我的培训", 1, R.drawable.ic_home_wdpx, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(MyTrainingActivity.class, "isAll");
                            }
                        }));
                        break;
                    case "0106":
                        list.add(new ModularObj("0106", "岗位评测", 1, R.drawable.ic_home_gwcp, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(GwpcActivity.class, "isAll");
                            }
                        }));
                        break;
                    case "0201":
                        list.add(new ModularObj("0201", "微课", 1, R.drawable.ic_menu2_selected, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Instead of opening a screen, this tile posts a
                                // ChangeToHomeTagEvent with a fixed value and closes the page; the
                                // same pattern is used for 0301 to 0303, 0401 and 0402.
                                EventBus.getDefault().post(new ChangeToHomeTagEvent(129));
                                finish();
                            }
                        }));
                        break;
                    case "0202":
                        list.add(new ModularObj("0202", "我的课程", 1, R.drawable.ic_all_my_course, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unlike the other tiles, this one passes "12" rather than "isAll"
                                // or "全部" as the extra.
                                startActivity(MyCourseActivity.class, "12");
                            }
                        }));
                        break;
                    case "0203":
                        list.add(new ModularObj("0203", "我的收藏", 1, R.drawable.ic_all_collect_weike, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(CollectionActivity.class, "全部");
                            }
                        }));
                        break;
                    case "0204":
                        list.add(new ModularObj("0204", "我的下载", 1, R.drawable.ic_all_download_weike, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(DownloadManageActivity.class, "全部");
                            }
                        }));
                        break;
                    case "0301":
                        list.add(new ModularObj("0301", "考试", 1, R.drawable.ic_all_exam, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().post(new ChangeToHomeTagEvent(193));
                                finish();
                            }
                        }));
                        break;
                    case "0302":
                        list.add(new ModularObj("0302", "练习", 1, R.drawable.ic_all_practice, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().post(new ChangeToHomeTagEvent(194));
                                finish();
                            }
                        }));
                        break;
                    case "0303":
                        list.add(new ModularObj("0303", "调查问卷", 1, R.drawable.ic_all_questionnaire, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().post(new ChangeToHomeTagEvent(195));
                                finish();
                            }
                        }));
                        break;
                    case "0304":
                        list.add(new ModularObj("0304", "习题收藏", 1, R.drawable.ic_all_collect_practice, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(CollectPracticeActivity.class, "全部");
                            }
                        }));
                        break;
                    case "0401":
                        list.add(new ModularObj("0401", "资讯", 1, R.drawable.ic_all_news, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().post(new ChangeToHomeTagEvent(1));
                                finish();
                            }
                        }));
                        break;
                    case "0402":
                        list.add(new ModularObj("0402", "知道", 1, R.drawable.ic_all_know, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().post(new ChangeToHomeTagEvent(2));
                                finish();
                            }
                        }));
                        break;
                }
            }
            // My Apps tiles go directly after header 00, and the same list becomes the adapter's
            // selection until a save replaces it.
            listdata.addAll(list);
            adapter.setSelect(list);
        }
        // The catalogue is appended after My Apps in both branches. When the extra is present, the
        // clear above means listdata holds only the My Apps section at this point.
        addModularList();
        // A single refresh covers both the My Apps rows and the catalogue rows.
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends the four fixed groups, each a state-0 header followed by its state-2 tiles. Header
     * codes have two digits and tile codes extend them, e.g. 0101 to 0106 under 01. Because the
     * state is 2, none of these tiles can be dragged or included in a save.
     */
    private void addModularList() {
        listdata.add(new ModularObj("01", "培训管理", 0, -1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }));
        listdata.add(new ModularObj("0101", "我要报名", 2, R.drawable.ic_home_wybm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SignUpListActivity.class, "isAll");
            }
        }));
        listdata.add(new ModularObj("0102", "我要报到", 2, R.drawable.ic_home_report, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "1");
                map.put("title", "全部");
                startActivity(ScanningActivity.class, map);
            }
        }));
        listdata.add(new ModularObj("0103", "我要签到" +
                "", 2, R.drawable.ic_home_kq, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map2 = new HashMap<>();
                map2.put("title", "全部");
                map2.put("type", "2");
                startActivity(ScanningActivity.class, map2);
            }
        }));
        listdata.add(new ModularObj("0104", "我的评估", 2, R.drawable.ic_home_pxpg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyEvaluationActivity.class, "isAll");
            }
        }));
        listdata.add(new ModularObj("0105", "我的培训", 2, R.drawable.ic_home_wdpx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyTrainingActivity.class, "isAll");
            }
        }));
        listdata.add(new ModularObj("0106", "岗位评测", 2, R.drawable.ic_home_gwcp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(GwpcActivity.class, "isAll");
            }
        }));
        // Second group, with tiles 0201 to 0204.
        listdata.add(new ModularObj("02", "微课管理", 0, -1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }));
        listdata.add(new ModularObj("0201", "微课", 2, R.drawable.ic_menu2_selected, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChangeToHomeTagEvent(129));
                finish();
            }
        }));
        listdata.add(new ModularObj("0202", "我的课程", 2, R.drawable.ic_all_my_course, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyCourseActivity.class, "12");
            }
        }));
        listdata.add(new ModularObj("0203", "我的收藏", 2, R.drawable.ic_all_collect_weike, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CollectionActivity.class, "全部");
            }
        }));
        listdata.add(new ModularObj("0204", "我的下载", 2, R.drawable.ic_all_download_weike, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(DownloadManageActivity.class, "全部");
            }
        }));
        // Third group, with tiles 0301 to 0304. Only 0304 opens a screen; the other three post a
        // tab event and finish.
        listdata.add(new ModularObj("03", "考&练管理", 0, -1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }));
        listdata.add(new ModularObj("0301", "考试", 2, R.drawable.ic_all_exam, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChangeToHomeTagEvent(193));
                finish();
            }
        }));
        listdata.add(new ModularObj("0302", "练习", 2, R.drawable.ic_all_practice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChangeToHomeTagEvent(194));
                finish();
            }
        }));
        listdata.add(new ModularObj("0303", "调查问卷", 2, R.drawable.ic_all_questionnaire, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChangeToHomeTagEvent(195));
                finish();
            }
        }));
        listdata.add(new ModularObj("0304", "习题收藏", 2, R.drawable.ic_all_collect_practice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CollectPracticeActivity.class, "全部");
            }
        }));
        // Last group. Both of its tiles, 0401 and 0402, post a tab event and close this page
        // rather than starting an activity.
        listdata.add(new ModularObj("04", "资讯管理", 0, -1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }));
        listdata.add(new ModularObj("0401", "资讯", 2, R.drawable.ic_all_news, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChangeToHomeTagEvent(1));
                finish();
            }
        }));
        listdata.add(new ModularObj("0402", "知道", 2, R.drawable.ic_all_know, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChangeToHomeTagEvent(2));
                finish();
            }
        }));
    }
}
