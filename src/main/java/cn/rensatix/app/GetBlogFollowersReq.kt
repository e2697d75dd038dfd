/*
 * Paging request for a blog's followers by id; toString shows only the id.
 */
package cn.rensatix.app

data class GetBlogFollowersReq(
    var id: Long?
) : PagingBase(){
    override fun toString(): String {
        return "GetBlogFollowersReq(id=$id)"
    }
}
