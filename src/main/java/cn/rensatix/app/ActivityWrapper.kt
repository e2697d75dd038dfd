package cn.rensatix.app

import android.Manifest
import cn.cymenia.app.navigation.circle.CircleContentListActivity
import cn.cymenia.domin.improve.bean.GeneralAdsBean

/** The material list's answer to its several-images share sheet: save the images, or open WeChat. */
class ActivityWrapper(@JvmField val activity: CircleContentListActivity) : ShareImagesDialog.Callback {
    override fun onSaveImages(uriList: List<String>) {
        activity.requestPermissionsFor(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PermissionCallback3(this, uriList))
    }

    override fun onOpenWx() {
        activity.shareSheet?.dismiss()
        NavigationHelper.openJump(activity, GeneralAdsBean("WX", ""))
    }
}
