package cn.rensatix.app

import cn.cymenia.app.entity.GoodsWithAdsItemView
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.GoodsWithAdsBeanWrapper
import cn.cymenia.domin.improve.bean.HomeMiddleBean
import io.reactivex.functions.BiFunction
    /**
     * Combines two responses into one holder: the middle-section bean as data and the goods
     * converted to item views as extra.
     */
    class HomeMiddleCombiner<T1, T2, R> : BiFunction<ObjectResponse<HomeMiddleBean>, ObjectResponse<GoodsWithAdsBeanWrapper>, ValueHolder3<HomeMiddleBean, List<GoodsWithAdsItemView>>> {
        companion object {
            /**
             * Shared instance for use as the combining function.
             */
            val INSTANCE = HomeMiddleCombiner<String, String, String>()
        }

        override fun apply(
            t1: ObjectResponse<HomeMiddleBean>,
            t2: ObjectResponse<GoodsWithAdsBeanWrapper>
        ): ValueHolder3<HomeMiddleBean, List<GoodsWithAdsItemView>> {
            val td = ValueHolder3<HomeMiddleBean, List<GoodsWithAdsItemView>>()
            // Both token statuses are updated before the success check, so this happens even when
            // a request fails.
            AccountManager.updateTokenStatus(t1.tokenStatus, t2.tokenStatus)
            // Status 1 is set only when requestSuccessful accepts both codes.
            if (AccountManager.requestSuccessful(t1.code, t2.code)) {
                td.setStatus(1)
                td.setData(t1.data)

                val goodsConverter = GoodsConverter
                val data2 = t2.data
                // A null wrapper yields a null goods list for the converter.
                val goodsList = data2?.goodsList
                td.setExtra(goodsConverter.toGoodsWithBannerItems(goodsList))

            } else {
                td.setStatus(-1)
                // The message comes from t1 when its code is not 1, otherwise from t2; for
                // example, t1.code 1 and t2.code 0 give t2.msg.
                if (t1.code != 1) td.setMessage(t1.msg) else td.setMessage(t2.msg)
            }
            return td
        }

    }
