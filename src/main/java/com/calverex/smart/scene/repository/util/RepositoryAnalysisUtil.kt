/*
 * Sends statistics events through a StatService found lazily in MicroContext; with no service,
 * every call does nothing. The two fixed-event helpers attach the phone brand and
 * manufacturer-model pair, and eventMap forwards any id and parameters.
 */
package com.calverex.smart.scene.repository.util

import android.os.Build
import com.calverex.smart.api.MicroContext
import com.calverex.smart.statapi.StatService

object RepositoryAnalysisUtil {

    private const val ANALYSIS_SQLCIPHER_PASS_EXCEPTION = "thing_jqj2b96f6u0j8w3azlh9krla3bf39kyo"
    private const val ANALYSIS_DB_CORRUPT_EXCEPTION_RECREATE = "thing_kl5l4vdfh82a878r986qgrpojuchc3ox"
    /**
     * The only public event id here, passed by callers to eventMap.
     */
    const val ANALYSIS_ROOM_ENCODE_EXCEPTION = "thing_xz3n741ev9u749aepms6iaafh8be5obg"

    /**
     * Looked up once, on first use. A null result is kept too, so the lookup is not retried.
     */
    private val analysisService: StatService? by lazy {
        MicroContext.findServiceNullable(StatService::class.java.name)
    }

    fun eventDBCorruptExceptionRecreate() {
        val otherParams: MutableMap<String, String> = mutableMapOf()
        otherParams["phoneBrand"] = Build.BRAND
        // Manufacturer "maker" and model "X1" give "maker-X1".
        otherParams["phoneMode"] = "${Build.MANUFACTURER}-${Build.MODEL}"
        analysisService?.event(ANALYSIS_DB_CORRUPT_EXCEPTION_RECREATE, otherParams)
    }

    fun eventSqlCipherPassException(type: String) {
        val otherParams: MutableMap<String, String> = mutableMapOf()
        otherParams["type"] = type
        otherParams["phoneBrand"] = Build.BRAND
        otherParams["phoneMode"] = "${Build.MANUFACTURER}-${Build.MODEL}"
        analysisService?.event(ANALYSIS_SQLCIPHER_PASS_EXCEPTION, otherParams)
    }

    /**
     * Returns null when no service is found and Unit otherwise.
     */
    fun eventMap(eventId: String, map: Map<String, String> = emptyMap()): Unit? {
        return analysisService?.event(eventId, map)
    }
}
