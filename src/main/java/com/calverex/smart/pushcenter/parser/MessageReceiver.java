/*
 * Turns incoming PushBean objects into PushCenterBean and routes them. parsePushBeanWithJump maps
 * the fields, reports a receipt event and asks MessageFilter whether the message was already seen.
 * Only a new message on the MQTT path (parsePushBean) is recorded and passed to PushParse.
 * parseJumpPushBean handles a click: it builds the bean without dispatch and opens the screen from
 * the IPushSpec registered for the message type. The singleton also takes PushCenterBean posts
 * from the SDK event bus and forwards them to PushParse.
 */
package com.calverex.smart.pushcenter.parser;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.bean.PushBean;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.pushcenter.bean.PushCenterBean;
import com.calverex.smart.pushcenter.meta.CommonMeta;
import com.calverex.smart.pushcenter.register.PCenterRegister;
import com.calverex.smart.pushcenter.spec.IPushSpec;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public class MessageReceiver implements PushDataEvent {

    private static final String TAG = "Push-MessageReceiver";

    private static MessageReceiver messageReceiver;

    public static synchronized MessageReceiver getInstance() {
        if (messageReceiver == null) {
            messageReceiver = new MessageReceiver();
        }
        return messageReceiver;
    }

    private MessageReceiver() {
        // Registration happens once, when getInstance first creates the instance.
        ThingBaseSdk.getEventBus().register(this);
    }

    public static void parseJumpPushBean(PushBean pushBean) {
        // Passing false means the filter is still queried and may report a stat event, but the
        // message is neither recorded nor sent to PushParse.
        PushCenterBean pushCenterBean = parsePushBeanWithJump(pushBean, "click", false);
        String msgType = pushCenterBean.getMessageType();
        IPushSpec register = PCenterRegister.getInstance().getRegister(msgType);
        // With no spec registered for the type, the click opens nothing.
        if (register != null) {
            CommonMeta commonMeta = register.parser(pushCenterBean, register);
            if (commonMeta != null) {
                if (commonMeta.getIntent() != null) {
                    Intent intent = commonMeta.getIntent();
                    // setFlags replaces any flags the spec set with FLAG_ACTIVITY_NEW_TASK, which
                    // starting an activity from the application context needs.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage(MicroContext.getApplication().getPackageName());
                    MicroContext.getApplication().startActivity(intent);
                } else {
                    // With no intent from the spec, the router action opens the message center URL
                    // under the app's scheme instead.
                    Intent intent = new Intent("com.calverex.smart.action.router");
                    intent.putExtra("url", UrlRouter.getScheme() + "://messageCenter");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage(MicroContext.getApplication().getPackageName());
                    MicroContext.getApplication().startActivity(intent);
                }

            } else {
                L.e(TAG, "commonMeta == null ,messageType=" + msgType + ", parse by registered");
            }
        }
    }

    public static PushCenterBean parsePushBeanWithJump(PushBean pushBean, String channel, boolean isFromMQTT) {
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if(statService != null){
            Map<String, String> map = new HashMap<>(2);
            map.put("PUSH_ID", pushBean.getMsgId());
            map.put("PUSH_CHANNEL", channel);
            statService.event("1C43sxxcL6BFZIFzEgkKB", map);
        }
        L.i(TAG, "------- parsePushBean  start---------");
        PushCenterBean result = new PushCenterBean();
        result.setFromMQTT(isFromMQTT);
        try {
            String pushBeanString = JSON.toJSONString(pushBean);
            L.logJson(TAG, pushBeanString);
            // If the bean serialises to JSON null, the result carries only isFromMQTT.
            if (JSON.parseObject(pushBeanString) == null) {
                return result;
            }
            result.setMessageType(pushBean.getC());
            result.setMsgId(pushBean.getMsgId());
            result.setTitle(pushBean.getCt());
            result.setContent(pushBean.getCc());
            result.setLink(pushBean.getLink());
            result.setDevId(pushBean.getDevId());
            result.setPic(pushBean.getPic());
            result.setPushMarketingTrackBean(pushBean.getPushMarketingTrackBean());
            result.setTimestamp(pushBean.getTs());

            Map<String, Object> extra = new HashMap<>();

            Map<String, Object> params = pushBean.getP();
            if (null != params) {
                extra.putAll(params);
                // A non-null media value, say "ring", gives sound "ring" and wakeScreen true, and
                // it also stays in extra.
                if (params.containsKey("media")) {
                    if (params.get("media") != null) {
                        result.setSound(String.valueOf(params.get("media")));
                        result.setWakeScreen(true);
                    }
                }
            }

            // These are put after putAll, so these keys overwrite parameters of the same names.
            extra.put("devId", pushBean.getDevId());
            extra.put("isSpecialChannel", pushBean.isSpecialChannel());

            String type = pushBean.getType();
            extra.put("type", type);
            extra.put("a", pushBean.getA());
            extra.put("c", pushBean.getC());

            // type wins over c as the message type when non-empty; extra keeps both.
            if (!TextUtils.isEmpty(type)) {
                result.setMessageType(type);
            }

            result.setExtra(extra);
            L.i(TAG, "------- parsePushBean  finish---------");
            L.logJson(TAG, JSON.toJSONString(result));

            String msgId = pushBean.getMsgId();
            String timestamp = pushBean.getTs();
            // Stays false if the check throws, so such a message counts as already seen and is not
            // dispatched.
            boolean fresh = false;
            try {
                fresh = !MessageFilter.ifMsgExist(msgId, timestamp, channel);
            } catch (Exception exp) {
                L.e(TAG, exp.getMessage());
            }

            if (fresh && isFromMQTT){
                // Recorded before dispatch, so a copy arriving later on another channel is found
                // by the filter.
                MessageFilter.addMessage(msgId, timestamp, channel);

                PushParse.getInstance().parseMessage(result);
            }
        } catch (Exception e) {
            L.e(TAG, "parsePushBean error: " + e.getMessage());
        }
        L.i(TAG, "pushcenterbean: -> " + result.toString());
        return result;
    }

    @Override
    public void onEventMainThread(PushCenterBean pushCenterBean) {
        L.i(TAG, pushCenterBean.toString());
        PushParse.getInstance().parseMessage(pushCenterBean);
    }

    public static PushCenterBean parsePushBean(PushBean pushBean, String channel) {
        return parsePushBeanWithJump(pushBean, channel, true);
    }

}
