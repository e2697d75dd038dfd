package cn.rensatix.app

import androidx.room.Dao
import cn.cymenia.domin.bean.circle.ArticleDetailRecordBean

/** The blog post records (table article_detail). */
@Dao
interface ArticleDetailRecordDao : BaseDao<ArticleDetailRecordBean>
