// Stand-in for Cloud Storage for Firebase's StorageReference: a path in the local bucket folder of FirebaseStorage.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path; // segments joined by '/', "" for the root

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** A reference below this one; pathString may hold several '/'-separated segments. */
    public StorageReference child(String pathString) {
        List<String> segments = new ArrayList<>();
        if (!path.isEmpty()) segments.addAll(Arrays.asList(path.split("/")));
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty() || segment.equals(".")) continue;
            if (segment.equals("..")) throw new IllegalArgumentException("Invalid storage path: " + pathString);
            segments.add(segment);
        }
        return new StorageReference(storage, String.join("/", segments));
    }

    /**
     * Copies the content at uri (read through the app's ContentResolver: content:// and file:// both work) to this
     * path. Fails when the uri can't be read or this is the root.
     */
    public UploadTask putFile(Uri uri) {
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        try {
            if (path.isEmpty()) throw new IllegalArgumentException("Can't upload to the root of the bucket");
            File target = file();
            File parent = target.getParentFile();
            if (!parent.isDirectory() && !parent.mkdirs()) throw new IOException("Can't create " + parent);
            File partial = new File(parent, target.getName() + ".part");
            try (InputStream in = storage.getApp().getApplicationContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(partial)) {
                if (in == null) throw new FileNotFoundException("Can't read " + uri);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            } catch (Exception e) {
                partial.delete();
                throw e;
            }
            if (!partial.renameTo(target)) throw new IOException("Can't write " + target);
            source.setResult(new UploadTask.TaskSnapshot(new StorageMetadata(this)));
        } catch (Exception e) {
            source.setException(e);
        }
        return new UploadTask(source.getTask());
    }

    /** The file:// URI of what was uploaded here; fails when nothing was. */
    public Task<Uri> getDownloadUrl() {
        File file = file();
        if (path.isEmpty() || !file.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: /" + path));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }

    private File file() {
        return new File(storage.bucket(), path);
    }
}
