package cn.rensatix.app

/** Posted when a goods was recommended to the user's shop window. */
data class RecommendFinishEvent(val goodsId: Long? = null)
