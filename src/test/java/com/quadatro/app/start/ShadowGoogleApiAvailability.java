package com.quadatro.app.start;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in, for the start command and the tests only, for a device that has Google Play services
 * installed and up to date: Robolectric's package manager has no Play services package, so the real
 * check answers SERVICE_MISSING. Only the availability answer changes; the app's check and its error
 * dialog stay as they are, and nothing the app stores can change this answer.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
