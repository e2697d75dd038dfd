package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.search.HotSearchBean

/** The hot-search source a search repository serves. */
interface IRepository {
    fun getHotSearch(): ApiFlow<ObjectResponse<HotSearchBean>>
}
