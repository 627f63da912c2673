/*
 * Reads fixed-length byte ranges from a file opened read-only, keeping the RandomAccessFile open
 * across calls until close() is called.
 */
package com.qiyukf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomFileReader {

    private static final String TAG = NosUtils.tagFor(RandomFileReader.class);
    private final RandomAccessFile randomAccessFile;
    private final File file;

    public RandomFileReader(File file, String filePath) throws FileNotFoundException {
        this.file = file;
        this.randomAccessFile = new RandomAccessFile(file, "r");
        if (filePath == null || filePath.trim().length() <= 0) {
            file.getName();
        }
    }

    /**
     * Offset 0 with length 0 on an empty file yields an empty array, and any offset at or past the
     * file length yields null, so callers must treat null as end of data. Otherwise the array is
     * sized to the requested length.
     */
    public byte[] readBytes(long offset, int length) throws IOException {
        if (offset == 0 && length == 0 && file.length() == 0) {
            return new byte[0];
        } else if (offset >= file.length()) {
            return null;
        } else {
            byte[] data = new byte[length];
            randomAccessFile.seek(offset);
            randomAccessFile.read(data);
            return data;
        }
    }

    public void close() {
        // Close failures are logged and swallowed, so close() never throws.
        if (randomAccessFile != null) {
            try {
                randomAccessFile.close();
            } catch (IOException e) {
                PushController.error(TAG, "close file exception", e);
            }
        }
    }
}
