/*
 * Reads configuration rows from ConfigDao and turns them into domain objects, decoding the table
 * modification timestamps from the JSON stored under one fixed key.
 */
package app.data.repository

import app.model.Config2
import app.repository.TablesTimestampRepository
import app.templatelayout.Serializer
import com.quadatro.app.data.local.config.ConfigDao
import com.quadatro.app.domain.model.TablesLastModificationTimestamp

class ConfigRepositoryImpl(
    private val configDao: ConfigDao,
    private val jsonSerializer: Serializer
) : TablesTimestampRepository {

    override suspend fun getTablesLastModificationTimestamp(): TablesLastModificationTimestamp? {
        // Yields null if the key has no row or its content is null; only a non-null string reaches
        // the serializer.
        return getConfig("last_modification_times")?.content?.let { serializedContent ->
            jsonSerializer.deserialize(
                serializedContent,
                TablesLastModificationTimestamp::class
            )
        }
    }

    override suspend fun getConfig(key: String): Config2? {
        return configDao.getConfig(key)?.asDomain()
    }
}
