// Stand-in for GSYVideoPlayer's GSYSampleCallBack (not served): a VideoAllCallBack whose events do nothing.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    /** The video reached its end; the renderer, which plays nothing, never reports it. */
    public void onAutoComplete(String url, Object... objects) {
    }
}
