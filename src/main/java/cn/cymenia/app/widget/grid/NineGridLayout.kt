/*
 * A ViewGroup that shows image or video thumbnails. setImages inflates one child per NineImage,
 * tags the child with it, loads the thumb through Glide, and shows or hides the group. onMeasure
 * sizes a single child from its image's height-to-width ratio, bounded by 34dp at the smallest and
 * 110dp wide or 180dp high at the largest. With several children, each becomes a square whose side
 * is the usable width split across the column count after spacing, optionally capped by
 * maxPictureSize. onLayout then places the children left to right and wraps to a new row when the
 * next one would pass the right padding. A click on a type 1 child opens a gallery of all type 1
 * items, and a click on a type 2 child starts video playback.
 */
package cn.cymenia.app.widget.grid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.cymenia.app.features.gallery.ImageGalleryActivity
import cn.cymenia.app.features.goods.ui.VideoPlaybackActivity
import cn.cymenia.domin.bean.goods.GoodsVideoItemBean
import kotlin.jvm.JvmOverloads

class NineGridLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr), View.OnClickListener {
    private var verticalSpacing: Float = 0f
    private var horizontalSpacing: Float = 0f
    private var column: Int = 0
    private var maxPictureSize = 0 // 0不限制图片大小

    private val maxWidthDp = 110
    private val maxHeightDp = 180
    private val minWidthDp = 34
    private val minHeightDp = 34

    private val defaultColumn = 3
    private var images: List<NineImage> = mutableListOf()

    init {
        // The spacing defaults to 4dp in pixels, for example 12px at density 3.
        val defaultSpacing = (4 * resources.displayMetrics.density).toInt()
        var hSpacing = defaultSpacing
        var vSpacing = defaultSpacing
        if (attrs != null) {
            // The styled attributes are only read when XML attributes exist. recycle() returns the
            // TypedArray to the system once reading is done.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.NineGridLayout, defStyleAttr, 0)
            hSpacing = ta.getDimensionPixelOffset(R.styleable.NineGridLayout_nineGridVerticalSpacing, defaultSpacing)
            vSpacing = ta.getDimensionPixelOffset(R.styleable.NineGridLayout_nineGridHorizontalSpacing, defaultSpacing)
            // setColumn clamps the value to the range 1 to 20.
            setColumn(ta.getInt(R.styleable.NineGridLayout_nineGridColumnCount, defaultColumn))
            setMaxPictureSize(ta.getDimensionPixelOffset(R.styleable.NineGridLayout_nineGridMaxPictureSize, maxPictureSize))
            ta.recycle()
        }
        setVerticalSpacing(hSpacing.toFloat())
        setHorizontalSpacing(vSpacing.toFloat())
    }

    private fun limitPictureSize(size: Int): Int {
        // For example, with a cap of 300, a size of 352 gives 300 and a size of 200 stays 200.
        return if (maxPictureSize != 0) Math.min(maxPictureSize, size) else size
    }

    override fun onClick(v: View?) {
        val tag = v?.tag
        if (tag is NineImage) {
            val type = tag.type
            when {
                type == 1 -> {
                    val url = tag.href.toString()
                    // A tap on an image whose href is not a valid URL does nothing.
                    if (!URLUtil.isValidUrl(url))
                        return
                    else{
                        // The gallery only lists type 1 items, so the start index is the tapped
                        // item's position among those items, not among all children.
                        val pictures = images.filter { it.type == 1 }
                        ImageGalleryActivity.start(context, pictures.map { it.href.toString() }.toTypedArray(), pictures.indexOf(tag))
                    }
                }
                type == 2 -> {
                    // Only the href is filled in, as the sixth field; every other field is zero or
                    // empty.
                    val video = GoodsVideoItemBean(0L, "", "", "", "", tag.href.toString(), "", "", "", "", "", "", "", "", "")
                    VideoPlaybackActivity.launch(context, video, true)
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        if (childCount > 0) {
            var child: View
            var childLeft = paddingLeft
            var childRight: Int
            var childTop = paddingTop
            var childWidth: Int
            var childHeight: Int
            // A single child is placed at the top-left corner inside the padding, at the size
            // onMeasure gave it.
            if (childCount == 1) {
                child = getChildAt(0)
                childHeight = child.measuredHeight
                childWidth = child.measuredWidth
                childRight = childLeft + childWidth
                child.layout(childLeft, childTop, childRight, childTop + childHeight)
            } else {
                val currentLayoutWidth = r - l
                // From here on, childRight holds the right padding that each row must keep free.
                childRight = paddingRight
                var itemHeight = 0 // 每一行的viewHeight
                for (i in 0 until childCount) {
                    child = getChildAt(i)
                    if (child.visibility == View.GONE)
                        continue

                    childWidth = child.measuredWidth
                    childHeight = child.measuredHeight
                    // itemHeight tracks the tallest child seen since the last wrap, so a new row
                    // starts below it plus verticalSpacing.
                    itemHeight = childHeight.coerceAtLeast(itemHeight)
                    if (childLeft + childWidth + childRight > currentLayoutWidth) {
                        childLeft = paddingLeft
                        childTop += (verticalSpacing + itemHeight).toInt()
                        itemHeight = childHeight
                    }
                    child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight)
                    // The next child starts one child width plus horizontalSpacing to the right.
                    childLeft += (childWidth + horizontalSpacing).toInt()
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = paddingTop + paddingBottom
        val childCount = childCount
        // Under an EXACTLY spec the given width is used. Under AT_MOST or UNSPECIFIED, resolveSize
        // keeps only the padding sum.
        val width = View.resolveSize(paddingLeft + paddingRight, widthMeasureSpec)
        if (childCount != 0) {
            val specReference = horizontalSpacing * (column - 1)
            var itemWidth: Int
            var childWidth: Int
            var childHeight: Int
            if (childCount == 1) {
                // Children are created one per image in setImages, so images[0] describes child 0.
                val image = images[0]
                childWidth = image.w ?: 0
                childHeight = image.h ?: 0
                // A missing or non-positive dimension falls back to 100, which gives a ratio of 1
                // when both are missing.
                childWidth = if (childWidth <= 0) 100 else childWidth
                childHeight = if (childHeight <= 0) 100 else childHeight
                val dm = resources.displayMetrics
                val maxWidth = maxWidthDp * dm.density
                val maxHeight = maxHeightDp * dm.density
                var curWidth: Int
                var curHeight: Int
                val originWidth = Math.min((width - paddingRight - paddingLeft).toFloat(), maxWidth)
                val ratioHW = childHeight.toFloat() / childWidth
                // At density 3, maxWidth is 330 and maxHeight is 540. If the free width is at
                // least 330, originWidth is 330 and the threshold is 540 / 330 ≈ 1.64. A 400x800
                // image (ratio 2.0) gets a height of 540 and a width of 270, while an 800x400
                // image (ratio 0.5) gets a width of 330 and a height of 165.
                if (ratioHW > maxHeight / originWidth) {
                    curHeight = maxHeight.toInt()
                    curWidth = (maxHeight / ratioHW).toInt()
                } else {
                    curWidth = originWidth.toInt()
                    curHeight = (originWidth * ratioHW).toInt()
                }
                // Both sides are raised to at least 34dp, which is 102px at density 3.
                val minWidth = (minWidthDp * dm.density).toInt()
                curWidth = if (curWidth < minWidth) minWidth else curWidth
                val minHeight = (minHeightDp * dm.density).toInt()
                curHeight = if (curHeight < minHeight) minHeight else curHeight
                val child = getChildAt(0)
                if (child != null) {
                    val wSpec = MeasureSpec.makeMeasureSpec(curWidth,
                            MeasureSpec.EXACTLY)
                    val hSpec = MeasureSpec.makeMeasureSpec(curHeight,
                            MeasureSpec.EXACTLY)
                    child.measure(wSpec, hSpec)
                    height += curHeight
                }
            } else {
                // For example, a width of 1080 with no padding, 3 columns and 12px spacing gives
                // (1080 - 24) / 3 = 352 for each square side.
                itemWidth = limitPictureSize(((width - paddingRight - paddingLeft - specReference) / column).toInt())
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    childHeight = MeasureSpec.makeMeasureSpec(itemWidth,
                            MeasureSpec.EXACTLY)
                    childWidth = MeasureSpec.makeMeasureSpec(itemWidth,
                            MeasureSpec.EXACTLY)
                    child.measure(childHeight, childWidth)
                }
                // Adding 0.9 before truncating rounds up partial rows: 4 children in 3 columns
                // gives 2.23, so 2 rows, and 3 children gives 1.9, so 1 row.
                val lines = (childCount.toFloat() / column + 0.9).toInt()
                height += (lines * itemWidth + (lines - 1) * verticalSpacing).toInt()
            }
        }
        // The height is the padding plus the rows, resolved against the parent's height spec.
        setMeasuredDimension(width, View.resolveSize(height, heightMeasureSpec))
    }

    fun setColumn(column: Int) {
        this.column = if (column < 1) 1 else if (column > 20) 20 else column
    }

    fun setHorizontalSpacing(pixelSize: Float) {
        horizontalSpacing = pixelSize
    }

    fun setMaxPictureSize(maxPictureSize: Int) {
        // A negative value becomes 0, which means no cap.
        this.maxPictureSize = if (maxPictureSize < 0) 0 else maxPictureSize
    }

    fun setVerticalSpacing(pixelSize: Float) {
        verticalSpacing = pixelSize
    }

    private fun clearImages() {
        removeAllViews()
    }

    fun setImages(images: List<NineImage>) {
        // The lists are compared by equals, so a list with equal content skips the rebuild.
        if (this.images == images)
            return

        clearImages()
        this.images = images
        if (this.images.isNotEmpty()) {
            val inflater = LayoutInflater.from(context)
            for (ig in this.images) {
                // The view is inflated without attaching it, so it takes layout params from this
                // parent, and is then added once through addView.
                val v = inflater.inflate(R.layout.nine_grid_iamge, this, false)
                val image = v.findViewById<ImageView>(R.id.nineGridImage)
                v.tag = ig
                v.setOnClickListener(this)
                addView(v)
                val thumb = ig.thumb
                Glide.with(image).load(thumb)
                        .centerCrop().placeholder(R.drawable.ic_goods_placeholder)
                        .error(R.drawable.ic_goods_placeholder).into(image)
            }
            // If the group is already visible, requestLayout measures it again. Otherwise,
            // switching to VISIBLE starts a new layout pass.
            if (visibility == View.VISIBLE) {
                requestLayout()
            } else {
                visibility = View.VISIBLE
            }
        } else {
            // An empty list hides the whole group and leaves no children behind.
            visibility = View.GONE
        }
    }
}
