/*
 * Reports the outcome of a UMeng share with a toast for error, cancel or success; the start
 * callback does nothing.
 */
package cn.rensatix.app

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareResultListener2 : UMShareListener {

	override fun onError(media: SHARE_MEDIA?, e: Throwable?) {
		toast(R.string.share_failed)
	}

	override fun onCancel(media: SHARE_MEDIA?) {
		toast(R.string.share_cancel)
	}

	override fun onResult(media: SHARE_MEDIA?) {
		toast(R.string.share_success)
	}

	override fun onStart(media: SHARE_MEDIA?) {}

}
