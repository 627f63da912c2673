/*
 * Keeps the algorithm model files extracted under the app's files directory. The version stored in
 * secure preferences is compared with the native library's version to decide when to re-extract.
 */
package com.calverex.smart.alivesdk

import android.content.Context
import com.calverex.smart.android.sec.storage.ThingSecuritySharePreference
import com.calverex.utilscore.logger.ThingLogUtil
import java.io.File

class Utils {
    companion object {
        /**
         * 解压算法分析模型文件,算法版本变化或目录不存在时重新解压
         * @param ctx 上下文
         * @return 模型文件夹绝对路径
         */
        fun PrepareAlgModelPath(ctx: Context): String? {
            val dirPath = ctx.filesDir.absolutePath + "/alg_models"
            val modelDir = File(dirPath)
            val sp = ThingSecuritySharePreference(ctx, "alg_model_version")
            val key = "alg_version"
            val currentVersion = BridgeNative.get_alg_version()
            // "0.0.0" is used when no version has been stored yet.
            val localVersion = sp.getStringValue(key,"0.0.0")
            val matched = localVersion == currentVersion

            ThingLogUtil.d(TAG,"PrepareAlgModelPath: algorithm version: $currentVersion, previous version: "+localVersion)
            // Re-extracts when the folder is missing or the versions differ. The old folder is
            // deleted first so that files dropped from a newer archive do not linger.
            if (!modelDir.exists() || !matched) {
                    if (modelDir.exists()) {
                        modelDir.deleteRecursively()
                    }
                Decompress.unzipFromAssets(ctx,"alg_models.zip",dirPath)
            }
            // Writes the version on every call, even when it is unchanged, by querying the native
            // library again.
            sp.putStringValue(key,BridgeNative.get_alg_version())
            return dirPath
        }

        fun clearDir(dir: File) {
            // Does nothing when the path is a plain file or does not exist.
            if (dir.isDirectory && dir.exists()) {
                dir.deleteRecursively()
            }
        }


        private const val TAG = "Utils"
    }
}
