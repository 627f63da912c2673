/*
 * Builds the item list for the playback settings screen from a set of camera feature objects and
 * sends their changes to the device over MQTT. The constructor registers the features with
 * initFun. getListShowData turns the features the device supports into display items. A change to
 * recording_length_set asks the screen to rebuild the list, and a failed write asks it to show a
 * toast.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.panelmore.func.PlayBackQuickTimeLengthFun;
import com.calverex.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class PlayBackSettingModel extends BasePanelMoreModel {
    public static final int MSG_TOAST = 102;
    public static final int MSG_UPDATE_LIST = 101;
    /**
     * One shared list, cleared and refilled by each getListShowData call, so anyone holding the
     * returned reference sees it change.
     */
    public List<IDisplayableItem> displayableItems;
    private List<ICameraFunc> funcList = new ArrayList();
    private String TAG = "PlayBackSettingModel";

    public PlayBackSettingModel(Context context, String uid, SafeHandler sf) {
        super(context, uid, sf);
        this.displayableItems = new ArrayList();
        initFun();
    }

    /**
     * Always starts with a 20 spacer, then adds the items of each supported feature in
     * registration order; with no supported feature the result is that spacer alone.
     */
    public List<IDisplayableItem> getListShowData() {
        this.displayableItems.clear();
        this.displayableItems.add(new SpaceItem(20));
        for (ICameraFunc func : this.funcList) {
            if (func.isSupport()) {
                List<IDisplayableItem> item = func.getDisplayableItemClassType(this.mContext);
                this.displayableItems.addAll(item);
            }
        }
        return this.displayableItems;
    }

    @Override
    public void onDeviceDpUpdate(String dp) {
        super.onDeviceDpUpdate(dp);
        // 101 is MSG_UPDATE_LIST; other values are passed on to the base class only.
        if ("recording_length_set".equals(dp)) {
            this.mHandler.sendEmptyMessage(101);
        }
    }

    private void initFun() {
        // The only feature registered, and it shares this model's MQTT camera for its reads and
        // writes.
        this.funcList.add(new PlayBackQuickTimeLengthFun(this.mMQTTCamera));
    }

    public void resetDpValue(String dpId, Object obj) {
        // Success sends nothing; a failure posts MSG_TOAST (102) built by MessageUtil with the
        // value false.
        this.mMQTTCamera.publishDP(dpId, obj, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsFail(String s, String s1) {
                PlayBackSettingModel.this.mHandler.sendMessage(MessageUtil.getMessage(102, false));
            }

            @Override
            public void onPublishDpsSuccess() {
            }
        });
    }
}
