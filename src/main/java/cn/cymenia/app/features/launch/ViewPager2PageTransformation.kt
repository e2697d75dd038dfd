/*
 * Fades ViewPager2 pages by their distance from the centred position, so the current page is fully
 * opaque and distant pages stay faint.
 */
package cn.cymenia.app.features.launch

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

class ViewPager2PageTransformation : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val absPos = abs(position)
        page.apply {
            // Within one page of centre, alpha is 1 - |position| floored at 0.2, e.g. 0.5 gives
            // 0.5 and 0.9 gives 0.2; beyond that it is 0.1.
            alpha = when {
                position < -1 -> {
                    0.1f
                }
                position <= 1 -> {
                    max(0.2f, 1 - abs(position))
                }
                else -> {
                    0.1f
                }
            }
        }
    }

}
