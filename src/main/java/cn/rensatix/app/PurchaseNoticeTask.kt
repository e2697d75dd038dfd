package cn.rensatix.app

import cn.cymenia.app.navigation.circle.FindGoodsSlideVideoActivity

class PurchaseNoticeTask(private val holder: AutoPollTask) : Runnable {
    override fun run() {
        //超过间隔时添加一条购买记录并滚动到末尾
        val randomDelayMillis = holder.activity.randomDelayMillis
        // Nothing is added unless the random delay exceeds holder.time, so some runs leave the
        // list unchanged.
        if (randomDelayMillis > holder.time) {
            holder.adapter.data.add(holder.activity.maskedPhone + "购买了该商品")
            holder.adapter.notifyItemInserted(holder.adapter.data.size - 1)
            // The new entry is always last, so list.size - 1 is its index for both the refresh and
            // the scroll.
            holder.view.smoothScrollToPosition(holder.adapter.data.size - 1)
        }
    }
}
