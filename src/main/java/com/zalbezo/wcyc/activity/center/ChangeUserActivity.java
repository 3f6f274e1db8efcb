/*
 * Shows the current user's roles as up to three selectable labels, highlights the active role, and
 * asks the server to switch roles when one is tapped. initViews reads the user stored by
 * getIntentData, fills a map from role type to role id, and reveals only the labels for roles the
 * user holds. A tap sets the shared type field and sends qhUser's request. onTaskSuccess then
 * stores the returned user, posts a RoleChangeEvent and closes the screen.
 */
package com.zalbezo.wcyc.activity.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.event.RoleChangeEvent;
import com.zalbezo.wcyc.model.RolesObj;
import com.zalbezo.wcyc.model.UserObj;
import com.zalbezo.wcyc.net.BaseModel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChangeUserActivity extends BaseProtocolActivity implements View.OnClickListener {
    private ImageView iv_left;
    private TextView tv_left;
    private TextView tv_title;
    private TextView tv_student;
    private TextView tv_bzr;
    private TextView tv_pxs;

    private UserObj userObj;
    /**
     * Role type code: "1" is student (tv_student), "2" is tv_bzr, "3" is tv_pxs. The "1" default
     * is replaced in initViews, and onClick changes it before each request.
     */
    private String type = "1";
    /**
     * Maps each role type the user holds to its role id. It is filled once in initViews and read
     * by qhUser through the current type.
     */
    private Map<String, String> map = new HashMap<>();

    public ChangeUserActivity() {
        super(R.layout.act_change_user);
    }

    @Override
    public void getIntentData() {
        userObj = UserInfoManager.getInstance().getNowUser();
    }

    @Override
    public void findIds() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);

        tv_student = (TextView) findViewById(R.id.tv_student);
        tv_bzr = (TextView) findViewById(R.id.tv_bzr);
        tv_pxs = (TextView) findViewById(R.id.tv_pxs);
    }

    @Override
    public void initViews() {
        tv_left.setText("个人中心");
        tv_title.setText("切换角色");

        // initViews depends on userObj having been set by getIntentData, otherwise this
        // dereference fails.
        type = userObj.getCurrentroletype();

        // All three labels start hidden so that only roles found in the list below become visible
        // and clickable.
        tv_student.setVisibility(View.GONE);
        tv_pxs.setVisibility(View.GONE);
        tv_bzr.setVisibility(View.GONE);

        for (int i = 0; i < userObj.getRoles().size(); i++) {
            RolesObj rolesObj = userObj.getRoles().get(i);
            // Types other than "1", "2" and "3" are ignored. If two roles share a type, the later
            // role id overwrites the earlier one in map.
            switch (rolesObj.getRoletype()) {
                case "1":
                    map.put("1", rolesObj.getRoleid());
                    tv_student.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    map.put("2", rolesObj.getRoleid());
                    tv_bzr.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    map.put("3", rolesObj.getRoleid());
                    tv_pxs.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Highlights the role the user is currently in, using the same selection logic as after a
        // successful switch.
        changeUser(type);
    }

    @Override
    public void initEvent() {
        iv_left.setOnClickListener(this);
        tv_left.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        tv_student.setOnClickListener(this);
        tv_pxs.setOnClickListener(this);
        tv_bzr.setOnClickListener(this);
    }

    private void qhUser() {
        // Sends the current user id and the role id for the chosen type. The reply comes back
        // through onTaskSuccess, not as a return value.
        ProtocolBill.getInstance().changeUser(this, this,
                UserInfoManager.getInstance().getNowUser().getUserid(), map.get(type));
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // Only the change-user response is handled, and other request codes are ignored.
        if ("rq_change_user".equals(result.getRequest_code())) {
            showToast("切换成功");
            changeUser(type);
            UserInfoManager.getInstance().setNowUser(((UserObj) result.getResult()));
            EventBus.getDefault().post(new RoleChangeEvent());
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_student:
                type = "1";
                qhUser();
                break;
            case R.id.tv_bzr:
                type = "2";
                qhUser();
                break;
            case R.id.tv_pxs:
                type = "3";
                qhUser();
                break;
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
        }
    }

    /**
     * Stores the type and clears all three selections before selecting one, so exactly one label
     * is selected for "1", "2" or "3". Any other value leaves none selected.
     */
    private void changeUser(String type) {
        this.type = type;
        tv_student.setSelected(false);
        tv_bzr.setSelected(false);
        tv_pxs.setSelected(false);

        switch (type) {
            case "1":
                tv_student.setSelected(true);
                break;
            case "2":
                tv_bzr.setSelected(true);
                break;
            case "3":
                tv_pxs.setSelected(true);
                break;

        }
    }
}
