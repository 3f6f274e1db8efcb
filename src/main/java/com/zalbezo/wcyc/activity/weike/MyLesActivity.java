/*
 * Screen with a title bar that hosts one fragment: the layout goes to the base class at
 * construction, findIds wires the back arrow and title, and initViews adds the fragment into the
 * my_les_frame container.
 */
package com.zalbezo.wcyc.activity.weike;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.fragment.WkMyLesFragment;
import com.zalbezo.wcyc.net.BaseModel;

public class MyLesActivity extends BaseProtocolActivity implements View.OnClickListener {

    public MyLesActivity() {
        // This layout must contain iv_left, tv_title and my_les_frame, because the other methods
        // look them up by id.
        super(R.layout.aty_my_les);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {

    }

    @Override
    public void findIds() {
        ImageView iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的课程");
    }

    @Override
    public void initViews() {
        getSupportFragmentManager().beginTransaction().add(R.id.my_les_frame, WkMyLesFragment.newInstance()).commit();
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow registers this listener; any other id is ignored.
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }
}
