/*
 * Click handler that dismisses the fragment's dialog, if there is one, and drops the reference so
 * a later click does nothing.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mine.main.MainNavMineFragmentNew

class DialogDismissListener(private val fragment: MainNavMineFragmentNew) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = fragment.dialog
        dialog?.dismiss()
        fragment.dialog = null
    }
}
