/*
 * Adapts the feature DAO's lookups by type, name and code name to the domain Feature2 model.
 * Single results, lists and flows are all converted through asDomain, and a missing row stays
 * null.
 */
package app.data.repository

import app.model.Feature2
import app.repository.FeatureRepository
import com.quadatro.app.data.local.feature.FeatureDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FeatureRepositoryImpl(private val featureDao: FeatureDao) : FeatureRepository {

    override suspend fun getFeatures(type: String): List<Feature2> {
        return featureDao.getFeatureByType(type).map { entities -> entities.asDomain() }
    }

    override suspend fun flowFeaturesByType(type: String): Flow<List<Feature2>> {
        return featureDao.flowFeaturesByType(type).map { entities -> entities.map { it.asDomain() } }
    }

    override suspend fun observeFeature(name: String): Flow<Feature2?> {
        // Emits null whenever no feature with that name exists, so observers see the feature
        // appear and disappear.
        return featureDao.flowFeatureByName(name).map { it?.asDomain() }
    }

    override suspend fun getFeatureByCodeName(codeName: String): Feature2? {
        return featureDao.getFeatureByCodeName(codeName)?.asDomain()
    }
}
