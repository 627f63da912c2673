/*
 * Copies one file into an already open ZipOutputStream as a single entry, in chunks of up to 4096
 * bytes. The stream stays open for the next entry; the caller owns it and must close it.
 */
package com.tencent.ai.tvs.base.log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class ZipUtil {
    public static void addFileToZip(ZipOutputStream zipStream, File file) throws IOException {
        // The entry uses the file's base name only, so the archive is flat.
        final ZipEntry zipEntry = new ZipEntry(file.getName());
        BufferedInputStream inputStream = null;
        IOException ioException = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(file), 1024);
            zipStream.putNextEntry(zipEntry);
            final byte[] buffer = new byte[4096];
            while (true) {
                final int readCount = inputStream.read(buffer);
                // read returns -1 at end of file; any smaller positive count is written as-is.
                if (readCount == -1) {
                    break;
                }
                zipStream.write(buffer, 0, readCount);
            }
            zipStream.flush();
        } catch (IOException e) {
            ioException = e;
        } finally {
            // Errors while closing are ignored; only the copy error is reported
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                zipStream.flush();
                // The entry is closed even after a copy error, leaving the stream ready for
                // another entry.
                zipStream.closeEntry();
            } catch (IOException e) {
            }
        }
        // The copy error is rethrown only after cleanup, so the caller can abort the archive.
        if (ioException != null) {
            throw ioException;
        }
    }
}
