// Stand-in for GSYVideoPlayer's GSYVideoManager (not served). The stand-in players render their
// cover and title and play nothing, so there is no engine to release, pause or resume.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void releaseAllVideos() {
    }

    public static void onPause() {
    }

    public static void onResume(boolean seek) {
    }

    /** The engine of the playing video: none. */
    public IPlayerManager getCurPlayerManager() {
        return null;
    }

    public void setTimeout(int timeout, boolean retry) {
    }

    public void clearAllCache(Context context) {
    }
}
