/*
 * Saves a local image or video into the shared DCIM area through MediaStore on API 29 and later. A
 * save method first inserts a MediaStore entry with a DCIM relative path on the calling thread.
 * copyFile then streams the source bytes into that entry on the shared thread pool.
 * copyFileWithURI moves the result to the main thread, looks up the entry's file path, optionally
 * deletes the source, and reports success and path. A failed copy removes both the entry and its
 * file. cancelAllTask shuts the pool down, and the next copyFile call builds a new one.
 */
package com.calverex.smart.ipc.localphotovideo.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.loader.content.CursorLoader;

import com.calverex.smart.camera.utils.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each instance owns its own fixed pool with one thread per available processor, so several copies
 * can run at the same time; every instance created gets a separate pool.
 */
public final class MediaStoreManager {

    /**
     * Bound to the main looper; copy results are posted through it so that cleanup and the
     * caller's save callback run on the UI thread rather than on a pool thread.
     */
    private final Handler mainHandler;

    /**
     * Not final because copyFile replaces it with a fresh pool once cancelAllTask has shut it
     * down.
     */
    private ExecutorService executorService;
    /**
     * Used twice in each generated display name as a separator: a current time of 5000 and a
     * source lastModified of 3000 give "5000migr3000migr".
     */
    public static final String MEDIA_NAME_TAG = "migr";

    private static final String TAG = "MediaStoreManager";

    /**
     * Called on the pool thread after a copy, or directly on the calling thread when there is no
     * entry URI to copy into.
     */
    public interface IMediaStoreCopyCallback {
        void onResult(boolean success);
    }

    /**
     * On success, path is the _data value of the new MediaStore entry; on any failure, path is
     * null.
     */
    public interface ISaveFileIntoDCIMCallback {
        void onResult(boolean success, String path);
    }

    public MediaStoreManager() {
        Handler handler = new Handler(Looper.getMainLooper());
        this.mainHandler = handler;
        this.executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    }

    /**
     * shutdownNow interrupts running copies. The copy loop also checks its thread's interrupt flag
     * between chunks, so a copy already in progress stops at its next chunk and reports false.
     */
    public void cancelAllTask() {
        // shutdownNow drops copies that are still queued without running them, so those copies
        // never call their callbacks.
        if (!this.executorService.isShutdown()) {
            this.executorService.shutdownNow();
        }
    }

    /**
     * Reports the outcome through callback: false for a null URI, for a stream the resolver cannot
     * open, for a missing source file or for an exception; otherwise the result of
     * copyFileWithStream.
     */
    private void copyFile(final Context context, final String sourceFilePath, final Uri insertUri, final IMediaStoreCopyCallback callback) {
        if (insertUri == null) {
            callback.onResult(false);
        } else {
            // Without this step, any save made after cancelAllTask would be rejected by the
            // terminated pool.
            if (this.executorService.isShutdown()) {
                this.executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
            }
            this.executorService.submit(new Runnable() {
                @Override
                public void run() {
                    ContentResolver contentResolver = context.getContentResolver();
                    InputStream inputStream = null;
                    OutputStream outputStream = null;
                    try {
                        // Writing to this stream fills the file behind the entry that was just
                        // inserted; a null stream is treated as failure.
                        outputStream = contentResolver.openOutputStream(insertUri);
                        if (outputStream == null) {
                            callback.onResult(false);
                            return;
                        }
                        File file = new File(sourceFilePath);
                        if (file.exists()) {
                            inputStream = new FileInputStream(file);
                            // copyFileWithStream already closes both streams, so the closes in the
                            // finally block below act on streams that are already closed.
                            callback.onResult(MediaStoreManager.this.copyFileWithStream(outputStream, inputStream));
                        } else {
                            callback.onResult(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onResult(false);
                    } finally {
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (outputStream != null) {
                                outputStream.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    // Copies until the end of the input; aborts when the executor has been shut down.
    private boolean copyFileWithStream(OutputStream outputStream, InputStream inputStream) {
        int read;
        if (outputStream != null && inputStream != null) {
            // Each chunk is flushed as soon as it is written. Together with the interrupt check
            // before each write, this limits what is written after cancelAllTask to the chunk
            // already in progress.
            byte[] buffer = new byte[1444];
            try {
                while (true) {
                    // read returns -1 at end of input; otherwise it returns the number of bytes
                    // placed at the start of buffer, and only that many bytes are written.
                    read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    } else if (!Thread.currentThread().isInterrupted()) {
                        outputStream.write(buffer, 0, read);
                        outputStream.flush();
                    } else {
                        L.i(TAG, "ExecutorService is shutdown!!");
                        throw new IOException("ExecutorService is shutdown!!");
                    }
                }
                // The loop ends without an exception only through the break on -1, so this branch
                // returns true whenever it is reached.
                if (read == -1) {
                    return true;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                // Both streams are closed here on success and on failure. If closing the output
                // stream throws, the input stream is left unclosed by this block.
                try {
                    outputStream.close();
                    inputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Reached only when one of the streams is null.
        return false;
    }

    /**
     * A null uri means the insert step produced no entry, either because the insert failed or
     * because the image path ran below API 29. In that case nothing is copied and false is
     * reported at once.
     */
    private void copyFileWithURI(final Context context, final File srcFile, final Uri uri, final boolean deleteSrcFile, final ISaveFileIntoDCIMCallback callback) {
        if (uri == null) {
            if (callback != null) {
                callback.onResult(false, null);
                return;
            }
            return;
        }
        try {
            copyFile(context, srcFile.getAbsolutePath(), uri, new IMediaStoreCopyCallback() {
                @Override
                public void onResult(final boolean result) {
                    // The copy callback fires on a pool thread, so the work is reposted. Because
                    // of this, the path query and file deletions below run on the main thread.
                    MediaStoreManager.this.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The path is read before the outcome is checked, because it serves
                            // both as the success result and as the target for cleanup.
                            String realPathFromURI = MediaStoreManager.getRealPathFromURI(context, uri);
                            if (result) {
                                if (deleteSrcFile) {
                                    // Success is reported only when the source is removed as well,
                                    // so the caller ends up with a single copy in DCIM.
                                    if (srcFile.delete()) {
                                        L.i(TAG, "delete srcFile success");
                                        if (callback != null) {
                                            callback.onResult(true, realPathFromURI);
                                            return;
                                        }
                                        return;
                                    }
                                    // If the source cannot be deleted, the new copy is undone
                                    // instead: its file is deleted when a path is known and the
                                    // entry is removed, and false is reported, so the caller never
                                    // holds two copies.
                                    if (!TextUtils.isEmpty(realPathFromURI) && new File(realPathFromURI).delete()) {
                                        L.i(TAG, "deleteRet success");
                                    }
                                    context.getContentResolver().delete(uri, null, null);
                                    if (callback != null) {
                                        callback.onResult(false, null);
                                        return;
                                    }
                                    return;
                                }
                                // With deleteSrcFile false, the source stays where it is and a
                                // successful copy is reported with the new path.
                                if (callback != null) {
                                    callback.onResult(true, realPathFromURI);
                                    return;
                                }
                                return;
                            }
                            // On a failed copy, the file behind the inserted entry is deleted, and
                            // the log records whether that delete worked. The entry is then removed.
                            L.i(TAG, "insert media into mediaStore fail, delete error file: " + new File(realPathFromURI).delete());
                            context.getContentResolver().delete(uri, null, null);
                            if (callback != null) {
                                callback.onResult(false, null);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while the copy is being set up or submitted, before any
            // background work starts.
            e.printStackTrace();
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    /**
     * Reads the _data column of the entry; loadInBackground runs the query synchronously on the
     * calling thread, which here is the main thread.
     */
    private static String getRealPathFromURI(Context context, Uri uri) {
        String[] projection = {"_data"};
        Cursor cursor = new CursorLoader(context, uri, projection, null, null, null).loadInBackground();
        int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data");
        // Only the first row is read, since a single-entry URI is expected to match one row.
        cursor.moveToFirst();
        String string = cursor.getString(columnIndexOrThrow);
        cursor.close();
        return string;
    }

    private Uri insertImageFileIntoMediaStore(Context context, File file, String mimeType, String relativePath) {
        // The relative_path column is only available from Android Q, so on older versions no entry
        // is made and the later copy reports failure.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || TextUtils.isEmpty(relativePath)) {
            return null;
        }
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        // The time of the save makes the name differ between saves of the same file; the original
        // file name is kept separately in description.
        contentValues.put("_display_name", System.currentTimeMillis() + MEDIA_NAME_TAG + file.lastModified() + MEDIA_NAME_TAG);
        contentValues.put("description", file.getName());
        // MediaStore stores dates in seconds and lastModified gives milliseconds, so 3500 becomes
        // 3.
        contentValues.put("date_modified", Long.valueOf(file.lastModified() / 1000));
        contentValues.put("mime_type", mimeType);
        contentValues.put("relative_path", relativePath);
        // Returns the URI of the new entry, or null if the resolver rejects the insert.
        return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    @RequiresApi(api = 29)
    private static Uri insertVideoFileIntoMediaStore(Context context, File file, String mimeType, String relativePath) {
        if (TextUtils.isEmpty(relativePath)) {
            return null;
        }
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", System.currentTimeMillis() + MEDIA_NAME_TAG + file.lastModified() + MEDIA_NAME_TAG);
        contentValues.put("description", file.getName());
        contentValues.put("date_modified", Long.valueOf(file.lastModified() / 1000));
        contentValues.put("mime_type", mimeType);
        contentValues.put("relative_path", relativePath);
        return contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    @RequiresApi(api = 29)
    public void saveImageFileIntoDCIM(Context context, String filePath, String dirName, String mimeType, boolean deleteSrcFile, ISaveFileIntoDCIMCallback callback) {
        if (TextUtils.isEmpty(filePath)) {
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        File file = new File(filePath);
        copyFileWithURI(context, file, insertImageFileIntoMediaStore(context, file, mimeType, Environment.DIRECTORY_DCIM + "/" + dirName), deleteSrcFile, callback);
    }

    @RequiresApi(api = 29)
    public void saveVideoFileIntoDCIM(Context context, String filePath, String dirName, String mimeType, boolean deleteSrcFile, ISaveFileIntoDCIMCallback callback) {
        if (TextUtils.isEmpty(filePath)) {
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        File file = new File(filePath);
        copyFileWithURI(context, file, insertVideoFileIntoMediaStore(context, file, mimeType, Environment.DIRECTORY_DCIM + "/" + dirName), deleteSrcFile, callback);
    }
}
