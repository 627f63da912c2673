package com.calverex.smart.crashcaught

import java.io.File

/** The native crash tombstones in the crash folder (files "native_*.tombstone"). */
object TombstoneManager {
    @JvmStatic
    fun getNativeTombstones(): List<File> {
        val files = File(ThingCrash.logDir).listFiles() ?: return emptyList()
        return files.filter { it.name.startsWith("native_") && it.name.endsWith(".tombstone") }
    }

    @JvmStatic
    fun deleteTombstone(file: File): Boolean = file.delete()
}
