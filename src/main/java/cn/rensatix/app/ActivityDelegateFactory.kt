package cn.rensatix.app

import cn.cymenia.app.base.ui.BaseSupportActivity
import me.yokeyword.fragmentation.SupportActivityDelegate

/**
 * Each invoke builds a new delegate bound to the same activity.
 */
class ActivityDelegateFactory(val activity: BaseSupportActivity) :
    () -> SupportActivityDelegate {
    override fun invoke(): SupportActivityDelegate {
        return SupportActivityDelegate(activity)
    }
}
