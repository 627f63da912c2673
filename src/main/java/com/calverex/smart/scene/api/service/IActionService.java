package com.calverex.smart.scene.api.service;

import com.calverex.smart.scene.api.IResultCallback;
import com.calverex.smart.scene.model.action.LinkLightScene;
import com.calverex.smart.scene.model.action.SMSServiceInfo;
import com.calverex.smart.scene.model.action.ServiceInfo;
import com.calverex.smart.scene.model.action.ServiceLeftTime;
import com.calverex.smart.scene.model.action.VoiceServiceInfo;
import com.calverex.smart.scene.model.ext.ExtendItem;

import java.util.ArrayList;
import java.util.List;

/** What the cloud tells the scene editor about actions: notice services, light scenes, extended actions. */
public interface IActionService {

    /** The value-added notice services (SMS, phone call) the user can add. */
    void getAddServiceAll(IResultCallback<List<ServiceInfo>> callback);

    /** The light scenes of the home that a linkage can show. */
    void getLinkShowLightScene(long relationId, IResultCallback<ArrayList<LinkLightScene>> callback);

    /** The phone-call notice setting kept for the notice key. */
    void getMobileInfo(String key, IResultCallback<VoiceServiceInfo> callback);

    /** How many phone-call notices are left. */
    void getMobileLeftTimes(IResultCallback<ServiceLeftTime> callback);

    /** The SMS notice setting kept for the notice key. */
    void getSMSInfo(String key, IResultCallback<SMSServiceInfo> callback);

    /** How many SMS notices are left. */
    void getSMSLeftTimes(IResultCallback<ServiceLeftTime> callback);

    /** The extra actions mini apps add to the home's action list. */
    void getActionsExtendList(long relationId, IResultCallback<List<ExtendItem>> callback);

    /** Whether the home can use security (arming) actions. */
    void getSupportSecurity(IResultCallback<Boolean> callback);
}
