/*
 * Appends the holder's items to its fragment's list, then refreshes the fragment's adapter.
 */
package cn.rensatix.app

class AddAllAction(private val holder: GoodsResultConsumer) : () -> Unit {
    override fun invoke() {
        holder.fragment.items.addAll(holder.items)
        holder.fragment.adapter.notifyDataSetChanged()
    }
}
