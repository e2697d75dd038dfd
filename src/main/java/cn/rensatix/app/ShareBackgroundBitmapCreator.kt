package cn.rensatix.app

import android.graphics.Bitmap
import cn.cymenia.domin.bean.goods.GoodsShareBean
import com.bumptech.glide.Glide
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/** Loads the goods picture that the share card shows above its QR code. */
class ShareBackgroundBitmapCreator(private val bean: GoodsShareBean) : SingleOnSubscribe<Bitmap> {
    override fun subscribe(emitter: SingleEmitter<Bitmap>) {
        val bitmap = Glide.with(XTWJApplication.context).asBitmap()
            .load(bean.itemPic)
            .submit()
            .get()
        emitter.onSuccess(bitmap)
    }
}
