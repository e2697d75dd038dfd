package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.circle.FindGoodsVideoListBean
import io.reactivex.Observable

/** Find-goods video list of one menu entry, a page at a time. */
class VideoListApi(private val api: FindGoodsApi = ApiFactory.getInstance().create(FindGoodsApi::class.java)) :
    UseCase<VideoListApi.VideoListReq, ObjectResponse<FindGoodsVideoListBean>>() {

    /** The menu entry's id and type, and the page. */
    class VideoListReq(val id: Int, val type: Int) : PagingBase()

    override fun execute(request: VideoListReq): Observable<ObjectResponse<FindGoodsVideoListBean>> =
        api.getFindGoodsDetailList(request.id, request.type, request.pageNo, request.pageSize)
}
