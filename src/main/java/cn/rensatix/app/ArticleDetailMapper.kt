package cn.rensatix.app

import cn.cymenia.app.database.AppDatabase
import cn.cymenia.domin.bean.circle.ArticleDetailRecordBean
import io.reactivex.functions.Function

/** Reads the article last kept locally by the editor (the key is ignored). */
object ArticleDetailMapper {
    @JvmField
    val mapper = Function<String, ArticleDetailRecordBean> {
        AppDatabase.getDatabase().htmlLinkDao().getLatestRecord()
    }
}
