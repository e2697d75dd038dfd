package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.CircleContentListActivity

/** After the material images are saved: tells the user to post them, or scans the saved file in. */
class ImageObserver(private val activity: CircleContentListActivity) : Observer<Resource<String>> {
    override fun onChanged(rd: Resource<String>?) {
        if (rd?.status != 0) return
        activity.shareSheet?.dismiss()
        if (activity.getString(R.string.dialog_image_successfully_saved_to_album) == rd.message) {
            calcPercent(R.string.dialog_now_send_moment)
        } else {
            scanMediaFile(ViewUtils.describe(rd.data))
        }
    }
}
