/*
 * A near-invisible interception screen that shows a loading dialog and reads a GeneralJumpIntent
 * from the "cpsggi" extra. Its secondInteger, held in linkType, chooses the path: convert a link
 * through CpsGoodsLinkConverterViewModel, request Taobao or Pinduoduo authorization, or open a
 * platform page directly. initData branches on fields that initViews fills, so it depends on
 * initViews having run first. Observers are built with this activity, and internal members such as
 * routeByPlatform, cancelJdTask and dismissAndFinish are reachable from outside the class.
 * dismissAndFinish closes the dialog and ends the screen with no transition animation.
 */
package cn.cymenia.app.features.interceptor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import cn.rensatix.app.AccountManager
import cn.rensatix.app.AuthObserver
import cn.rensatix.app.CpsGoodsInterceptObserver
import cn.rensatix.app.CpsGoodsInterceptObserver2
import cn.rensatix.app.CpsInterceptObserver
import cn.rensatix.app.CpsLinkObserver
import cn.rensatix.app.JdOpenAppListener
import cn.rensatix.app.Logger
import cn.rensatix.app.NavigationHelper
import cn.rensatix.app.R
import cn.rensatix.app.StringUtils2
import cn.rensatix.app.TaobaoOpener
import cn.rensatix.app.UserPreferences
import cn.cymenia.app.base.ui.BaseActivity
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.authentication.AuthVM
import cn.cymenia.app.features.authentication.login.AuthActivity
import cn.rensatix.app.isPinduoduoInstalled
import cn.rensatix.app.isVipshopInstalled
import cn.cymenia.app.webview.CommonWebActivity
import com.kepler.jd.login.KeplerApiManager
import com.kepler.jd.sdk.bean.KelperTask
import com.kepler.jd.sdk.bean.KeplerAttachParameter
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/**
 * 第三方平台商品转链拦截页
 */

class CpsGoodsInterceptActivity : BaseActivity() {

    companion object Launcher {

        /**
         * 跳转淘宝/京东/拼多多商品
         */
        fun start(context: Context, intent: GeneralJumpIntent) {
            // A logged-out user is sent to the login screen, and the requested jump is not kept.
            if (!AccountManager.isLoggedIn()) {
                AuthActivity.launch(context)
            } else {
                val i = Intent(context, CpsGoodsInterceptActivity::class.java)
                // The extra key must match the one initViews reads back.
                i.putExtra("cpsggi", intent)
                context.startActivity(i)
            }
        }

        /**
         * 通过短链接跳转 淘宝、拼多多、唯品会商品
         */
        fun startFromUrl(context: Context, url: String, loggedCheck: Boolean = true) {
            // Passing loggedCheck = false skips the login gate entirely.
            if (loggedCheck && !AccountManager.isLoggedIn()) {
                AuthActivity.launch(context)
            } else {
                val intent = Intent(context, CpsGoodsInterceptActivity::class.java)
                // secondInteger 4 selects the routeByPlatform branch in initData. The platform
                // value goes into firstString, which initViews copies into linkUrl, and the
                // activity URL goes into secondString, which becomes activityUrl. This type
                // therefore routes with linkUrl as the platform code and activityUrl as the link.
                val intentJso = GeneralJumpIntent(
                    secondInteger = 4,
                    firstString = NavigationHelper.getQueryParam(url, "platform="),
                    secondString = NavigationHelper.getQueryParam(url, "activityUrl=")
                )
                intent.putExtra("cpsggi", intentJso)
                context.startActivity(intent)
            }
        }
    }

    /**
     * authViewModel is assigned only in observeAuthState, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var linkViewModel: CpsGoodsLinkConverterViewModel
    private lateinit var authViewModel: AuthVM

    /**
     * Kept so that cancelJdTask can cancel the pending Kepler request.
     */
    private var jdTask: KelperTask? = null

    private var jumpIntent: GeneralJumpIntent? = null
    private var loadingDialog: QMUITipDialog? = null

    /**
     * These fields are copied from jumpIntent in initViews. They stay null when the extra is
     * missing.
     */
    internal var linkUrl: String? = null
    private var goodsId: Long? = null
    private var promotionId: Long? = null
    internal var linkType: Int? = null
    private var activityUrl: String? = null

    private var platform: String? = null

    override fun getLayoutId(): Int = R.layout.activity_cps_goods_intercept

    override fun initData() {
        // A null linkType, for example when the extra is missing, falls to the else branch, which
        // logs and closes the screen.
        when (linkType) {
            0, 2 -> {
                convertLinkWithActivity()
            }
            1 -> {
                convertGoodsLink()
            }
            // For type 4, linkUrl holds the platform code (such as "JD" or "VS") rather than a
            // URL.
            4 -> {
                routeByPlatform(StringUtils2.nonNull(linkUrl), StringUtils2.nonNull(activityUrl))
            }
            3 -> {
                observeConvertedLink(jumpIntent)
            }
            5 -> { // 淘宝授权
                observeAuthState()
            }
            6 -> { // 拼多多授权
                startPddAuth()
            }
            else -> {
                Logger.log("转链类型错误")
                dismissAndFinish()
            }
        }
    }

    override fun initViews(bundle: Bundle?) {
        linkViewModel = ViewModelProvider(this)
            .get(CpsGoodsLinkConverterViewModel::class.java)

        intent?.apply {
            // If the extra is absent, jumpIntent stays null and every field below stays null.
            jumpIntent = getParcelableExtra("cpsggi")
            jumpIntent?.apply {
                linkUrl = firstString
                goodsId = firstLong
                promotionId = secondLong
                linkType = secondInteger
                activityUrl = secondString
                platform = thirdString
            }
        }
        // The dialog is shown before initData starts any request. It stays up until
        // dismissAndFinish runs.
        showLoadingDialog()
    }

    /**
     * 根据商品ID、链接和推广ID转链
     */
    private fun convertLinkWithActivity() {
        if (jumpIntent == null) return
        linkViewModel.convertLinkByIds(goodsId, linkUrl, promotionId, activityUrl)
            .observe(this, CpsGoodsInterceptObserver(this))
    }

    /**
     * 根据商品ID转链
     */
    private fun convertGoodsLink() {
        if (jumpIntent == null) return
        linkViewModel.convertLinkByGoodsId(goodsId)
            .observe(this, CpsInterceptObserver(this))
    }

    /**
     * 获取拼多多授权
     */
    private fun startPddAuth() {
        linkViewModel.fetchPddAuthorization()
            .observe(this, CpsGoodsInterceptObserver2(this))
    }

    /**
     * 监听授权状态
     */
    private fun observeAuthState() {
        authViewModel = ViewModelProvider(this).get(AuthVM::class.java)
        authViewModel.requestAuthToken()
            .observe(this, AuthObserver(this))
    }

    /**
     * 根据平台和链接转链
     */
    private fun observeConvertedLink(jumpIntent: GeneralJumpIntent?) {
        if (jumpIntent == null) return
        linkViewModel.convertLinkByUrl(platform, activityUrl, linkUrl)
            .observe(this, CpsLinkObserver(this))
    }

    /**
     * 按平台跳转
     */
    internal fun routeByPlatform(platformCode: String, link: String, vararg extras: String) {
        // If either argument is empty, nothing is opened and the screen closes.
        if (platformCode.isEmpty() || link.isEmpty()) {
            dismissAndFinish()
            return
        }
        // Example: routeByPlatform("VS", link, "w") calls openTarget(link, "w"); without extras
        // the second argument is null. Unknown codes close the screen.
        when (platformCode) {
            "JD" -> openJdPage(link)
            "PD" -> openPddPage(link)
            "TB" -> openAppLink(link)
            "VS" -> openTarget(link, if (extras.isNotEmpty()) extras[0] else null)
            else -> dismissAndFinish()
        }
    }

    /**
     * When linkType is 4, the code opens a fixed vipshop scheme URI if the app is installed,
     * otherwise it opens json1 in the web view. For other types, it opens json1 as a deep link or
     * loads json2 in the web view. Both branches close the screen afterwards.
     */
    private fun openTarget(json1: String, json2: String?) {
        if (linkType == 4) {
            if (isVipshopInstalled)
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("vipshop://t.vip.com/AbmwChU?chan=example_channel"))
                )
            else
                CommonWebActivity.start(
                    this@CpsGoodsInterceptActivity,
                    StringUtils2.nonNull(json1)
                )
        } else {
            if (isVipshopInstalled)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(json1)))
            else
                CommonWebActivity.start(
                    this@CpsGoodsInterceptActivity,
                    StringUtils2.nonNull(json2)
                )
        }
        dismissAndFinish()
    }

    /**
     * 淘宝跳转
     */
    internal fun openAppLink(tbLink: String) {
        // With no stored relationId, Taobao authorization starts instead and the screen stays
        // open. Otherwise the link opens and the screen closes.
        if (TextUtils.isEmpty(UserPreferences.getInstance().relationId))
            observeAuthState()
        else {
            TaobaoOpener.getInstance()?.openUrl(this@CpsGoodsInterceptActivity, tbLink)
            dismissAndFinish()
        }
    }

    /**
     * 拼多多跳转
     */
    private fun openPddPage(pdLink: String) {
        if (isPinduoduoInstalled) {
            if (pdLink.contains("https://mobile.yangkeduo.com/", true)) {
                startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse(pdLink.replace("https://mobile.yangkeduo.com/", "pinduoduo://com.xunmeng.pinduoduo/"))))
            }
        } else {
            CommonWebActivity.start(
                this@CpsGoodsInterceptActivity,
                StringUtils2.nonNull(pdLink)
            )
        }
        dismissAndFinish()
    }

    /**
     * 京东跳转
     */
    private fun openJdPage(jdLink: String) {
        // Unlike the other platform methods, this one does not close the screen itself. The
        // listener receives the activity and link, and the returned task is stored so it can be
        // cancelled.
        val params = KeplerAttachParameter()
        val openListener = JdOpenAppListener(this, jdLink)
        jdTask = KeplerApiManager.getWebViewService()
            .openAppWebViewPage(this, jdLink, params, openListener)
    }

    /**
     * 取消京东任务，可选关闭页面
     */
    internal fun cancelJdTask(deferTerminate: Boolean = true) {
        // The task is cancelled and cleared, so a second call does nothing to it. The
        // deferTerminate flag defaults to true, which also closes the screen.
        jdTask?.apply {
            setCancel(true)
            jdTask = null
        }
        if (deferTerminate) dismissAndFinish()
    }

    private fun showLoadingDialog() {
        // The dialog is built once and reused until dismissAndFinish clears it.
        if (null == loadingDialog) {
            loadingDialog = QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(getString(R.string.dialog_loading_data))
                .create()
        }

        loadingDialog?.apply {
            // Skips showing on a finishing activity and avoids showing the same dialog twice.
            if (!this@CpsGoodsInterceptActivity.isFinishing && !isShowing)
                show()
        }
    }

    internal fun dismissAndFinish() {
        // Clearing the reference means a later showLoadingDialog builds a new dialog.
        loadingDialog?.dismiss()
        loadingDialog = null
        // The guard makes repeated calls harmless: finish and the no-animation transition run only
        // while the activity is not already finishing.
        if (!isFinishing) {
            finish()
            overridePendingTransition(R.anim.no_anim, R.anim.no_anim)
        }
    }
}
