/*
 * Fills the given layout with the goods picture, QR code, title and price. It then measures the
 * layout at a fixed width with free height, renders it into a bitmap and writes that bitmap as a
 * PNG. As a BiFunction it combines two bitmaps, QR code first, and returns the saved file's path.
 */
package cn.rensatix.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.cymenia.domin.bean.goods.GoodsShareBean
import com.blankj.utilcode.util.ImageUtils
import io.reactivex.functions.BiFunction

/**
 * Draws the share card: the goods picture, title and price with the QR code, laid out in the
 * view_share_with_qrcode view at 750 px wide, saved as a PNG; answers the file's path.
 */
class ShareImageComposer(private val view: View, private val bean: GoodsShareBean) : BiFunction<Bitmap, Bitmap, String> {
    override fun apply(qrCode: Bitmap, goodsImage: Bitmap): String {
        view.findViewById<ImageView>(R.id.shareGoodsImage)?.setImageBitmap(goodsImage)
        view.findViewById<ImageView>(R.id.shareQrCode)?.setImageBitmap(qrCode)
        view.findViewById<TextView>(R.id.shareGoodsTitle)?.text = bean.title.orEmpty()
        view.findViewById<TextView>(R.id.shareGoodsPrice)?.text =
            XTWJApplication.context.getString(R.string.rmb_s, bean.itemEndPrice.orEmpty())
        // An exact width with unspecified height lets the card grow to fit its content; for
        // example, a long title makes it taller.
        val width = View.MeasureSpec.makeMeasureSpec(CARD_WIDTH, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(width, height)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // The height is at least 1 because createBitmap rejects a zero size.
        val card = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(card))
        val path = createImagePath("png")
        ImageUtils.save(card, path, Bitmap.CompressFormat.PNG)
        return path
    }

    companion object {
        private const val CARD_WIDTH = 750
    }
}
