/*
 * Runs one device activation over the local network, using a single shared instance. startConfig
 * reads localKey from the schema JSON, stores the listener and application context, and registers
 * this object with dbpbdpb.bdpdqbp() as both bdbdqdp and dddddqd. onFind picks the device;
 * onDevUpdate stores its bean and sends a LAN_REQUEST_DEVICE_TYPE frame when it comes online;
 * onDevResponse turns the reply into the success string. Every success or error path that finds a
 * listener calls stopConfig, which clears the listener and unregisters both roles, so later
 * results are dropped until startConfig runs again.
 */
package com.calverex.smart.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.hardware.bdbdqdp;
import com.calverex.sdk.hardware.bean.HResponse;
import com.calverex.sdk.hardware.dbpbdpb;
import com.calverex.sdk.hardware.dddddqd;
import com.calverex.sdk.hardware.enums.FrameTypeEnum;
import com.calverex.sdk.hardware.qdbpqqq;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.android.device.ThingNetworkApi;
import com.calverex.smart.android.device.ThingNetworkInterface;
import com.calverex.smart.android.device.callback.ApConfigUDPDataCallback;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.interior.api.IThingHardwarePlugin;
import com.calverex.smart.interior.hardware.IDeviceHardwareResultListener;

import app.text.LogUtils;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Direct AP 配网
 */
public class ThingApDirectlyReduceConfig implements IThingAPDirectlyConfig, bdbdqdp, dddddqd {

    private static volatile ThingApDirectlyReduceConfig INSTANCE = null;

    private static final String TAG = "ThingApDirectlyReduceConfig";

    private static final int AP_CONFIG_STEP_CANCEL_DEVICE = 3;
    private IDeviceHardwareResultListener mResultListener;
    /**
     * startConfig stores the application context here; connectToQueryDeviceInfo skips starting the
     * service once it is cleared.
     */
    private WeakReference<Context> mContext;

    /**
     * From the schema. addHgw receives it, and parseAesData uses it for responses that pass the
     * 3.3 version check.
     */
    private String mLocalKey;
    /**
     * Set by onFind; onDevUpdate acts only on beans whose gwId equals it.
     */
    private String mDeviceId;


    private final AtomicInteger mAPConfigStep = new AtomicInteger();

    private ApConfigUDPDataCallback mApConfigResultCallback;

    /**
     * 局域网读取 HgwBean 信息
     */
    private void connectToQueryDeviceInfo() {
        // Needs mContext set by startConfig. The service starts only while the context is
        // reachable, but both registrations happen either way; stopConfig removes them with
        // pdqppqb.
        Context tempContext = mContext.get();
        if (tempContext != null) {
            dbpbdpb.bdpdqbp().startService(tempContext);
        }
        dbpbdpb.bdpdqbp().bdpdqbp((bdbdqdp) this);
        dbpbdpb.bdpdqbp().bdpdqbp((dddddqd) this);
    }

    /**
     * Creates the instance on first call. Every caller shares it, so mLocalKey, mDeviceId and
     * mResultListener belong to whichever session started last.
     */
    public static ThingApDirectlyReduceConfig getInstance() {
        if (INSTANCE == null) {
            synchronized (ThingApDirectlyReduceConfig.class) {
                INSTANCE = new ThingApDirectlyReduceConfig();
            }
        }
        return INSTANCE;
    }

    /**
     * With no listener, nothing is reported and stopConfig is not called.
     */
    private void onActivatorError(int errorCode, String errorMsg) {
        IDeviceHardwareResultListener listener = mResultListener;
        if (listener != null) {
            listener.onError(String.valueOf(errorCode), errorMsg);
            stopConfig();
        }
    }

    private void onActivatorSuccess(String token) {
        IDeviceHardwareResultListener listener = mResultListener;
        if (listener != null) {
            listener.onSuccess(token);
            stopConfig();
        }
    }

    /**
     * 设备响应回调
     *
     * @param response 响应回调bean
     */
    @Override
    public void onDevResponse(HResponse response) {
        L.i(TAG, LogUtils.newBuilderFromString("response: ").append(JSON.toJSONString(response)).toString());
        // Frames of other types are ignored. A nonzero code is reported as an error with an empty
        // message.
        if (response.getType() == FrameTypeEnum.LAN_REQUEST_DEVICE_TYPE.getType()) {
            if (response.getCode() != 0) {
                onActivatorError(response.getCode(), "");
                return;
            }
            byte[] data = null;
            // If the 3.4 check passes, the payload is used as it is. If only the 3.3 check passes,
            // it goes through parseAesData with mLocalKey. Otherwise data stays null and success
            // carries "".
            if (ThingUtil.checkHgwVersion(response.getVersion(), 3.4F)) {
                data = response.getDataBinary();
            } else if (ThingUtil.checkHgwVersion(response.getVersion(), 3.3F)) {
                data = ThingNetworkApi.parseAesData(response.getDataBinary(), mLocalKey);
            }
            // new String uses the platform default charset, which is UTF-8 on Android.
            onActivatorSuccess(data == null ? "" : new String(data));
        }
    }

    /**
     * 设备 Update 局域网广播
     *
     * @param bean     hgw对象
     * @param isOnline 是否在线
     */
    @Override
    public void onDevUpdate(HgwBean bean, boolean isOnline) {
        // Offline updates and other devices are ignored. Before onFind runs, mDeviceId is null and
        // equals returns false.
        if (bean.getGwId().equals(mDeviceId) && isOnline) {
            IThingHardwarePlugin plugin = PluginManager.service(IThingHardwarePlugin.class);
            if (plugin != null) {
                L.i(TAG, LogUtils.newBuilderFromString("put gwId -> ").append(bean.getGwId()).toString());
                plugin.getHardwareInstance().putHgwBean(bean.getGwId(), bean);
            }
            // Sends this frame type with an empty payload; onDevResponse handles frames of the
            // same type.
            dbpbdpb.bdpdqbp().bdpdqbp(mDeviceId,
                    FrameTypeEnum.LAN_REQUEST_DEVICE_TYPE.getType(), new byte[0], new qdbpqqq() {
                @Override
                public void onSuccess() {
                    L.w(TAG, "local control success");
                }

                @Override
                public void onError(String errorCode, String error) {
                    // A send failure is passed on with its string error code, and the session
                    // stops.
                    L.w(TAG, "local control error " + errorCode + ":" + error);
                    IDeviceHardwareResultListener listener = mResultListener;
                    if (listener != null) {
                        listener.onError(errorCode, error);
                        stopConfig();
                    }
                }
            });
        }
    }

    /**
     * 局域网发现 hgwBean
     *
     * @param list 发现的hgw对象集合
     */
    @Override
    public void onFind(List<HgwBean> list) {
        // Only the first entry is examined. For example, a list holding an entry with active 2
        // followed by one with active 4 selects nothing.
        if (list != null && !list.isEmpty()) {
            Iterator<HgwBean> iterator = list.iterator();
            if (iterator.hasNext()) {
                HgwBean hgwBean = iterator.next();
                L.i(TAG, LogUtils.newBuilderFromString("onFind: ").append(hgwBean.toString()).toString());
                if (hgwBean.getActive() == 4) {
                    mDeviceId = hgwBean.gwId;
                    L.i(TAG, "onFind connect hgwBean: " + hgwBean);
                    dbpbdpb.bdpdqbp().addHgw(hgwBean, mLocalKey, 0L);
                }
            }
        }
    }

    @Override
    public void startConfig(Context context, String schemaInfo, IDeviceHardwareResultListener listener) {
        AfterMarketUtils.logStringInfo("startConfig, schemaInfo:", schemaInfo, TAG);
        if (context == null) {
            L.i(TAG, "context is null");
            return;
        }
        if (schemaInfo == null) {
            L.i(TAG, "schema is null");
            return;
        }

        // 解析localKey
        mLocalKey = JSON.parseObject(schemaInfo).getString("localKey");
        if (mLocalKey == null) {
            L.i(TAG, "schema data's mLocalKey is error");
            return;
        }

        mResultListener = listener;

        // Holding the application context keeps the shared instance from holding on to an
        // Activity.
        mContext = new WeakReference<>(context.getApplicationContext());
        if (mContext.get() == null) {
            L.i(TAG, "context is leak");
            return;
        }
        connectToQueryDeviceInfo();
    }

    @Override
    public void stopConfig() {
        L.i(TAG, "stopConfig");
        mAPConfigStep.set(AP_CONFIG_STEP_CANCEL_DEVICE);
        mResultListener = null;
        if (mApConfigResultCallback != null) {
            ThingNetworkInterface.getInstance().removeApConfigResultCallback(mApConfigResultCallback);
            mApConfigResultCallback = null;
        }
        ThingNetworkInterface.closeTlsChannel();
        ThingNetworkInterface.shutDownUDPListen(6667);
        dbpbdpb.bdpdqbp().pdqppqb((bdbdqdp) this);
        dbpbdpb.bdpdqbp().pdqppqb((dddddqd) this);
    }
}
