/*
 * A shared, stateless listener that dismisses the dialog that fired it; callers reuse INSTANCE.
 */
package cn.rensatix.app

import android.content.DialogInterface

class DismissDialogListener3 : DialogInterface.OnClickListener {

    companion object {
        @JvmField
        val INSTANCE = DismissDialogListener3()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }

}
