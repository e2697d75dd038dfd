/*
 * Deletes the app-version record stored under key from the app database.
 */
package cn.rensatix.app

import cn.cymenia.app.database.AppDatabase

class DeleteCacheAction(val key: String) : () -> Unit {
    override fun invoke() {
        AppDatabase.getDatabase().getAppVersionDao().deleteByKey(key)
    }
}
