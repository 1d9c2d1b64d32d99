// Stand-in for com.google.firebase.firestore.QuerySnapshot (Cloud Firestore client, not served).
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.List;

/**
 * Unlike the real class, this is not Iterable, so a for-each over it won't compile.
 */
public class QuerySnapshot {
    private final Query query;
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(Query query, List<DocumentSnapshot> documents) {
        this.query = query;
        this.documents = Collections.unmodifiableList(documents);
    }

    public Query getQuery() {
        return query;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }
}
