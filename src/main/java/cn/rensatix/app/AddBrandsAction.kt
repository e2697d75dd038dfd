/*
 * Appends the non-null items to the fragment's list, then has its adapter redraw everything.
 */
package cn.rensatix.app


class AddBrandsAction(private val holder: BrandListObserver, private val items: List<Any?>) : () -> Unit {
    override fun invoke() {
        holder.fragment.items.addAll(items.filterNotNull())
        holder.fragment.adapter.notifyDataSetChanged()
    }
}
