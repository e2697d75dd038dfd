/*
 * Loads the goods QR code image through Glide as a bitmap and emits it as the single result of
 * each subscription.
 */
package cn.rensatix.app

import android.graphics.Bitmap
import cn.cymenia.domin.bean.goods.GoodsShareBean
import com.bumptech.glide.Glide
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class GoodsQrCodeSingle<T>(private val bean: GoodsShareBean) :
    SingleOnSubscribe<Bitmap> {
    override fun subscribe(emitter: SingleEmitter<Bitmap>) {
        // submit().get() blocks the subscribing thread until the image finishes loading.
        val bitmap = Glide.with(XTWJApplication.instance())
            .asBitmap()
            .load(bean.itemQRCode)
            .submit()
            .get()
        emitter.onSuccess(bitmap)
    }

}
