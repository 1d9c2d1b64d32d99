/*
 * Declares sticker table access: a suspending insert that overwrites rows whose key clashes, and a
 * blocking read of every row.
 */
package com.quadatro.app.data.local.stickers

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CustomStickerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSticker(vararg stickers: CustomStickerEntity)

    @Query("select * from custom_stickers")
    fun getStickers(): List<CustomStickerEntity>
}
