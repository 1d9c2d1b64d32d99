/*
 * Declares the colors table's queries: a suspending delete of rows whose hex is not listed, a
 * suspending insert-or-replace, and a blocking read ordered by color_index.
 */
package com.quadatro.app.data.local.colors

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ColorDao {
    @Query("delete from colors where color_hex not in (:ids)")
    suspend fun cleanupTable(ids: List<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertColor(vararg colors: ColorEntity)

    @Query("select * from colors order by color_index")
    fun getColors(): List<ColorEntity>
}
