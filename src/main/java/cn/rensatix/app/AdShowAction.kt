/*
 * Invoking it opens the held ad via NavigationHelper.openCpsIntercept, using the host's context as
 * read at call time.
 */
package cn.rensatix.app

import android.content.Context
import cn.cymenia.domin.improve.bean.GeneralAdsBean

internal class AdShowAction(
    private val ad: GeneralAdsBean,
    private val host: ShowAdsAction
) : () -> Unit {
    override fun invoke() {
        val ctx: Context = host.context
        NavigationHelper.openCpsIntercept(ctx, ad)
    }
}
