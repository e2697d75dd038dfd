/*
 * Counts down to a fixed end instant on the elapsedRealtime clock, so wall-clock changes do not
 * affect it. A self-reposting Runnable recomputes the time left on every tick, so late ticks never
 * add drift. The running flag survives detaching, which lets a reattached view resume the same
 * countdown. Setting time, or calling start, discards any chain of ticks already in progress.
 */
package cn.cymenia.app.widget.countdown

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/** Counts a remaining time down to zero, shown as HH:mm:ss, and tells a listener when it ends. */
class CountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    interface OnCountdownEndListener {
        fun onEnd(cv: CountdownView?)
    }

    /** A listener that names the end onFinish. */
    interface OnFinishListener : OnCountdownEndListener {
        fun onFinish(view: CountdownView?)

        /**
         * Lets a listener implement only onFinish; onEnd forwards the view to it.
         */
        override fun onEnd(cv: CountdownView?) = onFinish(cv)
    }

    /**
     * The end instant as an elapsedRealtime value in milliseconds, not a duration.
     */
    private var endAt = 0L
    private var listener: OnCountdownEndListener? = null
    private var running = false
    private val tick = object : Runnable {
        override fun run() {
            val left = endAt - SystemClock.elapsedRealtime()
            if (left <= 0) {
                running = false
                show(0)
                listener?.onEnd(this@CountdownView)
            } else {
                show(left)
                // The delay is capped at the time left: with 400 ms remaining, the next tick comes
                // after 400 ms and lands on zero rather than a second late.
                postDelayed(this, minOf(1000L, left))
            }
        }
    }

    /** The remaining time in ms; setting it starts the countdown. */
    var time: Long = 0
        set(value) {
            field = value
            start(value)
        }

    fun start(millis: Long) {
        // Drops any pending tick so that two chains cannot both count down.
        removeCallbacks(tick)
        endAt = SystemClock.elapsedRealtime() + millis
        running = true
        // Runs the first tick at once, so the text updates immediately. With millis of zero or
        // less, the countdown ends and the listener is called before start returns.
        tick.run()
    }

    fun stop() {
        running = false
        removeCallbacks(tick)
    }

    fun allShowZero() = show(0)

    fun setOnCountdownEndListener(listener: OnCountdownEndListener?) {
        this.listener = listener
    }

    private fun show(millis: Long) {
        // Rounds up to whole seconds: 1500 ms shows 00:00:02, and 3661000 ms shows 01:01:01. Hours
        // are not capped, so 100 hours shows as 100:00:00.
        val seconds = (millis + 999) / 1000
        text = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the tick chain stopped on detach. If the end passed meanwhile, this first tick
        // shows zero and notifies the listener.
        if (running) {
            removeCallbacks(tick)
            tick.run()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the ticks but leaves running true, so reattaching resumes the countdown.
        removeCallbacks(tick)
    }
}
