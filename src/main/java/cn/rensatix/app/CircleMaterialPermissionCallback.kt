/*
 * After permission is granted, this callback creates a share-images helper on the fragment. It
 * attaches the fragment's secondScrollView to that helper and hands it only the material's items
 * whose picOrVideoType is 1. A denial shows a toast.
 */
package cn.rensatix.app

import android.widget.HorizontalScrollView
import cn.cymenia.app.navigation.circle.CircleSubFragment
import cn.cymenia.domin.bean.circle.MaterialItem

class CircleMaterialPermissionCallback(
    private val fragment: CircleSubFragment,
    private val item: MaterialItem
) :
    PermissionCallback {

    override fun onPermissionGranted() {
        // If the fragment has no context, helper becomes null and the later safe calls do nothing.
        fragment.helper = fragment.context?.let {
            ShareImagesDialog(
                it, fragment.permissionCallback
            )
        }
        fragment.helper?.scrollView =
            fragment.requireView().findViewById<HorizontalScrollView>(R.id.secondScrollView)
        item.picList?.let { temp ->
            fragment.helper?.images = temp.filter {
                it.picOrVideoType == 1
            }
        }
    }

    override fun onPermissionDenied(deniedPermissions: List<String>) {
        showToastById(R.string.request_permission_to_continue)
    }
}
