package com.calverex.smart.activator.ui.kit.eventbus.model

/**
 * Posted on the SDK event bus when a pairing flow starts elsewhere and the auto scan must stop;
 * source names the sender for the log.
 */
class StopAutoScanEventModel(val source: String?)
