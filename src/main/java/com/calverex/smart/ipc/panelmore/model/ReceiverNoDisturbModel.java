/*
 * Schedules do-not-disturb periods for one device's receiver through the timer plugin and toggles
 * its do-not-disturb switch data point. Each period added or edited here is a pair of enabled
 * timers in one category with the same loops and alias: one sets the disturb data point true at
 * the start time, the other sets it false at the end time. Adding creates the end timer first,
 * keeps its id in saveId, then creates the start timer and deletes the end timer if that step
 * fails; editing updates the end timer and then the start timer. Listing reads the category back,
 * merges a matching pair into one bean, and deletes any set that is not exactly two timers.
 * Results reach the caller only as messages posted on mHandler.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.device.builder.ThingTimerBuilder;
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum;
import com.calverex.smart.interior.api.IThingTimerPlugin;
import com.calverex.smart.ipc.panelmore.bean.CameraReceiverNotDisturbPeriodBean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.Timer;
import com.calverex.smart.sdk.bean.TimerTask;
import com.calverex.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReceiverNoDisturbModel extends BasePanelMoreModel implements IReceiverNoDisturbModel {

    /**
     * Used both as the task name when timers are created and as the category filter when they are
     * listed, so listing returns exactly the timers this class writes.
     */
    private static final String TIMER_CATEGORY = "receiverDisturb";
    private IThingIPCDpHelper ipcDpHelper;
    /**
     * Resolved once from the code ipc_receiver_disturb; it is the key inside every action JSON and
     * the key read back when listing decides which timer is the start.
     */
    private String receiverDisturbDpId;

    private IThingTimerPlugin timerPlugin;
    /**
     * Holds the end timer id from the most recent add; only the rollback in addNoDisturbPeriodCall
     * reads it.
     */
    private String saveId;

    public ReceiverNoDisturbModel(Context context, String devId, SafeHandler mHandler) {
        super(context, devId, mHandler);
        // If this lookup yields null, add, list and remove do nothing and post no message, while
        // edit posts its failure message.
        timerPlugin = PluginManager.service(IThingTimerPlugin.class);
        ipcDpHelper = ThingIPCSdk.createIPCDpHelper(devId);
        receiverDisturbDpId = ipcDpHelper.getDPIdByCode("ipc_receiver_disturb");
    }

    /**
     * Builds an enabled (status 1) device timer with app push off; the callback receives the new
     * timer id, and is never invoked when timerPlugin is null.
     */
    private void addNoDisturbTime(String actions, String aliasName, String loops, IThingDataCallback<String> callback) {
        if (timerPlugin != null) {
            ThingTimerBuilder.Builder builder = new ThingTimerBuilder.Builder();
            ThingTimerBuilder timeTimer = builder.taskName(TIMER_CATEGORY).devId(getDevId())
                    .deviceType(TimerDeviceTypeEnum.DEVICE).status(1)
                    .loops(loops)
                    .aliasName(aliasName)
                    .actions(actions)
                    .appPush(false)
                    .build();
            timerPlugin.getTimerInstance().addTimer2(timeTimer, callback);
        }
    }

    /**
     * Same timer as addNoDisturbTime plus its id; Long.parseLong throws NumberFormatException if
     * timeId is not a decimal number.
     */
    private void updateNoDisturbTime(String timeId, String actions, String aliasName, String loops, IResultCallback callback) {
        if (timerPlugin != null) {
            ThingTimerBuilder.Builder builder = new ThingTimerBuilder.Builder();
            ThingTimerBuilder thingTimerBuilder = builder.taskName(TIMER_CATEGORY)
                    .timerId(Long.parseLong(timeId))
                    .devId(getDevId())
                    .deviceType(TimerDeviceTypeEnum.DEVICE)
                    .status(1)
                    .loops(loops)
                    .aliasName(aliasName)
                    .actions(actions)
                    .appPush(false)
                    .build();
            timerPlugin.getTimerInstance().updateTimer(thingTimerBuilder, callback);
        }
    }

    @Override
    public void addNoDisturbPeriod(String startTime, String endTime, String loops) {
        // For startTime "22:00" this yields {"time": "22:00","dps":{"<dp id>":true}}; the end
        // action differs only in its time and the value false.
        String startActions = "{\"time\": \"" + startTime + "\",\"dps\":{\"" + receiverDisturbDpId + "\":true}}";
        String endActions = "{\"time\": \"" + endTime + "\",\"dps\":{\"" + receiverDisturbDpId + "\":false}}";
        // Both timers get this alias, which listing compares through getRemark to recognise a
        // pair; the millisecond suffix makes two adds with identical times and loops produce
        // different aliases.
        String aliasName = startTime + "_" + endTime + "_" + loops + "_" + System.currentTimeMillis();
        // The end timer is added first; the start timer follows once it has been created.
        addNoDisturbTime(endActions, aliasName, loops, new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String timerId) {
                // Stored before the second add starts so its error path can delete this end timer.
                saveId = timerId;
                addNoDisturbTime(startActions, aliasName, loops, addNoDisturbPeriodCall);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // The first timer failed, so nothing exists to roll back.
                mHandler.sendMessage(MessageUtil.getMessage(1413, 1102, errorMessage));
            }
        });
    }

    /**
     * A single callback shared by every add; its rollback deletes whatever saveId holds when the
     * error arrives, and that deletion posts its own 1414 message.
     */
    private final IThingDataCallback<String> addNoDisturbPeriodCall = new IThingDataCallback<String>() {
        @Override
        public void onError(String s, String s1) {
            mHandler.sendMessage(MessageUtil.getMessage(1413, 1102, s1));
            // Roll back the end timer created before the start timer failed.
            List<String> idList = new ArrayList<>();
            idList.add(saveId);
            removeNoDisturbPeriod(idList);
        }

        @Override
        public void onSuccess(String s) {
            mHandler.sendMessage(MessageUtil.getMessage(1413, 1101));
        }
    };

    /**
     * Requires both timer ids; the caller's aliasName is written to both timers so listing still
     * pairs them, and end is updated before start, with no rollback if the start update fails.
     */
    @Override
    public void editNoDisturbPeriod(String periodStartId, String periodEndId, String startTime, String endTime, String loops, String aliasName) {
        if (timerPlugin == null || TextUtils.isEmpty(periodStartId) || TextUtils.isEmpty(periodEndId)) {
            mHandler.sendMessage(MessageUtil.getMessage(1415, 1102));
            return;
        }
        String startActions = "{\"time\": \"" + startTime + "\",\"dps\":{\"" + receiverDisturbDpId + "\":true}}";
        String endActions = "{\"time\": \"" + endTime + "\",\"dps\":{\"" + receiverDisturbDpId + "\":false}}";
        updateNoDisturbTime(periodEndId, endActions, aliasName, loops, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                mHandler.sendMessage(MessageUtil.getMessage(1415, 1102, error));
            }

            @Override
            public void onSuccess() {
                updateNoDisturbTime(periodStartId, startActions, aliasName, loops, updateNoDisturbPeriodCall);
            }
        });
    }

    private final IResultCallback updateNoDisturbPeriodCall = new IResultCallback() {
        @Override
        public void onError(String s, String s1) {
            mHandler.sendMessage(MessageUtil.getMessage(1415, 1102, s1));
        }

        @Override
        public void onSuccess() {
            mHandler.sendMessage(MessageUtil.getMessage(1415, 1101));
        }
    };

    @Override
    public void getNoDisturbPeriod(String homeId) {
        if (timerPlugin != null) {
            // Fetches this category's device timers for the given homeId; the bean list or error
            // text is posted under 1412.
            timerPlugin.getTimerInstance().getTimerList(TIMER_CATEGORY, homeId,
                    TimerDeviceTypeEnum.DEVICE, new IThingDataCallback<TimerTask>() {
                        @Override
                        public void onSuccess(TimerTask timerTask) {
                            List<CameraReceiverNotDisturbPeriodBean> showData = new ArrayList<>();
                            // A null task or one from another category posts 1412 with a null
                            // list.
                            if (timerTask != null && TIMER_CATEGORY.equals(timerTask.getCategory())) {
                                ArrayList<Timer> timers = timerTask.getTimerList();
                                if (timers == null || timers.size() == 0) {
                                    mHandler.sendMessage(MessageUtil.getMessage(1412, 1101, null));
                                    return;
                                }
                                // A period is stored as a start/end timer pair; any other set is removed.
                                if (timers.size() == 2) {
                                    Timer timer1 = timers.get(0);
                                    Timer timer2 = timers.get(1);
                                    // Only matching loops and remark form a period; two mismatched
                                    // timers produce an empty list and are not deleted.
                                    if (Objects.equals(timer1.getLoops(), timer2.getLoops()) && Objects.equals(timer1.getRemark(), timer2.getRemark())) {
                                        // List order is not trusted: the timer whose value holds
                                        // true for the disturb dp is the start, so if get(0) holds
                                        // false it becomes the end and get(1) the start.
                                        boolean startTime = JSON.parseObject(timer1.getValue()).getBoolean(receiverDisturbDpId);
                                        CameraReceiverNotDisturbPeriodBean item = new CameraReceiverNotDisturbPeriodBean();
                                        item.setAliasName(timer1.getRemark());
                                        item.setLoops(timer1.getLoops());
                                        // Takes timer1's id whichever of the two turns out to be
                                        // the start.
                                        item.setTimezoneId(timer1.getTimerId());
                                        if (startTime) {
                                            item.setStartDate(timer1.getDate());
                                            item.setStartId(timer1.getTimerId());
                                            item.setStartTime(timer1.getTime());
                                            item.setStartDps(timer1.getValue());
                                            item.setEndDate(timer2.getDate());
                                            item.setEndId(timer2.getTimerId());
                                            item.setEndTime(timer2.getTime());
                                            item.setEndDps(timer2.getValue());
                                        } else {
                                            item.setStartDate(timer2.getDate());
                                            item.setStartId(timer2.getTimerId());
                                            item.setStartTime(timer2.getTime());
                                            item.setStartDps(timer2.getValue());
                                            item.setEndDate(timer1.getDate());
                                            item.setEndId(timer1.getTimerId());
                                            item.setEndTime(timer1.getTime());
                                            item.setEndDps(timer1.getValue());
                                        }
                                        showData.add(item);
                                    }
                                } else {
                                    // With one, three or more timers, every id is sent for
                                    // deletion and the empty list below is posted without waiting
                                    // for the delete result.
                                    List<String> idList = new ArrayList<>();
                                    for (Timer timer : timers) {
                                        idList.add(timer.getTimerId());
                                    }
                                    removeNoDisturbPeriod(idList);
                                }
                                mHandler.sendMessage(MessageUtil.getMessage(1412, 1101, showData));
                                return;
                            }
                            mHandler.sendMessage(MessageUtil.getMessage(1412, 1101, null));
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            mHandler.sendMessage(MessageUtil.getMessage(1412, 1102, errorMessage));
                        }
                    });
        }
    }

    @Override
    public boolean isNoDisturbOpen() {
        // A null value, meaning the point has not been reported, counts as closed.
        Boolean value = mMQTTCamera.queryValueByDPCode("ipc_receiver_switch", Boolean.class);
        return value != null ? value.booleanValue() : false;
    }

    @Override
    public boolean isNoDisturbSupport() {
        return mMQTTCamera.querySupportByDPCode("ipc_receiver_switch");
    }

    @Override
    public void switchNoDisturb(boolean isOpen) {
        // Success posts 1411 with arg 0 and the requested state; failure posts 1411 with arg 1 and
        // no state.
        mMQTTCamera.publishDP("ipc_receiver_switch", isOpen, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                mHandler.sendMessage(MessageUtil.getMessage(1411, 0, Boolean.valueOf(isOpen)));
            }

            @Override
            public void onPublishDpsFail(String errorCode, String errorMessage) {
                mHandler.sendMessage(MessageUtil.getMessage(1411, 1));
            }
        });
    }

    @Override
    public void removeNoDisturbPeriod(List<String> timerId) {
        // A null or empty id list does nothing and posts no message.
        if (timerPlugin != null && timerId != null && timerId.size() > 0) {
            timerPlugin.getTimerInstance().updateTimerStatus(getDevId(), TimerDeviceTypeEnum.DEVICE, timerId, TimerUpdateEnum.DELETE, new IResultCallback() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    mHandler.sendMessage(MessageUtil.getMessage(1414, 1102));
                }

                @Override
                public void onSuccess() {
                    mHandler.sendMessage(MessageUtil.getMessage(1414, 1101));
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        // Releases the dp helper created in the constructor before the base model's own cleanup.
        if (ipcDpHelper != null) {
            ipcDpHelper.onDestroy();
        }
        super.onDestroy();
    }
}
