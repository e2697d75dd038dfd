/*
 * On click, opens the ad's jump target while the fragment still has a context, then dismisses the
 * fragment's popup dialog and clears it.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.navigation.mall.CategoryMallFragment
import cn.cymenia.domin.improve.bean.GeneralAdsBean

class CategoryAdsClickListener(
    private val fragment: CategoryMallFragment,
    private val bean: GeneralAdsBean
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.context?.let {
            NavigationHelper.openJump(it, bean)
        }
        fragment.popupDialog?.dismiss()
        fragment.popupDialog = null
    }
}
