package cn.rensatix.app

/** The demo list's filter bar row. */
class GoodsFilterItem
