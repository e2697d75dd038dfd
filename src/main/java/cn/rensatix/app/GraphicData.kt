package cn.rensatix.app

import cn.cymenia.domin.bean.goods.haitao.GraphicInfo

/** The picture-and-text part of a self-operated goods detail: its detail images. */
data class GraphicData(val infos: List<GraphicInfo>?)
