/*
 * Picture selector callback that stores the chosen media on the outer activity and starts
 * uploadSelectedFiles. A null result and a cancel both do nothing.
 */
package cn.rensatix.app

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class PictureSelectorCallback(private val outer: LauncherFactory) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>?) {

        result?.let {
            outer.activity.selectedMedia = it
            outer.activity.uploadSelectedFiles()
        }

    }

    override fun onCancel() {

    }
}
