// Stand-in for com.google.firebase.firestore.CollectionReference (Cloud Firestore client, not served):
// a folder <store>/firestore/<collection>/ of JSON documents.
package com.google.firebase.firestore;

import java.util.ArrayList;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, new ArrayList<>(), new ArrayList<>());
    }

    public String getId() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public String getPath() {
        return path;
    }

    /**
     * Unlike the real client, there is no even-segment check here: an id with slashes just names a
     * nested file.
     */
    public DocumentReference document(String documentPath) {
        if (documentPath == null || documentPath.isEmpty()) {
            throw new IllegalArgumentException("Provided document path must not be null.");
        }
        return new DocumentReference(firestore, path, documentPath);
    }
}
