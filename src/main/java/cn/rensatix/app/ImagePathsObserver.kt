/*
 * On a successful upload it keeps the images already held as http URLs and adds the new uploaded
 * ones after them. It records the new ones on the activity, then either saves a draft or
 * compresses and saves, depending on upload.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.goodStuff.WriteActivity

/**
 * 处理选中的图片结果：合并新图片后上传或刷新
 */
class ImagePathsObserver(
    @JvmField val activity: WriteActivity,
    @JvmField val selectedList: List<String?>,
    @JvmField val upload: Boolean
) : Observer<Resource2<out List<String>>?> {
    override fun onChanged(wd: Resource2<out List<String>>?) {
        if (wd is Resource2.Success) {
            // Images already on the server stay, in front of those just uploaded.
            val images = ArrayList(selectedList.filterNotNull().filter { it.startsWith("http") })
            images.addAll(wd.data)
            activity.uploadedImages.addAll(wd.data)
            if (upload) activity.saveDraft(images) else activity.compressAndSave(images)
        }
    }
}
