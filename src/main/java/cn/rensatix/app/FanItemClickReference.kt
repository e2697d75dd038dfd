package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BlogFollowerListFragment
import cn.cymenia.domin.bean.circle.Fan
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Arity 1 and the signature string must match onItemClick(Fan) on the bound fragment receiver.
 */
class FanItemClickReference(receiver: BlogFollowerListFragment) : FunctionReference(1, receiver), Function1<Fan, Unit> {
    override fun getName(): String {
        return "onItemClick"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(BlogFollowerListFragment::class.java)
    }

    /**
     * JVM descriptor: takes one Fan, returns void.
     */
    override fun getSignature(): String {
        return "onItemClick(Lcn/cymenia/domin/bean/circle/Fan;)V"
    }

    override fun invoke(p1: Fan) {
        (receiver as BlogFollowerListFragment).onItemClick(p1)
    }
}
