/*
 * Connects a container plugin to an AI assistant service and to the AIDBManager history database.
 * createAIAssistant installs a listener on the AIServiceManager singleton. Incoming messages for
 * the current home then go through invokeOnMessageListener and onAIAssistantChange, and reach the
 * container as "TUNIAIAssistantManager.onAIAssistantChange" events. The query, insert, update,
 * delete and send calls run on ThreadEnv.io() and answer through the success or error callback.
 * The home clear, single-row read, speech-service and request-id calls answer on the calling
 * thread. hasBackTotalMessageMap is shared across incoming messages so that each request's first
 * non-finish message carries the text accumulated so far, and later ones pass through unchanged.
 * onContainerDestroy detaches the listener that createAIAssistant installed.
 */
package com.calverex.smart.plugin.tuniaiassistantmanager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIEventBus;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.CloseDbSourceReq;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.DataData;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.DeleteReq;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.GroupHistoryReq;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.GroupHistoryRes;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.GroupHistoryResItem;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.HistoryReq;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.HistoryRes;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.InsertInfo;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.InsertInfoRes;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.MyMessageData;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.ReceiveBean;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.SendReq;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.SendRes;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.SingleReq;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.SingleRes;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.SpeechDisplayType;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.UpdateInfo;
import com.calverex.smart.plugin.tuniaiassistantmanager.bean.WebSocketRequestInfo;
import com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.AIDBManager;
import com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.AIServiceManager;
import com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.TextNlgQueueManager;
import com.calverex.smart.plugin.tuniaiassistantmanager.dbmanager.text.ThingAIHistory;
import com.calverex.smart.plugin.tuniaiassistantmanager.helper.EventUtils;
import com.calverex.smart.plugin.tuniaiassistantmanager.helper.Utils;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.speech.api.AbsSpeechProtocolService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TUNIAIAssistantManager extends ThingBaseUniPlugin implements ITUNIAIAssistantManagerSpec {
    private AIServiceManager.OnMessageListener messageListener;
    /**
     * Keyed by requestId. An entry becomes true once the accumulated-text message for that request
     * has been forwarded. Only invokeOnMessageListener reads or writes it.
     */
    private final Map<String, Boolean> hasBackTotalMessageMap = new ConcurrentHashMap<>();
    private final AIDBManager dbManager;

    /**
     * Appended to the upper-cased request type when a sent message is stored, so a request type
     * "text" is saved as "TEXT_FINISH".
     */
    private static final String _FINISH = "_FINISH";

    public TUNIAIAssistantManager(TUNIContext tuniContext) {
        super(tuniContext);
        // The database manager is obtained with the application context rather than the container
        // context.
        dbManager = AIDBManager.Companion.getInstance(this.context.getContext().getApplicationContext());
    }

    /**
     * create AI assistant service , subscribe response of AI Assistant
     *
     * @param success callback for success
     * @param error   callback for error
     */
    @WorkerThread
    @Override
    public void createAIAssistant(
            ITUNIChannelCallback<ThingPluginResult> success,
            ITUNIChannelCallback<ThingPluginResult> error
    ) {
        L.i(Utils.TAG, "createAIAssistant");
        // The listener is kept in a field so that onContainerDestroy can tell whether one was ever
        // registered.
        messageListener = myMessageData -> {
            invokeOnMessageListener(myMessageData);
        };
        // The listener is installed before connect is called. Success is reported as soon as
        // connect returns, without waiting for any reply from the service.
        AIServiceManager.getInstance().setOnListener(messageListener);
        AIServiceManager.getInstance().connect();
        TUNIResultUtil.success(success);
    }

    /**
     * require the specified message
     *
     * @param success callback for success
     * @param error   callback for error
     */
    @WorkerThread
    @Override
    public void getAIAssistantHistory(
            @NonNull HistoryReq req,
            ITUNIChannelCallback<ThingPluginResult<HistoryRes>> success,
            ITUNIChannelCallback<ThingPluginResult> error
    ) {
        L.i(Utils.TAG, "getAIAssistantHistory req.params=" + JSON.toJSONString(req));
        // The page query runs on the io executor. The rows come back as maps and are serialized
        // into one JSON string, so an empty page gives HistoryRes.data as "[]".
        ThreadEnv.io().execute(() -> {
            try {
                List<Map<String, Object>> list = dbManager.getListPage(req);
                HistoryRes historyRes = new HistoryRes();
                historyRes.data = JSON.toJSONString(list);
                TUNIResultUtil.success(success, historyRes);
                L.i(Utils.TAG, "getAIAssistantHistory res.data =" + historyRes.data);
            } catch (Exception e) {
                L.e(Utils.TAG, "error: getAIAssistantHistory " + e);
                // Any exception from the query or from serialization is reported as a database
                // error through the error callback.
                TUNIResultUtil.error(error, TUNIPluginError.BizKIT_AI_ASSISTANT_DB_ERROR, e.toString());
            }
        });
    }

    /**
     * Clear the records of a home from the database
     *
     * @param req     params, contain home id
     * @param success callback for success
     * @param error   callback for error
     */
    @Override
    public void deleteAIAssistantDbSource(
            @NonNull CloseDbSourceReq req,
            ITUNIChannelCallback<ThingPluginResult> success,
            ITUNIChannelCallback<ThingPluginResult> error
    ) {
        L.i(Utils.TAG, "deleteAIAssistantDbSource");
        // Runs synchronously on the caller's thread. Only NumberFormatException is caught here, so
        // other exceptions from clearByHomeId reach the caller.
        try {
            long homeId;
            // A non-empty homeId string must be numeric. For example "123" clears home 123, while
            // "abc" fails in parseLong and goes to the catch. An empty or null homeId falls back
            // to the current home.
            if (!TextUtils.isEmpty(req.homeId)) {
                homeId = Long.parseLong(req.homeId);
            } else {
                homeId = Utils.getCurrentHomeId();
            }
            // The number of deleted rows is only logged. Success is reported even when the count
            // is 0.
            int count = dbManager.clearByHomeId(homeId);
            L.i(Utils.TAG, "deleteAIAssistantDbSource count=" + count);
            TUNIResultUtil.success(success);
        } catch (NumberFormatException e) {
            L.e(Utils.TAG, "deleteAIAssistantDbSource e=" + e);
            TUNIResultUtil.error(error, TUNIPluginError.BizKIT_AI_ASSISTANT_DB_ERROR, e.toString());
        }
    }

    /**
     * disable AI Assistant
     *
     * @param success callback for success
     * @param error   callback for error
     */
    @Override
    public void disableAIAssistant(ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error) {
        L.i(Utils.TAG, "disableAIAssistant");
        try {
            // The speech service is looked up by interface name. A null result means no such
            // service, which is reported as an error. Unlike enableAIAssistant, exceptions thrown
            // by the service are caught here.
            AbsSpeechProtocolService channelService = MicroContext.findServiceByInterface(AbsSpeechProtocolService.class.getName());
            if (null != channelService) {
                channelService.disableAIAssistant();
                TUNIResultUtil.success(success);
            } else {
                TUNIResultUtil.error(error, TUNIPluginError.BizKIT_AI_ASSISTANT_ERROR, "channelService == null");
            }
        } catch (Exception e) {
            L.e(Utils.TAG, "disableAIAssistant error=" + e);
            TUNIResultUtil.error(error, TUNIPluginError.BizKIT_AI_ASSISTANT_ERROR, e.toString());
        }
    }

    /**
     * enable AI Assistant
     *
     * @param success callback for success
     * @param error   callback for error
     */
    @Override
    public void enableAIAssistant(ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> error) {
        L.i(Utils.TAG, "enableAIAssistant");
        // Same lookup as disableAIAssistant but with no try/catch, so an exception from
        // enableAIAssistant propagates to the caller.
        AbsSpeechProtocolService channelService = MicroContext.findServiceByInterface(AbsSpeechProtocolService.class.getName());
        if (null != channelService) {
            channelService.enableAIAssistant();
            TUNIResultUtil.success(success);
        } else {
            TUNIResultUtil.error(error, TUNIPluginError.BizKIT_AI_ASSISTANT_ERROR, "channelService == null");
        }
    }

    /**
     * create a new request id
     *
     * @param success callback for success
     * @param failed  callback for error
     */
    @WorkerThread
    @Override
    public void getAIAssistantRequestId(ITUNIChannelCallback<ThingPluginResult<WebSocketRequestInfo>> success, ITUNIChannelCallback<ThingPluginResult> failed) {
        L.i(Utils.TAG, "getAIAssistantRequestId");
        WebSocketRequestInfo webSocketRequestInfo = new WebSocketRequestInfo();
        // The id is produced locally with no database or network access, so the result is
        // delivered synchronously even though the method is marked for worker threads.
        webSocketRequestInfo.requestId = Utils.createRequestId();
        TUNIResultUtil.success(success, webSocketRequestInfo);
    }

    /**
     * get the cached speech display type
     *
     * @param success callback for success, with the SpeechDisplayType object
     * @param error   callback for error
     */
    @Override
    public void getSpeechDisplayType(ITUNIChannelCallback<ThingPluginResult<SpeechDisplayType>> success, ITUNIChannelCallback<ThingPluginResult> error) {
        L.i(Utils.TAG, "getSpeechDisplayType");
        AbsSpeechProtocolService channelService = MicroContext.findServiceByInterface(AbsSpeechProtocolService.class.getName());
        // Fails when the service is missing or when it has no cached display type. The cache is
        // read again below to obtain the type value.
        if (null == channelService || null == channelService.currentSpeechDisplayTypeFromCache()) {
            TUNIResultUtil.error(error, TUNIPluginError.BizKIT_AI_ASSISTANT_ERROR, "channelService == null or type == null");
        } else {
            SpeechDisplayType speechDisplayType = new SpeechDisplayType();
            speechDisplayType.type = channelService.currentSpeechDisplayTypeFromCache().getType();
            TUNIResultUtil.success(success, speechDisplayType);
        }
    }

    /**
     * insert a piece of assistance info into database
     *
     * @param req     params, contain code、data、message、requestId、source、type
     * @param success callback for success
     * @param failed  callback for error
     */
    @WorkerThread
    @Override
    public void insertAIAssistantInfo(@NonNull InsertInfo req, ITUNIChannelCallback<ThingPluginResult<InsertInfoRes>> success, ITUNIChannelCallback<ThingPluginResult> failed) {
        L.i(Utils.TAG, "insertAIAssistantInfo");
        ThreadEnv.io().execute(() -> {
            try {
                // One timestamp is passed as both time arguments, so a freshly inserted row has
                // identical values for the two. The first argument is null and the id produced by
                // insert is the one reported back.
                Long createTime = System.currentTimeMillis();
                ThingAIHistory thingAIHistory = new ThingAIHistory(null,
                        req.code,
                        req.message,
                        req.requestId,
                        Utils.getUserIdMD5(),
                        Utils.getCurrentHomeId(),
                        req.source,
                        req.data,
                        createTime,
                        createTime,
                        req.type,
                        req.channel,
                        req.options,
                        req.session
                );
                InsertInfoRes insertInfoRes = new InsertInfoRes();
                Long insert = dbManager.insert(thingAIHistory);
                // A null id from insert counts as a failure rather than a success with an empty
                // id.
                if (null == insert) {
                    TUNIResultUtil.error(failed, TUNIPluginError.BizKIT_AI_ASSISTANT_DB_ERROR, "primaryId is null");
                } else {
                    insertInfoRes.primaryId = insert;
                    TUNIResultUtil.success(success, insertInfoRes);
                }
            } catch (Exception e) {
                L.e(Utils.TAG, "error: insertAIAssistantInfo e=" + e);
                TUNIResultUtil.error(failed, TUNIPluginError.BizKIT_AI_ASSISTANT_DB_ERROR, e.toString());
            }
        });
    }

    /**
     * Answers synchronously with the speech service's flag, or with an error when the service
     * cannot be found.
     */
    @Override
    public void isSupportOldSpeech(ITUNIChannelCallback<ThingPluginResult<Boolean>> success, ITUNIChannelCallback<ThingPluginResult> failed) {
        AbsSpeechProtocolService channelService = MicroContext.findServiceByInterface(AbsSpeechProtocolService.class.getName());
        if (null != channelService) {
            TUNIResultUtil.success(success, channelService.isSupportOldSpeech());
        } else {
            TUNIResultUtil.error(failed, TUNIPluginError.BizKIT_AI_ASSISTANT_ERROR, "channelService == null");
        }
    }

    /**
     * get a piece of assistance info from database by primaryId
     *
     * @param req     params, contain primaryId（Long）
     * @param success callback for success
     * @param failed  callback for error
     */
    @Override
    public void getSingleAIAssistant(
            @NonNull SingleReq req,
            ITUNIChannelCallback<ThingPluginResult<SingleRes>> success,
            ITUNIChannelCallback<ThingPluginResult> failed) {
        L.i(Utils.TAG, "getSingleAIAssistant");
        try {
            // A null request or a null primaryId is rejected before any database access, despite
            // the NonNull annotation.
            if (null == req || null == req.primaryId) {
                TUNIResultUtil.error(failed, TUNIPluginError.BizKIT_AI_ASSISTANT_DB_ERROR, "primaryId cannot be null");
            } else {
                ThingAIHistory history = dbManager.getById(req.primaryId);
                if (null != history) {
                    SingleRes singleRes = new SingleRes();
                    singleRes.primaryId = history.getPrimaryId();
                    singleRes.requestId = history.getRequestId();
                    singleRes.source = history.getSource();
                    singleRes.data = history.getData();
                    // The code is stored as a string. If it is not an integer, such as "abc" or
                    // null, the warning is logged, code stays unset and the rest of the row is
                    // still returned.
                    try {
                        singleRes.code = Integer.valueOf(history.getCode());
                    } catch (NumberFormatException e) {
                        L.w(Utils.TAG, "getSingleAIAssistant 1 e=" + e);
                    }
                    singleRes.type = history.getType();
                    singleRes.createTime = history.getCreateTime();
                    TUNIResultUtil.success(success, singleRes);
                } else {
                    // A missing row is reported as success with a null payload, not as an error.
                    TUNIResultUtil.success(success, null);
                }
            }
        } catch (Exception e) {
            L.e(Utils.TAG, "getSingleAIAssistant 2 e=" + e);
            TUNIResultUtil.error(failed, TUNIPluginError.BizKIT_AI_ASSISTANT_DB_ERROR, e.toString());
        }
    }

    /**
     * send a message through the AI service and store it in the database
     *
     * @param success callback for success
     * @param failed  callback for error
     */
    @WorkerThread
    @Override
    public void sendAIAssistant(
            @NonNull SendReq req,
            ITUNIChannelCallback<ThingPluginResult<SendRes>> success,
            ITUNIChannelCallback<ThingPluginResult> failed
    ) {
        L.i(Utils.TAG, "sendAIAssistant");
        ThreadEnv.io().execute(() -> {
            // An empty requestId is replaced by a newly generated one. That same id is used for
            // the send, for the stored row, for the response and for the events below.
            String requestId = TextUtils.isEmpty(req.requestId) ? Utils.createRequestId() : req.requestId;
            Map<String, String> options;
            boolean hasSend;
            try {
                // The options string must be a JSON object of string values. A parse or send
                // exception is reported as a WebSocket error and returns early, so nothing is
                // stored in that case.
                options = JSON.parseObject(req.options, new TypeReference<Map<String, String>>() {
                });
                hasSend = AIServiceManager.getInstance().sendMessage(requestId, Utils.getCurrentHomeId(), req.type, req.block, options, req.session);
            } catch (Exception e) {
                L.e(Utils.TAG, "error:sendAIAssistant send e=" + e);
                TUNIResultUtil.error(failed, TUNIPluginError.BizKIT_AI_WS_ERROR, "send error e=" + e);
                return;
            }
            String code;
            String message;
            // A send that returns false is still stored and still reported through the success
            // callback, with code "-2001" and message "send failed". The caller has to check
            // SendRes.code to tell the two outcomes apart.
            if (!hasSend) {
                code = "-2001";
                message = "send failed";
            } else {
                code = "200";
                message = "success";
            }
            try {
                // For example, type "skill" becomes "SKILL_FINISH", and an empty type gives null.
                // Locale.CHINA keeps the upper-casing independent of the device locale.
                String type = TextUtils.isEmpty(req.type) ? null : req.type.toUpperCase(Locale.CHINA) + _FINISH;
                DataData data = new DataData(type, req.block, null);
                Long createTime = System.currentTimeMillis();
                // The stored channel is the request's channel when it is non-empty. Otherwise it
                // is derived from the parsed options map.
                ThingAIHistory history = ThingAIHistory.Companion.createSendMessageObj(code, message, requestId, Utils.getUserIdMD5(), Utils.getCurrentHomeId(), JSON.toJSONString(data), createTime, createTime, type, TextUtils.isEmpty(req.channel) ? Utils.getChannel(options) : req.channel, req.options, req.session);
                Long primaryId = dbManager.insert(history);
                SendRes sendRes = new SendRes();
                sendRes.requestId = requestId;
                // When insert yields no id, primaryId is left unset in the response but success is
                // still reported.
                if (null != primaryId) {
                    sendRes.primaryId = primaryId;
                }

                sendRes.code = code;
                TUNIResultUtil.success(success, sendRes);
                // The success event is emitted after the callback whether or not the send itself
                // succeeded.
                EventUtils.getInstance().eventSendAiassistantSuccess(Utils.getCurrentHomeId(), requestId);
                L.i(Utils.TAG, "sendAIAssistant code=" + code + ",message=" + message + " primaryId: " + sendRes.primaryId);
            } catch (Exception e) {
                // Reached only after the send step has finished. In this path the message may have
                // gone out even though it was not stored.
                L.e(Utils.TAG, "error:sendAIAssistant insert e=" + e);
                TUNIResultUtil.error(failed, TUNIPluginError.BizKIT_AI_WS_ERROR, "insert db error e=" + e);
                EventUtils.getInstance().eventSendAiassistantFail(Utils.getCurrentHomeId(), requestId);
            }
        });
    }

    /**
     * update a piece of assistance info in database
     *
     * @param req     params, contain primaryId(Long), code、data、message、source、type
     * @param success callback for success
     * @param failed  callback for error
     */
    @WorkerThread
    @Override
    public void updateAIAssistantInfo(
            @NonNull UpdateInfo req,
            ITUNIChannelCallback<ThingPluginResult> success,
            ITUNIChannelCallback<ThingPluginResult> failed) {
        L.i(Utils.TAG, "updateAIAssistantInfo req=" + JSON.toJSONString(req));
        ThreadEnv.io().execute(() -> {
            try {
                // Partial update: the existing row is loaded, only the fields given in the request
                // are applied, and then the whole row is written back. An unknown primaryId fails
                // before any change.
                ThingAIHistory oldHistory = dbManager.getById(req.primaryId);
                L.d(Utils.TAG, "updateAIAssistantInfo old=" + JSON.toJSONString(oldHistory));
                if (null == oldHistory) {
                    L.e(Utils.TAG, "updateAIAssistantInfo error: con not find the primaryId = " + req.primaryId);
                    TUNIResultUtil.error(failed, TUNIPluginError.BizKIT_AI_ASSISTANT_DB_ERROR, "con not find the primaryId = " + req.primaryId);
                    return;
                }
                if (null != req.data) {
                    oldHistory.setData(req.data);
                }
                if (null != req.code) {
                    oldHistory.setCode(req.code);
                }
                if (null != req.message) {
                    oldHistory.setMessage(req.message);
                }
                // source must parse as an integer. The message says 1 or 2, but only the parse is
                // checked, so "3" would be stored while "x" aborts with an error before anything
                // is written.
                if (null != req.source) {
                    try {
                        oldHistory.setSource(Integer.valueOf(req.source));
                    } catch (NumberFormatException e) {
                        L.e(Utils.TAG, "params exception by source , must be 1 or 2");
                        TUNIResultUtil.error(failed, TUNIPluginError.BizKIT_AI_ASSISTANT_DB_ERROR, "params exception by source , must be 1 or 2");
                        return;
                    }
                }
                // Type uses an emptiness check, so an empty string leaves the old type in place.
                // For the other fields, null-only checks let "" overwrite the stored value.
                if (!TextUtils.isEmpty(req.type)) {
                    oldHistory.setType(req.type);
                }
                // An explicit channel wins. Otherwise, if options are given, the channel is
                // derived from them, and the old channel is kept when the derivation yields null.
                // For example, channel null with options lacking a channel leaves the stored
                // channel unchanged.
                if (null != req.channel) {
                    oldHistory.setChannel(req.channel);
                } else if (null != req.options) {
                    String chanel = Utils.getChannel(JSON.parseObject(req.options, new TypeReference<Map<String, String>>() {
                    }));
                    if (null != chanel) {
                        oldHistory.setChannel(chanel);
                    }
                }

                if (null != req.session) {
                    oldHistory.setSession(req.session);
                }

                // The raw options string is stored as well, even when the channel was taken from
                // it above.
                if (null != req.options) {
                    oldHistory.setOptions(req.options);
                }
                dbManager.update(oldHistory);
                TUNIResultUtil.success(success);
            } catch (Exception e) {
                L.e(Utils.TAG, "error: updateAIAssistantInfo e=" + e);
                TUNIResultUtil.error(failed, TUNIPluginError.BizKIT_AI_ASSISTANT_DB_ERROR, e.toString());
            }
        });
    }

    /**
     * delete a piece of assistance info from database by primaryId
     *
     * @param param   params, contain primaryId
     * @param success callback for success
     * @param failed  callback for error
     */
    @WorkerThread
    @Override
    public void deleteAIAssistant(
            @NonNull DeleteReq param,
            ITUNIChannelCallback<ThingPluginResult> success,
            ITUNIChannelCallback<ThingPluginResult> failed) {
        L.i(Utils.TAG, "deleteAIAssistant primaryId=" + param.primaryId);
        ThreadEnv.io().execute(() -> {
            try {
                // The primaryId is passed to the database manager without checks. Any exception it
                // throws is reported as a database error.
                dbManager.deleteTextAndSkill(param.primaryId);
                TUNIResultUtil.success(success);
            } catch (Exception e) {
                L.e(Utils.TAG, "error: deleteAIAssistant " + e.toString());
                TUNIResultUtil.error(failed, TUNIPluginError.BizKIT_AI_ASSISTANT_DB_ERROR, e.toString());
            }
        });
    }

    @Override
    @WorkerThread
    public void getAIAssistantGroupHistory(@NonNull GroupHistoryReq param, ITUNIChannelCallback<ThingPluginResult<GroupHistoryRes>> success, ITUNIChannelCallback<ThingPluginResult> failed) {
        // Each group returned by the query becomes one array of converted items in the same order.
        // response.size counts groups, not items, so two groups of three rows give size 2.
        ThreadEnv.io().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<GroupHistoryResItem[]> list = new ArrayList<>();
                    for (List<ThingAIHistory> thingAIHistories : dbManager.queryHistoryGroupByRequestId(param.size, param.primaryId, param.channels, param.sessions)) {
                        GroupHistoryResItem[] aiHistoryResItemsPerGroup = new GroupHistoryResItem[thingAIHistories.size()];
                        for (int i = 0; i < thingAIHistories.size(); i++) {
                            ThingAIHistory aiHistory = thingAIHistories.get(i);
                            aiHistoryResItemsPerGroup[i] = Utils.convertResItem(aiHistory);
                        }
                        list.add(aiHistoryResItemsPerGroup);
                    }
                    GroupHistoryRes response = new GroupHistoryRes();
                    response.size = list.size();
                    response.list = list;
                    TUNIResultUtil.success(success, response);
                } catch (Exception e) {
                    L.e(Utils.TAG, "error: getAIAssistantGroupHistory " + e.toString());
                    TUNIResultUtil.error(failed, TUNIPluginError.BizKIT_AI_ASSISTANT_DB_ERROR, e.toString());
                }
            }
        });
    }

    /**
     * forward a message of the current home to the container; the first message of a request
     * carries the total text received so far
     *
     * @param message returned message
     */
    @WorkerThread
    public void invokeOnMessageListener(MyMessageData message) {
        L.i(Utils.TAG, " messageListener = " + message);
        // Messages whose homeId is null or differs from the current home are dropped and do not
        // touch hasBackTotalMessageMap.
        if (null == message.getHomeId() || !message.getHomeId().equals(Utils.getCurrentHomeId())) {
            L.w(Utils.TAG, "messageListener：current msg not in current home");
            return;
        }
        // Messages typed SKILL_FINISH or CUSTOM_FINISH are forwarded unchanged and do not mark the
        // request in hasBackTotalMessageMap.
        if (null != message.getData() && ("SKILL_FINISH".equals(message.getData().getType()) || "CUSTOM_FINISH".equals(message.getData().getType()))) {
            ReceiveBean receiveBean = new ReceiveBean();
            String data = JSON.toJSONString(message);
            receiveBean.data = data;
            onAIAssistantChange(receiveBean);
            return;
        }
        // Identity comparison with Boolean.TRUE holds because put(..., true) below autoboxes to
        // Boolean.TRUE. An absent entry yields null and takes the else branch.
        if (Boolean.TRUE == hasBackTotalMessageMap.get(message.getRequestId())) {
            ReceiveBean receiveBean = new ReceiveBean();
            String data = JSON.toJSONString(message);
            receiveBean.data = data;
            onAIAssistantChange(receiveBean);
        } else {
            // For the first non-finish message of a request, its data is replaced by a TEXT_START
            // entry holding the total text accumulated for that home and request. The flag is set
            // only after forwarding. So with two messages for one request, the first arrives as
            // TEXT_START with the full text and the second arrives unchanged.
            String text = TextNlgQueueManager.INSTANCE.getTotalText(message.getHomeId(), message.getRequestId());
            DataData dataData = new DataData("TEXT_START", text, null);
            message.setData(dataData);
            ReceiveBean receiveBean = new ReceiveBean();
            String data = JSON.toJSONString(message);
            receiveBean.data = data;
            onAIAssistantChange(receiveBean);
            hasBackTotalMessageMap.put(message.getRequestId(), true);
        }
    }

    /**
     * send the received message to the container as an event
     *
     * @param data received message
     */
    @WorkerThread
    @Override
    public void onAIAssistantChange(ReceiveBean data) {
        L.i(Utils.TAG, "onAIAssistantChange = " + data.data);
        // Without a uni context the event is dropped and only a warning is logged.
        if (null != getUniContext()) {
            TUNIEventBus.sendEvent(getUniContext(), "TUNIAIAssistantManager.onAIAssistantChange", data);
        } else {
            L.w(Utils.TAG, "onAIAssistantChange getUniContext==null");
        }
    }

    @Override
    public void onContainerDestroy() {
        L.i(Utils.TAG, "onContainerDestroy");
        super.onContainerDestroy();
        // The listener is removed only if createAIAssistant ran in this instance. removeListener
        // takes no argument, so it clears whatever listener the service singleton currently holds.
        if (null != messageListener) {
            AIServiceManager.getInstance().removeListener();
        }
    }
}
