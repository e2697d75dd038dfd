/*
 * Appends the brands to the owner fragment's items, then refreshes the whole adapter.
 */
package cn.rensatix.app

class BrandListUpdater(private val owner: BrandListObserver, private val brands: List<Any>) : () -> Unit {
    override fun invoke() {
        owner.fragment.items
            .addAll(brands)
        owner.fragment.adapter.notifyDataSetChanged()
    }
}
