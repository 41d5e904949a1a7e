// Stand-in for Cloud Firestore: an in-memory document store. A run or test fills it with
// getInstance().collection(name).add(fields), empties it with clearPersistence(), and makes the
// next get() fail with failNextGet(e).
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private final Map<String, List<Map<String, Object>>> collections = new HashMap<>();
    Exception nextGetFailure;

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public synchronized CollectionReference collection(String path) {
        List<Map<String, Object>> documents = collections.get(path);
        if (documents == null) {
            documents = new ArrayList<>();
            collections.put(path, documents);
        }
        return new CollectionReference(this, documents);
    }

    /**
     * Wipes all data and any pending failure, while the real call returns a Task and clears only
     * the local cache.
     */
    public synchronized void clearPersistence() {
        collections.clear();
        nextGetFailure = null;
    }

    public synchronized void failNextGet(Exception e) {
        nextGetFailure = e;
    }
}
