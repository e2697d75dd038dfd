/*
 * Shows a bottom-sheet dialog that shares the content of a ShareBean to social platforms through
 * the Umeng ShareAction API. create puts the bean into the arguments, onCreate reads it back,
 * onCreateView hides the qq entry for the online type, and onActivityCreated stores the host
 * activity and attaches click listener classes that each receive this fragment. The internal share
 * methods read shareBean and attachedActivity, so they rely on those steps having run first.
 * Storage permission goes through requestPermissions3, which keeps the callback until
 * onRequestPermissionsResult answers it with a granted call or the denied list.
 */
package cn.cymenia.app.features.share

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import cn.rensatix.app.BuildConfig
import cn.rensatix.app.CancelClickListener
import cn.rensatix.app.Logger
import cn.rensatix.app.MomentClickListener
import cn.rensatix.app.PermissionCallback
import cn.rensatix.app.QzoneShareClickListener
import cn.rensatix.app.R
import cn.rensatix.app.ShareBitmapAction
import cn.rensatix.app.ShareClickListener
import cn.rensatix.app.ShareMediaClickListener
import cn.rensatix.app.SharePermissionCallback
import cn.rensatix.app.ShareResultListener2
import cn.rensatix.app.ShareSinaClickListener
import cn.rensatix.app.ThreadUtil
import cn.rensatix.app.calcPercent
import cn.rensatix.app.hide
import cn.rensatix.app.show
import cn.cymenia.domin.bean.goods.GoodsShareBean

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.qmuiteam.qmui.alpha.QMUIAlphaButton
import com.umeng.socialize.Config
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb

import java.io.File

class ShareFragment : BottomSheetDialogFragment() {
    /**
     * Set by requestPermissions3 and read when the system answers in onRequestPermissionsResult; a
     * newer request replaces the callback of an earlier, unanswered one.
     */
    private var permissionCallback: PermissionCallback? = null
    fun showIn(manager: FragmentManager) {
        show(manager, TAG_SHARE_DIALOG)
    }
    /**
     * One listener instance, passed by shareMiniProgram and reachable by the click listener
     * classes through this fragment.
     */
    internal val shareListener: UMShareListener = ShareResultListener2()
    private lateinit var mShareLayout: View
    /**
     * Read from the arguments in onCreate and stays null when no bean was passed; the share
     * methods then pass null fields on to the share requests.
     */
    internal var shareBean: ShareBean? = null
    /**
     * Assigned in onActivityCreated; a share method called before that throws because the lateinit
     * property is still unset.
     */
    internal lateinit var attachedActivity: Activity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mShareLayout = inflater.inflate(R.layout.fragment_share, container, false)

        // Compares with the TYPE_ONLINE value; this works because onCreate has already filled
        // shareBean before the view is inflated.
        if ("stkon" == shareBean?.shareType) {
            val requireViewById = mShareLayout.findViewById<TextView>(me.jessyan.peach.shop.R.id.qq)
            requireViewById.hide()
        }
        return mShareLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 matches the one used by requestPermissions3, and other codes are ignored.
        // An empty result array, as when the request is interrupted, gets no callback at all.
        if (requestCode == 1) {
            if (grantResults.isEmpty()) return
            val failPermissionArray = ArrayList<String>()
            // Results are matched by index: for permissions [A, B] and results [granted, denied],
            // only B is collected and onPermissionDenied receives [B].
            for ((i, s) in grantResults.withIndex()) {
                if (s != PackageManager.PERMISSION_GRANTED)
                    failPermissionArray.add(permissions[i])
            }
            if (failPermissionArray.isEmpty()) {
                permissionCallback?.onPermissionGranted()
            } else {
                permissionCallback?.onPermissionDenied(failPermissionArray)
            }
        }
    }
    /**
     * Null input returns without storing or calling the callback. Only permissions not yet held
     * are requested; when every one is already granted, the callback fires at once and no system
     * dialog appears.
     */
    private fun requestPermissions3(permissions: Array<String>?, permissionCallback: PermissionCallback) {
        if (permissions == null) {
            return
        }
        this.permissionCallback = permissionCallback
        val requestPermissionArray = ArrayList<String>()
        for (s in permissions) {
            if (ContextCompat.checkSelfPermission(attachedActivity, s) != PackageManager.PERMISSION_GRANTED) {
                requestPermissionArray.add(s)
            }
        }
        if (requestPermissionArray.isNotEmpty()) {
            requestPermissions(requestPermissionArray.toTypedArray(), 1)
        } else {
            permissionCallback.onPermissionGranted()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, to take effect.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
        arguments?.let {
            shareBean = it.getParcelable(ARG_SHARE_BEAN)
            Logger.log("分享的内容是：--$shareBean")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without an attached activity nothing is stored or wired, leaving attachedActivity unset
        // and the buttons without listeners.
        activity?.let { act ->
            attachedActivity = act
            //取消分享
            requireView().findViewById<QMUIAlphaButton>(R.id.cancelShare).setOnClickListener(CancelClickListener(this))
            //微信好友
            requireView().findViewById<TextView>(R.id.weChat).setOnClickListener(ShareClickListener(this))
            //朋友圈
            requireView().findViewById<TextView>(R.id.moment).setOnClickListener(MomentClickListener(this))
            //qq
            requireView().findViewById<TextView>(R.id.qq).setOnClickListener(ShareMediaClickListener(this))
            //qq空间
            requireView().findViewById<TextView>(R.id.qzone).setOnClickListener(QzoneShareClickListener(this))
            //微博
            requireView().findViewById<TextView>(R.id.weiBo).setOnClickListener(ShareSinaClickListener(this))
        }
    }
    private fun shareNoOp(shareAction: SHARE_MEDIA, shareListener: UMShareListener) {
    }

    /**
     * Shares only the description text; with a null shareBean the text is null.
     */
    internal fun shareTextInternal(shareAction: SHARE_MEDIA, shareListener: UMShareListener) {
        ShareAction(attachedActivity).setPlatform(shareAction)
            .withText(shareBean?.shareDes)
            .setCallback(shareListener)
            .share()
    }

    internal fun shareMediaOnPlatform(shareAction: SHARE_MEDIA, shareListener: UMShareListener) {
        // For QQ the image is prepared on a worker thread by ShareBitmapAction, with the loading
        // indicator shown first and not hidden here. Other platforms get the remote image URL
        // directly, with the launcher icon as thumbnail.
        if (shareAction == SHARE_MEDIA.QQ) {
            requireView().findViewById<ProgressBar>(R.id.loadingView).show()
            val shareBitmapAction = ShareBitmapAction(this, shareAction, shareListener)
            ThreadUtil.execute(shareBitmapAction)
        } else {
            val umImage = UMImage(attachedActivity, shareBean?.imageUrl)
            umImage.setThumb(UMImage(attachedActivity, R.mipmap.ic_launcher))
            umImage.compressStyle = UMImage.CompressStyle.SCALE
            ShareAction(attachedActivity)
                .setPlatform(shareAction)
                .withMedia(umImage)
                .setCallback(shareListener)
                .share()
        }
    }

    internal fun shareWebLink(shareAction: SHARE_MEDIA, shareListener: UMShareListener) {
        // A missing link becomes an empty URL. The thumbnail falls back to the launcher icon when
        // imageUrl is null or empty, so imageUrl "" takes the first branch.
        val umWeb = UMWeb(shareBean?.linkUrl ?: "")
        umWeb.setTitle(shareBean?.shareTitle)
        umWeb.setDescription(shareBean?.shareDes)
        if (shareBean?.imageUrl.isNullOrEmpty()) {
            umWeb.setThumb(UMImage(attachedActivity, R.mipmap.ic_launcher))
        } else {
            umWeb.setThumb(UMImage(attachedActivity, shareBean?.imageUrl))
        }
        ShareAction(attachedActivity)
            .setPlatform(shareAction)
            .withMedia(umWeb)
            .setCallback(shareListener)
            .share()
    }

    internal fun shareImage(shareAction: SHARE_MEDIA, shareListener: UMShareListener) {
        val localPath = shareBean?.imageLocalPath
        // Only a non-empty local file path is shared; otherwise the string resource for an
        // unavailable share is passed to calcPercent and nothing is sent.
        if (localPath.isNullOrEmpty()) {
            R.string.oops_share_unavailable.calcPercent()
        } else {
            requireView().findViewById<ProgressBar>(R.id.loadingView).show()
            val file = File(localPath)
            val umImage = UMImage(attachedActivity, file)
            umImage.compressStyle = UMImage.CompressStyle.SCALE
            ShareAction(attachedActivity).setPlatform(shareAction).withMedia(umImage).setCallback(shareListener).share()
            // The indicator is hidden as soon as share() returns, within the same call.
            requireView().findViewById<ProgressBar>(R.id.loadingView).hide()
        }
    }

    internal fun requestStoragePermissionAndShare(shareMedia: SHARE_MEDIA) {
        // Storage write access is requested first; SharePermissionCallback receives this fragment
        // and the chosen platform for the follow-up step.
        requestPermissions3(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),SharePermissionCallback(this,shareMedia))
    }

    companion object {
        /**
         * Share type codes matched against shareBean.shareType; only TYPE_ONLINE is checked in
         * this class.
         */
        const val TYPE_IMAGE = "stsi"
        const val TYPE_LIST = "stlb"
        const val TYPE_WEB = "stwa"

        const val TYPE_ONLINE = "stkon"

        const val TYPE_LINK = "stlink"


        private const val TAG_SHARE_DIALOG = "sdt"
        /**
         * Bundle key shared by create and onCreate; both must use the same value for the bean to
         * arrive.
         */
        private const val ARG_SHARE_BEAN = "sbp"
        /**
         * Puts the bean into the arguments, which the system restores when it recreates the
         * fragment.
         */
        @JvmStatic
        fun create(shareContent: ShareBean) =
            ShareFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_SHARE_BEAN, shareContent)
                }
            }
    }

    fun shareMiniProgram( mActivity: Activity,  couponGiveBean: GoodsShareBean) {
        // A single space is the placeholder web address when miniCompatibleUrl is null or empty;
        // the other fields are copied from the bean as they are.
        var umMin = UMMin(" ")
        if (!couponGiveBean.miniCompatibleUrl.isNullOrEmpty()) {
            umMin = UMMin(couponGiveBean.miniCompatibleUrl)
        }
        umMin.setUserName(couponGiveBean.miniOriginalId)
        umMin.setTitle(couponGiveBean.miniTitle)
        umMin.setPath(couponGiveBean.miniUrl)
        umMin.setDescription(couponGiveBean.miniDesc)
        umMin.setThumb(
            UMImage(context, couponGiveBean.miniPhoto)
        )
        // The preview flag is set for every build whose BASE_URL differs from the one fixed
        // address checked here.
        if (BuildConfig.BASE_URL != "https://usr.shop.example/api/") {
            Config.setMiniPreView();
        }

        // Always targets WeChat and reports through the shared shareListener, but uses the passed
        // activity instead of attachedActivity.
        ShareAction(mActivity)
            .withMedia(umMin)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .setCallback(shareListener)
            .share()
    }
}
