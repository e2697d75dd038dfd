/*
 * Defines a looping video player whose touches are handled only by a lazily built gesture
 * detector, with the library's own touch widgets turned off; the inner listener turns a single tap
 * into a start-icon click.
 */
package cn.cymenia.app.features.goods.ui.video

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.core.view.GestureDetectorCompat

import cn.rensatix.app.PlayerGestureDetectorProvider
import cn.rensatix.app.R

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class TiktokGSYVideoPlayer(context: Context?, attrs: AttributeSet?) :
    StandardGSYVideoPlayer(context, attrs) {

    init {
        // Controls hide 500 ms after being shown.
        mDismissControlTime = 500
        setIsTouchWiget(false)
        //设置循环播放
        isLooping = true
    }

    private val tiktokGestureDetector: GestureDetectorCompat by lazy(
        PlayerGestureDetectorProvider(this, getContext())
    )

    override fun getLayoutId(): Int {
        return R.layout.video_tiktok_normal
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event is not consumed; otherwise the detector's result decides whether the touch
        // is consumed.
        return event != null && tiktokGestureDetector.onTouchEvent(event)
    }

     inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent?): Boolean {
            return true
        }

        /**
         * A tap acts like pressing the start icon, which starts or pauses playback depending on
         * the current state.
         */
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            clickStartIcon()
            return super.onSingleTapUp(e)
        }
    }

}
