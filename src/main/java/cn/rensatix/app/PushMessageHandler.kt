/*
 * Handles a push message by parsing its linkUrl as JSON into a GeneralAdsBean and opening that
 * jump through NavigationHelper with the fragment's context; an empty link, a missing context and
 * bad JSON each only log.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.user.PushMessageBean
import cn.cymenia.domin.improve.bean.GeneralAdsBean

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonParseException

class PushMessageHandler(private val presenter: PushMessageHandlerFactory) :
    Function1<PushMessageBean, Unit> {
    override fun invoke(item: PushMessageBean) {
        //问号省略，加在当前对象后面,为null 返回默认值
        val result = item.linkUrl.orEmptyText()
        if (result.isNotEmpty()) {
            // Malformed JSON is logged and dropped instead of navigated.
            try {
                // With no context the jump is skipped and the elvis branch logs it.
                presenter.fragment.context?.let {
                    GsonUtils.fromJson<GeneralAdsBean>(result, GeneralAdsBean::class.java)
                        .let { bean -> it.let { NavigationHelper.openJump(it, bean) } }
                } ?: Logger.d("context is null")
            } catch (e: JsonParseException) {
                e.printStackTrace()
                Logger.d("JsonParseException")
            }
        } else {
            Logger.log("linkUrl is empty")
        }
    }

}
