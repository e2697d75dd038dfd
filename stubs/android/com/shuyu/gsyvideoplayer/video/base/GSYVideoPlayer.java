// Stand-in for GSYVideoPlayer's base player view (not served; a video player is not rebuilt): a
// renderer that shows the cover image view it is given, the title given to setUp, a back and a
// full-screen button, and plays nothing.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class GSYVideoPlayer extends FrameLayout implements View.OnTouchListener {
    protected int mDismissControlTime = 2500;
    protected boolean mLooping;
    protected String mUrl;
    protected int mPlayPosition = -1;
    protected String mPlayTag = "";
    protected boolean mTouchWidget = true;
    private final FrameLayout thumbLayout;
    private final TextView titleView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private VideoAllCallBack callBack;

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbLayout = new FrameLayout(context);
        addView(thumbLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setOnTouchListener(this);
    }

    /** The layout of the real player's controls; the renderer builds its own views. */
    public int getLayoutId() {
        return 0;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        titleView.setText(title);
        return true;
    }

    public void startPlayLogic() {
        // Reports onPrepared at once and on the calling thread, with nothing loaded, whereas
        // GSYVideoPlayer reports it only after its media player has prepared the URL.
        if (callBack != null) callBack.onPrepared(mUrl);
    }

    /** The renderer plays nothing, so pausing and resuming have nothing to stop or restart. */
    public void onVideoPause() {
    }

    public void onVideoResume(boolean seek) {
    }

    protected void clickStartIcon() {
        // This always starts, whereas GSYVideoPlayer's start icon pauses or resumes according to
        // the current play state.
        startPlayLogic();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch is passed on here, so mTouchWidget has no effect, unlike GSYVideoPlayer,
        // which uses touches for its seek, volume and brightness gestures.
        return false;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void setThumbImageView(View view) {
        thumbLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        thumbLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getThumbImageViewLayout() {
        return thumbLayout;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mTouchWidget = isTouchWiget;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }
}
