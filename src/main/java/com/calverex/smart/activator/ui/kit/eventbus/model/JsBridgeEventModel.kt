package com.calverex.smart.activator.ui.kit.eventbus.model

/**
 * Posted on the SDK event bus when a pairing web page calls the pairing JS component; action is
 * the call's name.
 */
class JsBridgeEventModel(val action: String?)
