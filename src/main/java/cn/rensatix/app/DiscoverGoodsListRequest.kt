package cn.rensatix.app

/** Paging request of the blog feed: by author, category, status and query type. */
class DiscoverGoodsListRequest(
    var userId: Long? = null,
    var cateId: Long? = null,
    var status: Int? = null,
    var homeQueryType: Int? = null
) : PagingBase()
