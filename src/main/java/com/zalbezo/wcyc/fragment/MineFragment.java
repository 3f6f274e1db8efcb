/*
 * Shows the signed-in user's profile page and routes its rows to other screens. findIds binds the
 * views from the frag_mine layout and must run before initViews, which dereferences those fields.
 * initViews reads the current user from UserInfoManager to show the role-switch icon, a default
 * avatar chosen by sex and the name, then registers this fragment as the click listener for each
 * row and icon. changeRole refreshes the switch icon and re-registers the JPush alias and tags for
 * the current user and role.
 */
package com.zalbezo.wcyc.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.center.ChangeUserActivity;
import com.zalbezo.wcyc.activity.center.EditUserActivity;
import com.zalbezo.wcyc.activity.center.MyIntegralActivity;
import com.zalbezo.wcyc.activity.center.MyQRCodeActivity;
import com.zalbezo.wcyc.activity.center.SettingActivity;
import com.zalbezo.wcyc.activity.center.found.FoundActivity;
import com.zalbezo.wcyc.activity.center.weike.WeikeActivity;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILoader;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

public class MineFragment extends BaseProtocolFragment implements View.OnClickListener {
    protected ImageView ivSwitch;
    protected ImageView ivHead;
    protected TextView tvName;
    protected ImageView ivQrcode;
    protected LinearLayout llInfo;
    protected LinearLayout llIntegral;
    protected LinearLayout llWeike;
    protected LinearLayout llFound;
    protected LinearLayout llSet;

    private ILoader.Options options;

    /**
     * Stores obj in the arguments under the key "data"; the cast throws ClassCastException if obj
     * is not Serializable, while null passes through.
     */
    public static MineFragment newInstance(Object obj) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", (Serializable) obj);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hands the frag_mine layout id to BaseProtocolFragment; findIds later looks its views up by
     * id.
     */
    public MineFragment() {
        super(R.layout.frag_mine);
    }

    @Override
    public void findIds(View view) {
        ivSwitch = (ImageView) view.findViewById(R.id.iv_switch);
        ivHead = (ImageView) view.findViewById(R.id.iv_head);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        ivQrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
        llInfo = (LinearLayout) view.findViewById(R.id.ll_info);
        llIntegral = (LinearLayout) view.findViewById(R.id.ll_integral);
        llWeike = (LinearLayout) view.findViewById(R.id.ll_weike);
        llFound = (LinearLayout) view.findViewById(R.id.ll_found);
        llSet = (LinearLayout) view.findViewById(R.id.ll_set);
    }

    @Override
    public void initViews() {
        // The switch icon is shown only when the user holds more than one role, e.g. two roles
        // make it visible and one role hides it.
        if (UserInfoManager.getInstance().getNowUser().getRoles().size() > 1) {
            ivSwitch.setVisibility(View.VISIBLE);
        } else {
            ivSwitch.setVisibility(View.GONE);
        }

        // Only the string "1" picks the female avatar; any other value, including null, falls to
        // the male one. The URL passed to loadNet is empty and both option slots hold the same
        // drawable, so the head shown is that drawable whichever slot the loader uses.
        if ("1".equals(UserInfoManager.getInstance().getNowUser().getSex())) {
            options = new ILoader.Options(R.drawable.ic_head_female, R.drawable.ic_head_female);
            ILFactoryUtil.getLoader().loadNet(ivHead, "", options);
        } else {
            options = new ILoader.Options(R.drawable.ic_head_male, R.drawable.ic_head_male);
            ILFactoryUtil.getLoader().loadNet(ivHead, "", options);
        }
        tvName.setText(UserInfoManager.getInstance().getNowUser().getName());

        ivSwitch.setOnClickListener(this);
        ivQrcode.setOnClickListener(this);
        llInfo.setOnClickListener(this);
        llIntegral.setOnClickListener(this);
        llWeike.setOnClickListener(this);
        llFound.setOnClickListener(this);
        llSet.setOnClickListener(this);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {

    }

    /**
     * Repeats the visibility rule from initViews so the switch icon matches the current user's
     * role count.
     */
    public void changeRole(){
        if (UserInfoManager.getInstance().getNowUser().getRoles().size() > 1) {
            ivSwitch.setVisibility(View.VISIBLE);
        } else {
            ivSwitch.setVisibility(View.GONE);
        }

        // A one-element tag set holding the manager's current tag.
        LinkedHashSet<String> alis=new LinkedHashSet<String>();
        alis.add(UserInfoManager.getInstance().getTag());

        // push alias is the user id followed by the current role type, both without dashes
        JPushInterface.setAliasAndTags(mActivity.getApplicationContext(),
                UserInfoManager.getInstance().getNowUser().getUserid().replace("-","")+UserInfoManager.getInstance().getNowUser().getCurrentroletype().replace("-",""),
                alis,
                new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        String logs;
                        switch (i) {
                            case 0:
                                logs = "Set tag and alias success";
                                Log.i("JPUSH", logs);
                                break;
                            case 6002:
                                logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                                Log.i("JPUSH", logs);
                                break;
                            default:
                                logs = "Failed with errorCode = " + i;
                                Log.e("JPUSH", logs);
                        }

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the seven views registered in initViews reach this switch; any other id falls
        // through and does nothing, and the name and avatar are not clickable.
        switch (v.getId()) {
            case R.id.iv_switch:
                startActivity(ChangeUserActivity.class);
                break;

            case R.id.ll_info:
                startActivity(EditUserActivity.class);
                break;
            case R.id.ll_integral:
                startActivity(MyIntegralActivity.class);
                break;
            case R.id.ll_weike:
                startActivity(WeikeActivity.class);
                break;
            case R.id.ll_found:
                startActivity(FoundActivity.class);
                break;
            case R.id.ll_set:
                startActivity(SettingActivity.class);
                break;
            case R.id.iv_qrcode:
                startActivity(MyQRCodeActivity.class);
                break;
        }
    }
}
