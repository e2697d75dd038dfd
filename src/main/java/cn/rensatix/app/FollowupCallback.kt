package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.BlogVideoFragment
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound function reference to BlogVideoFragment.doFollowup. It holds the fragment as its bound
 * receiver and, when invoked with a Boolean resource, passes both to doFollowup. The name, owner
 * and signature overrides describe the referenced function for reflection.
 */
class FollowupCallback(
    fragment: BlogVideoFragment
) : FunctionReference(1, fragment), Function1<Resource2<Boolean>?, Unit> {
    override fun getName(): String = "doFollowup"
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(BlogVideoFragment::class.java)
    override fun getSignature(): String = "doFollowup(Lcn/cymenia/app/entity/HttpResult;)V"

    override fun invoke(p1: Resource2<Boolean>?) {
        BlogVideoFragment.doFollowup(boundReceiver as BlogVideoFragment, p1)
    }
}
