package cn.cymenia.app.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import cn.rensatix.app.R
import cn.rensatix.app.ViewUtils
import cn.rensatix.app.getColorById
import cn.rensatix.app.getStringById

class MessageNumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var showBadge: Boolean = false
    private val textBounds = Rect()

    @ColorInt
    private var badgeColor: Int = 0

    @ColorInt
    private var textColor: Int = 0

    @ColorInt
    private var titleColor: Int = 0

    private var title: String

    @DrawableRes
    private var iconRes: Int = 0

    init {
        paint.textSize = ViewUtils.dpToPx(10).toFloat()
        paint.textAlign = Paint.Align.CENTER

        val array =
            context.obtainStyledAttributes(attrs, R.styleable.MessageNumView, defStyleAttr, 0)
        showBadge = array.getBoolean(R.styleable.MessageNumView_showBadge, false)
        badgeColor = array.getColor(
            R.styleable.MessageNumView_badgeColor,
            getColorById(R.color.colorWhite)
        )
        textColor = array.getColor(
            R.styleable.MessageNumView_messageTextColor,
            getColorById(R.color.colorPrimary)
        )
        titleColor = array.getColor(
            R.styleable.MessageNumView_titleColor,
            getColorById(R.color.colorWhite)
        )
        title = array.getString(R.styleable.MessageNumView_title)
            ?: getStringById(R.string.title_close)
        iconRes = array.getResourceId(
            R.styleable.MessageNumView_drawable,
            R.drawable.ic_message_white
        )
        array.recycle()
    }

    /**
     * Decodes the drawable so its width equals inTargetDensity px, and its height scales by the
     * same factor.
     */
    private fun decodeScaledBitmap(inTargetDensity: Int, drawableId: Int): Bitmap {
        val ops: BitmapFactory.Options = BitmapFactory.Options()
        // The first pass only fills outWidth and allocates no pixels. The scale is inTargetDensity
        // / inDensity, so a 48 px wide source with a 60 px target gives 60 / 48 = 1.25.
        ops.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, drawableId, ops)
        ops.inJustDecodeBounds = false
        // 以原图宽度作为 inDensity,解码后的宽度即为 inTargetDensity
        ops.inDensity = ops.outWidth
        ops.inTargetDensity = inTargetDensity
        return BitmapFactory.decodeResource(resources, drawableId, ops)
    }

    override fun onDraw(canvas: Canvas) {
        val dpSize = 20
        // The icon is 20dp wide. With a badge it is drawn at the left edge so the badge can sit at
        // its top-right corner; without one it is centred horizontally.
        val iconBitmap = decodeScaledBitmap(ViewUtils.dpToPx(dpSize), iconRes)
        canvas.drawBitmap(
            iconBitmap,
            if (showBadge && numOfMessage.isNotEmpty()) 0F
            else (width - ViewUtils.dpToPx(dpSize)) / 2F,
            topMargin,
            paint
        )

        if (showBadge && numOfMessage.isNotEmpty() && numOfMessage != "0") {
            paint.color = badgeColor
            // The badge centre is badgeOffset px inside the icon's right edge, a quarter of the
            // icon height below topMargin. Two-character counts get a radius 1dp larger.
            canvas.drawCircle(
                (iconBitmap.width - badgeOffset).toFloat(),
                topMargin + iconBitmap.height / 4,
                if (numOfMessage.length < 2) badgeRadius else badgeRadius + ViewUtils.dpToPx(1),
                paint
            )

            paint.style = Paint.Style.FILL
            paint.color = textColor
            // Text bounds are relative to the baseline, with top negative. Subtracting (top +
            // bottom) / 2 centres the glyphs on the badge: with top -10 and bottom 0, the baseline
            // sits 5 px below the centre.
            paint.getTextBounds(numOfMessage, 0, numOfMessage.length, textBounds)
            canvas.drawText(
                numOfMessage,
                (iconBitmap.width - badgeOffset).toFloat(),
                topMargin + iconBitmap.height / 4 - (textBounds.top + textBounds.bottom) / 2,
                paint
            )
        }
        // The bounds are measured at the current text size, before the switch to 8dp. The title's
        // baseline is then raised from the bottom edge by half those bounds. textAlign CENTER from
        // init makes width / 2 the horizontal centre.
        paint.getTextBounds(title, 0, title.length, textBounds)
        paint.textSize = ViewUtils.dpToPx(8).toFloat()
        paint.color = titleColor
        canvas.drawText(
            title, width / 2F,
            (height + (textBounds.top + textBounds.bottom) / 2).toFloat(),
            paint
        )
    }

    /**
     * Non-numeric or empty input becomes "", which hides the badge. Values above 99 are capped to
     * "99", and "0" becomes "". Other parsed values, including negatives, are kept as given. Every
     * assignment triggers a redraw.
     */
    var numOfMessage: String = ""
        set(value) {
            try {
                val num = Integer.parseInt(value)
                field = when {
                    num > 99 -> "99"
                    value == "0" -> ""
                    else -> value
                }
            } catch (e: Exception) {
                field = ""
            }
            invalidate()
        }

    /** Sets the count as the unread-message observers pass it; null hides the badge. */
    @JvmName("setNumOfMessageOrNull")
    fun setNumOfMessage(count: String?) {
        numOfMessage = count.orEmpty()
    }

    companion object {
        /**
         * These are converted to px once, when the companion is first accessed.
         */
        private val topMargin = ViewUtils.dpToPx(2).toFloat()
        private val badgeOffset = ViewUtils.dpToPx(1)
        private val badgeRadius = ViewUtils.dpToPx(6).toFloat()
    }
}
