/*
 * Parses Zigbee sub-device QR payloads shaped like Z:<mac>$I:<installCode>%P:<pid> and checks
 * install codes. judgeInstallCodeLegal treats the first 32-character chunk of a hex string as the
 * key and the last chunk as the checksum. It decodes the key to bytes, runs CRC-16/X-25 over them,
 * swaps the two bytes of the result and compares the lowercase hex with the checksum.
 */
package com.calverex.smart.activator.scan.qrcode.utils

import android.text.TextUtils

import com.calverex.smart.android.common.utils.L

import java.util.Locale

internal object QrCodeParser {

    private const val TAG = "QrCodeParser"
    private const val ZIGBEE_INFO_SPLIT_SYMBOL = "\$"
    private const val ZIGBEE_INSTALL_CODE_PREFIX = "I:"
    private const val ZIGBEE_PRODUCT_ID_PREFIX = "%P:"
    private const val ZIGBEE_START_PREFIX = "Z:"

    @JvmStatic
    fun judgeInstallCodeLegal(installCodeInfo: String): Boolean {
        // A 36-character code splits into chunks of 32 and 4 characters. Input of 32 or fewer
        // characters gives one chunk, so key and checksum are the same text. Empty input gives no
        // chunks, and last() throws.
        val installCodeList = installCodeInfo.chunked(32)
        val acceptableValue = installCodeList.last()
        // the checksum is always four hex digits, so keep leading zeros
        val computedValue = Integer.toHexString(
            big2LittleEndian(
                crc16ByX25(
                    hexDecode2Bytes(
                        installCodeList.first()
                    )
                )
            )
        ).padStart(4, '0')

        L.i(TAG, "judgeInstallCodeLegal, compute value: $computedValue, final value: $acceptableValue")

        // toHexString yields lowercase digits, so an uppercase checksum never matches.
        return TextUtils.equals(computedValue, acceptableValue)
    }

    @JvmStatic
    fun parseZigbeeSubConfigInfo(scanInfo: String?): ZigbeeParseResult? {
        scanInfo ?: return null
        // Both the Z: prefix and the I: marker are required; otherwise null is returned instead of
        // a partial result.
        if (TextUtils.isEmpty(scanInfo)
            || !scanInfo.startsWith(ZIGBEE_START_PREFIX)
            || !scanInfo.contains(ZIGBEE_INSTALL_CODE_PREFIX)) {
            return null
        }

        var installCode = ""
        var pid = ""

        // 1. split with $
        val contentList = scanInfo.split(ZIGBEE_INFO_SPLIT_SYMBOL)
        contentList.forEach { item ->
            when {
                item.startsWith(ZIGBEE_INSTALL_CODE_PREFIX) -> {
                    // Items shorter than 38 characters are skipped, leaving installCode and pid
                    // empty. A later I: item overwrites an earlier one.
                    if (item.length >= 38) {
                        // Without %P: the split has a single element, so pid becomes the whole
                        // item, I: included.
                        item.split(ZIGBEE_PRODUCT_ID_PREFIX).run {
                            pid = this.last()
                            installCode = this.first().replace(ZIGBEE_INSTALL_CODE_PREFIX, "")
                                .lowercase(Locale.ROOT)
                        }
                    }
                }
            }
        }
        // The MAC is the first $-separated field with Z: removed, lowercased.
        val mac = contentList.first().replace(ZIGBEE_START_PREFIX, "").lowercase(Locale.ROOT)

        return ZigbeeParseResult(mac, installCode, pid)
    }

    private fun hexDecode2Bytes(hexString: String): ByteArray {
        // An odd length throws here, and toInt(16) throws NumberFormatException on non-hex
        // characters.
        if (hexString.length % 2 != 0) {
            throw IllegalStateException("Must be even length!")
        }
        val byteList = mutableListOf<Byte>()
        val chunkedList = hexString.chunked(2)

        chunkedList.forEach {
            byteList.add(it.toInt(16).toByte())
        }

        return byteList.toByteArray()
    }

    private fun crc16ByX25(source: ByteArray): Int {
        // Reflected CRC with initial value 0xFFFF and polynomial 0x8408; the result is XORed with
        // 0xFFFF.
        var crc = 0xFFFF
        var polynomial = 0x8408
        source.forEach { byteItem ->
            crc = byteItem.toInt().and(0xFF).xor(crc)
            for (i in 0 until 8) {
                crc = if ((crc.and(0x1)) != 0) {
                    (crc ushr 1) xor polynomial
                } else {
                    crc ushr 1
                }
            }
        }
        return crc.xor(0xFFFF)
    }

    private fun big2LittleEndian(value: Int): Int {
        // Swaps the bytes of the low 16 bits, so 0x1234 becomes 0x3412; any higher bits are
        // dropped.
        return (value.and(0xFF) shl 8) or (value shr 8 and 0xFF)
    }

}
