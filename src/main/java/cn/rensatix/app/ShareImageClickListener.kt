/*
 * On click, reports this row's position and its image to the adapter's listener. When no listener
 * is set, images is never read.
 */
package cn.rensatix.app

import android.view.View
import cn.cymenia.app.features.goods.adapter.ShareSelectImageAdapter

class ShareImageClickListener(private val adapter: ShareSelectImageAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onImageChecked(position, adapter.images[position])
    }
}
