package cn.rensatix.app

import cn.cymenia.domin.bean.common.UserToolsSOList

/** The Mine page's row of tools. */
class ToolItem(val tools: List<UserToolsSOList>)
