package cn.rensatix.app

import cn.cymenia.app.features.brand.BrandSubNewFragment

class AddBrandsAction(private val holder: ResultObserver, private val items: List<Any?>) : () -> Unit {
    override fun invoke() {
        // Appends to the existing items, then refreshes the adapter so they show.
        BrandSubNewFragment.getItems(holder.fragment).addAll(items)
        BrandSubNewFragment.getAdapter(holder.fragment).notifyDataSetChanged()
    }
}
