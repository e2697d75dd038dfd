// Stand-in for GSYVideoPlayer's VideoAllCallBack (not served): told of the player's events.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    /** The video given to setUp is shown (startPlayLogic). */
    default void onPrepared(String url, Object... objects) {
    }
}
