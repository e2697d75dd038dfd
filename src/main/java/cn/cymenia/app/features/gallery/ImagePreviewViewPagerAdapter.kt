/*
 * Pager adapter that inflates one page per URL, loads its image with Glide, and removes the page
 * view when the pager discards it. Every preview view reports border reach and clicks to this
 * adapter, which forwards border state to the PreviewerViewPager and clicks to the optional
 * listener.
 */
package cn.cymenia.app.features.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import cn.rensatix.app.R

class ImagePreviewViewPagerAdapter(
    private val imageUrls: Array<String>,
    private val viewPager: PreviewerViewPager,
    private val clickListener: OnImageClickListener? = null
) : PagerAdapter(),
    ImagePreviewView.OnReachBorderListener, View.OnClickListener {

    /**
     * instantiateItem returns the inflated page itself as its key, so a view matches its key only
     * when it is that same object.
     */
    override fun isViewFromObject(view: View, any: Any) = view == any

    override fun getCount() = imageUrls.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(
            R.layout.item_gallery_image,
            container,
            false
        )
        val previewView = view.findViewById<ImagePreviewView>(R.id.previewImage)
        previewView.setOnReachBorderListener(this)
        previewView.setOnClickListener(this)
        Glide.with(previewView).load(imageUrls[position]).into(previewView)

        container.addView(view)
        return view
    }

    // 释放资源
    override fun destroyItem(
        container: ViewGroup, position: Int, `object`: Any
    ) {
        container.removeView(`object` as View)
    }

    override fun onReachBorder(isReachBorder: Boolean) {
        viewPager.setReachBorder(isReachBorder)
    }

    override fun onClick(v: View?) {
        // When no listener was given, clicks are ignored.
        clickListener?.onImageClick()
    }

    interface OnImageClickListener {

        fun onImageClick()
    }
}
