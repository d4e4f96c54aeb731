package app.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Looks up a storage object: the source gets the object's modification time, or a
 * FileNotFoundException when there is no such object.
 */
public final class DownloadTask implements Runnable {
    public final StorageReference reference;
    public final TaskCompletionSource source;

    public DownloadTask(StorageReference reference, TaskCompletionSource source) {
        this.reference = reference;
        this.source = source;
    }

    @Override
    public final void run() {
        File object = reference.getObjectFile();
        if (object.isFile()) {
            source.setResult(object.lastModified());
        } else {
            source.setException(new FileNotFoundException("Object does not exist at location."));
        }
    }
}
