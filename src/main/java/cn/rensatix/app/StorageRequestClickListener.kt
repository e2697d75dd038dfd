package cn.rensatix.app

import android.Manifest
import android.view.View
import cn.cymenia.app.features.goods.ui.VideoPlaybackActivity
import cn.cymenia.domin.bean.goods.GoodsVideoItemBean

/** The video's download button: once storage may be written, the video downloads. */
class StorageRequestClickListener(
    private val activity: VideoPlaybackActivity,
    private val videoInfo: GoodsVideoItemBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.checkPermissions(arrayOf<String?>(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            activity.startDownload(videoInfo)
        }
    }
}
