package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.improve.bean.HomeTopBean
import retrofit2.http.POST

/** The coroutine form of the home top request. */
interface ApiService {
    @POST("index/top")
    suspend fun getHomeTop(): ObjectResponse<HomeTopBean>
}
