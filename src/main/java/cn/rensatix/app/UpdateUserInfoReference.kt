/*
 * A callable reference that forwards each user-info resource, null included, to the bound
 * fragment's updateUserInfo. The name, owner and signature overrides supply the metadata that
 * Kotlin function references expose, for example to equality checks and toString.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.mine.MainNavMineFragment
import cn.cymenia.domin.bean.user.UserInfoBean
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection

/**
 * Function reference to the updateUserInfo method of [MainNavMineFragment]
 */
class UpdateUserInfoReference(
    fragment: MainNavMineFragment
) : FunctionReference(1, fragment), (Resource<UserInfoBean>?) -> Unit {
    override fun invoke(p1: Resource<UserInfoBean>?) {
        (receiver as MainNavMineFragment).updateUserInfo(
            p1
        )
    }

    override fun getName() = "updateUserInfo"

    override fun getOwner() = Reflection.getOrCreateKotlinClass(MainNavMineFragment::class.java)

    override fun getSignature() = "updateUserInfo(Lcn/cymenia/app/entity/DataWrapper;)V"
}
