/*
 * Passes a user-info response through unchanged, and as a side effect stores its non-null data in
 * store.userDataStorage.userInfo; a response with null data leaves the stored value as it was.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.UserInfoBean
import io.reactivex.functions.Function

/**
 * 缓存获取到的用户信息
 */
class UserInfoCacheMapper<T, R>(private val store: UserRepository) : Function<ObjectResponse<UserInfoBean>, ObjectResponse<UserInfoBean>> {
    override fun apply(it: ObjectResponse<UserInfoBean>): ObjectResponse<UserInfoBean>  {
        it.data?.apply {
            store.userDataStorage.userInfo = this
        }
        return it
    }

}
