package cn.rensatix.app

/** A page of the goods of one flash sale slot. */
open class SpikeGoodsRequest(val spikeId: Int) : PagingBase()
