package cn.rensatix.app

import android.widget.TextView
import cn.cymenia.app.navigation.circle.goodStuff.PostBlogActivity
import io.reactivex.functions.Consumer

/** Takes the goods item chosen for the post from the bus and shows its name. */
class BlogPostSubscriber(private val activity: PostBlogActivity) : Consumer<OrderRef> {
    override fun accept(ref: OrderRef) {
        activity.selectedGoods = if ((ref.orderId ?: -1L) > 0) ref else null
        activity.findViewById<TextView>(R.id.selectedGoodsName).text = activity.selectedGoods?.code.orEmpty()
    }
}
