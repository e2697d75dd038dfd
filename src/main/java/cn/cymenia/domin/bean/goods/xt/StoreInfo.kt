/*
 * Immutable store record with a nullable numeric id and three nullable string fields.
 */
package cn.cymenia.domin.bean.goods.xt

data class StoreInfo(
    val storeId: Long?,
    val storeAD: String?,
    val storeName: String?,
    val storeLogoUrl: String?
)
