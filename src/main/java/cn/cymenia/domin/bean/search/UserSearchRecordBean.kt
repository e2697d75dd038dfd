/*
 * Room entity for table search_record, holding one searched value plus its time, type and notes.
 */
package cn.cymenia.domin.bean.search

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_record")
data class UserSearchRecordBean(
    var mobile: String,
    var recordValue: String,
    var recordId: Long = -1L,
    var recordTime: Long = System.currentTimeMillis(),
    var recordType: String = "default",
    var recordNotes: String = "default",
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L
)
