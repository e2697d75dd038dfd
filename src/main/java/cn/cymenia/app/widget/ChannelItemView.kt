/*
 * Builds a vertical icon-and-title cell, with an optional subtitle, whose variant is fixed by
 * itemType at construction. setupViews adds the children in code, and onSizeChanged forces the
 * cell to one fifth of the screen width minus side margins. bind loads the icon through Glide and
 * sets the texts.
 */
package cn.cymenia.app.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import cn.rensatix.app.R
import cn.rensatix.app.dpToPx
import cn.rensatix.app.getScreenWidth

class ChannelItemView(context: Context, attrs: AttributeSet?, private var itemType: Int = TYPE_WITH_SUBTITLE) :
    LinearLayout(context, attrs) {
    private lateinit var titleView: AppCompatTextView
    private lateinit var subTitleView: AppCompatTextView
    private lateinit var iconView: AppCompatImageView

    init {
        setupViews(itemType)
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setPadding(dpToPx(0), dpToPx(5), dpToPx(0), dpToPx(5))
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Only the two companion types add children. Any other value adds none and leaves all three
     * lateinit views unset, so a later bind would throw. The subtitle variant uses a 50 by 45
     * icon; the other uses a square 45 icon with a 6 margin above the title.
     */
    private fun setupViews(type: Int) {
        when (type) {
            TYPE_WITH_SUBTITLE -> {
                iconView = AppCompatImageView(context).also {
                    addView(it, LayoutParams(dpToPx(50), dpToPx(45)))
                }
                titleView = AppCompatTextView(context).also {
                    it.setTextColor(Color.parseColor("#2E2E2E"))
                    it.textSize = 12f
                    it.maxLines = 1
                    it.gravity = Gravity.CENTER
                    it.ellipsize = TextUtils.TruncateAt.END
                    addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                }
                subTitleView = AppCompatTextView(context).also {
                    it.setTextColor(Color.parseColor("#A0A0A0"))
                    it.textSize = 10f
                    it.maxLines = 1
                    it.gravity = Gravity.CENTER
                    it.ellipsize = TextUtils.TruncateAt.END
                    addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                }
            }
            TYPE_WITHOUT_SUBTITLE -> {
                iconView = AppCompatImageView(context).also {
                    addView(it, LayoutParams(dpToPx(45), dpToPx(45)))
                }
                titleView = AppCompatTextView(context).also {
                    it.setTextColor(Color.parseColor("#333333"))
                    it.textSize = 12f
                    it.maxLines = 1
                    it.gravity = Gravity.CENTER
                    it.ellipsize = TextUtils.TruncateAt.END
                    addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                        topMargin = dpToPx(6)
                    })
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Each size change rewrites the layout params to fill the parent's height and to take one
        // fifth of the width left after two 12 margins. If getScreenWidth() returns 1080 and
        // dpToPx(24) returns 72, the width is 1008 / 5 = 201 after integer division.
        layoutParams.also {
            it.height = LayoutParams.MATCH_PARENT
            it.width = (getScreenWidth() - dpToPx(12 * 2)) / 5
        }
    }

    fun bind(imageUrl: String, title: String, subTitle: String? = null) {
        // The same placeholder shows while loading and on failure, so a bad URL still leaves an
        // icon.
        Glide.with(iconView)
            .load(imageUrl)
            .placeholder(R.drawable.ic_channel_placeholder)
            .error(R.drawable.ic_channel_placeholder)
            .into(iconView)

        titleView.text = title
        // subTitleView is initialized only for TYPE_WITH_SUBTITLE, so this check avoids touching
        // an unset lateinit property. The subtitle argument is ignored for the other type.
        if (itemType == TYPE_WITH_SUBTITLE) {
            subTitleView.text = subTitle
        }
    }

    companion object {
        const val TYPE_WITH_SUBTITLE = 0
        const val TYPE_WITHOUT_SUBTITLE = 1
    }
}
