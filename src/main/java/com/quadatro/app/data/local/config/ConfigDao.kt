/*
 * Declares the configs table's access: a blocking lookup of one row by id that returns null when
 * none exists, a suspending insert-or-replace, and a suspending delete of ids that are not listed.
 */
package com.quadatro.app.data.local.config

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ConfigDao {
    @Query("select * from configs where id = :id")
    fun getConfig(id: String): ConfigEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConfig(vararg configs: ConfigEntity)

    @Query("delete from configs where id not in (:ids)")
    suspend fun cleanupTable(ids: List<String>)
}
