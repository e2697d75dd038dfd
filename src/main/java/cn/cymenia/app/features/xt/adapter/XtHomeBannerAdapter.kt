/*
 * Puts one banner carousel cell into a vlayout page, shown only while the slideshow list is
 * non-empty. setSlideshows stores the list, rebuilds the picture URL list and refreshes. Each bind
 * then feeds those URLs to the Banner view and attaches the shared page listener and a click
 * listener built around this adapter, which reach callers through listener.
 */
package cn.cymenia.app.features.xt.adapter

import androidx.viewpager.widget.ViewPager
import cn.rensatix.app.BannerClickListener4
import cn.rensatix.app.BannerImageLoader7
import cn.rensatix.app.BannerPageListenerInit
import cn.rensatix.app.R
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.bean.home.SlideshowBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.youth.banner.Banner

class XtHomeBannerAdapter : VirtualItemAdapter<VirtualItemViewHolder>(
    R.layout.xt_home_main_banner
) {

    override fun getDefItemViewType(position: Int): Int {
        return 122
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    var banners: ArrayList<SlideshowBean>? = null

    override fun getDataCount(): Int {
        // One cell holds the whole carousel, not one per slide. The count is zero, hiding the
        // cell, when the list is null or empty.
        return if (banners?.isNotEmpty() == true) 1 else 0
    }

    val pictureUrls = ArrayList<String>()

    fun setSlideshows(list: List<SlideshowBean>?) {
        // An ArrayList is kept as is, any other list is copied, and null stays null.
        banners = list as? ArrayList<SlideshowBean> ?: list?.let { ArrayList(it) }
        pictureUrls.clear()
        list?.forEach {
            // Slides with a null picture add no URL, so pictureUrls lines up index for index with
            // banners only when every picture is set.
            it.picture?.let { url -> pictureUrls.add(url) }
        }
        notifyDataSetChanged()
    }

    private val pageChangeListener: ViewPager.OnPageChangeListener by lazy(BannerPageListenerInit(this))

    override fun onBindViewHolderWithOffset(holder: VirtualItemViewHolder?, position: Int, offset: Int) {
        holder?.getView<Banner>(
            R.id.xtBanner
        )?.apply {
            setImageLoader(BannerImageLoader7())
            setImages(pictureUrls)
            start()
            setOnPageChangeListener(pageChangeListener)
            setOnBannerListener(BannerClickListener4(this@XtHomeBannerAdapter))
        }
    }

    var listener: OnHomeBannerListener? = null

    fun setOnHomeBannerListener(onHomeBannerListener: OnHomeBannerListener) {
        listener = onHomeBannerListener
    }

    interface OnHomeBannerListener {

        fun onBannerPageSelected(position: Int)

        fun onBannerClick(bean: SlideshowBean?)
    }
}
