package com.calverex.smart.rnplugin.trctblefilepushmanager;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Reads a file to push into memory: a plain path, or a URI (file: or content:) through the context. */
final class FileUtils {

    private FileUtils() {
    }

    static byte[] inputStream2ByteArray(String filePath) throws IOException {
        try (InputStream in = new FileInputStream(new File(filePath))) {
            return readAll(in);
        }
    }

    static byte[] inputStream2ByteArray(Context context, String filePath) throws IOException {
        Uri uri = Uri.parse(filePath);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return inputStream2ByteArray(filePath);
        }
        if ("file".equals(scheme)) {
            return inputStream2ByteArray(uri.getPath());
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new FileNotFoundException(filePath);
            }
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
