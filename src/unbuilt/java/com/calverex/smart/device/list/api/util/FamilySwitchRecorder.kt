package com.calverex.smart.device.list.api.util

/**
 * A Recorder whose key falls back to family-switch even when null is passed.
 */
internal class FamilySwitchRecorder(key: String? = "family-switch") : Recorder(key ?: "family-switch")
