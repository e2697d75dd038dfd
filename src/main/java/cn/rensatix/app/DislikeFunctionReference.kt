/*
 * Callable reference to BlogDetailActivity.doDislike bound to one activity. Invoking it passes
 * that activity and the result on, and the overrides report the reference's name, signature and
 * owner class.
 */
package cn.rensatix.app
import kotlin.jvm.internal.Reflection

import cn.cymenia.app.navigation.circle.goodStuff.BlogDetailActivity

class DislikeFunctionReference(activity: BlogDetailActivity) :
    FunctionReferenceBase(1, activity),
    (Resource2<Boolean>?) -> Unit {
    override fun getSignature(): String {
        return "doDislike(Lcn/cymenia/app/entity/HttpResult;)V"
    }

    override fun getName(): String {
        return "doDislike"
    }

    override fun getOwner(): KDeclaration {
        return Reflection.getOrCreateKotlinClass(BlogDetailActivity::class.java)
    }

    override fun invoke(p1: Resource2<Boolean>?) {
        // The cast relies on the receiver being the activity given to the constructor.
        BlogDetailActivity.doDislike(receiver as BlogDetailActivity, p1)
    }
}
