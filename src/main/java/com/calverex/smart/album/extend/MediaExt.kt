package com.calverex.smart.album.extend

import android.content.Context
import android.content.ContextWrapper
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.webkit.MimeTypeMap
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.util.Locale

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun visibleOrInvisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/** The value the theme gives this attribute. */
fun getTypedValueByAttribute(context: Context, attr: Int): TypedValue {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    return value
}

/** Milliseconds as mm:ss (h:mm:ss from an hour on); null counts as 0. */
fun Long?.parseDuration(): String {
    val seconds = (this ?: 0L) / 1000
    return if (seconds >= 3600) {
        String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    } else {
        String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }
}

/** The MIME type that the file's extension names. */
fun File.mimeType(context: Context): String? =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.US))
        ?: when (extension.lowercase(Locale.US)) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "mp4" -> "video/mp4"
            else -> null
        }

/** A video file's length in milliseconds, 0 when it can't be read. */
fun File.duration(): Long = runCatching {
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(absolutePath)
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
    } finally {
        retriever.release()
    }
}.getOrDefault(0L)

/** A video's size as "widthxheight", null when it can't be read. */
fun Uri.resolution(context: Context): String? = runCatching {
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(context, this)
        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        if (width == null || height == null) null else "${width}x$height"
    } finally {
        retriever.release()
    }
}.getOrNull()

/** The fragment activity behind this context, or null. */
fun Context.getFragmentActivity(): FragmentActivity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is FragmentActivity) return context
        context = context.baseContext
    }
    return null
}
