/*
 * Checks whether any hardware HEVC decoder on the device reports a maximum frame area large enough
 * for a given video size, by scanning the platform codec list. It returns true on the first match,
 * when either dimension is zero, or when the codec query throws; otherwise it returns false.
 */
package com.calverex.smart.album.utils

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Build
import androidx.annotation.RequiresApi
import com.calverex.smart.android.common.utils.L
import java.util.Arrays

object VideoUtils {

    const val TAG = "VideoUtils"

    /**
     * 是否超出支持的解码分辨率
     *
     * @param width  视频宽
     * @param height 视频高
     * @return 是否超出解码范围
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun isFrameSizeSupported(width: Int, height: Int): Boolean {
        // A zero dimension skips the codec query and counts as supported.
        if (width == 0 || height == 0) {
            return true
        }
        try {
            val count: Int = MediaCodecList.getCodecCount()
            for (i in 0 until count) {
                val info: MediaCodecInfo = MediaCodecList.getCodecInfoAt(i)
                // Only decoders are considered, so encoders are skipped.
                if (info.isEncoder) {
                    continue
                }
                for (type in info.supportedTypes) {
                    if (type.equals("video/hevc", ignoreCase = true)) {
                        val cap: MediaCodecInfo.CodecCapabilities =
                            info.getCapabilitiesForType("video/hevc")
                        val videoCap: MediaCodecInfo.VideoCapabilities = cap.videoCapabilities
                        // skip software decoders
                        if (info.name.contains("OMX.google") ||
                            info.name.contains("OMX.ffmpeg") ||
                            info.name.contains("OMX.SEC") && info.name.contains(".sw.")
                        ) {
                            continue
                        }
                        L.i(
                            TAG, "HEVC decoder=${info.name} supported-width=" +
                                    "${videoCap.supportedWidths.upper} " +
                                    "supported-height=${videoCap.supportedHeights.upper} " +
                                    "color-formats=${Arrays.toString(cap.colorFormats)}"
                        )
                        // Areas are compared, not each side: upper bounds of 4096 and 2304
                        // (9,437,184 pixels) accept 1920x1080 (2,073,600 pixels), and would also
                        // accept 8000x100 because only the product is checked.
                        if (videoCap.supportedWidths.upper * videoCap.supportedHeights.upper >=
                            width * height
                        ) {
                            return true
                        }
                    }
                }
            }
            // Reached when no hardware HEVC decoder covers the area, including when the device has
            // none.
            L.i(TAG, "picture size is out of limit...")
            return false
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception, so a failed codec query counts as supported.
        return true
    }
}
