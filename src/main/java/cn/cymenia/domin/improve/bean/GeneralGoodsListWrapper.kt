/*
 * Gson target for a response whose list arrives under goodsList or goodsCollectionList.
 */
package cn.cymenia.domin.improve.bean

import com.google.gson.annotations.SerializedName

data class GeneralGoodsListWrapper(@SerializedName(value = "goodsList", alternate = ["goodsCollectionList"]) val goodsList: MutableList<GeneralGoodsBean>?)
