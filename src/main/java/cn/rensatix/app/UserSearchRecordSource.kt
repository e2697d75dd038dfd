/*
 * Supplies the current user's saved search records, looked up by mobile number, as an RxJava
 * Single source shared through one instance.
 */
package cn.rensatix.app

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import cn.cymenia.app.database.AppDatabase
import cn.cymenia.domin.bean.search.UserSearchRecordBean

/**
 * 搜索记录数据源
 */
class UserSearchRecordSource : SingleOnSubscribe<List<UserSearchRecordBean>> {

    companion object {
        @JvmField
        val instance = UserSearchRecordSource()
    }

    override fun subscribe(emitter: SingleEmitter<List<UserSearchRecordBean>>) {
        // The database query runs on the subscribing thread, and any exception it throws reaches
        // the Single as an error.
        emitter.onSuccess(
            AppDatabase.getDatabase().userSearchRecordDao()
                .findByMobile(UserPreferences.getInstance().userMobile)
        )
    }

}
