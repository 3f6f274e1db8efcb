/*
 * Screen for publishing a notification to one training class. On start it fetches the user's
 * training classes without a progress indicator, and onTaskSuccess stores them in the shared list
 * and sets isLoaded. Tapping the class field either fetches again with progress shown or opens a
 * wheel picker built from that list, and confirming the picker sets selectClass. Sending needs a
 * selected class and non-blank content, and a successful send shows a toast and closes the screen.
 */
package com.zalbezo.wcyc.activity.home.notification;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.model.ClassesObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.qr.utils.TextUtil;
import com.zalbezo.wcyc.utils.DialogUtil;
import com.zalbezo.wcyc.widgets.pickerview.adapter.ArrayWheelAdapter;
import com.zalbezo.wcyc.widgets.pickerview.lib.WheelView;
import com.zalbezo.wcyc.widgets.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;

/**
 * 消息发布页
 *
 */
@SuppressWarnings("unchecked")
public class SendNotificationActivity extends BaseProtocolActivity implements View.OnClickListener {

    protected ImageView iv_left;
    protected ImageView iv_right;
    protected TextView tv_left;
    protected TextView tv_title;
    protected TextView tv_class;
    protected TextView tv_send;
    private EditText et_content;

    private Dialog dialog;
    private WheelView wv;
    private ArrayList<ClassesObj> list = new ArrayList<>();
    private ClassesObj selectClass;
    /**
     * Stays false until the first class-list response arrives, which separates "not fetched yet"
     * from "fetched but empty".
     */
    private boolean isLoaded = false;

    public SendNotificationActivity() {
        super(R.layout.act_send_notification);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // Both requests report back here and are told apart only by their request code.
        if ("rq_get_training_classes"
                .equals(result.getRequest_code())) {
            ArrayList<ClassesObj> temp = (ArrayList<ClassesObj>) result.getResult();
            // Clearing before addAll makes a repeated fetch replace the list rather than append to
            // it. A null result still marks the list loaded, so the next tap on the class field
            // shows the no-classes toast.
            list.clear();
            if (temp != null) {
                list.addAll(temp);
            }
            isLoaded = true;
        } else if ("rq_send_message".equals(result
                .getRequest_code())) {
            showToast("发布成功");
            finish();
        }
    }

    @Override
    public void findIds() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_class = (TextView) findViewById(R.id.tv_class);
        tv_send = (TextView) findViewById(R.id.tv_send);
        et_content = (EditText) findViewById(R.id.et_content);
    }

    @Override
    public void initViews() {

        tv_title.setText("消息发布");
        tv_left.setText("首页");
        tv_left.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        tv_class.setOnClickListener(this);

        iv_right.setImageResource(R.drawable.ic_notification_history);

        getClassList(false);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_class:
                // If the first fetch has not returned yet, the tap only starts a new fetch with
                // progress shown. The user must tap again once it loads to open the picker.
                if (isLoaded) {
                    if (list.isEmpty()) {
                        showToast("暂无进行中的培训班");
                    } else {
                        showDialog();
                    }
                } else {
                    getClassList(true);
                }

                break;
            case R.id.tv_send:
                if (selectClass == null) {
                    showToast("请选择培训班");
                } else if (TextUtil.isEmpty(et_content.getText().toString().trim())) {
                    showToast("请输入通知内容");
                } else {
                    // The message is addressed by class id and the current role type, and the
                    // result arrives in onTaskSuccess under the send request code.
                    ProtocolBill.getInstance().sendMessage(this, this, selectClass.getTrainclassid(),
                            UserInfoManager.getInstance().getNowUser().getCurrentroletype(),
                            et_content.getText().toString());
                }
                break;
            case R.id.iv_right:
                startActivity(HistoryNotificationActivity.class);
                break;
        }
    }

    private void getClassList(boolean isShowProgress) {
        // Asks for page 1 with a page size of 1000 for the current user and role. Progress is
        // shown only when a tap triggers the fetch.
        ProtocolBill.getInstance().getTrainingClasses(this, this,
                UserInfoManager.getInstance().getNowUser().getUserid(), "2",
                UserInfoManager.getInstance().getNowUser().getCurrentroletype(), 1,
                1000, isShowProgress);
    }

    private void showDialog() {
        // The dialog and wheel are built only on the first call, so later calls reuse the same
        // adapter and keep the wheel's last position.
        if (dialog == null) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.dia_picker, null);
            dialog = DialogUtil.getDialog(this, view);

            wv = (WheelView) view.findViewById(R.id.wv);
            TextView btnCancel = (TextView) view.findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            TextView btnSubmit = (TextView) view.findViewById(R.id.btnSubmit);
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submit is ignored while wv.isStop() is false, and the item-selected listener
                    // below is what sets that flag to true.
                    if (wv.isStop()) {
                        // The wheel index maps straight into list, so the third row gives
                        // list.get(2).
                        selectClass = list.get(wv.getCurrentItem());
                        tv_class.setText(selectClass.getTrainclassname());
                        dialog.dismiss();
                    }
                }
            });
            wv.setAdapter(new ArrayWheelAdapter<>(list));
            wv.setCyclic(false);
            wv.setHide(true);
            wv.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    wv.setIsStop(true);
                }
            });
            // The picker opens on the first class in the list.
            wv.setCurrentItem(0);
        }

        dialog.show();
    }
}
