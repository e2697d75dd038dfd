package cn.rensatix.app

import android.app.Dialog
import android.view.View

/** A tap outside the sheet closes it. */
class DismissClickListener(private val dialog: Dialog?) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog?.dismiss()
    }
}
