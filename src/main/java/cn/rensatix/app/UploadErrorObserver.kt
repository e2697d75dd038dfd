package cn.rensatix.app

import cn.cymenia.app.navigation.circle.goodStuff.PostBlogActivity
import cn.cymenia.app.navigation.circle.goodStuff.WriteActivity
import cn.cymenia.domin.bean.circle.ArticleDetailRecordBean
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/** After the article is kept locally, goes on to the publish page; a failure is shown. */
class UploadErrorObserver(private val activity: WriteActivity) : SingleObserver<ArticleDetailRecordBean> {
    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(bean: ArticleDetailRecordBean) {
        PostBlogActivity.start(activity, if (bean.blogId > 0) bean.blogId else null)
    }

    override fun onError(e: Throwable) {
        (e.message ?: e.toString()).showToast()
    }
}
