package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.adapter.ShareSelectImageAdapter

/** The check box of a share image: chooses that image for the poster (the listener's onImagePreview). */
class ShareImageCheckListener(private val adapter: ShareSelectImageAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onImagePreview(position, adapter.images[position])
    }
}
