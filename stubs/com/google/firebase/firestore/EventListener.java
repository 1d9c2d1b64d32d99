// Stand-in for com.google.firebase.firestore.EventListener (Cloud Firestore client, not served).
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
