/*
 * Connects the shared web-socket channel to the plugin container. The constructor registers the
 * plugin as a channel listener and onContainerDestroy removes it, so status changes are received
 * only between those two points. Each statusChanged callback is forwarded to the container as an
 * event and may also be recorded as a statistic through EventUtils. The two status getters read
 * the channel's current status directly on each call instead of keeping a copy.
 */
package com.calverex.smart.plugin.tuniwebsocketmanager;

import androidx.annotation.WorkerThread;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIEventBus;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tuniaiassistantmanager.helper.Utils;
import com.calverex.smart.plugin.tuniwebsocketmanager.bean.StatusBean;
import com.calverex.smart.ws.channel.api.WSChannelService;
import com.calverex.smart.ws.channel.api.bean.WSChannelMessage;
import com.calverex.smart.ws.channel.api.listener.IWSChannelListener;

import java.nio.ByteBuffer;

public class TUNIWebSocketManager extends ThingBaseUniPlugin implements ITUNIWebSocketManagerSpec, IWSChannelListener {

    /**
     * Looked up once and may be null; in that case no listener is registered, the callback getter
     * reports BizKIT_AI_WS_ERROR, and the sync getter returns an unset status.
     */
    private final WSChannelService channelService;

    public static String TAG = "THING_AIDB";

    public TUNIWebSocketManager(TUNIContext uniContext) {
        super(uniContext);
        channelService = MicroContext.findServiceByInterface(WSChannelService.class.getName());
        if (channelService != null) {
            channelService.getWSChannel().add(this);
        } else {
            L.e(TAG, "TUNIWebSocketManager error: channelService==null");
        }
    }

    @Override
    @WorkerThread
    public void getWebSocketStatus(ITUNIChannelCallback<ThingPluginResult<StatusBean>> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        L.d(TAG, "getWebSocketStatus");
        StatusBean statusBean = new StatusBean();
        if (channelService != null) {
            statusBean.status = channelService.getWSChannel().getStatus();
            TUNIResultUtil.success(success, statusBean);
        } else {
            TUNIResultUtil.error(fail, TUNIPluginError.BizKIT_AI_WS_ERROR, "WSChannelService == null");
        }
    }

    /**
     * Unlike the callback version, this never reports an error: with no channel service it still
     * returns a result, with the status left at StatusBean's default.
     */
    @Override
    @WorkerThread
    public ThingPluginResult<StatusBean> getWebSocketStatusSync() {
        L.d(TAG, "getWebSocketStatusSync");
        StatusBean statusBean = new StatusBean();
        if (channelService != null) {
            statusBean.status = channelService.getWSChannel().getStatus();
        }
        ThingPluginResult<StatusBean> result = new ThingPluginResult<>();
        result.data = statusBean;
        return result;
    }

    /**
     * Pairs with the add in the constructor; without this remove, the channel's listener list
     * would keep referring to this plugin after its container is gone.
     */
    @Override
    public void onContainerDestroy() {
        L.d(TAG, "onContainerDestroy");
        super.onContainerDestroy();
        if (channelService != null) {
            channelService.getWSChannel().remove(this);
        }
    }

    /**
     * Skips posting when no container context is attached, so a status change arriving then is
     * dropped.
     */
    @Override
    @WorkerThread
    public void onWebSocketStatusChange(StatusBean result) {
        if (getUniContext() != null) {
            TUNIEventBus.sendEvent(getUniContext(), "TUNIWebSocketManager.onWebSocketStatusChange", result);
        }
    }

    @Override
    public void didReceiveMessage(ByteBuffer data) {
    }

    @Override
    public void didReceiveMessage(WSChannelMessage message) {

    }

    @Override
    public void statusChanged(int status, String errorCode, String errorMsg) {
        L.d(TAG, "TUNIWebSocketManager statusChanged status=" + status + ",errorCode=" + errorCode + ",errorMsg=" + errorMsg);
        StatusBean statusBean = new StatusBean();
        statusBean.status = status;
        onWebSocketStatusChange(statusBean);

        // Every status is forwarded to the container first; only status 3 records a failure
        // statistic and only status 2 a success statistic, each tagged with the current home id;
        // any other value records nothing.
        if (status == 3) {
            EventUtils.getInstance().eventWSFail(Utils.getCurrentHomeId());
        } else if (status == 2) {
            EventUtils.getInstance().eventWSSuccess(Utils.getCurrentHomeId());
        }
    }
}
