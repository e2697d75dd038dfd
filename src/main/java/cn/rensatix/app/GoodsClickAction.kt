/*
 * Click handler that passes its bound goods bean to the adapter's chooseListener, whichever view
 * was clicked.
 */
package cn.rensatix.app

import android.view.View

import cn.cymenia.app.navigation.circle.goodStuff.adapter.ChooseGoodsAdapter
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

class GoodsClickAction(val adapter: ChooseGoodsAdapter, val bean: GeneralGoodsBean) : (View) -> Unit {

	override fun invoke(view: View) {
		adapter.chooseListener(bean)
	}

}
