/*
 * Sends named events with a map payload to JavaScript through React Native's device event emitter.
 */
package com.calverex.smart.rnplugin.trctencryptimagedownloadmanager.util

import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

object EventUtil {
    /**
     * Emits an event to the JS side
     */
    fun sendEvent(reactContext: ReactContext, eventName: String, params: WritableMap) {
        // The emitter module is looked up on every call, and JS listeners for eventName receive
        // params.
        reactContext.getJSModule<DeviceEventManagerModule.RCTDeviceEventEmitter>(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(eventName,params)
    }

}
