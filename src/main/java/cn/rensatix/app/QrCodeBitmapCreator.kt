package cn.rensatix.app

import android.graphics.Bitmap
import cn.cymenia.domin.bean.goods.GoodsShareBean
import com.bumptech.glide.Glide
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/** Loads the share card's QR code image: the given address, or else the goods' own QR code. */
class QrCodeBitmapCreator(private val qrUrl: String?, private val bean: GoodsShareBean) : SingleOnSubscribe<Bitmap> {
    override fun subscribe(emitter: SingleEmitter<Bitmap>) {
        val bitmap = Glide.with(XTWJApplication.context).asBitmap()
            .load(qrUrl ?: bean.itemQRCode)
            .submit()
            .get()
        emitter.onSuccess(bitmap)
    }
}
