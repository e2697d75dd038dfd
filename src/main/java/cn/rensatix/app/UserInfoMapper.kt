/*
 * Rx mapping step that stores a response's non-null user info into the repository's
 * userDataStorage and then returns the same response object; null data leaves storage untouched.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.UserInfoBean
import io.reactivex.functions.Function

class UserInfoMapper(private val store: UserRepository) : Function<ObjectResponse<UserInfoBean>, ObjectResponse<UserInfoBean>> {
    override fun apply(objectResponse: ObjectResponse<UserInfoBean>): ObjectResponse<UserInfoBean> {
        objectResponse.data?.let { store.userDataStorage.userInfo = it }
        return objectResponse
    }
}
