/*
 * Saves a bitmap as a JPEG in the shared image collection and reports the outcome to a share
 * listener. The method inserts a media store row, writes the compressed bitmap through that row's
 * output stream, then resolves the file path behind the returned URI and asks the media scanner to
 * index it. onResult fires once the write succeeds; onSuccess and onFail reach only listeners that
 * are also SnsShareStatusListener. A URI whose id cannot be resolved throws
 * IllegalArgumentException out of the method after onResult has fired.
 */
package com.syverio.sharelib.business;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.text.LogUtils;

import com.baidu.a.l;
import com.syverio.sharelib.R;
import com.syverio.sharelib.sns.callback.SnsShareListener;

import java.io.File;
import java.io.OutputStream;

public class ShareLibUtil {

    // java手机本地保存图片
    public final void saveBitmapToGallery(Context context, Bitmap bitmap, SnsShareListener snsShareListener) {
        // The name comes from l.d with a .jpg suffix and is reused in the absolute path below on
        // versions before Q.
        String displayName = l.d(new StringBuilder(), ".jpg");
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // From Android 10 the media store places the file using RELATIVE_PATH, here
        // "Pictures/belnovia/Pictures". Older versions need the absolute DATA path, so that folder
        // has to exist first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 适配android 10的保存
            String relativePath = Environment.DIRECTORY_PICTURES + "/belnovia/" + Environment.DIRECTORY_PICTURES;
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
        } else {
            File file = new File(Environment.getExternalStorageDirectory(), LogUtils.newBuilderFromString("belnovia/").append(Environment.DIRECTORY_PICTURES).toString());
            if (!file.exists()) {
                file.mkdirs();
            }
            String filepath = file.getAbsolutePath() + "/" + displayName;
            contentValues.put(MediaStore.Images.Media.DATA, filepath);
        }
        // insert returns null when the provider rejects the row; then nothing is written and only
        // onFail is signalled.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (uri != null) {
            try {
                // A null stream writes nothing, yet the method still falls through to onResult as
                // if saved.
                OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
                if (outputStream != null) {
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    } finally {
                        // Closing in finally releases the stream even when compress throws, before
                        // the catch below runs.
                        outputStream.close();
                    }
                }
                snsShareListener.onResult(4097, context.getResources().getString(R.string.share_save_local));
            } catch (Exception e) {
                e.printStackTrace();
                // The partly written row is deleted so the gallery keeps no broken entry, and
                // returning skips the scan.
                context.getContentResolver().delete(uri, null, null);
                if (snsShareListener instanceof SnsShareListener.SnsShareStatusListener) {
                    ((SnsShareListener.SnsShareStatusListener) snsShareListener).onFail();
                }
                return;
            }
            // 解析图片的真实路径后通知图库更新
            long imageId = -1;
            String path = null;
            String mimeType = "image/jpeg";
            // file URIs carry the path directly; content URIs need the path looked up by row id.
            if ("file".equals(uri.getScheme())) {
                path = uri.getPath();
            } else if ("content".equals(uri.getScheme())) {
                if ("com.android.providers.media.documents".equals(uri.getHost())) {
                    // Media document ids look like "image:42": the part after the colon is parsed,
                    // or the whole id when there is no colon, and a parse failure leaves imageId
                    // at -1.
                    String docId = DocumentsContract.getDocumentId(uri);
                    if (!TextUtils.isEmpty(docId)) {
                        if (docId.contains(":")) {
                            String[] split = docId.split(":");
                            if (split.length > 1) {
                                try {
                                    imageId = Long.parseLong(split[1]);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                imageId = Long.parseLong(docId);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Plain media store URIs end in the numeric id, e.g. .../images/media/42 gives
                    // 42.
                    imageId = ContentUris.parseId(uri);
                }
                if (imageId < 0) {
                    throw new IllegalArgumentException("Cannot get document id");
                }
                Uri tempUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Selects the DATA column of the row with that id; with no matching row, path
                // stays null.
                String selection = MediaStore.Images.ImageColumns._ID + "=?";
                String[] selectionArgs = {String.valueOf(imageId)};
                String[] projections = {MediaStore.Images.ImageColumns.DATA};
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(tempUri, projections, selection, selectionArgs, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                        path = cursor.getString(columnIndex);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                // Schemes other than file and content are rejected.
                throw new IllegalArgumentException("Uri " + uri + " is invalid");
            }
            String[] paths = {path};
            String[] mimeTypes = {mimeType};
            // The scan runs without a completion callback, and the broadcast below asks for the
            // same URI to be scanned.
            MediaScannerConnection.scanFile(context, paths, mimeTypes, null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(intent);
            if (snsShareListener instanceof SnsShareListener.SnsShareStatusListener) {
                ((SnsShareListener.SnsShareStatusListener) snsShareListener).onSuccess();
            }
        } else if (snsShareListener instanceof SnsShareListener.SnsShareStatusListener) {
            ((SnsShareListener.SnsShareStatusListener) snsShareListener).onFail();
        }
    }
}
