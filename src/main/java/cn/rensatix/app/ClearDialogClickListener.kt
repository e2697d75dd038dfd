/*
 * On click, dismisses the activity's search dialog if one is showing, and clears the field so
 * later code sees no dialog.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.MainActivity

class ClearDialogClickListener(private val activity: MainActivity) : View.OnClickListener {

    @Override
    override fun onClick(v: View?) {
        activity.searchDialog?.dismiss()
        activity.searchDialog = null
    }

}
