/*
 * A no-argument function object that returns a new PushMessageHandler on each invoke, passing it
 * this factory, which exposes the held MessageListFragment.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.mine.msg.MessageListFragment
import cn.cymenia.domin.bean.user.PushMessageBean
import kotlin.jvm.internal.Lambda

class PushMessageHandlerFactory(val fragment: MessageListFragment) : Lambda<Function1<PushMessageBean, Unit>>(0), Function0<Function1<PushMessageBean, Unit>> {
    override fun invoke(): Function1<PushMessageBean, Unit> {
        return PushMessageHandler(this)
    }
}
