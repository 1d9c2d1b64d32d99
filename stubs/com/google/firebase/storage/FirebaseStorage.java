// Stand-in for com.google.firebase.storage.FirebaseStorage (Firebase Storage client, not served; the
// service can't be reached): objects are files under <store>/files/, the store folder being the Java
// system property "store.dir" (default: stubs/store of this repo, see LocalFiles).
package com.google.firebase.storage;

public class FirebaseStorage {
    static final String BUCKET = "local-store";
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** A path below the bucket root; a "gs://bucket/..." string is taken as its path too. */
    public StorageReference getReference(String location) {
        if (location == null) throw new IllegalArgumentException("location must not be null or empty");
        if (location.startsWith("gs://")) return getReferenceFromUrl(location);
        return new StorageReference(this, location);
    }

    public StorageReference getReferenceFromUrl(String fullUrl) {
        if (!fullUrl.startsWith("gs://")) throw new IllegalArgumentException("The storage Uri could not be parsed.");
        String rest = fullUrl.substring(5);
        int slash = rest.indexOf('/');
        return new StorageReference(this, slash < 0 ? "" : rest.substring(slash + 1));
    }
}
