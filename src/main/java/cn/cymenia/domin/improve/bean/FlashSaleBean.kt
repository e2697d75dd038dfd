/*
 * Pairs time-line entries with a goods list; Gson fills timerList from either "timerList" or
 * "fastBuyList".
 */
package cn.cymenia.domin.improve.bean

import com.google.gson.annotations.SerializedName

data class FlashSaleBean(
    @SerializedName(value = "timerList", alternate = ["fastBuyList"])
    val timerList: List<FlashSaleTimeLineBean>?,
    val goodsList: List<GeneralGoodsBean>?,
)
