/*
 * Decodes a Bluetooth command from its first two bytes. The value byte groups the entries: 0x01
 * for PHONE, 0x02 for the MUSIC_ entries and 0x03 for the VOLUME_ entries. The subValue byte picks
 * one entry within its group.
 */
package com.calverex.smart.messagepush.impl

enum class BlePushPackage(
    var value: Byte,
    var subValue: Byte,
    var data: Byte
) {
    PHONE(0x01.toByte(), 0x01.toByte(), 0.toByte()),
    MUSIC_PREVIOUS(0x02.toByte(), 0x01.toByte(), 0.toByte()),
    MUSIC_NEXT(0x02.toByte(), 0x02.toByte(), 0.toByte()),
    MUSIC_STOP(0x02.toByte(), 0x03.toByte(), 0.toByte()),
    MUSIC_PLAY(0x02.toByte(), 0x04.toByte(), 0.toByte()),
    MUSIC_PLAY_PAUSE(0x02.toByte(), 0x05.toByte(), 0.toByte()),
    MUSIC_PLAY_FOR_PHONE_SPEAKER(0x02.toByte(), 0x06.toByte(), 0.toByte()),
    MUSIC_PLAY_FOR_BT(0x02.toByte(), 0x07.toByte(), 0.toByte()),
    VOLUME_UP(0x03.toByte(), 0x01.toByte(), 0.toByte()),
    VOLUME_DOWN(0x03.toByte(), 0x02.toByte(), 0.toByte());

    companion object {

        /**
         * Returns null when data is null, shorter than two bytes, or matches no pair. Bytes past
         * index 1 and each entry's data field are ignored; for example, bytes 0x02, 0x04 give
         * MUSIC_PLAY.
         */
        fun getBleType(data: ByteArray?): BlePushPackage? {
            for (bppType in values()) {
                if (data != null && data.size >= 2 && bppType.value == data[0] && bppType.subValue == data[1]) {
                    return bppType
                }
            }
            return null
        }
    }

}
