// Stand-in for Cloud Firestore: one collection of the in-memory store (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionReference {

    private final FirebaseFirestore store;
    private final List<Map<String, Object>> documents;

    CollectionReference(FirebaseFirestore store, List<Map<String, Object>> documents) {
        this.store = store;
        this.documents = documents;
    }

    /**
     * Stores a copy at once, while the real add returns a Task.
     */
    public void add(Map<String, Object> fields) {
        synchronized (store) {
            documents.add(new HashMap<>(fields));
        }
    }

    public Task<QuerySnapshot> get() {
        synchronized (store) {
            // A pending failNextGet failure fails only this one get.
            Exception failure = store.nextGetFailure;
            if (failure != null) {
                store.nextGetFailure = null;
                return Tasks.forException(failure);
            }
            List<DocumentSnapshot> snapshots = new ArrayList<>();
            for (Map<String, Object> fields : documents) {
                snapshots.add(new DocumentSnapshot(fields));
            }
            return Tasks.forResult(new QuerySnapshot(snapshots));
        }
    }
}
