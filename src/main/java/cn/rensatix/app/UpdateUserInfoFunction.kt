package cn.rensatix.app

import cn.cymenia.app.navigation.mine.MainNavMineFragment
import cn.cymenia.domin.bean.user.UserInfoBean
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * A one-argument function object bound to a MainNavMineFragment receiver. Invoking it passes the
 * received Resource, which may be null, to MainNavMineFragment.onUserInfoResult together with the
 * receiver. The name, owner and signature overrides provide the reflection metadata for this
 * reference.
 */
class UpdateUserInfoFunction(fragment: MainNavMineFragment) : FunctionReference(1, fragment), Function1<Resource<UserInfoBean>?, Unit> {
    override val name: String
        get() {
            return "updateUserInfo"
        }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MainNavMineFragment::class.java)
    }

    override fun getSignature(): String {
        return "updateUserInfo(Lcn/cymenia/app/entity/DataWrapper;)V"
    }

    override fun invoke(p1: Resource<UserInfoBean>?) {
        MainNavMineFragment.onUserInfoResult(receiver as MainNavMineFragment, p1)
    }
}
