// Stand-in for Firebase Storage's UploadTask: copies a local file into the object
// file; the result is the object's new modification time.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadTask extends StorageTask {
    private final StorageReference reference;
    private final Uri uri;

    public UploadTask(StorageReference reference, Uri uri) {
        this.reference = reference;
        this.uri = uri;
    }

    @Override
    Object run() throws Exception {
        File object = reference.getObjectFile();
        object.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(uri.getPath()); OutputStream out = new FileOutputStream(object)) {
            in.transferTo(out);
        }
        return object.lastModified();
    }
}
