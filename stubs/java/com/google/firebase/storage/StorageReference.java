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
    public UploadTask putFile(Uri uri) {
        UploadTask task = new UploadTask(this, uri);
        if (task.tryChangeState(2)) {
            task.schedule();
        }
        return task;
    }
}
