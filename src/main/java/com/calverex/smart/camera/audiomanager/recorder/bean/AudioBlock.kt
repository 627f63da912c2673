/*
 * Wraps one buffer of raw audio bytes and turns it into a decibel-style loudness figure. The bytes
 * are read as little-endian 16-bit samples, and the largest sample is scaled against the fixed
 * reference.
 */
package com.calverex.smart.camera.audiomanager.recorder.bean

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import kotlin.math.abs
import kotlin.math.log10

data class AudioBlock(val bytes: ByteArray) {

    fun maxAmplitude(): Double {
        // Folding from 0 keeps only positive peaks, so a block of all zero or negative samples
        // yields 0.0. For example, a peak of 600 gives abs(20 * log10(600 / 0.6)) = 60.
        val maximum = toShorts(bytes).fold(0) { maximum, element ->
            if (element > maximum) element.toInt() else maximum
        }.toShort()
        return if (maximum > 0) abs(log10(maximum / REFERENCE) * 20) else 0.0
    }

    private fun toShorts(bytes: ByteArray): ShortArray {
        // An odd trailing byte is dropped, because only bytes.size / 2 whole samples are read.
        return ShortArray(bytes.size / 2).also {
            ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(it)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AudioBlock
        // Compares array contents, because the generated data-class equality would compare array
        // references.
        return Arrays.equals(bytes, other.bytes)
    }

    override fun hashCode(): Int = Arrays.hashCode(bytes)

    companion object {

        /**
         * 参考振幅(reference amplitude)
         */
        private const val REFERENCE = 0.6
    }


}
