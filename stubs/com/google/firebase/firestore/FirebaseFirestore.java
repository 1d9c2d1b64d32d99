// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Cloud Firestore client, not served):
// collections are folders of JSON documents in the local store (see LocalStore; setting: system
// property "store.dir"). Emulator and settings calls are accepted and kept; nothing goes on the network.
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();
    private String emulatorHost;
    private int emulatorPort = -1;

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null || collectionPath.isEmpty()) {
            throw new IllegalArgumentException("Provided collection path must not be null.");
        }
        return new CollectionReference(this, collectionPath);
    }

    public void useEmulator(String host, int port) {
        this.emulatorHost = host;
        this.emulatorPort = port;
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        if (settings == null) throw new NullPointerException("Provided settings must not be null.");
        this.settings = settings;
    }

    public FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }
}
