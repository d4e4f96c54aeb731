// Stand-in for Firebase Storage: the bucket is a folder on this machine, named by the system
// property coincounter.storage.root (default coincounter-storage under java.io.tmpdir); each
// object is a file under it.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    /** The bucket's root, read from the setting at each call. */
    public StorageReference getReference() {
        String root = System.getProperty("coincounter.storage.root",
                new File(System.getProperty("java.io.tmpdir"), "coincounter-storage").getPath());
        return new StorageReference(new File(root));
    }
}
