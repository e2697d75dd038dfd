/*
 * Stores app version update details as a Room entity in table app_version.
 */
package cn.cymenia.domin.bean.common

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id defaults to 0, which Room treats as unset, so inserts get a generated key.
 */
@Entity(tableName = "app_version")
data class AppVersionBean(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val currentVersionName: String?,
    val description: String?,
    val packageUrl: String?,
    val updateType: Int?
)
