/*
 * Builds a draft record from the write screen's title and content fields and the constructor's
 * media list, saves it through the app database's record DAO, and returns it; the argument passed
 * to apply is not read.
 */
package cn.rensatix.app

import android.widget.EditText
import cn.cymenia.app.database.AppDatabase
import cn.cymenia.app.navigation.circle.goodStuff.WriteActivity
import cn.cymenia.domin.bean.circle.ArticleDetailRecordBean

/**
 * # ArticleSubmitAction
 *
 * description: 作为本地草稿保存的动作
 */
class ArticleSubmitAction(private val activity: WriteActivity,
                          private val list: ArrayList<String>) : Mapper<ArrayList<String>, ArticleDetailRecordBean> {

    override fun apply(it: ArrayList<String>): ArticleDetailRecordBean {
        val draftId = activity.blogId
        // A pictureMode of 1 gives blogType 1, and any other mode gives 2.
        val cloudDraft = if (activity.pictureMode == 1) 1 else 2
        val title = activity.findViewById<EditText>(R.id.writeBlogTitle).text.toString()
        val content = activity.findViewById<EditText>(R.id.writeContentEditText).text.toString()
        val draft = ArticleDetailRecordBean(blogId = draftId,
            blogType = cloudDraft,
            title = title,
            content = content,
            mediaList = list)

        val database = AppDatabase.getDatabase()
        // The insert runs before the return, so the caller gets a record that has already been
        // written.
        database.articleDetailRecordDao().insert(draft)
        return draft
    }

}
