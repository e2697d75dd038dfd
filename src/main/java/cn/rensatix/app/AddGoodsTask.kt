/*
 * A no-argument callback that appends the given goods to the owner fragment's items and refreshes
 * its adapter; null goods throw.
 */
package cn.rensatix.app

import kotlin.jvm.internal.Lambda

/**
 * 把商品追加到列表末尾并刷新列表
 */
class AddGoodsTask(
    @JvmField val owner: GoodsResultConsumer,
    @JvmField val goods: List<Any>?
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val list = owner.fragment.items
        list.addAll(goods!!)
        owner.fragment.adapter.notifyDataSetChanged()
    }
}
