/*
 * Shows a bottom sheet with an empty layout that, once its activity is available, reads a
 * ShareBean from its arguments and starts a social share through the UMeng ShareAction API.
 * newInstance stores the bean as a parcelable argument, and onCreate restores it.
 * onActivityCreated then maps the bean's sharePlatform code to a SHARE_MEDIA target, or dismisses
 * the sheet for an unknown code. Each known target first goes through a storage permission check
 * whose outcome goes to a ShareActionCallback built with this fragment and the platform. The share
 * builders all read shareBean and attachedActivity, so they depend on onCreate and
 * onActivityCreated having run first.
 */
package cn.cymenia.app.features.share

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import cn.rensatix.app.LoadShareBitmapTask
import cn.rensatix.app.Logger
import cn.rensatix.app.PermissionCallback
import cn.rensatix.app.R
import cn.rensatix.app.ShareActionCallback
import cn.rensatix.app.showToastById
import cn.rensatix.app.singleExecutor

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.umeng.socialize.Config
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb

import java.io.File

class EmptyShareFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Bundle key under which newInstance stores the bean and onCreate reads it back, so both
         * sides must use this same constant.
         */
        const val ARG_SHARE_BEAN = "sbpnew"
        /**
         * Fragment tag used by show2 when adding the sheet to the FragmentManager.
         */
        const val TAG_SHARE_DIALOG = "sdtempty"

        @JvmStatic
        fun newInstance(shareContent: ShareBean): EmptyShareFragment {
            val shareBottomDialog = EmptyShareFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_SHARE_BEAN, shareContent)
            shareBottomDialog.arguments = bundle
            return shareBottomDialog
        }
    }

    internal lateinit var mShareLayout: View
    /**
     * Set only in onActivityCreated. Every share method reads it, so calling one earlier throws
     * for an uninitialized lateinit.
     */
    internal lateinit var attachedActivity: Activity
    /**
     * Null when the arguments lack the key. In that case onActivityCreated starts no share and
     * leaves the sheet open.
     */
    internal var shareBean: ShareBean? = null
    /**
     * Kept between checkAndRequestPermissions and onRequestPermissionsResult, because the grant
     * outcome arrives in a later callback.
     */
    private var permissionCallback: PermissionCallback? = null

    // 分享回调
    internal val shareListener =
        object : UMShareListener {
            override fun onCancel(share_media: SHARE_MEDIA?) {}

            override fun onStart(share_media: SHARE_MEDIA?) {}

            override fun onResult(share_media: SHARE_MEDIA?) {}

            override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
                Logger.error("shareListener Exception", throwable)
            }

        }

    /**
     * Requests only the permissions not yet granted, under request code 1. If all are already
     * held, the callback runs at once and synchronously. A null array returns without calling the
     * callback at all.
     */
    private fun checkAndRequestPermissions(
        permissions: Array<String>?,
        permissionCallback: PermissionCallback
    ): Unit {
        if (permissions == null) {
            return
        }
        this.permissionCallback = permissionCallback
        val permissionList = ArrayList<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    attachedActivity,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionList.add(permission)
            }
        }
        if (!permissionList.isEmpty()) {
            // Request code 1 must match the branch in onRequestPermissionsResult, or the stored
            // callback is never invoked.
            requestPermissions(permissionList.toTypedArray(), 1)
        } else {
            permissionCallback.onPermissionGranted()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the fragment has no activity, attachedActivity stays uninitialized and no share
        // starts.
        activity?.also {
            attachedActivity = it
            shareBean?.apply {
                // Codes are strings: for example "3" selects QQ, while "6" falls through to the
                // else branch.
                when (sharePlatform) {
                    "1" -> {//微信
                        requestStoragePermissionAndShare(SHARE_MEDIA.WEIXIN)
                    }

                    "2" -> {//微信朋友圈
                        requestStoragePermissionAndShare(SHARE_MEDIA.WEIXIN_CIRCLE)
                    }

                    "3" -> {//QQ
                        requestStoragePermissionAndShare(SHARE_MEDIA.QQ)
                    }

                    "4" -> {//QQ空间
                        requestStoragePermissionAndShare(SHARE_MEDIA.QZONE)
                    }

                    "5" -> {//新浪微博
                        requestStoragePermissionAndShare(SHARE_MEDIA.SINA)
                    }

                    else -> {
                        Logger.log("sharePlatform-->${sharePlatform}")
                        // Dismissal that tolerates state loss, so an unknown code still closes the
                        // sheet after state has been saved.
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            BottomSheetDialogFragment.STYLE_NORMAL,
            R.style.TransparentBottomSheetDialogTheme
        )
        // Runs before onActivityCreated, so shareBean is already populated when the platform is
        // dispatched there.
        arguments?.also {
            shareBean = it.getParcelable(ARG_SHARE_BEAN)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mShareLayout = inflater.inflate(R.layout.fragment_share_empty, container, false)
        return mShareLayout
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                // An empty result array, which Android delivers when the request is interrupted,
                // fires neither callback.
                if (grantResults.isNotEmpty()) {
                    val deniedPermissionList = ArrayList<String>()
                    // permissions and grantResults are parallel arrays, so each result is paired
                    // with the permission name at the same index.
                    for ((index, grantResult) in grantResults.withIndex()) {
                        val permission = permissions[index]
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissionList.add(permission)
                        }
                    }
                    if (deniedPermissionList.isEmpty()) {
                        permissionCallback?.onPermissionGranted()
                    } else {
                        permissionCallback?.onPermissionDenied(deniedPermissionList)
                    }
                }
            }
        }
    }

    fun show2(manager: FragmentManager) {
        show(manager, TAG_SHARE_DIALOG)
    }

    /**
     * Sends only shareDes as plain text; the title, link and images are not used.
     */
    private fun shareText(platform: SHARE_MEDIA, umShareListener: UMShareListener) {
        val shareAction = ShareAction(attachedActivity).setPlatform(platform)
        shareAction
            .withText(shareBean?.shareDes)
            .setCallback(umShareListener)
            .share()
    }

    private fun shareImage(platform: SHARE_MEDIA, umShareListener: UMShareListener) {
        // Also true when shareBean is null, so the toast covers both a missing bean and an empty
        // path, and the non-null assertion below is reached only with a non-empty path.
        if (shareBean?.imageLocalPath.isNullOrEmpty()) {
            showToastById(R.string.oops_share_unavailable)
            return
        }
        val img = UMImage(attachedActivity, File(shareBean?.imageLocalPath!!))
        img.compressStyle = UMImage.CompressStyle.SCALE//大小压缩，默认为大小压缩，适合普通很大的图
        ShareAction(attachedActivity)
            .setPlatform(platform)
            .withMedia(img)
            .setCallback(umShareListener)
            .share()
    }

    internal fun shareWebPage(platform: SHARE_MEDIA, umShareListener: UMShareListener) {
        // A missing bean gives UMWeb an empty link rather than null.
        val web = UMWeb(shareBean?.linkUrl ?: "")
        web.title = shareBean?.shareTitle
        web.description = shareBean?.shareDes
        // Uses the launcher icon as the thumbnail when no image URL is given.
        if (shareBean?.imageUrl.isNullOrEmpty()) {
            web.setThumb(UMImage(attachedActivity, R.mipmap.ic_launcher))
        } else {
            web.setThumb(UMImage(attachedActivity, shareBean?.imageUrl))
        }
        ShareAction(attachedActivity)
            .setPlatform(platform)
            .withMedia(web)
            .setCallback(umShareListener)
            .share()
    }

    internal fun shareMiniProgram(platform: SHARE_MEDIA, umShareListener: UMShareListener) {
        //链接为空时先传个空格
        val uMin = if (shareBean?.linkUrl?.trim().isNullOrEmpty()) {
            UMMin(" ")
        } else {
            UMMin(shareBean?.linkUrl)
        }
        uMin.userName = shareBean?.appletsId//小程序的原始id
        uMin.title = shareBean?.shareTitle//小程序的标题
        uMin.path = shareBean?.appletsPath//小程序的页面路径
        uMin.description = shareBean?.shareDes//小程序的描述
        // Unlike shareWebPage, there is no launcher-icon fallback when imageUrl is empty.
        uMin.setThumb(UMImage(attachedActivity, shareBean?.imageUrl))//小程序的缩略图,url;byte[];bitmap都可以

        //小程序预览版本
        if ("https://usr.shop.example/api/" != "https://usr.shop.example/api/") {
            Config.setMiniPreView()
        }

        ShareAction(attachedActivity)
            .withMedia(uMin)
            .setPlatform(platform)
            .setCallback(umShareListener)
            .share()
    }

    /**
     * Every platform requests the same storage permission. The ShareActionCallback built here
     * receives this fragment and the chosen platform.
     */
    private fun requestStoragePermissionAndShare(platform: SHARE_MEDIA) {
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val permissionCallback = ShareActionCallback(this, platform)
        checkAndRequestPermissions(permissions, permissionCallback)
    }

    /**
     * QQ is handed, with the same listener, to a LoadShareBitmapTask run through singleExecutor.
     * Every other platform shares the image at imageUrl directly.
     */
    internal fun shareToPlatform(platform: SHARE_MEDIA, umShareListener: UMShareListener) {
        when (platform) {
            SHARE_MEDIA.QQ -> {
                singleExecutor(LoadShareBitmapTask(this, platform, umShareListener))
            }

            else -> {
                val umImage = UMImage(attachedActivity, shareBean?.imageUrl)
                // The thumbnail is always the launcher icon, whatever imageUrl points to.
                umImage.setThumb(UMImage(attachedActivity, R.mipmap.ic_launcher))
                umImage.compressStyle = UMImage.CompressStyle.SCALE//大小压缩，默认为大小压缩，适合普通很大的图
                ShareAction(attachedActivity)
                    .setPlatform(platform)
                    .withMedia(umImage)
                    .setCallback(umShareListener)
                    .share()
            }
        }

    }
}
