/*
 * Use case that fetches the haitao homepage as an Observable by passing the empty request straight
 * to the goods repository.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.goods.haitao.HaitaoHomepageBean
import io.reactivex.Observable

/**
 * The repository defaults to ServiceProvider2.provideOrderApi(), so a caller may pass another
 * GoodsRepository instead.
 */
class HaitaoHomepageUseCase constructor(private val goodsRepository: GoodsRepository = ServiceProvider2.provideOrderApi()) : UseCase<EmptyRequest, ObjectResponse<HaitaoHomepageBean>>() {
	override fun execute(request: EmptyRequest): Observable<ObjectResponse<HaitaoHomepageBean>> {
		return goodsRepository.haitaoHomepage(request)
	}
}
