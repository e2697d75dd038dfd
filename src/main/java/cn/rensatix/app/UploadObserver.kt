package cn.rensatix.app

import androidx.lifecycle.Observer
import cn.cymenia.app.navigation.circle.goodStuff.PostBlogActivity

/** Keeps the uploaded cover's address and shows the chosen cover. */
class UploadObserver(private val activity: PostBlogActivity) : Observer<Resource2<List<String>>> {
    override fun onChanged(wd: Resource2<List<String>>?) {
        if (wd !is Resource2.Success) return
        activity.coverUrl = wd.data.firstOrNull()
        activity.showCoverImage(activity.selectedMedia)
    }
}
