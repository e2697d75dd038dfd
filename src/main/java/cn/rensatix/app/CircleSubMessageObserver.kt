/*
 * Handles Resource<String> updates only when their status is 0. It then either starts the
 * send-moment step or passes the data to scanMediaFile.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer

import cn.cymenia.app.navigation.circle.CircleSubFragment

class CircleSubMessageObserver(val fragment: CircleSubFragment) : Observer<Resource<String>> {

    override fun onChanged(rd: Resource<String>?) {
        val status = rd?.status
        if (status == 0) {
            // rd!! cannot fail here: if rd were null, status would be null and would not equal 0.
            if (fragment.getString(R.string.dialog_image_successfully_saved_to_album) == rd!!.message) {
                calcPercent(R.string.dialog_now_send_moment)
            } else {
                scanMediaFile(ViewUtils.describe(rd.data))
            }
        }
    }
}
