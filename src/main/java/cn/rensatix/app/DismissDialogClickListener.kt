/*
 * Click listener that dismisses the activity's explanation dialog and then clears the field; if
 * the field is already null, nothing happens.
 */
package cn.rensatix.app

import android.view.View

import cn.cymenia.app.navigation.mine.incomext.XtIncomeDetailActivity

class DismissDialogClickListener(private val activity: XtIncomeDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.explainDialog?.dismiss()
        activity.explainDialog = null
    }
}
