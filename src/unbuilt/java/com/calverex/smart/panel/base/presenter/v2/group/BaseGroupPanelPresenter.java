/*
 * Base presenter for React Native group panels. It answers group events and reads or writes device
 * properties for a group panel. The constructor caches the group bean and creates the
 * RNPanelBusiness that every property request goes through. The property methods wrap the caller's
 * callback in a Business.ResultListener. They then send the request by device id or by group id,
 * depending on whether the instance is a RNMeshGroupPanelPresenter. A group-removed event must
 * pass the subclass's checkGroupId, the isSelfRemove flag and an activity check before the home
 * route is asked to show a removal dialog.
 */
package com.calverex.smart.panel.base.presenter.v2.group;

import android.app.Activity;
import android.app.Dialog;

import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.device.api.IPropertyCallback;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.panel.base.event.SelfRemove;
import com.calverex.smart.panel.base.presenter.RNPanelPresenter;
import com.calverex.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.calverex.smart.rnplugin.trctpanelmanager.R;
import com.calverex.smart.rnplugin.trctpanelmanager.business.RNPanelBusiness;
import com.calverex.smart.sdk.api.IGroupListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.utils.ActivityStackUtil;
import com.calverex.stencil.event.GroupNameEditEvent;
import com.calverex.stencil.event.type.GroupNameEditEventModel;

import app.text.LogUtils;

import java.util.Map;

/**
 * RN 群组面板基类
 */
public abstract class BaseGroupPanelPresenter extends RNPanelPresenter implements IGroupListener, GroupNameEditEvent {

    /**
     * Fixed for the presenter's lifetime. getTitle and checkGroupId use it, and so does every
     * non-mesh property request, which sends it as a decimal string.
     */
    public final long mGroupId;

    public String mDevId;

    /**
     * Set by onEvent(SelfRemove) and never cleared here. Once it is true, onGroupRemoved shows no
     * dialog for this presenter.
     */
    public boolean isSelfRemove;

    /**
     * Snapshot taken at construction. getTitle does not use it and looks the group up again
     * instead.
     */
    public GroupBean mGroupBean;

    /**
     * Not assigned in this class. The mesh subclass fills it in initGroup and registers this
     * presenter as its group listener.
     */
    public IThingGroup mThingGroup;



    public final RNPanelBusiness mRNPanelBusiness;

    private Dialog mRemovedDialog = null;

    public BaseGroupPanelPresenter(Activity activity, long groupId, String devId) {
        super(activity);

        this.mGroupId = groupId;
        this.mDevId = devId;
        mGroupBean = InnerDeviceCoreProxy.getGroupBean(this.mGroupId);

        mRNPanelBusiness = new RNPanelBusiness();
    }

    @Override
    public void sendByIntranet(String command, IResultCallback callback) {

    }

    @Override
    public void sendByInternet(String command, IResultCallback callback) {

    }

    @Override
    public void getDp(String code, IResultCallback callback) {
        g_2.j("rn group getDp:", code, "RNPanelPresenter");

    }

    @Override
    public String getTitle() {
        // Looked up on each call so a renamed group shows its current name. Returns an empty title
        // when the group is not cached.
        GroupBean groupBean = InnerDeviceCoreProxy.getGroupBean(mGroupId);
        if (groupBean == null) {
            return "";
        }
        return groupBean.getName();
    }

    @Override
    public void onEvent(GroupNameEditEventModel groupNameEditEventModel) {
        // A group rename is reported to the manager as a device change so the panel reloads its
        // info.
        mManager.deviceChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void getDeviceProperty(IPropertyCallback<Map> ipropertycallback) {

        // Adapts the business result to the panel callback. A null callback means the result is
        // silently dropped.
        Business.ResultListener<Map> resultListener = new Business.ResultListener<Map>() {
            @Override
            public void onFailure(BusinessResponse businessresponse, Map map, String s) {
                if (ipropertycallback != null) {
                    ipropertycallback.onError(businessresponse.getErrorCode(), businessresponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessresponse, Map map, String s) {
                if (ipropertycallback != null) {
                    ipropertycallback.onSuccess(map);
                }
            }
        };

        // The instanceof test picks the mesh route, so only the mesh subclass queries by device
        // id.
        getDeviceProperty(mDevId, this instanceof RNMeshGroupPanelPresenter, resultListener);
    }

    @Override
    public void saveDeviceProperty(String code, String newValue, IResultCallback iresultcallback) {


        Business.ResultListener<Boolean> resultListener = new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessresponse, Boolean aBoolean, String s) {
                if (iresultcallback != null) {
                    iresultcallback.onError(businessresponse.getErrorCode(), businessresponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessresponse, Boolean aBoolean, String s) {
                if (iresultcallback != null) {
                    iresultcallback.onSuccess();
                }
            }
        };

        // Same routing as getDeviceProperty: mesh subclasses save by device id, and every other
        // subclass saves by group id.
        saveDeviceProperty(mDevId, code, newValue, this instanceof RNMeshGroupPanelPresenter, resultListener);


    }

    @Override
    public void onGroupRemoved(long groupId) {
        LogUtils.logDebugLong("onRemoved", groupId, "RNPanelPresenter");
        // Removal events for other groups are ignored. The subclass decides what counts as a
        // match.
        if (!checkGroupId(groupId)) {
            return;
        }


        // The user removed the group from this panel, so no "removed" dialog is needed.
        if (isSelfRemove) {
            return;
        }

        // Skips the dialog while the panel activity is closing.
        if (mContext.isFinishing()) {
            return;
        }

        // The route is only sent when some foreground activity exists, although the builder itself
        // uses mContext.
        Activity topAct = ActivityStackUtil.getForeActivity();
        if (topAct != null) {
            UrlBuilder urlBuilder = new UrlBuilder(mContext, "home");
            urlBuilder.putString("event_type", "show_dialog");
            urlBuilder.putString("dialog_id", "devRemove");
            urlBuilder.putString("dialog_txt", mContext.getString(R.string.group_has_unbinded));
            UrlRouter.execute(urlBuilder);
        }

    }

    public void onEvent(SelfRemove selfRemove) {
        isSelfRemove = true;
    }

    @Override
    public void onDpUpdate(long groupId, String dps) {

    }

    @Override
    public void onDpCodeUpdate(long groupId, Map<String, Object> codeMap) {

    }

    @Override
    public void onGroupInfoUpdate(long groupId) {

    }

    public abstract boolean checkGroupId(long groupId);


    /**
     * Mesh requests pass the device id twice. Other requests pass type 1 and the group id as text,
     * for example group 42 becomes "42".
     */
    private void getDeviceProperty(String devId, boolean isMesh, Business.ResultListener<Map> resultListener) {
        if (isMesh) {
            mRNPanelBusiness.getDeviceProperty(devId, devId, resultListener);
        } else {
            mRNPanelBusiness.getDeviceProperty(1, mGroupId + "", resultListener);
        }
    }

    public void saveDeviceProperty(String devId, String code, String newValue, boolean isMesh, Business.ResultListener<Boolean> resultListener) {
        if (isMesh) {
            mRNPanelBusiness.saveDeviceProperty(devId, devId, code, newValue, resultListener);

        } else {
            mRNPanelBusiness.saveDeviceProperty(1, mGroupId + "", code, newValue, resultListener);
        }
    }
}
