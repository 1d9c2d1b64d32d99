// Stand-in for com.google.firebase.firestore.DocumentSnapshot (Cloud Firestore client, not served):
// toObject maps the JSON document onto the class with Gson, honouring @PropertyName.
package com.google.firebase.firestore;

import com.google.gson.JsonObject;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final JsonObject data;

    DocumentSnapshot(DocumentReference reference, JsonObject data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public boolean exists() {
        return data != null;
    }

    /** Null when the document doesn't exist, as in the real client. */
    public <T> T toObject(Class<T> valueType) {
        if (data == null) return null;
        return LocalStore.GSON.fromJson(data, valueType);
    }
}
