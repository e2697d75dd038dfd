/*
 * Forwards a banner tap to the adapter's click listener, passing along the tapped ad bean and the
 * adapter.
 */
package cn.rensatix.app

import cn.cymenia.app.features.goods.ui.detail.xt.adapter.XtGoodsDetailAdsBannerAdapter
import cn.cymenia.domin.improve.bean.GeneralAdsBean
import com.youth.banner.listener.OnBannerListener

//定义点击监听
class BannerClickListener ( val adapter : XtGoodsDetailAdsBannerAdapter ) : OnBannerListener {

   override fun OnBannerClick(position: Int) {
      // A null bannerList, a null item at this position or a null listener each end the tap
      // silently.
      adapter.bannerList?.get(  position  )?.apply {

         adapter.clickListener?.onAdClick(  this  , adapter )

      }
   }
}
