/*
 * Chooses which item view binder class renders a push message in a multitype list, based only on
 * whether the message carries an image URL.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.mine.msg.MessageItemOnlyTextAdapter
import cn.cymenia.app.navigation.mine.msg.MessageItemWithImageAdapter
import cn.cymenia.domin.bean.user.PushMessageBean
import com.drakeet.multitype.ItemViewBinder
import kotlin.reflect.KClass

object MessageAdapterSelector : Function2<Int, PushMessageBean, KClass<out ItemViewBinder<PushMessageBean, *>>> {
    private fun selectAdapter(i: Int, item: PushMessageBean): KClass<out ItemViewBinder<PushMessageBean, *>> {
        // Null and empty imgUrl both select the text-only binder; any other value, even one of
        // only spaces, selects the image binder.
        return if (item.imgUrl.isNullOrEmpty()) MessageItemOnlyTextAdapter::class else MessageItemWithImageAdapter::class
    }
    override fun invoke(p1: Int, p2: PushMessageBean): KClass<out ItemViewBinder<PushMessageBean, *>> {
        return selectAdapter(p1,p2)
    }
}
