// Stand-in for JieCao's JCVideoPlayer: the video player library can't be had here; a view that keeps url/state/progress, no real playback.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;

    private static JCVideoPlayer currentPlayer;

    public ImageView startButton;
    public String url = "";
    public int currentState = CURRENT_STATE_NORMAL;
    protected int progress;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        startButton = new ImageView(context);
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
    }

    public boolean setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.currentState = CURRENT_STATE_NORMAL;
        return true;
    }

    // 点开始：从保存的进度处"播放"
    @Override
    public void onClick(View v) {
        if (v == startButton && currentState != CURRENT_STATE_PLAYING) {
            progress = JCUtils.getSavedProgress(getContext(), url);
            currentState = CURRENT_STATE_PLAYING;
            currentPlayer = this;
        }
    }

    // 当前播放进度（百分比）
    public int getProgress() {
        return progress;
    }

    public static void releaseAllVideos() {
        if (currentPlayer != null) {
            currentPlayer.currentState = CURRENT_STATE_NORMAL;
            currentPlayer = null;
        }
    }
}
