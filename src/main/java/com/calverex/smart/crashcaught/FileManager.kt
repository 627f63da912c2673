package com.calverex.smart.crashcaught

import java.io.File

/** The tombstone folder: crash files are written there, the oldest removed beyond MAX_FILES. */
internal class FileManager private constructor() {
    private var logDir: File? = null

    fun init(logDir: String) {
        this.logDir = File(logDir).apply { if (!exists()) mkdirs() }
    }

    fun newTombstone(prefix: String): File? {
        val dir = logDir ?: return null
        return File(dir, "${prefix}_${System.currentTimeMillis()}.tombstone")
    }

    fun maintain() {
        val files = logDir?.listFiles() ?: return
        files.sortedByDescending { it.lastModified() }.drop(MAX_FILES).forEach { it.delete() }
    }

    companion object {
        private const val MAX_FILES = 10
        val instance: FileManager = FileManager()
    }
}
