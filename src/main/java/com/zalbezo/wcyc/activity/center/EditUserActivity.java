/*
 * Shows the current user's profile: account, name, sex, company and a placeholder avatar chosen by
 * sex. From here the user can pick a new avatar, choose a sex, open the QR-code screen or edit the
 * department. An avatar choice runs as a chain of activity results: a camera or album pick starts
 * a crop, and the crop result shows the new file. imageUri and filename carry the file locations
 * between these steps. onActivityResult sorts the replies by request code: the camera and album
 * constants, 9 for crop, and 3 for the department screen.
 */
package com.zalbezo.wcyc.activity.center;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.finals.ProjectConfig;
import com.zalbezo.wcyc.finals.ProjectConstant;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.DialogUtil;
import com.zalbezo.wcyc.utils.ImageUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILoader;
import com.zalbezo.wcyc.widgets.pickerview.adapter.ArrayWheelAdapter;
import com.zalbezo.wcyc.widgets.pickerview.lib.WheelView;
import com.zalbezo.wcyc.widgets.pickerview.listener.OnItemSelectedListener;

import java.io.File;
import java.util.ArrayList;

public class EditUserActivity extends BaseProtocolActivity implements View.OnClickListener {
    private ImageView iv_left;
    private TextView tv_left;
    private TextView tv_title;
    private ImageView iv_user_head;
    private LinearLayout ll_head;
    private TextView tv_account;
    private TextView tv_name;
    private LinearLayout ll_my_qr;
    private TextView tv_sex;
    private LinearLayout ll_sex;
    private TextView tv_dept;
    private LinearLayout ll_dept;
    /**
     * Placeholder and error drawables for the avatar, matching the displayed sex.
     */
    private ILoader.Options options;
    /**
     * Source of the pending crop after a camera shot, then the crop output. It is null when no
     * photo flow is in progress.
     */
    private Uri imageUri;
    /**
     * File name inside ProjectConfig.DIR_IMG. It is "temp.jpg" for a camera shot and a millisecond
     * timestamp name for crop output.
     */
    private String filename;
    private Dialog sexDialog;
    /**
     * Wheel inside sexDialog. It is created once with the dialog, so its position persists between
     * openings.
     */
    private WheelView wv;

    private String gender;//1为男，2为女

    public EditUserActivity() {
        super(R.layout.act_edit_user);
    }

    @Override
    public void findIds() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);

        iv_user_head = (ImageView) findViewById(R.id.iv_user_head);
        ll_head = (LinearLayout) findViewById(R.id.ll_head);

        tv_account = (TextView) findViewById(R.id.tv_account);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ll_my_qr = (LinearLayout) findViewById(R.id.ll_my_qr);

        tv_sex = (TextView) findViewById(R.id.tv_sex);
        ll_sex = (LinearLayout) findViewById(R.id.ll_sex);
        tv_dept = (TextView) findViewById(R.id.tv_dept);
        ll_dept = (LinearLayout) findViewById(R.id.ll_dept);
    }

    @Override
    public void initViews() {
        tv_left.setText(R.string.ui_user_center);
        tv_title.setText(R.string.ui_user_info);
        // A sex of "1" selects 女 and the female avatar. Any other value, including null, falls to
        // the male branch.
        if ("1".equals(UserInfoManager.getInstance().getNowUser().getSex())) {
            options = new ILoader.Options(R.drawable.ic_head_female, R.drawable.ic_head_female);
            tv_sex.setText("女");
            ILFactoryUtil.getLoader().loadNet(iv_user_head, "", options);
        } else {
            tv_sex.setText("男");
            options = new ILoader.Options(R.drawable.ic_head_male, R.drawable.ic_head_male);
            ILFactoryUtil.getLoader().loadNet(iv_user_head, "", options);
        }

        tv_dept.setText(UserInfoManager.getInstance().getNowUser().getCompany());
        tv_name.setText(UserInfoManager.getInstance().getNowUser().getName());
        tv_account.setText(UserInfoManager.getInstance().getNowUser().getAccount());

        iv_left.setOnClickListener(this);
        tv_left.setOnClickListener(this);
        ll_my_qr.setOnClickListener(this);
        ll_head.setOnClickListener(this);
        ll_sex.setOnClickListener(this);
        ll_dept.setOnClickListener(this);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {

    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        String[] mItems = new String[]{getString(R.string.ui_take_photo), getString(R.string.ui_get_album)};
        builder.setItems(mItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cleared on every pick so an album choice does not reuse a camera URI left from
                // an earlier attempt.
                imageUri = null;
                filename = "";
                switch (which) {
                    case 0:
                        filename = "temp.jpg";
                        // The camera writes to a fixed temp.jpg in DIR_IMG. That file is deleted
                        // once the crop result arrives.
                        imageUri = Uri.parse("file://" + ProjectConfig.DIR_IMG + File.separator + filename);
                        startActivityForResult(ImageUtil.takePhoto(EditUserActivity.this, imageUri), ProjectConstant.CAMERA_WITH_DATA);
                        break;
                    case 1:
                        startActivityForResult(ImageUtil.selectFromAlbum(EditUserActivity.this), ProjectConstant.SELECT_WITH_DATA);
                        break;
                }
            }
        }).create().show();
    }

    private void showSexDialog() {
        // The dialog and wheel are built lazily on first use and reused after that.
        if (sexDialog == null) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.dia_picker, null);
            sexDialog = DialogUtil.getDialog(this, inflate);
            wv = (WheelView) inflate.findViewById(R.id.wv);
            ArrayList<String> options2Items_01 = new ArrayList<>();
            options2Items_01.add("男");
            options2Items_01.add("女");

            TextView btnCancel = (TextView) inflate.findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sexDialog.dismiss();
                }
            });
            TextView btnSubmit = (TextView) inflate.findViewById(R.id.btnSubmit);
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submit acts only after the wheel reports a selection via onItemSelected.
                    // Otherwise the tap is ignored and the dialog stays open.
                    if (wv.isStop()) {
                        // Wheel index to code: index 0 becomes "1" (男) and index 1 becomes "2"
                        // (女).
                        gender = (wv.getCurrentItem() + 1) + "";
                        if ("1".equals(gender)) {
                            tv_sex.setText("男");
                        } else {
                            tv_sex.setText("女");
                        }
                        sexDialog.dismiss();
                    }
                }
            });

            wv.setAdapter(new ArrayWheelAdapter<String>(options2Items_01));
            wv.setCyclic(false);
            wv.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    wv.setIsStop(true);
                }
            });

            // The wheel opens on 男, index 0.
            wv.setCurrentItem(0);
        }
        sexDialog.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_head:
                showDialog();
                break;
            case R.id.ll_my_qr:
                startActivity(MyQRCodeActivity.class);
                break;
            case R.id.ll_sex:
                showSexDialog();
                break;
            case R.id.ll_dept:
                // Request code 3 matches the branch in onActivityResult that reads the "data"
                // extra as the new department text.
                startActivityForResult(EditDeptActivity.class, "", 3);
                break;

            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results do nothing, so an abandoned crop keeps the old avatar.
        if (resultCode == RESULT_OK) {
            if (requestCode == ProjectConstant.CAMERA_WITH_DATA) {// 拍照
                // The crop output gets a fresh name, for example "<millis>.jpg", so a new crop
                // never overwrites an earlier cropped file.
                filename = (System.currentTimeMillis() + ".jpg");
                Uri outputUri = Uri.parse("file://" + ProjectConfig.DIR_IMG + File.separator + filename);
                startActivityForResult(ImageUtil.cropImage(this, imageUri, outputUri), 9);        // 开始裁剪
                // The crop intent already holds the camera URI as its source. imageUri now points
                // at the crop output, which the request-code-9 branch checks.
                imageUri = outputUri;
            } else if (requestCode == ProjectConstant.SELECT_WITH_DATA) {// 图库选择
                filename = (System.currentTimeMillis() + ".jpg");
                Uri outputUri = Uri.parse("file://" + ProjectConfig.DIR_IMG + File.separator + filename);
                // For album picks the crop source is the URI the gallery returned, and no temp.jpg
                // is written.
                startActivityForResult(ImageUtil.cropImage(this, data.getData(), outputUri), 9);        // 开始裁剪
                imageUri = outputUri;
            } else if (requestCode == 9) { // 裁剪完成
                // Removes the camera's temp.jpg after cropping. In the album flow it does not
                // exist, so the check skips the delete.
                File f = new File(ProjectConfig.DIR_IMG + File.separator + "temp.jpg");
                if (f.exists() && f.isFile()) {
                    f.delete();
                }
                if (imageUri != null) {
                    // Shows the cropped file using the filename saved when the crop was started,
                    // not the URI.
                    ILFactoryUtil.getLoader().loadLocal(iv_user_head, ProjectConfig.DIR_IMG + File.separator + filename, null);
                }
            } else if (requestCode == 3) {
                tv_dept.setText(data.getStringExtra("data") + "");
            }

        }
    }
}
