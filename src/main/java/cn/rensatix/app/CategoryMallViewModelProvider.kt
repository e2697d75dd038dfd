/*
 * Creates a new AdClickHandler that holds this provider, and so its fragment, each time it is
 * invoked.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.mall.CategoryMallFragment

class CategoryMallViewModelProvider(
    val fragment: CategoryMallFragment
) : () -> AdClickHandler {
    override fun invoke(): AdClickHandler {
        return AdClickHandler(this)
    }
}
