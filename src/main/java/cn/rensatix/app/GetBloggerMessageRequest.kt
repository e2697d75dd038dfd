package cn.rensatix.app

/** Paging request of the blogger's messages of one type (2 likes and favourites, 3 new followers). */
class GetBloggerMessageRequest(var type: Int) : PagingBase()
