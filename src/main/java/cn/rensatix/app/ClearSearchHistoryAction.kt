package cn.rensatix.app

import cn.cymenia.app.database.AppDatabase

/**
 * Deletes the signed-in user's search history from the local database (run off the main thread).
 */
class ClearSearchHistoryAction private constructor() : Runnable {
    override fun run() {
        val dao = AppDatabase.getDatabase().userSearchRecordDao()
        dao.findByMobile(UserPreferences.getInstance().userMobile).forEach { dao.delete(it) }
    }

    companion object {
        @JvmStatic
        val instance = ClearSearchHistoryAction()
    }
}
