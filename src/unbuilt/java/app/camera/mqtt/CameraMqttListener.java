/*
 * Routes retained-channel MQTT messages to one of three camera models by modelType: 0 goes to
 * DeviceMessageModel.a, 1 to WifiLinkingModel.a, and any other value to WifiSwitchModel.a, each
 * receiving the stored model cast to that type.
 */
package app.camera.mqtt;

import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.camera.base.model.BaseCameraModel;
import com.calverex.smart.camera.wifiswitch.model.DeviceMessageModel;
import com.calverex.smart.camera.wifiswitch.model.WifiLinkingModel;
import com.calverex.smart.camera.wifiswitch.model.WifiSwitchModel;

public final class CameraMqttListener implements IThingMqttRetainChannelListener {
    public final BaseCameraModel model;
    public final int modelType;

    public CameraMqttListener(BaseCameraModel model, int modelType) {
        super();
        this.modelType = modelType;
        this.model = model;
    }

    @Override
    public void onMessageReceived(MqttMessageBean mqttMessageBean) {
        // modelType must agree with the model's class, or the cast throws ClassCastException; for
        // example, type 1 needs a WifiLinkingModel.
        switch (this.modelType) {
            case 0:
                DeviceMessageModel.a(((DeviceMessageModel) this.model), mqttMessageBean);
                return;
            case 1:
                WifiLinkingModel.a(((WifiLinkingModel) this.model), mqttMessageBean);
                return;
            default:
                WifiSwitchModel.a(((WifiSwitchModel) this.model), mqttMessageBean);
        }
    }

}
