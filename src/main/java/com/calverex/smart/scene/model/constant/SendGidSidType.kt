package com.calverex.smart.scene.model.constant

/**
 * Whether local scene ids are written to or cleared from devices.
 */
enum class SendGidSidType(val type: Int) {
    ACTION_TYPE_ADD(1),
    ACTION_TYPE_DELETE(2);
}
