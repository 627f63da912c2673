package com.tencent.ai.tvs.core.binding.api;

import com.tencent.ai.tvs.core.account.TVSAccountInfo;
import com.tencent.ai.tvs.core.common.TVSCallback;
import com.tencent.ai.tvs.core.common.TVSCallback1;
import com.tencent.ai.tvs.core.common.TVSDevice;
import com.tencent.ai.tvs.core.common.TVSDeviceBindType;

import java.util.ArrayList;

import SmartService.KeyValue;

/**
 * Stand-in for the TVS SDK's binding API (com.tencent.ai.tvs, not served): binds speakers and
 * screens to the signed-in account and queries the bindings.
 */
public interface BindingApi {

    void preBindScreenDevice(TVSDevice device, boolean performBind, TVSCallback callback);

    void unbindPushDevice(TVSDevice device, TVSCallback callback);

    void bindPushDevice(TVSDevice device, TVSCallback callback);

    void getDeviceInfoByIdentity(TVSDeviceBindType idType, String dsn, String productId, TVSCallback1<ArrayList<TVSDevice>> callback);

    void getDeviceInfoByGuid(TVSDeviceBindType idType, String strGuid, TVSCallback1<ArrayList<TVSDevice>> callback);

    void getDeviceInfoListByAccount(TVSDeviceBindType idType, TVSCallback1<ArrayList<TVSDevice>> callback);

    void getBoundAccount(TVSDevice device, TVSCallback1<TVSAccountInfo> callback);

    void updateDeviceInfo(TVSDevice device, ArrayList<KeyValue> businessExtra, int event, TVSCallback callback);
}
