package com.calverex.smart.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Files of the app: writing bytes, reading text, copying, and deleting (folders with their content). */
public class FileUtil {

    /** Writes the bytes to the path (its folder made when missing); false when that failed. */
    public static boolean byteToFile(byte[] bytes, String path) {
        if (bytes == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The file's text (UTF-8), or null when it can't be read. */
    public static String readTxtFile(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies one file to another path; false when that failed. */
    public static boolean copyFile(String fromPath, String toPath) {
        if (fromPath == null || toPath == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(fromPath)) {
            return byteToFile(readAll(in), toPath);
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes a file, or a folder with everything in it; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * Deletes the file after renaming it, so that a new file written to the same path at once is
     * not taken by a delete still running on the old one.
     */
    public static boolean deleteFileSafely(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File renamed = new File(file.getParent(), file.getName() + "." + System.currentTimeMillis() + ".del");
        return file.renameTo(renamed) ? delete(renamed) : delete(file);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
