/*
 * Declares Room access to sticker rows: a suspend delete of rows whose id is absent from a list, a
 * suspend replacing insert, and a blocking read of all rows.
 */
package com.quadatro.app.data.local.stickers

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StickerDao {
    @Query("delete from sticker_data where id not in (:ids)")
    suspend fun cleanupTable(ids: List<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStickers(vararg stickers: StickerDataEntity)

    @Query("select * from sticker_data")
    fun getStickers(): List<StickerDataEntity>
}
