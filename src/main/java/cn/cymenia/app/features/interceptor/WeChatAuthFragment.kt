/*
 * A headless fragment attached by tag to a FragmentActivity to run WeChat authorization and
 * deauthorization through UMShareAPI. find returns the tagged fragment if one exists, otherwise it
 * adds a new one. In both cases it points hostActivity at the given activity. authorize checks
 * that WeChat is installed before requesting user info, whose result reaches the callback through
 * WeChatUserInfoListener.
 */
package cn.cymenia.app.features.interceptor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.rensatix.app.R
import cn.rensatix.app.ShareAuthListener
import cn.rensatix.app.WeChatUserInfo
import cn.rensatix.app.WeChatUserInfoListener
import cn.rensatix.app.calcPercent
import cn.rensatix.app.isWeChatInstalled
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 微信第三方登录
 */
class WeChatAuthFragment : Fragment() {

    companion object Finder {

        fun find(activity: FragmentActivity): WeChatAuthFragment {
            val manager = activity.supportFragmentManager
            var fragment = manager.findFragmentByTag(TAG) as WeChatAuthFragment?
            if (fragment != null) {
                // An existing fragment is returned with hostActivity pointed at the current
                // activity.
                fragment.hostActivity = activity
                return fragment
            }
            // commitNow attaches the fragment synchronously, so a find call straight afterwards
            // locates it by tag instead of adding a duplicate.
            fragment = WeChatAuthFragment()
            fragment.hostActivity = activity
            manager.beginTransaction().add(fragment, TAG).commitNow()
            return fragment
        }

        const val TAG = "WX_AUTH_FRA_TAG"
    }

    /**
     * This is set only by find. While it is null, authorize does nothing.
     */
    var hostActivity: FragmentActivity? = null

    /**
     * This uses hostActivity as it stands, so find should have run first.
     */
    fun revokeWeChatAuth() {
        UMShareAPI.get(hostActivity)
            .deleteOauth(hostActivity, SHARE_MEDIA.WEIXIN, ShareAuthListener())
    }

    fun authorize(callBack: (WeChatUserInfo) -> Unit) {
        hostActivity?.apply {
            // Without WeChat installed, calcPercent is called with the not-installed string
            // resource, and the callback is never invoked.
            if (!isWeChatInstalled) {
                calcPercent(R.string.toast_weChat_not_install)
            } else {
                UMShareAPI.get(this).getPlatformInfo(
                    this, SHARE_MEDIA.WEIXIN, WeChatUserInfoListener(callBack)
                )
            }
        }
    }
}
