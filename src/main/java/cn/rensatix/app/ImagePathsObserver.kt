package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.goodStuff.WriteActivity

/**
 * 处理选中的图片结果：合并新图片后上传或刷新
 */
class ImagePathsObserver<T>(
    @JvmField val activity: WriteActivity,
    @JvmField val selectedList: List<String?>,
    @JvmField val upload: Boolean
) : Observer<Resource2<out List<String>>?> {
    override fun onChanged(wd: Resource2<out List<String>>?) {
        if (wd is Resource2.Success) {
            // The cast requires the result list to be an ArrayList.
            activity.setSelectedMedia(wd.data as ArrayList<String>)
            if (activity.getSelectedMedia().isNotEmpty()) {
                // Only images not already collected are appended to the paths.
                val needUploadImages = activity.filterNewImages(selectedList)
                if (needUploadImages.isNotEmpty()) {
                    activity.getImagePaths().addAll(needUploadImages)
                }
            }
            // This runs even when nothing is selected, using the paths already held.
            if (upload) {
                activity.uploadImages(activity.getImagePaths())
            } else {
                activity.refreshImages(activity.getImagePaths())
            }
        } else {
            // Any result other than success discards all collected paths.
            activity.getImagePaths().clear()
        }
    }
}
