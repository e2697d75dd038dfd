/*
 * A RecyclerView that ignores touches and starts its scrolling task once. startAutoPoll posts
 * autoPollTaks after 60 ms only while isScrolled is false, then sets it. This class never clears
 * it.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import cn.rensatix.app.AutoPollTask2

class AutoPollRecycleView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    val autoPollTaks = AutoPollTask2(this)
    var isScrolled = false

    //不处理触摸事件
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }

    fun startAutoPoll() {
        //自动轮播启动
        if (!isScrolled) {
            postDelayed(autoPollTaks, 60L)
        }
        isScrolled = true
    }
}
