/*
 * Item click callback for the video goods list: invoke forwards to handleItemClick, which picks
 * the action by the clicked view id, either opening the goods jump, downloading the video or
 * opening the share screen.
 */
package cn.rensatix.app

import cn.cymenia.app.entity.GeneralJumpIntent
import cn.cymenia.app.features.goods.ui.CreateShareActivity
import cn.cymenia.app.features.goods.ui.video.VideoRecyclerActivity
import cn.cymenia.domin.improve.bean.GeneralGoodsBean

/**
 * 处理视频商品列表项点击事件的类。
 */
class VideoGoodsClickHandler(private val activity: VideoRecyclerActivity) : (Int, GeneralGoodsBean) -> Unit {
    fun handleItemClick(viewId: Int, data: GeneralGoodsBean) {
        // Ids not matched by the branches below fall to the else branch, which shows a toast.
        when (viewId) {
            me.jessyan.peach.shop.R.id.goodsInfoItem -> {
                // 处理商品信息点击事件
                NavigationHelper.openJump(activity, GeneralJumpIntent(0, 0, platform = data.platform, url = data.couponUrlForJd, goodsId = data.goodsId))
            }
            R.id.goodsVideoDownload -> {
                activity.downloadVideo(data)
            }
            me.jessyan.peach.shop.R.id.goodsVideoShare -> {
                // 处理分享按钮点击事件
                CreateShareActivity.start(activity, GeneralJumpIntent(1, platform = data.platform, goodsId = data.goodsId))
            }
            else -> showToast("yyy")
        }
    }

    /**
     * Lets the handler be passed wherever an (Int, GeneralGoodsBean) -> Unit callback is expected.
     */
    override fun invoke(viewId: Int, data: GeneralGoodsBean) {
        handleItemClick(viewId, data)
    }
}
