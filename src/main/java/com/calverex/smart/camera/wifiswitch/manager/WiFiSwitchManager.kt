/*
 * Routes WiFi switch traffic over the SDK's MQTT channel: outgoing messages are sent with protocol
 * 801, and retain-channel listeners are kept in one set shared by all callers.
 */
package com.calverex.smart.camera.wifiswitch.manager

import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener
import com.calverex.smart.sdk.api.IResultCallback

/**
 * <p>
 * WiFi 切换管理类
 *
 **/
object WiFiSwitchManager{

    const val RROTOCOL_ID = 801
    private val listeners = HashSet<IThingMqttRetainChannelListener>()


    fun receiverMqttData(listener: IThingMqttRetainChannelListener) {
       // add returns false for a listener already in the set, so a repeated call never registers
       // it with the SDK twice.
       if(listeners.add(listener)){
           ThingIPCSdk.getHomeProxy().mqttChannelInstance.registerMqttRetainChannelListener(listener)
       }
    }


    fun unReceiverMqtt(){
        for(listener in listeners){
            ThingIPCSdk.getHomeProxy().mqttChannelInstance.unRegisterMqttRetainChannelListener(listener)
        }
        listeners.clear()
    }

    fun sendMqttData(mDevId: String, param: HashMap<String, Any>, callback: IResultCallback) {
        ThingIPCSdk.getHomeProxy().mqttChannelInstance.sendDeviceMqttMessage(mDevId,param, RROTOCOL_ID,callback)
    }



}
