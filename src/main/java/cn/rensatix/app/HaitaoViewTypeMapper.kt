package cn.rensatix.app

import cn.cymenia.domin.bean.goods.haitao.HaitaoDetailBean
import com.drakeet.multitype.Linker

/** Picks the cross-border detail row's binder from the row's itemType (banner 0 to graphic 5). */
object HaitaoViewTypeMapper : Linker<HaitaoDetailBean> {
    override fun index(position: Int, item: HaitaoDetailBean): Int = item.itemType
}
