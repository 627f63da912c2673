/*
 * Routes an IThingGetBeanCallback result to a static handler chosen by kind, with one shared
 * instance per payload type. Kinds 0 and 1 send a CameraPushDataBean or a String to
 * dddbppd.bdpdqbp, kind 2 sends a String to pbbppqb.bdpdqbp, and any other kind sends an
 * MqttMessageBean there.
 */
package app.camera.animation;

import com.calverex.smart.android.camera.api.bean.CameraPushDataBean;
import com.calverex.smart.android.mqtt.MqttMessageBean;
import com.calverex.smart.camera.middleware.dddbppd;
import com.calverex.smart.p2p.pbbppqb;
import com.calverex.smart.sdk.api.IThingGetBeanCallback;

/**
 * 合并 IThingGetBeanCallback#onResult() lambda 表达式生成的合成类
 */
public final class ResultDispatcher implements IThingGetBeanCallback {
    /**
     * These constants hold no state besides their final kind, so each can be reused by every
     * caller.
     */
    public static final ResultDispatcher PUSH_DATA = new ResultDispatcher(0);
    public static final ResultDispatcher PUSH_STRING = new ResultDispatcher(1);
    public static final ResultDispatcher P2P_STRING = new ResultDispatcher(2);
    public static final ResultDispatcher MQTT_MESSAGE = new ResultDispatcher(3);

    public final int kind;

    public ResultDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onResult(Object o) {
        switch (kind) {
            case 0:
                dddbppd.bdpdqbp((CameraPushDataBean) o);
                break;
            case 1:
                dddbppd.bdpdqbp((String) o);
                break;
            case 2:
                pbbppqb.bdpdqbp((String) o);
                break;
            default:
                pbbppqb.bdpdqbp((MqttMessageBean) o);
                break;
        }
    }
}
