package cn.rensatix.app

import androidx.room.Dao
import cn.cymenia.domin.bean.common.PopupBean

/** The activity popups (table activity_popup). */
@Dao
interface PopupDao : BaseDao<PopupBean>
