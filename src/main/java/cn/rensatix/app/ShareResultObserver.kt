/*
 * Reacts to the result of building a share image. On success it registers the file with the media
 * scanner and starts sharing to the chosen platform. In every case it dismisses the progress
 * dialog.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.features.goods.ui.CreateShareActivity
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareResultObserver (val activity : CreateShareActivity , val media: SHARE_MEDIA ) : Observer< Resource<String> > {
    override fun onChanged(resource:  Resource<String>?) {
      // Code 0 is the only success case. Any other code, or a null resource, only dismisses the
      // progress dialog.
      when (resource?.code) {
         0 -> {
            activity.dismissProgress()
            activity.run {
               // The non-null assertion holds here, because code 0 can only match a non-null
               // resource. The toString of data is used as the file path.
               scanMediaFile(resource!!.data.toString())
               shareWithPermission(media, resource.data.toString())
            }
         }
         else -> {
            activity.dismissProgress()
         }
      }
   }
}
