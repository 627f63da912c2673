package com.calverex.smart.plugin.tuniimagepickermanager.utils

import android.content.Context
import android.net.Uri

import java.io.File

/**
 * 复制文件
 * @receiver 文件的uri
 * @param context 上下文
 * @param target 目标文件
 * @param bufferSize 缓存大小
 */
fun Uri.copyTo(context: Context, target: File, bufferSize:Int = 8 * 1024):File{
    target.parentFile?.mkdirs()
    // If the URI cannot be opened, input is null and target is left created but empty.
    context.contentResolver.openInputStream(this).use { input ->
        target.outputStream().use {
            output ->
            input?.copyTo(output, bufferSize)
        }

    }
    return target
}
