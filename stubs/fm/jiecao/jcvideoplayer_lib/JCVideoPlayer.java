// Stand-in for JieCao's JCVideoPlayer: the video player library can't be had here; a view that keeps url/state/progress and plays
// without decoding: once started, the progress (a percentage) goes up from the saved value by one every second of the main
// looper's clock, and at 100 the video is complete.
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

    // 播放中：每秒进度加一，到 100 播完
    private final Runnable playing = new Runnable() {
        @Override
        public void run() {
            progress++;
            if (progress < 100) {
                postDelayed(this, 1000);
            } else {
                currentState = CURRENT_STATE_NORMAL;
                onCompletion();
            }
        }
    };

    // 点开始：从保存的进度处"播放"
    @Override
    public void onClick(View v) {
        if (v == startButton && currentState != CURRENT_STATE_PLAYING) {
            progress = JCUtils.getSavedProgress(getContext(), url);
            currentState = CURRENT_STATE_PLAYING;
            currentPlayer = this;
            postDelayed(playing, 1000);
        }
    }

    // 播放完成
    protected void onCompletion() {
    }

    // 当前播放进度（百分比）
    public int getProgress() {
        return progress;
    }

    public static void releaseAllVideos() {
        if (currentPlayer != null) {
            currentPlayer.removeCallbacks(currentPlayer.playing);
            currentPlayer.currentState = CURRENT_STATE_NORMAL;
            currentPlayer = null;
        }
    }
}
