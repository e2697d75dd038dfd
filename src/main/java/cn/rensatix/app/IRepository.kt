package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.search.HotSearchBean
import io.reactivex.Observable

/** The hot-search source a search repository serves. */
interface IRepository {
    fun getHotSearch(): Observable<ObjectResponse<HotSearchBean>>
}
