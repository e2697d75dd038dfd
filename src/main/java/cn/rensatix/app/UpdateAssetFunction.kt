/*
 * Function object that forwards a Resource<AssetBean> to MainNavMineFragment.onAssetResult,
 * casting its receiver back to the fragment; getName, getOwner and getSignature describe it for
 * reflection as updateAsset.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.mine.MainNavMineFragment
import cn.cymenia.domin.bean.user.AssetBean

import kotlin.reflect.KDeclarationContainer

class UpdateAssetFunction(fragment: MainNavMineFragment) :
    FunctionReferenceBase(1, fragment),
    Function1<Resource<AssetBean>?, Unit> {
    /**
     * A null resource is passed on unchanged to onAssetResult.
     */
    fun updateAsset(rd: Resource<AssetBean>?) {
        MainNavMineFragment.onAssetResult(receiver as MainNavMineFragment,rd)
    }

    override fun invoke(p1: Resource<AssetBean>?) {
        updateAsset(p1)
    }

    override fun getName(): String {
        return "updateAsset"
    }

    override fun getOwner(): KDeclarationContainer {
        return MainNavMineFragment::class.java.kotlin
    }

    override fun getSignature(): String {
        return "updateAsset(Lcn/cymenia/app/entity/DataWrapper;)V"
    }


}
