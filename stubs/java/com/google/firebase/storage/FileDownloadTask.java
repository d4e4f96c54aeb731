// Stand-in for Firebase Storage's FileDownloadTask: copies the object file to a local file; a
// missing object fails with FileNotFoundException. tryChangeState(int) and schedule() start it.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileDownloadTask extends StorageTask {
    private final StorageReference reference;
    private final Uri uri;

    public FileDownloadTask(StorageReference reference, Uri uri) {
        this.reference = reference;
        this.uri = uri;
    }

    @Override
    Object run() throws Exception {
        File target = new File(uri.getPath());
        try (InputStream in = new FileInputStream(reference.getObjectFile()); OutputStream out = new FileOutputStream(target)) {
            in.transferTo(out);
        }
        return target.length();
    }
}
