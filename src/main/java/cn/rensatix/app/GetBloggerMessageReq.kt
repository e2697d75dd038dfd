/*
 * A paging request that adds only a mutable type value to PagingBase.
 */
package cn.rensatix.app

data class GetBloggerMessageReq (var type: Int): PagingBase()
