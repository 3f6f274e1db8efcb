// Stand-in for JieCao's JCVideoPlayerStandard: the video player library can't be had here; keeps the completion listener and calls it when the video is complete.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

public class JCVideoPlayerStandard extends JCVideoPlayer {
    public interface CompListener {
        void onComplete();
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private CompListener compListener;

    public void setCompListener(CompListener compListener) {
        this.compListener = compListener;
    }

    @Override
    protected void onCompletion() {
        compListener.onComplete();
    }
}
