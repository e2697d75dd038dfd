/*
 * Zero-argument factory capturing a LoginViewModel; each invoke() builds a new WeChatBindApi from
 * the model's apiService.
 */
package cn.rensatix.app

import cn.cymenia.app.features.authentication.login.LoginViewModel
import kotlin.jvm.internal.Lambda

internal class LoginModelLambda(@JvmField val model: LoginViewModel) : Lambda<WeChatBindApi>(0), Function0<WeChatBindApi> {
    override fun invoke(): WeChatBindApi {
        return WeChatBindApi(model.apiService)
    }
}
