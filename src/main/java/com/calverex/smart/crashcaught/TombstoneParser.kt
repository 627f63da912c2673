package com.calverex.smart.crashcaught

import java.io.File

/** Reads a tombstone: "key: value" lines, and all after "backtrace:" as the backtrace. */
object TombstoneParser {
    @JvmStatic
    fun parse(file: File): Map<String, String> {
        val map = linkedMapOf<String, String>()
        val lines = file.readLines()
        val backtraceAt = lines.indexOf("backtrace:")
        val head = if (backtraceAt >= 0) lines.subList(0, backtraceAt) else lines
        head.forEach { line ->
            val at = line.indexOf(": ")
            if (at > 0) map[line.substring(0, at)] = line.substring(at + 2)
        }
        if (backtraceAt >= 0) map["backtrace"] = lines.drop(backtraceAt + 1).joinToString("\n")
        return map
    }
}
