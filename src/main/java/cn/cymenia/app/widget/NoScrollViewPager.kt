/*
 * Pages can change only through calls such as setting the current item, because both touch hooks
 * return false and swipes never reach the paging logic.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * @description 禁止滑动的viewpager,不拦截也不处理触摸事件
 */
class NoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
