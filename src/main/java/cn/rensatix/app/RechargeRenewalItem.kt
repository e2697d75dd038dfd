package cn.rensatix.app

import cn.cymenia.domin.bean.order.RechargeIncomeBean

/** The Mine page's SVIP upgrade row, with the user's recharge reward. */
class RechargeRenewalItem(val income: RechargeIncomeBean?)
