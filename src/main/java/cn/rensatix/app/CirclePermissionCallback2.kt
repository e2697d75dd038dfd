/*
 * Callback for the share-images dialog on a circle sub-fragment. Saving images first requests
 * write-storage permission and hands the URI list to CirclePermissionCallback. onOpenWx dismisses
 * the fragment's helper and jumps through NavigationHelper with a GeneralAdsBean built from "WX"
 * and an empty string.
 */
package cn.rensatix.app

import android.Manifest
import android.content.Context
import cn.cymenia.app.navigation.circle.CircleSubFragment
import cn.cymenia.domin.improve.bean.GeneralAdsBean

class CirclePermissionCallback2 internal constructor(val fragment: CircleSubFragment) :
    ShareImagesDialog.Callback {
    override fun onSaveImages(uriList: List<String>) {
        fragment.requestPermission(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            CirclePermissionCallback(this, uriList)
        );
    }

    override fun onOpenWx() {
        fragment.helper?.dismiss();
        // If the fragment is detached and has no context, the jump is skipped.
        fragment.context?.apply {
            NavigationHelper.openJump(this, GeneralAdsBean("WX", ""));
        }
    }
}
