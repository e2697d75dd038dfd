/*
 * Picks which item delegate renders a blogger message, based only on the item's type code. The
 * position argument is ignored, so the same content always maps to the same delegate class.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.adapter.BloggerMsgFollowedAdapter
import cn.cymenia.app.navigation.circle.goodStuff.adapter.BloggerMsgLikedAdapter
import cn.cymenia.domin.bean.circle.BloggerMsgContent
import com.drakeet.multitype.ItemViewDelegate
import kotlin.reflect.KClass

object BloggerMsgDelegate : Function2< Int , BloggerMsgContent ,  KClass< out ItemViewDelegate< BloggerMsgContent , * > > > {
   override fun invoke( position: Int, item: BloggerMsgContent,
   ): KClass< out ItemViewDelegate< BloggerMsgContent , * > > {
     // For example, type 2 selects BloggerMsgLikedAdapter, and any other value, including 0 or an
     // unknown code, falls back to BloggerMsgFollowedAdapter.
     return when ( item.type ) {
         2 -> {
            BloggerMsgLikedAdapter::class
         }
         else -> {
            BloggerMsgFollowedAdapter ::class
         }
      }
   }
}
