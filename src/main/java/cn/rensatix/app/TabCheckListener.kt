package cn.rensatix.app

import android.widget.RadioGroup
import androidx.core.view.children
import cn.cymenia.app.navigation.circle.goodStuff.BloggerHomepageActivity
import cn.cymenia.app.widget.CustomRadioButton

/** Underlines the checked tab of the blogger homepage and reloads its posts. */
class TabCheckListener(private val activity: BloggerHomepageActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        group.children.filterIsInstance<CustomRadioButton>().forEach { it.setSetUnderLine(it.id == checkedId) }
        activity.loadGoodStuff(true, false)
    }
}
