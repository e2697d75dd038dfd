/*
 * During construction, passes itself and a GradientBackground built from its XML attributes to
 * RoundClipHelper.setRoundClip.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.rensatix.app.GradientBackground
import cn.rensatix.app.RoundClipHelper

class RoundConstraintLayout(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    init {
        RoundClipHelper.setRoundClip(this, GradientBackground.fromAttributeSet(context, attrs, 0))
    }
}
