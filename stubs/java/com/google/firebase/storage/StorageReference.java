// Stand-in for Firebase Storage's StorageReference: a path in the bucket folder.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    /** The file holding this object (it may not exist). */
    public File getObjectFile() {
        return file;
    }

    /** Uploads the local file at uri to this object; the upload starts at once. */
    public q_2 putFile(Uri uri) {
        q_2 task = new q_2(this, uri);
        if (task.k(2)) {
            task.m();
        }
        return task;
    }
}
