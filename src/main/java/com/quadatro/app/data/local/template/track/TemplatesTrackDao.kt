/*
 * Declares Room access to template tracking: a suspend replacing insert of track rows, and a
 * suspend lookup of the view row for one user-created template id.
 */
package com.quadatro.app.data.local.template.track

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TemplatesTrackDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTemplate(vararg tracks: TemplatesTrackEntity)

    @Query("select * from template_track_data_view where userCreatedTemplateId = :templateId")
    suspend fun getTrackDataForTemplate(templateId: String): TemplateTrackDataView?
}
