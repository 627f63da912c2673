package com.calverex.smart.plugin.tuniaiassistantmanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.CloseDbSourceReq;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.DeleteReq;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.GroupHistoryReq;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.GroupHistoryRes;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.HistoryReq;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.HistoryRes;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.InsertInfo;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.InsertInfoRes;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.ReceiveBean;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.SendReq;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.SendRes;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.SingleReq;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.SingleRes;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.SpeechDisplayType;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.UpdateInfo;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.WebSocketRequestInfo;

/** The TUNIAIAssistantManager plugin's API as a mini-app calls it. */
public interface ITUNIAIAssistantManagerSpec {

    void createAIAssistant(ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error);

    void getAIAssistantHistory(HistoryReq req, ITUNIChannelCallback<ThingPluginResult<HistoryRes>> success, ITUNIChannelCallback<ThingPluginResult> error);

    void deleteAIAssistantDbSource(CloseDbSourceReq req, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error);

    void disableAIAssistant(ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error);

    void enableAIAssistant(ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error);

    void getAIAssistantRequestId(ITUNIChannelCallback<ThingPluginResult<WebSocketRequestInfo>> success, ITUNIChannelCallback<ThingPluginResult> failed);

    void getSpeechDisplayType(ITUNIChannelCallback<ThingPluginResult<SpeechDisplayType>> success, ITUNIChannelCallback<ThingPluginResult> error);

    void insertAIAssistantInfo(InsertInfo req, ITUNIChannelCallback<ThingPluginResult<InsertInfoRes>> success, ITUNIChannelCallback<ThingPluginResult> failed);

    void isSupportOldSpeech(ITUNIChannelCallback<ThingPluginResult<Boolean>> success, ITUNIChannelCallback<ThingPluginResult> failed);

    void getSingleAIAssistant(SingleReq req, ITUNIChannelCallback<ThingPluginResult<SingleRes>> success, ITUNIChannelCallback<ThingPluginResult> failed);

    void sendAIAssistant(SendReq req, ITUNIChannelCallback<ThingPluginResult<SendRes>> success, ITUNIChannelCallback<ThingPluginResult> failed);

    void updateAIAssistantInfo(UpdateInfo req, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> failed);

    void deleteAIAssistant(DeleteReq param, ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> failed);

    void getAIAssistantGroupHistory(GroupHistoryReq param, ITUNIChannelCallback<ThingPluginResult<GroupHistoryRes>> success, ITUNIChannelCallback<ThingPluginResult> failed);

    void onAIAssistantChange(ReceiveBean data);
}
