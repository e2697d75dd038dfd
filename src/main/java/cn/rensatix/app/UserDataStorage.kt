package cn.rensatix.app

import cn.cymenia.domin.bean.user.UserInfoBean

/** Where the user repository keeps the signed-in user; null when signed out. */
interface UserDataStorage {
    var userInfo: UserInfoBean?
}
