/*
 * A paging request carrying a mutable category id; data-class equality covers only cateId, not the
 * members inherited from PagingBase.
 */
package cn.rensatix.app

data class BrandHomeGoodsListReq(var cateId:Long):PagingBase()
