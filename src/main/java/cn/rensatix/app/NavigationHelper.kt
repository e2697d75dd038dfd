/*
 * Turns jump descriptions into activity launches. openJump sends a GeneralAdsBean through
 * dispatchAds, which first applies the login gate and then branches on pointType: web pages,
 * scheme links, channel lists, third-party apps or the CPS intercept screen. A GeneralJumpIntent
 * goes through openGeneralJump instead. Scheme links are split at "://": the head picks the
 * handler and the tail is read as an "&"-separated query by getQueryParam. When newTask is true,
 * intents are built by hand with FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from
 * a non-activity context; otherwise each activity's own start helper is used.
 */
package cn.rensatix.app

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.authentication.login.AuthActivity
import cn.cymenia.app.features.authentication.login.LoginActivity
import cn.cymenia.app.features.authentication.setting.AccountSecurityActivity
import cn.cymenia.app.features.authentication.setting.SettingActivity
import cn.cymenia.app.features.brand.BrandHomeActivity
import cn.cymenia.app.features.goods.ui.GoodsChannelListActivity
import cn.cymenia.app.features.goods.ui.VipBenefitsGoodsDetailActivity
import cn.cymenia.app.features.goods.ui.detail.cps.CpsGoodsDetailActivity
import cn.cymenia.app.features.interceptor.CpsGoodsInterceptActivity
import cn.cymenia.app.navigation.MainActivity
import cn.cymenia.app.navigation.mine.invite.InviteFriendsActivity
import cn.cymenia.app.webview.CommonWebActivity
import cn.cymenia.app.webview.WebH5PayActivity
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import cn.cymenia.domin.improve.bean.IJump
import com.blankj.utilcode.util.ActivityUtils
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

object NavigationHelper {
    /**
     * Sends pay and recharge URLs to WebH5PayActivity under the "payurl" extra, and every other
     * URL to CommonWebActivity together with the login flag.
     */
    private fun openWebPage(url: String, newTask: Boolean, context: Context, needLogin: Boolean) {
        if (url.contains(THIRD_PROVIDER_PATH, true) || url.contains(
                VIRTUAL_RECHARGE_PATH, true
            )
        ) {
            if (newTask) {
                context.startActivity(
                    Intent(
                        context, WebH5PayActivity::class.java
                    ).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    ).putExtra("payurl", url)
                )
            } else {
                WebH5PayActivity.start(context, url)
            }
        } else {
            // 根据跳转参数里面的参数决定是否需要进行登录
            if (newTask) {
                val intent = Intent(context, CommonWebActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("web_url", url)
                intent.putExtra("need_login", needLogin)
                context.startActivity(intent)
            } else {
                CommonWebActivity.start(context, url, needLogin)
            }
        }
    }

    /**
     * Nothing opens when pointType matches no branch.
     */
    private fun dispatchAds(bean: GeneralAdsBean, newTask: Boolean, context: Context) {
        // When the gate fires, the method returns after the login screen and the target itself is
        // not opened.
        if (needsLogin(bean.needLogin)) {
            // With newTask the plain LoginActivity is started; without it AuthActivity.launch is
            // used.
            if (newTask) {
                val intent = Intent(context, LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                AuthActivity.launch(context)
            }
            return
        }
        val linkUrl: String = bean.linkUrl.toNotNull()
        when (bean.pointType) {
            "H5" -> {
                // needLogin null or 0 becomes true here, which is the same reading needsLogin
                // uses.
                openWebPage(linkUrl, newTask, context, (bean.needLogin ?: 0) == 0)
            }
            "APP" -> {
                routeScheme(linkUrl, context, newTask)
            }
            "INF" -> {
                // interLink and title travel as the "cgsp" and "cgtitle" extras.
                if (newTask) {
                    context.startActivity(
                        Intent(
                            context, GoodsChannelListActivity::class.java
                        ).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                        ).putExtra("cgsp", bean.interLink).putExtra("cgtitle", bean.title)
                    )
                } else {
                    GoodsChannelListActivity.start(context, bean.interLink, bean.title)
                }
            }
            "thirdPart", "WX", "ZFB" -> {
                // The code picks the app package; an unknown code is only logged. The web page's
                // and the fans' jumps name WeChat and Alipay as the pointType itself.
                when (if (bean.pointType == "thirdPart") linkUrl else bean.pointType) {
                    "WX" -> {
                        launchThirdPartyApp(context, "com.tencent.mm")
                    }
                    "ZFB" -> {
                        launchThirdPartyApp(context, "com.eg.android.AlipayGphone")
                    }
                    "wb" -> {
                        launchThirdPartyApp(context, "com.sina.weibo")
                    }
                    "ks" -> {
                        launchThirdPartyApp(context, "com.smile.gifmaker")
                    }
                    "dy" -> {
                        launchThirdPartyApp(context, "com.ss.android.ugc.aweme")
                    }
                    "xhs" -> {
                        launchThirdPartyApp(context, "com.xingin.xhs")
                    }
                    else -> {
                        Logger.error("linkUrl = $linkUrl")
                    }
                }
            }
            "VS", "PD", "JD", "TB" -> {
                // These platforms go to the intercept screen with secondInteger 3 (see
                // openCpsIntercept).
                openCpsIntercept(bean, newTask, context)
            }
            "TBAU" -> {
                // Uses the start helper whatever newTask is, with secondInteger 5, platform "TB"
                // and empty id strings.
                CpsGoodsInterceptActivity.start(
                    context,
                    GeneralJumpIntent(
                        secondInteger = 5, thirdString = "TB", firstString = "", secondString = ""
                    )
                )
            }
        }
    }

    private fun dispatchInternalLink(url: String, context: Context, newTask: Boolean) {
        // routeScheme has already checked for "://", so index 1 exists; with several separators
        // only the second piece is used.
        val paramUrl = url.split("://")[1]
        when (paramUrl) {
            "invite" -> {
                if (newTask) {
                    val intent = Intent(context, InviteFriendsActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } else {
                    context.startActivity(Intent(context, InviteFriendsActivity::class.java))
                }
            }
            "seting" -> {
                if (newTask) {
                    val intent = Intent(context, SettingActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } else {
                    context.startActivity(Intent(context, SettingActivity::class.java))
                }
            }
            "binding" -> {
                if (newTask) {
                    val intent = Intent(context, AccountSecurityActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } else {
                    context.startActivity(Intent(context, AccountSecurityActivity::class.java))
                }
            }
            "recommend" -> {
                // The three steps run in this order: the top activity is finished, IntWrapper(3)
                // is posted on the default EventBus, and the show-recommend flag is set.
                ActivityUtils.getTopActivity().finish()
                EventBus.getDefault().post(IntWrapper(3))
                LoginManager.getInstance().setShowRecommend(true)
            }
        }
    }

    /**
     * 从跳转链接解析并打开对应页面
     * @param context Context
     * @param adsBean IJump
     * @param newTask Boolean
     */
    fun openJump(context: Context, adsBean: IJump, newTask: Boolean = false) {
        // Any other IJump type is ignored, and the GeneralJumpIntent path does not use newTask.
        when (adsBean) {
            is GeneralAdsBean -> {
                dispatchAds(adsBean, newTask, context)
            }
            is GeneralJumpIntent -> {
                openGeneralJump(context, adsBean)
            }
        }
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * entry. That case is only logged, and exceptions from starting the app are caught here, so
     * the caller never sees a failure.
     */
    private fun launchThirdPartyApp(context: Context, packageName: String) {
        try {
            val intent =
                XTWJApplication.instance().packageManager.getLaunchIntentForPackage(packageName)
            if (intent != null) {
                context.startActivity(intent)
            } else {
                Logger.warn("intent for $packageName == null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error("$packageName APP 失败")
        }
    }

    /**
     * Scheme heads are compared exactly against the constants. An unknown head and MALL_HOST both
     * open nothing.
     */
    private fun routeScheme(url: String, context: Context, newTask: Boolean) {
        if (url.contains("://")) {
            when (url.split("://")[0]) {
                SIGN_IN_TASK_HOST -> {
                    dispatchInternalLink(url, context, newTask)
                }
                DETAILS_HOST -> {
                    openGoodsDetail(url, context, newTask)
                }
                MALL_HOST -> {
                    // NOthing
                }
                STORE_HOST -> {
                    // Clears every activity except MainActivity, then queues
                    // PlatformDataRunnable(url) on the main thread 50 ms later, after the finish
                    // requests have been issued.
                    ActivityUtils.finishOtherActivities(MainActivity::class.java)
                    AndroidSchedulers.mainThread()
                        .scheduleDirect(PlatformDataRunnable(url), 50, TimeUnit.MILLISECONDS)
                }
                BRAND_HOST -> {
                    if (newTask) {
                        context.startActivity(
                            Intent(
                                context, BrandHomeActivity::class.java
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } else {
                        context.startActivity(Intent(context, BrandHomeActivity::class.java))
                    }
                }
            }
        } else {
            Logger.error("linkUrl=$url")
        }
    }

    private fun openGoodsDetail(url: String, context: Context, newTask: Boolean) {
        val param = url.split("://")[1]
        // 1、获取平台
        val gPlatform: String = getQueryParam(param, "platform=")
        // 2、获取其他参数
        val goodsId: String = getQueryParam(param, "goodsId=")
        var iId: Long
        // A missing goodsId ("") or a non-numeric one throws NumberFormatException and is turned
        // into -1.
        try {
            iId = goodsId.toLong()
        } catch (e: NumberFormatException) {
            iId = -1
        }
        // 3、获取商品类型
        val goodsType: String = getQueryParam(param, "type=")
        // "MALL" and unknown types open nothing.
        when (goodsType) {
            "CPS", "TLJ" -> {
                // firstInteger is 0 for CPS and 1 for TLJ; the intent goes out under the "cpsggi"
                // extra.
                val intent = GeneralJumpIntent(
                    firstInteger = if (goodsType == "CPS") 0 else 1,
                    secondInteger = 0,
                    firstString = gPlatform,
                    firstLong = iId
                )
                if (newTask) {
                    context.startActivity(
                        Intent(
                            context, CpsGoodsDetailActivity::class.java
                        ).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                        ).putExtra("cpsggi", intent)
                    )
                } else {
                    CpsGoodsDetailActivity.start(context, intent)
                }
            }
            "VIP" -> {
                // VIP sends only the numeric id, under the "vgi" extra.
                if (newTask) {
                    context.startActivity(
                        Intent(
                            context, VipBenefitsGoodsDetailActivity::class.java
                        ).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                        ).putExtra(
                            "vgi", iId
                        )
                    )
                } else {
                    VipBenefitsGoodsDetailActivity.launch(context, iId)
                }
            }
            "MALL" -> {

            }
        }

    }

    private fun isSpecialPlatform(platform: String): Boolean {
        // Exact, case-sensitive match, so only "TB" and "PD" qualify.
        return listOf("TB", "PD").contains(platform)
    }

    /**
     * A null firstString becomes "". TB and PD go straight to the detail screen, and every other
     * platform goes to the intercept screen.
     */
    fun openGeneralJump(context: Context, intent: GeneralJumpIntent) {
        val platform = intent.firstString.orEmpty()
        if (isSpecialPlatform(platform)) {
            CpsGoodsDetailActivity.start(context, intent)
        } else {
            CpsGoodsInterceptActivity.start(context, intent)
        }
    }

    /**
     * Public entry points that never add FLAG_ACTIVITY_NEW_TASK.
     */
    fun openCpsIntercept(context: Context, bean: GeneralAdsBean) = openCpsIntercept(bean, false, context)

    fun dispatchAds(context: Context, bean: GeneralAdsBean) = dispatchAds(bean, false, context)

    /**
     * The intent carries the pointType as thirdString, interLink as firstString and the ad id as
     * secondString, and uses the same "cpsggi" extra key as the CPS detail path.
     */
    private fun openCpsIntercept(bean: GeneralAdsBean, newTask: Boolean, context: Context) {
        val ggi = GeneralJumpIntent(
            secondInteger = 3,
            thirdString = bean.pointType.toNotNull(),
            firstString = bean.interLink.toNotNull(),
            secondString = bean.id.toNotNull()
        )
        if (newTask) {
            context.startActivity(
                Intent(
                    context, CpsGoodsInterceptActivity::class.java
                ).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                ).putExtra("cpsggi", ggi)
            )
        } else {
            CpsGoodsInterceptActivity.start(context, ggi)
        }
    }

    private fun needsLogin(integer: Int?): Boolean {
        // Login is required only for a guest whose flag is null or 0. For example, needLogin = 1
        // lets a guest through, and a logged-in user always passes.
        return !AccountManager.isLoggedIn() && (integer ?: 0) == 0
    }

    /**
     * The head before "://" must equal one of these exactly, including case.
     */
    const val DETAILS_HOST = "details"
    const val STORE_HOST = "store"
    const val MALL_HOST = "mall"
    const val BRAND_HOST = "brand"
    const val SIGN_IN_TASK_HOST = "signintask"
    const val SCHEME_SEPARATOR = "://"

    /**
     * 获取路径中的参数值，
     * @param url String 完整的路径地址包括参数
     * @param key String 参数的key，包括 = 号
     * @return String 路径中对应 key 的参数值
     */
    fun getQueryParam(url: String, key: String): String {
        var param = ""
        // Only text containing "&" is parsed, so a single pair such as "goodsId=5", or empty text,
        // returns "".
        if (!TextUtils.isEmpty(url) && url.contains("&", true)) {
            val queries = url.split("&")
            for (query in queries) {
                // The key is matched as a case-insensitive substring anywhere in the pair, so
                // "id=" also matches "goodsId=7". A later match overwrites an earlier one, and for
                // "a=b=c" only "b" is kept.
                if (query.contains(key, true)) {
                    val q = query.split("=")
                    if (q.size > 1) {
                        param = q[1]
                    }
                }
            }
        }
        return param
    }

    /**
     * 根据第三方平台名称构建跳转数据
     * @return GeneralAdsBean
     */
    fun buildThirdPartBean(name: String): GeneralAdsBean {
        // Produces the codes that dispatchAds' "thirdPart" branch switches on. An unknown name
        // gives "", which that branch only logs.
        val state = when (name) {
            "wechat" -> {
                "WX"
            }
            "weibo" -> {
                "wb"
            }
            "kuaishou" -> {
                "ks"
            }
            "douyin" -> {
                "dy"
            }
            "xiaohongshu" -> {
                "xhs"
            }
            "alipay" -> {
                "ZFB"
            }
            else -> {
                Logger.warn("name = $name")
                ""
            }
        }
        return GeneralAdsBean("thirdPart", state)
    }

    /**
     * openWebPage matches these fragments anywhere in the URL, ignoring case.
     */
    const val THIRD_PROVIDER_PATH = "third/provider"
    const val VIRTUAL_RECHARGE_PATH = "Virtual/Recharge"
}
