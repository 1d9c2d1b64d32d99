// Part of the stand-in for the Firebase Storage client (not served): where the stored objects are.
// Not a class of the real library. The store folder is the Java system property "store.dir"; without
// it, the first of <user.dir>/stubs/store and <user.dir>/../stubs/store that exists. Objects are
// <store>/files/<object path>.
package com.google.firebase.storage;

import java.io.File;

final class LocalFiles {
    private LocalFiles() {
    }

    static File root() {
        String dir = System.getProperty("store.dir");
        File store;
        if (dir != null && !dir.isEmpty()) {
            store = new File(dir);
        } else {
            File here = new File(System.getProperty("user.dir"));
            store = new File(here, "stubs/store");
            if (!store.isDirectory() && new File(here.getParentFile(), "stubs/store").isDirectory()) {
                store = new File(here.getParentFile(), "stubs/store");
            }
        }
        return new File(store, "files");
    }

    static File file(String path) {
        return new File(root(), path);
    }
}
