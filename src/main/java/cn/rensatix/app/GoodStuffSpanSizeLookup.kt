/*
 * Gives span sizes for a vlayout grid backed by the adapter's data.
 */
package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.adapter.DiscoverGoodStuffAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper

class GoodStuffSpanSizeLookup(  val adapter : DiscoverGoodStuffAdapter ) : GridLayoutHelper.SpanSizeLookup() {

   override fun getSpanSize(position: Int): Int {
      // Example: with startPosition 5 and 3 items, positions 5 to 7 get span 1 and position 8
      // onward gets 0.
      return if( position - startPosition < adapter.data.size ) 1 else 0
   }
}
