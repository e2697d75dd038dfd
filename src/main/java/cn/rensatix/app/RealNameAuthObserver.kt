/*
 * Reacts to a real-name submission result. On status 0 it toasts the message, dismisses the bottom
 * sheet and marks the activity as authed, in that order. A null value or any other status is
 * ignored.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import com.flipboard.bottomsheet.BottomSheetLayout

internal class RealNameAuthObserver<in T>(private val host: RealNameAuthSubmitListener) :
    Observer<Resource<String>> {

    override fun onChanged(rd: Resource<String>?) {
        if (rd?.status == 0) {
            rd.message.toText().showToast()
            host.activity.findViewById<BottomSheetLayout>(R.id.realNameAuthBottomSheet)
                .dismissSheet()
            host.activity.markRealNameAuthed()
        }
    }
}
