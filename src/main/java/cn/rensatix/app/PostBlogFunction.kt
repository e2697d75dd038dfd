package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.PostBlogActivity
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * 发布博客
 */
class PostBlogFunction(activity: PostBlogActivity) :
    FunctionReference(1, activity),
    (Resource2<Boolean>?) -> Unit {
    /**
     * name, owner and signature describe PostBlogActivity.doPost to Kotlin reflection. Calls go
     * through invoke.
     */
    override val name: String
        get() = "doPost"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(PostBlogActivity::class.java)

    override fun getSignature(): String = "doPost(Lcn/cymenia/app/entity/HttpResult;)V"

    /**
     * receiver is the activity given to the constructor, so the cast holds.
     */
    override fun invoke(p1: Resource2<Boolean>?) {
        (receiver as PostBlogActivity).doPost(p1)
    }
}
