/*
 * Plays one course video and reports the viewing position back to the activity that started it.
 * getIntentData reads a serialized HashMap stored under "data", taking the back-label text and the
 * course object from it; findIds relies on that object already being set. If the object is
 * present, findIds stores the saved position, sets up the player and starts playback. Going back
 * returns the player's progress as "current", and finishing the video returns 100 instead.
 */
package com.zalbezo.wcyc.activity.weike;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseActivity;
import com.zalbezo.wcyc.model.WeikeClassDetailsObj;

import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.HashMap;

public class PlayVideoActivity extends BaseActivity implements View.OnClickListener, JCVideoPlayerStandard.CompListener {
    protected ImageView iv_left;
    protected TextView tv_left;
    protected TextView tv_bar;
    protected TextView tv_title;
    protected JCVideoPlayerStandard videoplayer;
    private WeikeClassDetailsObj obj;
    /**
     * This is the default back-label text, which the "left" entry of the intent map replaces when
     * present.
     */
    private String left = "课程详情";

    public PlayVideoActivity() {
        super(R.layout.act_play_video, false, true);
    }

    @Override
    public void getIntentData() {
        HashMap<String, Object> map = (HashMap<String, Object>) getIntent().getSerializableExtra("data");
        // Keys missing from the map leave the defaults unchanged, so obj stays null.
        if (map.get("left") != null) {
            left = (String) map.get("left");
        }
        if (map.get("obj") != null) {
            obj = (WeikeClassDetailsObj) map.get("obj");
        }
    }

    //获取状态栏高度
    private int getStatusBarHeight() {
        int result = 0;
        // getIdentifier yields 0 when the platform has no such dimen, which selects the dim43
        // fallback.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // On API 19 or lower, result stays 0, so the spacer collapses to no height.
        if (Build.VERSION.SDK_INT > 19) {
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            } else {
                result = getResources().getDimensionPixelOffset(R.dimen.dim43);
            }
        }
        return result;
    }

    @Override
    public void findIds() {
        tv_bar = (TextView) findViewById(R.id.tv_bar);

        ViewGroup.LayoutParams lp = tv_bar.getLayoutParams();
        lp.height = getStatusBarHeight();
        tv_bar.setLayoutParams(lp);
        iv_left = (ImageView) this.findViewById(R.id.iv_left);
        tv_left = (TextView) this.findViewById(R.id.tv_left);
        if (obj != null) {
            tv_title = (TextView) this.findViewById(R.id.tv_title);
            videoplayer = (JCVideoPlayerStandard) this.findViewById(R.id.videoplayer);
            tv_left.setText(left);
            tv_title.setText(obj.getCoursematerialsname());
            // A rate of 100 counts as finished, so playback restarts from 0; a rate of 40 resumes
            // at 40.
            int current = obj.getRate()==100?0:obj.getRate();
            // The progress is saved under the same key later passed to setUp, so the player finds
            // it. That key is the local path when it is non-empty, otherwise the remote URL.
            if (TextUtils.isEmpty(obj.getPath())) {
                JCUtils.saveProgress(this, obj.getCoursematerialsurl(), current);
                videoplayer.setUp(obj.getCoursematerialsurl(), 0, "");
            } else {
                JCUtils.saveProgress(this, obj.getPath(), current);
                videoplayer.setUp(obj.getPath(), 0, "");
            }
            // Clicking the start button programmatically begins playback without user input.
            videoplayer.startButton.performClick();
            videoplayer.setCompListener(this);
        } else {
            showToast("文件已失效");
        }
    }

    @Override
    public void initViews() {
        iv_left.setOnClickListener(this);
        tv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.tv_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A result is set only when a player was set up, but the activity finishes either way.
        if (obj != null&&videoplayer != null) {
            Intent intent = new Intent();
            intent.putExtra("current", videoplayer.getProgress());
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback when the activity leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onComplete() {
        // Clearing the listener keeps a later completion event from running this method again.
        videoplayer.setCompListener(null);
        if (obj != null&&videoplayer != null) {
            Intent intent = new Intent();
            intent.putExtra("current", 100);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
