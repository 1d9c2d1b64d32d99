/*
 * Holds a feature record read from Firestore, with Android-specific fields mapped from snake_case
 * keys by PropertyName on getter and setter. asRoomEntity turns it into a FeatureEntity, filling
 * every missing field with a default and checking the version range through resolvedMaxVersion.
 */
package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.feature.FeatureEntity
import com.quadatro.app.domain.model.AvailabilityState
import com.google.firebase.firestore.PropertyName
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

data class Feature(
    var id: String? = null,
    @get:PropertyName("state_android") @set:PropertyName("state_android") var state: String? = null,
    @get:PropertyName("code_name") @set:PropertyName("code_name") var name: String? = null,
    var type: String? = null,
    @get:PropertyName("sdk_ints_android") @set:PropertyName("sdk_ints_android") var sdkInts: List<Int>? = null,
    @get:PropertyName("min_version_android") @set:PropertyName("min_version_android") var minVersion: Int? = null,
    @get:PropertyName("max_version_android") @set:PropertyName("max_version_android") var maxVersion: Int? = null,
) : RoomMappable<FeatureEntity> {

	// A max version below the min version is reported and replaced by the min version.
	private fun resolvedMaxVersion(): Int {
		// No max means no upper bound, so the largest Int is used.
		val localMaxVersion = maxVersion ?: return Integer.MAX_VALUE
		// Without a min there is nothing to compare against, so max is kept as given.
		val localMinVersion = minVersion ?: return localMaxVersion
		// For example, min 30 and max 28: the error is logged, sent to Crashlytics, and 30 is
		// returned.
		if (localMaxVersion < localMinVersion) {
			val e = IllegalArgumentException(
				"Max android version is smaller than min version for feature: $name, with id: $id"
			)
			Timber.e(e, "Check firebase feature: $name")
			FirebaseCrashlytics.getInstance().recordException(e)
			return localMinVersion
		}
		return localMaxVersion
	}

    override fun asRoomEntity(): FeatureEntity {
        // id must be set or !! throws; a missing min becomes Integer.MIN_VALUE, leaving the range
        // open below.
        return FeatureEntity(
            id = id!!,
            state = state ?: AvailabilityState.DISABLED_RUNTIME.name,
            name = name ?: "",
            type = type ?: "",
            sdkInts = sdkInts ?: listOf(),
            minVersion = minVersion ?: Integer.MIN_VALUE,
            maxVersion = resolvedMaxVersion())
    }
}
