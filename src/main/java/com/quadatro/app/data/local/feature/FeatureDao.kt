/*
 * Room queries on the features table. A delete keeps only the listed ids, and an insert replaces
 * rows that conflict. The lookups by type or name come as one-shot suspend calls or as Flows.
 */
package com.quadatro.app.data.local.feature

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface FeatureDao {
    /**
     * An empty ids list clears the whole table, because SQLite treats NOT IN () as true for every
     * row.
     */
    @Query("delete from features where id not in (:ids)")
    suspend fun cleanupTable(ids: List<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFeature(vararg features: FeatureEntity)

    @Query("select * from features where type = :type")
    suspend fun getFeatureByType(type: String): List<FeatureEntity>

    @Query("select * from features where type = :type")
    fun flowFeaturesByType(type: String): Flow<List<FeatureEntity>>

    /**
     * Emits the first matching row, or null once no row matches.
     */
    @Query("select * from features where name = :name")
    fun flowFeatureByName(name: String): Flow<FeatureEntity?>

    @Query("select * from features where name = :codeName")
    suspend fun getFeatureByCodeName(codeName: String): FeatureEntity?
}
