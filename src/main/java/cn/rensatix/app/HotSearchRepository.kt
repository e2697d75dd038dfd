/*
 * Singleton repository that fetches hot-search data directly from UserApi.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.search.HotSearchBean
import io.reactivex.Observable

@Deprecated(
    message = "暂时弃用"
)
class HotSearchRepository private constructor(private val api: UserApi) : IRepository {

    override fun getHotSearch(): Observable<ObjectResponse<HotSearchBean>> = api.getHotSearch()

    companion object {
        @Volatile
        private var instance: HotSearchRepository? = null

        fun getInstance(api: UserApi): HotSearchRepository {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside stops two threads from building separate instances. An
            // api passed after the first call is ignored.
            return instance ?: synchronized(this) {
                instance ?: HotSearchRepository(api).also { instance = it }
            }
        }
    }
}
