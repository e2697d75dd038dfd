/*
 * Shows a single auto-playing banner for a sub-category. The banner appears once setBanners has
 * been called, even with an empty list. setBanners keeps the beans and builds a parallel list of
 * image URLs in the same order, so a clicked index maps straight back to its bean. Each bind
 * configures the Banner with the loader, images and click handler.
 */
package cn.cymenia.app.navigation.home.sub

import cn.rensatix.app.BannerImageLoader3
import cn.rensatix.app.R
import cn.cymenia.app.widget.vlayout.VirtualItemAdapter
import cn.cymenia.app.widget.vlayout.VirtualItemViewHolder
import cn.cymenia.domin.bean.home.SlideshowBean
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.youth.banner.Banner

class SubCategoryBannerAdapter :
    VirtualItemAdapter<VirtualItemViewHolder>(R.layout.item_sub_category_banner) {

    /**
     * Null until setBanners is called, and nothing here sets it back to null, so once shown the
     * section stays.
     */
    private var banners: ArrayList<SlideshowBean>? = null
    private var listener: BannerListener? = null
    /**
     * Index i here corresponds to banners[i], which the click handler relies on.
     */
    private val imageUrls = ArrayList<String>()

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun getDataCount(): Int {
        // The section is present whenever a list has been set, including an empty one.
        return if (banners == null) 0 else 1
    }

    fun setBanners(bannerList: ArrayList<SlideshowBean>) {
        this.banners = bannerList
        // The list is rebuilt from scratch, so stale URLs from an earlier call cannot shift the
        // indices.
        imageUrls.clear()
        bannerList.forEach {
            imageUrls.add(it.picture.toString())
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolderWithOffset(
        holder: VirtualItemViewHolder?,
        position: Int,
        count: Int,
    ) {
        val banner: Banner? = holder?.getView(R.id.banner)
        // The loader, images and click handler are set again on every bind. The click index is
        // looked up in banners, the list given to the most recent setBanners call.
        banner?.setImageLoader(BannerImageLoader3())
        banner?.setImages(imageUrls)
        banner?.start()
        banner?.setOnBannerListener { index ->
            banners?.let { listener?.onBannerClick(it[index]) }
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        return 111
    }

    fun setListener(listener: BannerListener) {
        this.listener = listener
    }

    /**
     * Implemented by the host to react to a tapped slide, receiving the bean at that slide's
     * position.
     */
    interface BannerListener {
        fun onBannerClick(banner: SlideshowBean)
    }
}
