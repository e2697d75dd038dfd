package cn.rensatix.app

import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.GoodsWithAdsBeanWrapper
import cn.cymenia.domin.improve.bean.MallTopAdsBean
import io.reactivex.functions.BiFunction

/** Joins a mall platform's top ads answer and its first goods page into one pair. */
object PairCombiner {

    /** The top ads must carry data (else the stream errors with its message); goods become view items. */
    val combine = BiFunction<ObjectResponse<MallTopAdsBean>, ObjectResponse<GoodsWithAdsBeanWrapper>,
            ValuePair<MallTopAdsBean, List<GoodsWithAdsItemView>>> { top, bottom ->
        ValuePair(top.data ?: throw IllegalStateException(top.msg),
            GoodsConverter.toGoodsWithBannerItems(bottom.data?.goodsList))
    }
}
