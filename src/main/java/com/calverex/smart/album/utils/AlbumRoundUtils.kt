package com.calverex.smart.album.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import com.calverex.smart.album.bean.AlbumRoundBean
import java.io.File
import java.io.FileOutputStream

/**
 * The round (ear) camera's album files. The camera names a file `<time>_<mirror>.<ext>`: mirror 1
 * for a mirrored picture (the left ear), anything else for the right ear. A picture is shown as the
 * round view draws it (cut to the circle, mirrored back when flagged); that drawing is kept in the
 * app's files under the picture's name, and downloads and shares use it.
 */
object AlbumRoundUtils {

    private const val ROUND_DIR = "album_round"

    @JvmStatic
    fun getAlbumRoundBean(name: String?): AlbumRoundBean {
        val bean = AlbumRoundBean()
        val base = name?.substringBeforeLast('.') ?: return bean
        bean.isMirror = base.substringAfterLast('_', "") == "1"
        return bean
    }

    /** Where the round drawing of the named picture is kept; null without a name. */
    @JvmStatic
    fun getViewBitmapSaveFile(context: Context, name: String?): File? {
        if (name.isNullOrEmpty()) return null
        val dir = File(context.filesDir, ROUND_DIR)
        if (!dir.exists()) dir.mkdirs()
        return File(dir, name)
    }

    /**
     * The picture to show: its round drawing, made from the file when not kept yet. The media's
     * own uri when it can't be read as a picture.
     */
    @JvmStatic
    fun getAlbumRoundUri(context: Context, mediaUri: Uri?, name: String?): Uri? {
        val saveFile = getViewBitmapSaveFile(context, name) ?: return mediaUri
        if (saveFile.exists()) return Uri.fromFile(saveFile)
        val source = mediaUri?.let { uri ->
            runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
        } ?: return mediaUri
        val size = minOf(source.width, source.height)
        val round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(round)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        val matrix = Matrix()
        matrix.postTranslate(-(source.width - size) / 2f, -(source.height - size) / 2f)
        if (getAlbumRoundBean(name).isMirror) {
            matrix.postScale(-1f, 1f, size / 2f, size / 2f)
        }
        canvas.drawBitmap(source, matrix, paint)
        val saved = runCatching {
            FileOutputStream(saveFile).use { round.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.getOrDefault(false)
        return if (saved) Uri.fromFile(saveFile) else mediaUri
    }
}
