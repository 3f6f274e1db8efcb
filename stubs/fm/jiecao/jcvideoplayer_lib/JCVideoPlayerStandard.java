// Stand-in for JieCao's JCVideoPlayerStandard: the video player library can't be had here; adds the completion listener.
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

    public void setCompListener(CompListener compListener) {
    }
}
