package cn.rensatix.app

import androidx.room.Dao
import cn.cymenia.domin.bean.common.AppVersionBean

/** The app versions (table app_version). */
@Dao
interface AppVersionDao : BaseDao<AppVersionBean>
