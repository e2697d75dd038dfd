/*
 * One shared observer whose onChanged ignores every update, including null.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.HomeTopBean

object HomeTopObserver : Observer<Resource2<ObjectResponse<HomeTopBean>>> {
    override fun onChanged(t: Resource2<ObjectResponse<HomeTopBean>>?) {

    }
}
