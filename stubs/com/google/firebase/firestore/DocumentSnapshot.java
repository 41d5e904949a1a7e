// Stand-in for Cloud Firestore: one document's fields.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {

    private final Map<String, Object> fields;

    DocumentSnapshot(Map<String, Object> fields) {
        this.fields = new HashMap<>(fields);
    }

    public String getString(String field) {
        return (String) fields.get(field);
    }
}
