/*
 * Holds the user-center screen data in mutable, nullable fields that all default to null. It can
 * be created empty and then filled in as each part loads.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.common.MemberExclusiveBean
import cn.cymenia.domin.bean.home.AdvertisingBean
import cn.cymenia.domin.bean.order.RechargeIncomeBean
import cn.cymenia.domin.bean.order.UserIncomeBean
import cn.cymenia.domin.bean.user.AssetBean
import cn.cymenia.domin.bean.user.UserInfoBean

class UserCenterData(
    var userInfo: UserInfoBean? = null,
    var asset: AssetBean? = null,
    var userIncome: UserIncomeBean? = null,
    var rechargeIncome: RechargeIncomeBean? = null,
    var memberExclusives: List<MemberExclusiveBean>? = null,
    var advertisings: List<AdvertisingBean>? = null
)
