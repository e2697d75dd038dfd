/*
 * When the permission callback succeeds, captures the invite page currently shown in the view
 * pager as a JPEG file and opens the share sheet with that file's path. When it is denied, shows a
 * toast asking for the permission.
 */
package cn.rensatix.app

import android.graphics.Bitmap
import androidx.viewpager.widget.ViewPager
import cn.cymenia.app.features.share.ShareBean
import cn.cymenia.app.features.share.ShareFragment
import cn.cymenia.app.navigation.mine.invite.InviteFriendsActivity
import com.blankj.utilcode.util.ImageUtils

class InviteShareAction(private val inviteActivity: InviteFriendsActivity):
    PermissionCallback {

    override fun onPermissionGranted() {
        inviteActivity.requestPermissionsFor()
        val viewpager = inviteActivity.findViewById<ViewPager>(R.id.inviteViewpager)
        // Renders the page view currently on screen into a bitmap, so the shared image
        // matches what that view shows.
        val scrollCenter = viewpager.scrollX + viewpager.width / 2
        // A child counts as the current page when it is not a decor view and the centre of the
        // visible scroll window falls within its left-to-right span. For example, scrollX 1080 and
        // width 1080 give a centre of 1620, which matches the page laid out from 1080 to 2160.
        val pageView = (0 until viewpager.childCount).map { viewpager.getChildAt(it) }.firstOrNull {
            !(it.layoutParams as ViewPager.LayoutParams).isDecor && scrollCenter >= it.left && scrollCenter < it.right
        }
        val bitmap = ImageUtils.view2Bitmap(pageView)
        val path = createImagePath("JPEG")
        ImageUtils.save(bitmap,path,Bitmap.CompressFormat.JPEG)
        val shareFragment = ShareFragment.create(ShareBean(
                shareType = "stlb",
                imageLocalPath = path
            )
        )
        shareFragment.showIn(inviteActivity.supportFragmentManager)
        inviteActivity.dismissProgress()

    }



    override fun onPermissionDenied(deniedPermissions: List<String>) {
        val tip = inviteActivity.resources.getString(R.string.request_permission_to_continue)
        tip.showToast()
    }



}
