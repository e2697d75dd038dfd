/*
 * Merges the home top banner response with a link response into a single wrapper. The wrapper's
 * code and data come from the banner response.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.common.HtmlLinkBean
import cn.cymenia.domin.improve.bean.HomeTopBean
import io.reactivex.functions.BiFunction

/**
 * 首页轮播图合并类
 */
object HomeTopCombiner : BiFunction<ObjectResponse<HomeTopBean>, ObjectResponse<HtmlLinkBean>, ResponseWrapper<HomeTopBean>> {

    override fun apply(
        t1: ObjectResponse<HomeTopBean>,
        t2: ObjectResponse<HtmlLinkBean>
    ): ResponseWrapper<HomeTopBean> {
        val vd: ResponseWrapper<HomeTopBean> = ResponseWrapper()
        // Code 1 copies the banner data. Any other code, for example 0, gives code -1 and leaves
        // data at the wrapper's default.
        if (1 == t1.code) {
            vd.code = 1
            vd.data = t1.data
        } else {
            vd.code = -1
        }
        return vd
    }

}
