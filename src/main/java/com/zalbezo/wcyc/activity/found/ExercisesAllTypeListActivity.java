/*
 * Lets the user pick exercise categories and saves the choice. getIntentData requests the category
 * tree. onTaskSuccess flattens each parent group into child rows tagged with the parent's id,
 * code, name and remark, sorts them by parent id and refreshes the adapter; onTaskFinished then
 * shows the empty view when there are no rows. One parent group at a time can be marked through
 * clickFlagList and the adapter's parent id list, which are kept in step. Confirming joins the
 * adapter's selected ids with commas, saves them and closes with RESULT_OK.
 */
package com.zalbezo.wcyc.activity.found;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.adapter.ExercisesAllTypeListAdapter;
import com.zalbezo.wcyc.adapter.OnCustomListener;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.ExercisesTypeListObj;
import com.zalbezo.wcyc.model.ExercisesTypeObj;
import com.zalbezo.wcyc.model.ExercisesTypeTwoObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 功能描述：所有习题分类
 */
public class ExercisesAllTypeListActivity extends BaseProtocolActivity implements
        View.OnClickListener {
    private ImageView ivLeft;
    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private RecyclerView rvCommon;
    private ExercisesAllTypeListAdapter adapter;
    private LinearLayout ll_no_data;
    /**
     * Flat child rows shown by the adapter; they are created in initViews and handed to the
     * adapter once, so later updates clear and refill this list in place.
     */
    private List<ExercisesTypeListObj> listData;
    /**
     * Holds the parent id of the currently marked group, at most one entry, mirrored in
     * adapter.getParentIdList().
     */
    private List<String> clickFlagList = new ArrayList<>();

    public ExercisesAllTypeListActivity() {
        super(R.layout.act_exercises_all_type_list);
    }

    @Override
    public void getIntentData() {
        // Starts the category request; its reply is handled by onTaskSuccess and onTaskFinished.
        ProtocolBill.getInstance().getExercisesAllTypeList(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                List<String> selected = adapter.getSelected();
                // Confirm needs at least one selected id; otherwise a toast asks for a category
                // and the screen stays open.
                if (selected == null || selected.size() == 0) {
                    showToast("请选分类");
                    return;
                }
                StringBuffer selectSB = new StringBuffer();
                for (String id : selected) {
                    // A comma goes only before the second and later ids, so selected ids "3" and
                    // "7" give "3,7".
                    if (!TextUtils.isEmpty(selectSB)) {
                        selectSB.append(",");
                    }
                    selectSB.append(id);
                }
                ProtocolBill.getInstance().doSaveUserType(this, this, selectSB.toString());
                // The result is set and the screen closed right after the save request is issued,
                // without waiting for its reply.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void findIds() {
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivLeft.setVisibility(View.GONE);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        rvCommon = (RecyclerView) findViewById(R.id.rv_common);
        rvCommon.setLayoutManager(new LinearLayoutManager(this));
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        listData = new ArrayList<>();
        tvLeft.setText("    取消");
        tvRight.setText(R.string.ui_enter);
        tvTitle.setText("");
        adapter = new ExercisesAllTypeListAdapter(this);
        adapter.setData(listData);
        adapter.setOnCustomListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(View v, int position) {
                // Toggles a parent group. Tapping a row whose parent is already marked clears both
                // lists: with ["2"] marked, a tap on a parent-2 row gives []. A row of any other
                // parent replaces the mark, so a tap on a parent-5 row gives ["5"].
                String parentid = listData.get(position).getParentid();
                if (clickFlagList.contains(parentid)) {
                    clickFlagList.remove(parentid);
                    adapter.getParentIdList().remove(parentid);
                    clickFlagList.clear();
                    adapter.getParentIdList().clear();
                } else {
                    clickFlagList.clear();
                    clickFlagList.add(parentid);
                    adapter.getParentIdList().clear();
                    adapter.getParentIdList().add(parentid);
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnCustomListener1(new OnCustomListener() {
            @Override
            public void onCustomerListener(View v, int position) {
                // The remark shown is the parent's remark copied onto every child row, so all rows
                // of one group show the same text.
                DialogUtil.getAlertDialog(ExercisesAllTypeListActivity.this,
                        listData.get(position).getRemark(), "关闭").show();
            }
        });
        rvCommon.setAdapter(adapter);
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        // The result is cast without checking the request code, and listData is cleared first, so
        // a null or empty result leaves no rows.
        List<ExercisesTypeObj> dataList = (ArrayList<ExercisesTypeObj>) baseModel.getResult();//parentList
        listData.clear();
        if (dataList != null && dataList.size() > 0) {
            for (ExercisesTypeObj exercisesTypeObj : dataList) {
                List<ExercisesTypeTwoObj> typelist = exercisesTypeObj.getTypelist();
                // Parents with a null or empty typelist add no rows.
                if (typelist == null || typelist.size() == 0) {
                    continue;
                }
                //分割typelist中数据，添加父信息，转成childList
                for (ExercisesTypeTwoObj exercisesTypeTwoObj : exercisesTypeObj.getTypelist()) {
                    ExercisesTypeListObj exercisesTypeListObj = new ExercisesTypeListObj();
                    exercisesTypeListObj.setId(exercisesTypeTwoObj.getId());
                    exercisesTypeListObj.setCode(exercisesTypeTwoObj.getCode());
                    exercisesTypeListObj.setName(exercisesTypeTwoObj.getName());
                    exercisesTypeListObj.setDescription(exercisesTypeTwoObj.getDescription());
                    exercisesTypeListObj.setLastsort(exercisesTypeTwoObj.getLastsort());
                    exercisesTypeListObj.setSum(exercisesTypeTwoObj.getSum());
                    exercisesTypeListObj.setTitle(exercisesTypeTwoObj.getTitle());
                    exercisesTypeListObj.setUserNum(exercisesTypeTwoObj.getUserNum());
                    exercisesTypeListObj.setTotalpoints(exercisesTypeTwoObj.getTotalpoints());
                    exercisesTypeListObj.setTotaltime(exercisesTypeTwoObj.getTotaltime());

                    // Parent fields are copied onto each child; the click handlers above read
                    // parentid and remark from these flat rows.
                    exercisesTypeListObj.setParentid(exercisesTypeObj.getId());
                    exercisesTypeListObj.setParentcode(exercisesTypeObj.getCode());
                    exercisesTypeListObj.setParentname(exercisesTypeObj.getName());
                    exercisesTypeListObj.setRemark(exercisesTypeObj.getRemark());
                    listData.add(exercisesTypeListObj);
                }
            }
        }

        Collections.sort(listData, new Comparator<ExercisesTypeListObj>() {
            @Override
            public int compare(ExercisesTypeListObj lhs, ExercisesTypeListObj rhs) {
                // Sorts by parentid in ascending numeric order, so "2" comes before "10", where
                // text order would put "10" first. parentid must parse as an int, or parseInt
                // throws NumberFormatException. Collections.sort is stable, so the children of one
                // parent keep the server's order.
                int diff = Integer.parseInt(lhs.getParentid()) - Integer.parseInt(rhs.getParentid());
                return diff;
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskFinished(String resuestCode) {
        super.onTaskFinished(resuestCode);
        // The null check covers a call before initViews has created listData; both null and empty
        // show the no-data layout.
        if (listData != null && listData.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }
}
