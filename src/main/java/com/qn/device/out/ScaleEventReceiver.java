/*
 * Turns scale broadcasts about connection state and WSP user operations into callbacks on one
 * QNScaleDataListener. onReceive first drops any broadcast while devicesByMac is empty or user is
 * null, then switches on the action. Each branch calls back only if the device-address extra is a
 * key in devicesByMac. Most branches call onConnectStart, while a QNWspScaleDataListener also gets
 * onWspDataStart, onWspDataEnd or onWspError for registration, SN and location events. The stored
 * user is the caller's own object, not a copy, so an index written on registration is visible to
 * the caller.
 */
package com.qn.device.out;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;
import com.qn.device.listener.QNScaleDataListener;
import com.qn.device.listener.QNWspScaleDataListener;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.HashMap;
import java.util.Objects;

public class ScaleEventReceiver extends BroadcastReceiver {

    /**
     * Must be non-null or onReceive ignores every broadcast.
     */
    public QNUser user;

    /**
     * May be null; every branch checks it, so events then lead to no callback.
     */
    public QNScaleDataListener listener;

    /**
     * Keyed by QNBleDevice.getMac() and looked up with the broadcast's address extra; String keys
     * compare exactly, so an address that differs even in letter case matches nothing.
     */
    public HashMap<String, QNBleDevice> devicesByMac;

    /**
     * A null bleDevice, despite the annotation, leaves the map empty, and onReceive then returns
     * early for every broadcast.
     */
    public ScaleEventReceiver(@NonNull QNBleDevice bleDevice, @NonNull QNUser qnUser, QNScaleDataListener scaleDataListener) {
        devicesByMac = new HashMap<>();
        if (bleDevice != null) {
            devicesByMac.put(bleDevice.getMac(), bleDevice);
        }
        user = qnUser;
        listener = scaleDataListener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // PushAutoTrackHelper sees every broadcast, including ones rejected by the checks below,
        // because it runs before them.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent == null) {
            return;
        }
        if (devicesByMac.isEmpty()) {
            QNLogUtils.c(new Object[]{"ScaleEventReceiver", "当前绑定的设备为null"});
            return;
        }
        if (user == null) {
            QNLogUtils.c(new Object[]{"ScaleEventReceiver", "当前绑定的用户为null"});
            return;
        }

        String action = intent.getAction();
        // An intent with no action stops here with a NullPointerException instead of being
        // skipped.
        Objects.requireNonNull(action);
        switch (action) {
            case "com.dravanex.ble.BROADCAST_CONNECTION_STATE":
                // A missing state extra defaults to 0, which matches none of the cases, so nothing
                // is called.
                int connectionState = intent.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 0);
                String macAddress = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                // States 20, 21 and 22 take the same callback for a known address and differ only
                // in message text; any other value is ignored.
                switch (connectionState) {
                    case 20:
                        if (listener != null && devicesByMac.get(macAddress) != null) {
                            listener.onConnectStart();
                        }
                        QNLogUtils.c(new Object[]{"ScaleEventReceiver", "蓝牙秤正在设置WIFI"});
                        break;
                    case 21:
                        if (listener != null && devicesByMac.get(macAddress) != null) {
                            listener.onConnectStart();
                        }
                        QNLogUtils.c(new Object[]{"ScaleEventReceiver", "蓝牙秤设置WIFI失败"});
                        break;
                    case 22:
                        if (listener != null && devicesByMac.get(macAddress) != null) {
                            listener.onConnectStart();
                        }
                        QNLogUtils.c(new Object[]{"ScaleEventReceiver", "蓝牙秤设置WIFI成功"});
                        break;
                }
                break;
            //收到注册成功与否回复
            case "com.dravanex.scale.constant.BROADCAST_GET_USER_REGISTER_DATA":
                String macAddress2 = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                UserRegisterResult userRegisterResult = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER_REGISTER_DATA");
                // A missing result returns before any callback, even for a known device.
                if (userRegisterResult == null) {
                    QNLogUtils.c(new Object[]{"ScaleEventReceiver", "WSP秤注册用户结果: userRegisterResult对象为null"});
                    return;
                }
                if (listener != null && devicesByMac.get(macAddress2) != null) {
                    listener.onConnectStart();

                    // For a WSP listener, when userRegisterResult.success is true, user.index is
                    // overwritten with userRegisterResult.index. The new value then goes out in any
                    // later QNUser parcel. The devicesByMac and user checks always pass here
                    // because both were verified above.
                    if ((listener instanceof QNWspScaleDataListener) && userRegisterResult.success && devicesByMac != null && user != null) {
                        user.index = userRegisterResult.index;
                        ((QNWspScaleDataListener) listener).onWspDataStart();
                    }
                }
                QNLogUtils.d("ScaleEventReceiver", "WSP秤注册用户结果: " + userRegisterResult.success);

                break;
            //收到用户访问结果回复
            case "com.dravanex.scale.constant.BROADCAST_GET_USER_VISIT_DATA":
                UserVisitResult userVisitResult = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER_VISIT_DATA");
                String macAddress3 = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                if (userVisitResult == null) {
                    QNLogUtils.c(new Object[]{"ScaleEventReceiver", "WSP秤访问用户结果: userVisitResult 对象为null"});
                    return;
                }
                // onConnectStart fires whether the visit succeeded or not; success only appears in
                // the message.
                if (listener != null && devicesByMac.get(macAddress3) != null) {
                    listener.onConnectStart();
                }
                QNLogUtils.c(new Object[]{"ScaleEventReceiver", "WSP秤用户访问结果: " + userVisitResult.success});
                break;
            //发送数据完成回复
            case "com.dravanex.scale.constant.BROADCAST_ON_SYNC_USER_INFO_COMPLETE":
                String macAddress4 = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                // This event carries no parcelable, so there is no null check; a known address
                // alone triggers the callback.
                if (listener != null && devicesByMac.get(macAddress4) != null) {
                    intent.getBooleanExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_RESULT", false);
                    listener.onConnectStart();
                }
                break;
            //删除用户回复
            case "com.dravanex.scale.constant.BROADCAST_GET_USER_DELETE_DATA":
                UserDeleteResult userDeleteResult = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER_DELETE_DATA");
                String macAddress5 = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                if (userDeleteResult == null) {
                    QNLogUtils.c(new Object[]{"ScaleEventReceiver", "WSP秤删除用户结果: UserDeleteResult 对象为null"});
                    return;
                }
                // As in the visit case, the callback ignores success; only a null result stops it
                // above.
                if (listener != null && devicesByMac.get(macAddress5) != null) {
                    listener.onConnectStart();
                }
                QNLogUtils.c(new Object[]{"ScaleEventReceiver", "WSP秤删除用户结果: " + userDeleteResult.success});
                break;
            //自定义删除用户回复
            case "com.dravanex.scale.constant.BROADCAST_GET_USER_DEFINED_DELETE_DATA":
                String macAddress6 = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                UserDefinedDeleteResult userDefinedDeleteResult = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER_DEFINED_DELETE_DATA");
                if (userDefinedDeleteResult == null) {
                    QNLogUtils.c(new Object[]{"ScaleEventReceiver", "WSP秤自定义删除用户结果: UserDefinedDeleteResult 对象为null"});
                    return;
                }
                // Custom deletion follows the same rule: any non-null result with a known address
                // triggers onConnectStart.
                if (listener != null && devicesByMac.get(macAddress6) != null) {
                    listener.onConnectStart();
                }
                QNLogUtils.c(new Object[]{"ScaleEventReceiver", "WSP秤自定义删除用户结果: " + userDefinedDeleteResult.success});
                break;
            //获取秤上的SN
            case "com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_SN":
                String sn = intent.getStringExtra("com.dravanex.scale.constant.EXTRA_GET_WSP_BOW_SN");
                String macAddress7 = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                // onWspDataEnd fires even when the SN extra is missing, since sn is only used in
                // the message below.
                if (listener != null && devicesByMac.get(macAddress7) != null) {
                    if (listener instanceof QNWspScaleDataListener) {
                        ((QNWspScaleDataListener) listener).onWspDataEnd();
                    }
                }
                QNLogUtils.d("ScaleEventReceiver", "WSP秤获取SN结果: " + sn);

                break;
            //同步地理位置
            case "com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_LOCATION":
                // Defaulting to false means a broadcast without this extra counts as a failed sync
                // and reaches onWspError below.
                boolean result = intent.getBooleanExtra("com.dravanex.scale.constant.EXTRA_WSP_BOW_LOCATION", false);
                String macAddress8 = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                // As with the SN, only a QNWspScaleDataListener is called back for a matching
                // address, and only when the location sync failed.
                if (listener != null && devicesByMac.get(macAddress8) != null) {
                    if (!result && listener instanceof QNWspScaleDataListener) {
                        ((QNWspScaleDataListener) listener).onWspError();
                    }
                }
                QNLogUtils.d("ScaleEventReceiver", "WSP秤同步地理位置结果: " + result);
                break;

        }
    }
}
