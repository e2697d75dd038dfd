/*
 * Request for a paged list query in which every filter is nullable and null by default; paging
 * fields come from PagingBase. The companion constants name status values -1 to 3 and
 * homeQueryType values 1 and 2.
 */
package cn.rensatix.app

data class GetDiscoverGoodStuffListReq(
        var userId: Long? = null,
        var cateId: Long? = null,
        var status: Int? = null,
        var homeQueryType: Int? = null,

        ) : PagingBase() {

    companion object {
        const val STATUS_MINUS_ONE = -1
        const val STATUS_ZERO = 0
        const val STATUS_ONE = 1
        const val STATUS_TWO = 2
        const val STATUS_THREE = 3

        const val HOME_QUERY_TYPE_ONE = 1
        const val HOME_QUERY_TYPE_TWO = 2
    }
    /**
     * Prints only this class's four fields, so inherited paging values never appear here.
     */
    override fun toString(): String {
        return "GetDiscoverGoodStuffListReq(" +
                "userId=$userId, " +
                "cateId=$cateId, " +
                "status=$status, " +
                "homeQueryType=$homeQueryType)"
    }
}
