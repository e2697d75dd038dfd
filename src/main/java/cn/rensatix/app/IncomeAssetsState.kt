/*
 * Mutable holder that pairs a user's income data with their balance asset data.
 */
package cn.rensatix.app

import cn.cymenia.domin.bean.order.UserIncomeBean
import cn.cymenia.domin.bean.user.AssetBean

class IncomeAssetsState(
    var incomeAssets: UserIncomeBean,
    var balanceAssets: AssetBean
)
