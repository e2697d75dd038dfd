/*
 * Rx map function that, as a side effect, stores a response's user info in the repository's
 * storage and returns the same response. A null data field leaves storage as it was.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.base.ObjectResponse
import cn.cymenia.domin.bean.user.UserInfoBean
import io.reactivex.functions.Function

/**
 * Description: a transformer for operator chain in rx
 **/
class UserInfoSaver<T, R>(private val owner: UserRepository) :
    Function<ObjectResponse<UserInfoBean>, ObjectResponse<UserInfoBean>> {

    override fun apply(it: ObjectResponse<UserInfoBean>): ObjectResponse<UserInfoBean> {
        it.data?.let { userInfo ->
            owner.userDataStorage.userInfo = userInfo
        }
        return it
    }

}
