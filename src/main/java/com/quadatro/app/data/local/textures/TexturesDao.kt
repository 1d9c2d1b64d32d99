/*
 * Declares the Room operations on the textures table: insert or replace rows, delete every row
 * whose name is not in a kept list, and read all rows ordered by texture_index, either once or as
 * a Flow.
 */
package com.quadatro.app.data.local.textures

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface TexturesDao {
    @Query("delete from textures where texture_name not in (:ids)")
    suspend fun cleanupTable(ids: List<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertColor(vararg textures: TextureEntity)

    @Query("select * from textures order by texture_index")
    fun flowTextures(): Flow<List<TextureEntity>>

    @Query("select * from textures order by texture_index")
    fun getTextures(): List<TextureEntity>
}
