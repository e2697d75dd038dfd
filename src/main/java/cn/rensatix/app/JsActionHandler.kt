/*
 * Dispatches a script message by its action string: each recognized action opens a screen, a jump
 * target or a share dialog through the hosting fragment. Invoking it reads params.action once and
 * returns at once when it is null, and an action matching no branch does nothing. Most branches
 * need the fragment's context and skip silently when the fragment has none, as when it is not
 * attached. Several branches pass params.data through toSafeString before using it as a URL, jump
 * target, JSON or number.
 */
package cn.rensatix.app

import android.text.TextUtils

import cn.cymenia.app.features.authentication.login.AuthActivity
import cn.cymenia.app.features.goods.ui.VipBenefitsGoodsDetailActivity
import cn.cymenia.app.features.interceptor.CpsGoodsInterceptActivity
import cn.cymenia.app.features.share.EmptyShareFragment
import cn.cymenia.app.navigation.home.ActivityFragment
import cn.cymenia.app.navigation.mine.recharge.ui.ConfirmOrderNewActivity
import cn.cymenia.domin.improve.bean.GeneralAdsBean

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonParseException

/**
 * Runs the app action that a page's script message asks for.
 */
class JsActionHandler(
    @JvmField val fragment: ActivityFragment,
    @JvmField val params: JsMessage
) : () -> Unit {

    override fun invoke() {
        val method = params.action ?: return

        when (method) {
            "jsalnal" -> {
                val context = fragment.context
                if (context != null) {
                    AuthActivity.launch(context)
                }
            }
            "jsalonp" -> {
                // The converted payload becomes the second field of an H5 jump target.
                val url = params.data.toSafeString()
                val context = fragment.context
                if (context != null) {
                    NavigationHelper.openJump(context, GeneralAdsBean("H5", url))
                }
            }
            "jsalpdd" -> run {
            }
            "jsabvr" -> {
                val id = params.data
                // A null id is skipped before conversion; for example "42" launches the goods page
                // with 42, while "abc" returns before the context is read.
                if (id != null) {
                    // A non-numeric id is ignored.
                    val goodsId = id.toLongOrNull() ?: return
                    val context = fragment.context
                    if (context != null) {
                        VipBenefitsGoodsDetailActivity.launch(context, goodsId)
                    }
                }
            }
            "jsaltb" -> {
                val context = fragment.context
                if (context != null) {
                    // Jump target of type ZFB with an empty second field; params.data is not read.
                    NavigationHelper.openJump(context, GeneralAdsBean("ZFB", ""))
                }
            }
            "jsasit" -> {
                val paramsToUrl = params.data.toSafeString()
                val context = fragment.context
                if (context != null) {
                    NavigationHelper.openJump(context, GeneralAdsBean("APP", paramsToUrl))
                }
            }
            "jsavoc" -> {
                val context = fragment.context
                if (context != null) {
                    // The converted payload must parse as a Long, or the request is ignored before the
                    // activity starts.
                    val orderId = params.data.toSafeString().toLongOrNull() ?: return
                    ConfirmOrderNewActivity.launch(context, orderId)
                }
            }
            "jsga" -> {
                val paramsToUrl = params.data.toSafeString()
                // TextUtils.isEmpty treats null and "" alike; either case shows a toast and
                // returns before parsing.
                if (TextUtils.isEmpty(paramsToUrl)) {
                    showToast("para is empty")
                    return
                }
                // Only JsonParseException is caught, and the context check comes after parsing, so
                // malformed JSON is reported even when the fragment has no context.
                try {
                    val bean = GsonUtils.fromJson(paramsToUrl, GeneralAdsBean::class.java)
                    val context = fragment.context
                    if (context != null) {
                        NavigationHelper.openJump(context, bean)
                    }
                } catch (e: JsonParseException) {
                    showToast("JsonParseException")
                    "JsonParseException-->$e".dLog()
                }
            }
            "jsagd" -> {
                val context = fragment.context
                if (context != null) {
                    // Same APP jump as jsasit, built from the converted payload.
                    NavigationHelper.openJump(context, GeneralAdsBean("APP", params.data.toSafeString()))
                }
            }
            "jsalwechat" -> {
                val context = fragment.context
                if (context != null) {
                    NavigationHelper.openJump(context, GeneralAdsBean("WX", ""))
                }
            }
            "jsasharenew" -> {
                // Sharing needs both shareBean and the fragment's fragmentManager; if either is
                // null, nothing is shown.
                val bean = params.shareBean
                if (bean != null) {
                    val fragmentManager = fragment.fragmentManager
                    if (fragmentManager != null) {
                        EmptyShareFragment.newInstance(bean).show2(fragmentManager)
                    }
                }
            }
            "jsaltaob" -> {
                val context = fragment.context
                if (context != null) {
                    // The converted payload is handed to the intercept activity as a URL.
                    CpsGoodsInterceptActivity.startFromUrl(context, params.data.toSafeString())
                }
            }
            "jsashare" -> run {
            }
        }
    }
}
