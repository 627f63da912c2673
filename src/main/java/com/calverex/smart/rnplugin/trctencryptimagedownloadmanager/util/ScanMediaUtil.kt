/*
 * Asks Android to index a newly written file, by broadcasting a scan intent for the file and also
 * scanning its parent directory.
 */
package com.calverex.smart.rnplugin.trctencryptimagedownloadmanager.util

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import com.facebook.react.bridge.ReactApplicationContext
import java.io.File

/**
 * notify media scan
 */
object ScanMediaUtil {
    fun notifyScanMedia(reactContext: ReactApplicationContext, file: File?) {
        // A null file is ignored, so callers need not check first.
        if (file == null) return
        val uri = Uri.fromFile(file)
        reactContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        // This passes the parent directory path, not the file itself, and ignores the completion
        // result.
        MediaScannerConnection.scanFile(
            reactContext,
            arrayOf(file.parent),
            null
        ) { _, _ -> }
    }
}
