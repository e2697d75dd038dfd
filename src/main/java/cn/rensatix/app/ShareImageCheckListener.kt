package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.adapter.ShareSelectImageAdapter

/** The check box of a share image: tells the listener the image was checked or unchecked. */
class ShareImageCheckListener(private val adapter: ShareSelectImageAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onImageChecked(position, adapter.images[position])
    }
}
