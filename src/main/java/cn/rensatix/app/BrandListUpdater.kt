package cn.rensatix.app

import cn.cymenia.app.features.brand.BrandHomeFragment

class BrandListUpdater(private val owner: BrandListObserver, private val brands: List<Any>) : () -> Unit {
    override fun invoke() {
        BrandHomeFragment.getItems(owner.fragment)
            .addAll(brands)
        BrandHomeFragment.getAdapter(owner.fragment).notifyDataSetChanged()
    }
}
