/*
 * Parcelable base for sign-in credentials that report a provider id and can duplicate themselves.
 */
package auth.credential;

import parcels.ParcelableBase;

public abstract class ProviderCredential extends ParcelableBase {
    public abstract ProviderCredential copy();

    public abstract String getProvider();
}
