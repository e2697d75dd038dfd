package cn.rensatix.app

import cn.cymenia.domin.bean.common.MemberExclusiveBean

/** The Mine page's row of VIP-only entries. */
class VipExclusiveItem(val items: List<MemberExclusiveBean>)
