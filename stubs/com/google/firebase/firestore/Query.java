// Stand-in for com.google.firebase.firestore.Query (Cloud Firestore client, not served):
// get() reads the collection's documents from the local store, filtered by whereEqualTo.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public class Query {
    final FirebaseFirestore firestore;
    final String path;
    private final List<String[]> fields;
    private final List<JsonElement> values;

    Query(FirebaseFirestore firestore, String path, List<String[]> fields, List<JsonElement> values) {
        this.firestore = firestore;
        this.path = path;
        this.fields = fields;
        this.values = values;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public Query whereEqualTo(String field, Object value) {
        List<String[]> f = new ArrayList<>(fields);
        List<JsonElement> v = new ArrayList<>(values);
        f.add(field.split("\\."));
        v.add(LocalStore.GSON.toJsonTree(value));
        return new Query(firestore, path, f, v);
    }

    /**
     * This reads and filters every document file on the calling thread and returns a task that has
     * already completed, while the real get() completes later.
     */
    public Task<QuerySnapshot> get() {
        try {
            List<DocumentSnapshot> docs = new ArrayList<>();
            for (String id : LocalStore.documentIds(path)) {
                JsonObject data = LocalStore.read(LocalStore.documentFile(path, id));
                if (data != null && matches(data)) {
                    docs.add(new DocumentSnapshot(new DocumentReference(firestore, path, id), data));
                }
            }
            return Tasks.forResult(new QuerySnapshot(this, docs));
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    private boolean matches(JsonObject data) {
        for (int i = 0; i < fields.size(); i++) {
            JsonElement e = data;
            for (String part : fields.get(i)) {
                e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(part) : null;
            }
            if (e == null || !e.equals(values.get(i))) return false;
        }
        return true;
    }
}
