package com.calverex.smart.sharedevice.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.businessinject.api.bean.SubSpaceBean;
import com.calverex.smart.businessinject.api.cache.IThingRelationCacheByGid;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sharedevice.ui.AddNewPersonShareActivity;
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper;
import com.calverex.smart.sharedevice.view.ISelectDevsToShareView;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.event.EventSender;
import com.calverex.stencil.utils.ActivityUtils;

import java.util.ArrayList;

/**
 * Presenter for choosing devices to share with an existing member. userId comes from the launching
 * intent and is -1 when the extra is absent.
 */
public class DeviceToSharePresenter extends BasePresenter {
    public static final String TAG = "DeviceToSharePresenter";

    public final Activity mContext;
    public final ISelectDevsToShareView mView;
    private long userId;

    public DeviceToSharePresenter(Context context, ISelectDevsToShareView devsToShareView){
        // The cast fails unless the screen is started with an Activity.
        mContext = (Activity) context;
        mView = devsToShareView;

        userId = mContext.getIntent().getLongExtra("intent action userId", -1);
    }

    public void addDevicesToMember(ArrayList<String> selectedDevIds) {
        IThingHomeDeviceShare thingHomeDeviceShare = DeviceShareDataHelper.getThingHomeDeviceShareClient();
        if(null == thingHomeDeviceShare) {
            return;
        }
        // Errors toast and keep the screen open.
        thingHomeDeviceShare.addShareWithMemberId(userId, selectedDevIds,new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtil.showToast(mContext,errorMessage);
            }

            @Override
            public void onSuccess() {
                // The update event is sent before finishing so that earlier screens reload their
                // shared lists.
                EventSender.updateSharedDeviceList();
                mContext.finish();
            }
        });
    }

    /**
     * According to determine the sub-space of the device
     */
    public SubSpaceBean getRoomBeanByDevId(String devId) {
        IThingRelationCacheByGid relationCache = DeviceShareDataHelper.getRelationCache();
        if(null == relationCache) {
            return null;
        }
        return relationCache.getSubSpaceByDevice(DeviceShareDataHelper.getCurrentRelationId(), devId);
    }

    public void getData(){

    }

    public void gotoAddNewPersonShareActivity(ArrayList<String> devLists){
        Intent intent = new Intent(mContext, AddNewPersonShareActivity.class);
        intent.putStringArrayListExtra("devices list to share", devLists);
        ActivityUtils.startActivity(mContext, intent, 0, false);
    }

    @Override
    public void onDestroy() {
       super.onDestroy();
    }
}
