/*
 * Handles the real-name sheet's submit. It checks both fields, calls UserApi.realNameAuth on the
 * io scheduler, and back on the main thread it either closes the sheet and marks the order screen
 * verified, or shows a toast.
 */
package cn.rensatix.app

import android.view.View
import android.widget.EditText
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderActivity
import cn.cymenia.domin.bean.base.BaseResponse
import com.flipboard.bottomsheet.BottomSheetLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The real-name sheet's submit: sends the name and ID number; once verified the sheet closes and the row shows it. */
class RealNameAuthSubmitListener(
    val activity: ConfirmOrderActivity,
    private val nameView: EditText,
    private val idView: EditText
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val name = nameView.text.toString().trim()
        val id = idView.text.toString().trim()
        // Both trimmed fields must be non-empty, so a name of only spaces stops here with a toast
        // and sends no request.
        if (name.isEmpty() || id.isEmpty()) {
            "请填写姓名和身份证号".showToast()
            return
        }
        ApiClient.instance().createService(UserApi::class.java).realNameAuth(name, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: BaseResponse ->
                if (response.code == 1) {
                    // Code 1 is the only success, and the sheet closes before the row is marked.
                    activity.findViewById<BottomSheetLayout>(R.id.realNameAuthBottomSheet).dismissSheet()
                    activity.markRealNameAuthed()
                } else {
                    // Any other code shows the server's msg and leaves the sheet open for another
                    // try.
                    response.msg.showToast()
                }
            }, { e: Throwable -> e.message.orEmpty().showToast() })
    }
}
