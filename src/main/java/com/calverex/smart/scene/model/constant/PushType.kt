package com.calverex.smart.scene.model.constant

/**
 * Ways a scene can tell the user something: an in-app message, a text message, or a phone call.
 * type is the service key the cloud lists the paid services under.
 */
enum class PushType(val type: String) {
    PUSH_TYPE_MESSAGE("message"),
    PUSH_TYPE_SMS("sms"),
    PUSH_TYPE_MOBILE("mobile");

    companion object {
        /** The push type with this service key, or null. */
        @JvmStatic
        fun getByValue(value: String?): PushType? = values().firstOrNull { it.type == value }
    }
}
