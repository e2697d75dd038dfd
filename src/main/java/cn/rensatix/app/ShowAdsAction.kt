/*
 * When ads is non-null, posts an AdShowAction with the ads and this action; otherwise it returns
 * null.
 */
package cn.rensatix.app

import android.content.Context
import cn.cymenia.domin.improve.bean.GeneralAdsBean

internal class ShowAdsAction(
    val context: Context,
    val ads: GeneralAdsBean?
) : Function0<Unit?> {

    override fun invoke(): Unit? = ads?.let {
        ThreadUtil.post(AdShowAction(it, this))
    }

}
