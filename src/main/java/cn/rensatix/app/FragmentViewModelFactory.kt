/*
 * Each call builds a new SupportFragmentDelegate bound to the given fragment, and nothing is
 * cached between calls.
 */
package cn.rensatix.app

import me.yokeyword.fragmentation.SupportFragmentDelegate
import cn.cymenia.app.base.ui.BaseSupportFragment

class FragmentViewModelFactory(val fragment: BaseSupportFragment) :
    () -> SupportFragmentDelegate {
    override fun invoke(): SupportFragmentDelegate {
        return SupportFragmentDelegate(fragment)
    }
}
