/*
 * Reads facts about an image behind a Uri and checks plugin call arguments. The orientation, size
 * and MIME helpers each open the Uri on their own and never throw on a missing stream; they return
 * a default instead. verifyParametersNotNull reports the first bad argument to the callback as an
 * error and tells the caller whether to go on.
 */
package com.calverex.smart.plugin.tuniimagepickermanager.extend

import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap

import androidx.exifinterface.media.ExifInterface

import com.calverex.android.universal.base.ITUNIChannelCallback
import com.calverex.android.universal.base.TUNIResultUtil
import com.calverex.android.universal.base.ThingPluginResult
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError
import com.calverex.smart.plugin.tuniimagepickermanager.TUNIImagePickerManagerKT

import java.util.Locale

/**
 * 获取图片的方向
 * @receiver 图片的uri
 * @param context 上下文
 * @return 图片的方向
 */
fun Uri.imageOrientation(context: Context): String {
    // 读取图片的orientation信息
    val rotationMode = context.contentResolver.openInputStream(this)?.use {
        // If the EXIF orientation tag is missing, the default ORIENTATION_NORMAL applies, so
        // untagged images map to "up".
        when (ExifInterface(it).getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )) {
            ExifInterface.ORIENTATION_NORMAL -> "up"
            ExifInterface.ORIENTATION_ROTATE_90 -> "right"
            ExifInterface.ORIENTATION_ROTATE_180 -> "down"
            ExifInterface.ORIENTATION_ROTATE_270 -> "left"
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> "up-mirrored"
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> "down-mirrored"
            ExifInterface.ORIENTATION_TRANSPOSE -> "left-mirrored"
            ExifInterface.ORIENTATION_TRANSVERSE -> "right-mirrored"
            else -> "up"
        }
    } ?: "up"
    // When the stream cannot be opened, or the value is unknown, the result is "up".
    return rotationMode
}


/**
 * 获取图片的尺寸
 * @receiver 图片的uri
 * @param context 上下文
 * @return 图片的尺寸
 */
fun Uri.imageSize(context: Context): Array<Int> {
    // 读取图片尺寸
    val options = BitmapFactory.Options()
    // With inJustDecodeBounds set, only the header is parsed and no bitmap is allocated; the size
    // comes back through outWidth and outHeight.
    options.inJustDecodeBounds = true
    // If openInputStream returns null, decoding is skipped and the Options fields keep their
    // defaults.
    context.contentResolver.openInputStream(this)?.use { BitmapFactory.decodeStream(it, null, options) }
    return arrayOf(options.outWidth, options.outHeight)
}

/**
 * 获取图片的Mime类型
 * @receiver 图片的uri
 * @param context 上下文
 * @return 图片类型
 */
fun Uri.mimeType(context: Context): String {
    return when (scheme) {
        ContentResolver.SCHEME_CONTENT -> context.applicationContext.getContentResolver().getType(this)
        else -> MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(toString())
                    .lowercase(Locale.getDefault())
            )
    } ?: "unknown"
}


/**
 * 验证参数是否都不为空
 * @param manager 插件实例
 * @param callback 回调
 * @param params 参数
 * @return 参数是否都不为空
 */
fun verifyParametersNotNull(manager: TUNIImagePickerManagerKT?, callback: ITUNIChannelCallback<ThingPluginResult<*>>?, vararg params: Any?): Boolean {
    // Indexes count only the vararg values. For example, (m, cb, "a", "") reports "param 1 is
    // empty:". Values that are not Strings pass if they are not null.
    params.forEachIndexed { index, param ->
        if (param == null || (param is String && param.isEmpty())) {
            TUNIResultUtil.error(
                callback, TUNIPluginError.INCORRECT_PARAM, "param $index is empty:$param"
            )
            // This return exits verifyParametersNotNull itself, not just the lambda, so only the
            // first bad parameter is reported.
            return false
        }
        if (param == null) {
            TUNIResultUtil.error(
                callback, TUNIPluginError.INCORRECT_PARAM, "param $index is null:$param"
            )
            return false
        }
    }
    return true
}
