/*
 * Click listener bound to one goods item; a tap passes that item to the delegate's itemClick.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

class GoodsItemClickListener3(
    private val owner: GoodsItemViewDelegate,
    private val bean: GeneralGoodsBean
): View.OnClickListener {

  override fun onClick(v: View){
    owner.itemClick(bean)
  }
}
