// Part of the stand-in for the Cloud Firestore client (not served; the service can't be reached):
// reads documents from the local store instead of the network. Not a class of the real library.
// The store folder is the Java system property "store.dir"; without it, the first of
// <user.dir>/stubs/store and <user.dir>/../stubs/store that exists. Documents are
// <store>/firestore/<collection>/<document id>.json, one JSON object each.
package com.google.firebase.firestore;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class LocalStore {
    static final String PROPERTY = "store.dir";

    private LocalStore() {
    }

    /** Maps document fields to class fields, honouring @PropertyName on the field, its getter or its setter. */
    static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
        @Override
        public String translateName(Field f) {
            PropertyName name = f.getAnnotation(PropertyName.class);
            if (name != null) return name.value();
            String n = f.getName();
            String cap = n.isEmpty() ? n : Character.toUpperCase(n.charAt(0)) + n.substring(1);
            List<String> accessors = new ArrayList<>(Arrays.asList("get" + cap, "set" + cap));
            if (n.startsWith("is") && n.length() > 2 && Character.isUpperCase(n.charAt(2))) {
                accessors.add(n);
                accessors.add("set" + n.substring(2));
            }
            for (Method m : f.getDeclaringClass().getDeclaredMethods()) {
                if (accessors.contains(m.getName())) {
                    name = m.getAnnotation(PropertyName.class);
                    if (name != null) return name.value();
                }
            }
            return n;
        }
    }).create();

    static File root() {
        String dir = System.getProperty(PROPERTY);
        if (dir != null && !dir.isEmpty()) return new File(dir);
        File here = new File(System.getProperty("user.dir"));
        File store = new File(here, "stubs/store");
        if (!store.isDirectory() && new File(here.getParentFile(), "stubs/store").isDirectory()) {
            store = new File(here.getParentFile(), "stubs/store");
        }
        return store;
    }

    static File collectionDir(String collectionPath) throws FirebaseFirestoreException {
        File firestore = new File(root(), "firestore");
        if (!firestore.isDirectory()) {
            throw new FirebaseFirestoreException("Local store not found at " + firestore
                    + " (set the system property " + PROPERTY + ")", FirebaseFirestoreException.Code.UNAVAILABLE);
        }
        return new File(firestore, collectionPath);
    }

    static File documentFile(String collectionPath, String id) throws FirebaseFirestoreException {
        return new File(collectionDir(collectionPath), id + ".json");
    }

    /** The document's fields, or null when it doesn't exist. */
    static JsonObject read(File file) throws FirebaseFirestoreException {
        if (!file.isFile()) return null;
        try {
            JsonElement json = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            if (!json.isJsonObject()) {
                throw new FirebaseFirestoreException("Not a JSON object: " + file, FirebaseFirestoreException.Code.DATA_LOSS);
            }
            return json.getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new FirebaseFirestoreException("Can't read " + file + ": " + e.getMessage(), FirebaseFirestoreException.Code.DATA_LOSS, e);
        }
    }

    /** Document ids of a collection, in id order as Firestore returns them. */
    static List<String> documentIds(String collectionPath) throws FirebaseFirestoreException {
        List<String> ids = new ArrayList<>();
        File[] files = collectionDir(collectionPath).listFiles();
        if (files == null) return ids;
        for (File f : files) {
            String n = f.getName();
            if (f.isFile() && n.endsWith(".json")) ids.add(n.substring(0, n.length() - 5));
        }
        ids.sort(null);
        return ids;
    }
}
