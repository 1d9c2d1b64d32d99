/*
 * Room row for the feature table keyed by id; asDomain parses the stored state string into an
 * AvailabilityState and copies the name, type, SDK list and version bounds into Feature2.
 */
package com.quadatro.app.data.local.feature

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quadatro.app.domain.model.AvailabilityState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import app.model.Feature2

@Entity(tableName = "feature")
data class FeatureEntity(
  @PrimaryKey var id: String,
  var state: String,
  var name: String,
  var type: String,
  var sdkInts: List<Int>,
  var minVersion: Int,
  var maxVersion: Int,
) {
  fun asDomain(): Feature2 {
    // Unknown state names fall back to ENABLED and are reported
    val availabilityState = try {
      // Upper-casing lets a stored value such as "enabled" match the ENABLED constant; valueOf
      // throws IllegalArgumentException when no constant name matches.
      AvailabilityState.valueOf(state.uppercase())
    } catch (ex: IllegalArgumentException) {
      Timber.e(ex)
      FirebaseCrashlytics.getInstance().recordException(ex)
      AvailabilityState.ENABLED
    }
    return Feature2(id, availabilityState, name, type, sdkInts, minVersion, maxVersion)
  }
}
