package cn.rensatix.app

import cn.cymenia.app.navigation.mine.main.MainNavMineFragmentNew
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

/**
 * Acts as a one-argument reference to the fragment's updateUI; invoking it forwards the resource
 * to that method.
 */
class MineUpdateUiFunction(fragment: MainNavMineFragmentNew) :
    FunctionReference(1, fragment), (Resource<UserCenterData>?) -> Unit {

    override fun invoke(data: Resource<UserCenterData>?) = applyData(data)

    fun applyData(rd: Resource<UserCenterData>?) = (receiver as MainNavMineFragmentNew).updateUI(rd)

    override fun getName(): String = "updateUI"

    override fun getOwner(): KDeclarationContainer = MainNavMineFragmentNew::class

    override fun getSignature(): String =
        "updateUI(Lcn/cymenia/app/entity/DataWrapper;)V"

}
