/*
 * Builds i18n cache file paths of the form <deletable dir>/i18n/<key>/<i18nTime>.txt, and checks
 * whether such a file exists. With key "p1_1.0" and time 5, the file name is "5.txt".
 */
package com.calverex.smart.panel.i18n

import java.io.File

object I18nFileHelper {
    private val I18N_DIR = File.separator + "i18n"
    private const val FILE_EXTENSION = ".txt"

    fun getFilePath(key: String, i18nTime: Long): String {
        return "${getKeyDirectory(key)}$i18nTime$FILE_EXTENSION"
    }

    fun fileExists(key: String, i18nTime: Long): Boolean {
        return File(getFilePath(key, i18nTime)).exists()
    }

    fun getKeyDirectory(key: String): String {
        return "${CacheDirectory.getDeletableDir()}${I18N_DIR}${File.separator}${key}${File.separator}"
    }
}
