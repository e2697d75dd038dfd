package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.AssetBean
import io.reactivex.Observable

/** Loads the user's assets and income (asset/getUserAsset). */
class AssetService(private val userRepository: UserRepository2) : UseCase<EmptyRequest, ObjectResponse<AssetBean>>() {
    override fun execute(request: EmptyRequest): Observable<ObjectResponse<AssetBean>> = userRepository.getAssets(request)
}
