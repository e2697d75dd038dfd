/*
 * When run, it writes mask text into the activity's MaskImageView and shows a sample cover on the
 * GoodsCoverImageWithMaskView. It touches views, so it must run on the main thread.
 */
package cn.rensatix.app

import cn.cymenia.app.test.TestActivity
import cn.cymenia.app.widget.GoodsCoverImageWithMaskView
import cn.cymenia.app.widget.MaskImageView

internal class MaskTextRunnable(private val activity: TestActivity):Runnable{

    override fun run() {
        activity.findViewById<MaskImageView>(R.id.mk).maskText = "狼来了"
        // A missing cover view is skipped, whereas a missing mask view fails on the line above.
        activity.findViewById<GoodsCoverImageWithMaskView>(R.id.ccd)?.let {
            it.showCover(DataFactory.sampleCover(),"我来了" )
        }
    }
}
