/*
 * A no-argument task that stores a search keyword once in the local database, tagged with the
 * user's mobile number. It posts true when the keyword is inserted and false when it was already
 * present.
 */
package cn.rensatix.app

import androidx.lifecycle.MutableLiveData
import cn.cymenia.app.database.AppDatabase
import cn.cymenia.domin.bean.search.UserSearchRecordBean
import kotlin.jvm.internal.Lambda

class SaveSearchKeywordTask(@JvmField val keyword: String, @JvmField val liveData: MutableLiveData<Boolean>) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        saveKeyword()
    }

    /**
     * 保存关键字到本地数据库中（保存前会先检测当前关键字是否已存在于数据库中）
     */
    fun saveKeyword() {
        val recordList = AppDatabase.getDatabase().userSearchRecordDao().findByKeyword(keyword)//检测是否存在
        if (recordList.isNullOrEmpty()) {
            AppDatabase.getDatabase().userSearchRecordDao().insert(
                UserSearchRecordBean(UserPreferences.getInstance().userMobile, keyword)
            )
            // postValue can be called from any thread, unlike setting value directly.
            liveData.postValue(true)
        } else {
            Logger.log("关键字 [$keyword] 已存在历史记录中，不再保存")
            liveData.postValue(false)
        }
    }
}
