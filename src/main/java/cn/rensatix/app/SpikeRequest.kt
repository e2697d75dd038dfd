package cn.rensatix.app

/** The goods page request of a flash sale tab, for the slot the tab stands for. */
class SpikeRequest(status: Int) : SpikeGoodsRequest(status)
