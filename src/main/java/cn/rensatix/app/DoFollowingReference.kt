package cn.rensatix.app

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

import cn.cymenia.app.navigation.circle.goodStuff.BlogMessageFragment

/**
 * Bound to fragment with arity 1; invoke calls doFollowing on that fragment.
 */
class DoFollowingReference(fragment: BlogMessageFragment) : FunctionReference(1, fragment),
    Function1<Resource2<Boolean>?, Unit> {

    /**
     * Name, owner, signature and receiver together decide whether two such references are equal.
     */
    override val name: String get() = "doFollowing"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(BlogMessageFragment::class.java)

    override fun getSignature(): String = "doFollowing(Lcn/cymenia/app/entity/HttpResult;)V"

    override fun invoke(p1: Resource2<Boolean>?) {
        (receiver as BlogMessageFragment).doFollowing(p1)
    }

}
