/*
 * Room DAO base for entity type T, where insert overwrites any row whose key clashes.
 */
package cn.rensatix.app

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy

interface BaseDao<in T> {

    @DaoMarker
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(ans: T)

    @Delete
    fun delete(ans: T)
}
