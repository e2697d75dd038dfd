/*
 * Pass-through mapping step for an Rx stream: when a response carries data, Analytics saves that
 * link, and the same response object is returned unchanged.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.common.HtmlLinkBean
import io.reactivex.functions.Function
/**
 * 链接桥梁对象保存
 */
object HtmlLinkSaver : Function<ObjectResponse<HtmlLinkBean>, ObjectResponse<HtmlLinkBean>> {
    override fun apply(t: ObjectResponse<HtmlLinkBean>): ObjectResponse<HtmlLinkBean> {
        t.data?.let {
            Analytics.get().saveLink(it)
        }
        return t
    }
}
