/*
 * Wraps a title bar that is already inflated in an Activity, finding its views by fixed ids. The
 * constructors bind only the container and the title text. Each setter for the left icon, right
 * text, right button or right icons looks up its own views when it is called, sets the content and
 * attaches the click handler. Getters for the right-side views return null until the matching
 * setter has run.
 */
package com.zalbezo.wcyc.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;

public class TitleBar {
    Activity act;
    String title;
    RelativeLayout rl_titlebar;
    TextView tv_right_button;
    TextView tv_right;
    TextView tv_title;
    LinearLayout ll_left;
    LinearLayout ll_right;
    LinearLayout ll_right_2;
    ImageView iv_left;
    ImageView iv_right;
    ImageView iv_right_2;

    public TitleBar(Activity act, String title) {
        this.act = act;
        this.title = title;
        rl_titlebar = (RelativeLayout)act.findViewById(R.id.rl_titlebar);
        tv_title = (TextView)act.findViewById(R.id.tv_title);
        tv_title.setText(title);
    }

    /**
     * The string resource is resolved once to fill the title field. The same id is then passed to
     * setText, which loads the resource text itself.
     */
    public TitleBar(Activity act, int title) {
        this.act = act;
        this.title = act.getString(title);
        rl_titlebar = (RelativeLayout)act.findViewById(R.id.rl_titlebar);
        tv_title = (TextView)act.findViewById(R.id.tv_title);
        tv_title.setText(title);
    }

    public TextView getTv_right() {
        return tv_right;
    }

    public ImageView getIv_right() {
        return iv_right;
    }

    public TextView getTv_title() {
        return tv_title;
    }

    public RelativeLayout getRl_titlebar() {
        return rl_titlebar;
    }

    public TextView getTv_right_button() {
        return tv_right_button;
    }

    public void setTv_right_button(TextView tv_right_button) {
        this.tv_right_button = tv_right_button;
    }

    /**
     * This only replaces the stored reference. Unlike the two-argument overload, it does no view
     * lookup and sets no text or listener.
     */
    public void setTv_right(TextView tv_right) {
        this.tv_right = tv_right;
    }

    /**
     * The click listener goes on the surrounding LinearLayout, not on the ImageView, so taps
     * anywhere in that container reach the handler.
     */
    public void setIv_left(int resource, View.OnClickListener onClickListener) {
        ll_left = (LinearLayout) act.findViewById(R.id.ll_left);
        iv_left = (ImageView)act.findViewById(R.id.iv_left);
        iv_left.setImageResource(resource);
        ll_left.setOnClickListener(onClickListener);
    }

    /**
     * Forces VISIBLE so the text shows whatever visibility the layout gave it. Calling this again
     * looks the view up once more and replaces both the text and the listener.
     */
    public void setTv_right(String content, View.OnClickListener onClickListener) {
        tv_right = (TextView)act.findViewById(R.id.tv_right);
        tv_right.setText(content);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(onClickListener);
    }

    public void setTv_right_button(String content, View.OnClickListener onClickListener) {
        tv_right_button = (TextView)act.findViewById(R.id.tv_right_button);
        tv_right_button.setText(content);
        tv_right_button.setVisibility(View.VISIBLE);
        tv_right_button.setOnClickListener(onClickListener);
    }

    public void setIv_right(int resource, View.OnClickListener onClickListener) {
        ll_right = (LinearLayout) act.findViewById(R.id.ll_right);
        iv_right = (ImageView)act.findViewById(R.id.iv_right);
        iv_right.setImageResource(resource);
        ll_right.setOnClickListener(onClickListener);
    }

    public void setIv_right_2(int resource, View.OnClickListener onClickListener) {
        ll_right_2 = (LinearLayout) act.findViewById(R.id.ll_right_2);
        iv_right_2 = (ImageView)act.findViewById(R.id.iv_right_2);
        iv_right_2.setImageResource(resource);
        ll_right_2.setOnClickListener(onClickListener);
    }
}
