/*
 * LiveData observer that stores a successfully loaded article detail on the post-blog activity;
 * any non-Success state leaves the activity's field unchanged.
 */
package cn.rensatix.app

import androidx.lifecycle.Observer

import cn.cymenia.app.navigation.circle.goodStuff.PostBlogActivity
import cn.cymenia.domin.bean.circle.ArticleDetailRecordBean

class PostBlogObserver(private val activity: PostBlogActivity) : Observer<Resource2<ArticleDetailRecordBean>> {
    override fun onChanged(wd: Resource2<ArticleDetailRecordBean>) {
        if (wd is Resource2.Success) {
            val data = wd.data
            activity.articleDetail = data
        }
    }
}
