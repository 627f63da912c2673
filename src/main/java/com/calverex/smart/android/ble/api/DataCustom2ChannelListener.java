package com.calverex.smart.android.ble.api;

import com.calverex.sdk.ble.core.protocol.entity.ChannelDataDps;

import java.util.List;
import java.util.Map;

/** Told how a request over a Bluetooth device's data channel goes, and the records it sent. */
public interface DataCustom2ChannelListener {
    void onUploadProgress(int progress);

    void onSuccess(String msg);

    void onFail(int code, String msg);

    void onDataFinish(Map<String, Object> datas);

    void onDpsReceived(List<ChannelDataDps> channels);

    void onProgress(int progress);
}
