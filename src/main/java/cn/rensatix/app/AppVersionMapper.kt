/*
 * Passes an AppVersionBean response through an RxJava map step unchanged, first handing any
 * non-null version data to Analytics.holder.getInstance().updateVersion.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.common.AppVersionBean
import io.reactivex.functions.Function
object AppVersionMapper : Function<ObjectResponse<AppVersionBean>, ObjectResponse<AppVersionBean>> {
    override fun apply(it: ObjectResponse<AppVersionBean>): ObjectResponse<AppVersionBean> {
        val data: AppVersionBean? = it.data
        if (data != null) {
            Analytics.holder.getInstance().updateVersion(data)
        }
        return it
    }
}
