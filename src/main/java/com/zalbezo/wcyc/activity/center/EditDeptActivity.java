/*
 * Lets the user type a department name and returns it to the calling screen. Saving puts the text
 * in the result intent under the key data with RESULT_OK, while back closes without setting a
 * result. A TextWatcher keeps the clear button visible only while the field holds text. The class
 * starts no request of its own, so onTaskSuccess has nothing to handle.
 */
package com.zalbezo.wcyc.activity.center;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.qr.utils.TextUtil;

public class EditDeptActivity extends BaseProtocolActivity implements View.OnClickListener {

    private ImageView iv_left;
    private TextView tv_left;
    private TextView tv_title;
    private TextView tv_right;
    private EditText et_dept;
    private RelativeLayout rl_clear;

    public EditDeptActivity() {
        super(R.layout.act_edit_dept);
    }

    @Override
    public void findIds() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        et_dept = (EditText) findViewById(R.id.et_dept);
        rl_clear = (RelativeLayout) findViewById(R.id.rl_clear);
    }

    @Override
    public void initViews() {
        tv_left.setText(R.string.ui_back);
        tv_right.setText(R.string.ui_save);
        tv_title.setText(R.string.ui_dept);

        iv_left.setOnClickListener(this);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        // Runs after every edit, including edits made by setText, so the clear button always
        // tracks whether the field has content.
        et_dept.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtil.isEmpty(et_dept.getText().toString())) {
                    rl_clear.setVisibility(View.VISIBLE);
                } else {
                    rl_clear.setVisibility(View.GONE);
                }
            }
        });

        // Set after the watcher is attached, so afterTextChanged runs once and hides the clear
        // button at start, whatever visibility the layout gives it.
        et_dept.setText("");
        rl_clear.setOnClickListener(this);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // The empty test uses untrimmed text, so a name made only of spaces is accepted
                // and returned as typed.
                if (!TextUtil.isEmpty(et_dept.getText().toString())) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("data", et_dept.getText().toString());
                    setResult(RESULT_OK, mIntent);
                    finish();
                } else {
                    showToast(getString(R.string.tip_input_dept));
                }
                break;
            case R.id.rl_clear:
                // Clearing the text fires the watcher, which hides the clear button again.
                et_dept.setText("");
                break;
        }
    }
}
