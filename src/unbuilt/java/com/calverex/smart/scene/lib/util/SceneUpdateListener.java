/*
 * Bridges MQTT retain-channel callbacks into a coroutine producer. Each received message is
 * handed, with the stored ProducerScope, to the send helper of one of two update flows, chosen by
 * kind. Because kind is fixed at construction, one listener feeds only one flow.
 */
package com.calverex.smart.scene.lib.util;

import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener;
import com.calverex.smart.android.mqtt.MqttMessageBean;

import kotlinx.coroutines.channels.ProducerScope;

public final class SceneUpdateListener implements IThingMqttRetainChannelListener {
    // 0 forwards to the recommend-scene update flow, anything else to the scene update flow
    public final int kind;
    public final ProducerScope producerScope;

    public SceneUpdateListener(ProducerScope producerScope, int kind) {
        this.kind = kind;
        this.producerScope = producerScope;
    }

    @Override
    public final void onMessageReceived(MqttMessageBean mqttMessageBean) {
        switch (this.kind) {
            case 0:
                MqttSubscribeUtil$loadRecommendSceneUpdate$1.sendToChannel(this.producerScope, mqttMessageBean);
                return;
            default:
                MqttSubscribeUtil$loadSceneUpdate$1.sendToChannel(this.producerScope, mqttMessageBean);
                return;
        }
    }
}
