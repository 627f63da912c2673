/*
 * Implements the device-share service. Its navigation methods open share screens for a device or a
 * group, and two predicates decide from locally cached beans whether a device or group may be
 * shared. gotoShareDevice first asks a use case, looked up at runtime, whether the device supports
 * sharing, and it picks the screen from the async answer. The other navigation methods start their
 * screens directly. Each launch adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity,
 * because starting an activity from a non-Activity context needs a new task.
 */
package com.calverex.smart.sharedevice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.network.error.api.NetworkErrorHandler;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sharedevice.api.AbsDeviceShareService;
import com.calverex.smart.sharedevice.api.AbsDeviceShareUseCaseService;
import com.calverex.smart.sharedevice.api.IDeviceShareUseCase;
import com.calverex.smart.sharedevice.ui.AddShareMainActivity;
import com.calverex.smart.sharedevice.ui.GroupShareEditActivity;
import com.calverex.smart.sharedevice.ui.NotSupportShareHelpActivity;
import com.calverex.smart.sharedevice.ui.ShareDeviceManagerActivity;
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.Arrays;
import java.util.List;

@ThingService("com.calverex.smart.sharedevice.api.AbsDeviceShareService")
public class DeviceShareService extends AbsDeviceShareService {
    private IDeviceShareUseCase mDeviceShareUseCase;
    /**
     * Category codes that isSupportDeviceShare refuses; each is matched exactly against the
     * device's category code.
     */
    private List<String> lockCategoryList = Arrays.asList("smartms_pro_2b1w_12",
            "smartms_pro_2b7n_10",
            "mk_2b_4",
            "ble_ms",
            "jtmspro_2b_2",
            "small_lock_2b_1",
            "jtmspro_4z_1",
            "zig_ms",
            "mk_2b1w_2",
            "mk_1w_1",
            "ms_category_2b_1",
            "hotelms_2b_3",
            "ble_bxx");

    @Override
    public void gotoShareDevice(final Context context, final String devId) {
        // If no use-case service is registered, the method does nothing and the caller gets no
        // feedback.
        AbsDeviceShareUseCaseService absDeviceShareUseCaseService = MicroContext.findServiceByInterface(AbsDeviceShareUseCaseService.class.getName());

        if (absDeviceShareUseCaseService != null) {
            mDeviceShareUseCase = absDeviceShareUseCaseService.obtainDeviceShareUseCase();
            // Routing waits for the async answer: true opens AddShareMainActivity and false opens
            // NotSupportShareHelpActivity, both carrying the device ID extra.
            mDeviceShareUseCase.checkDeviceSupportShare(devId, 1, new IThingResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    Intent intent;
                    if (result) {
                        intent = new Intent(context, AddShareMainActivity.class);
                    } else {
                        intent = new Intent(context, NotSupportShareHelpActivity.class);
                    }
                    intent.putExtra("intent_devid", devId);
                    if (null != context) {
                        if (!(context instanceof Activity)) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    // A failure only shows an error tip, and no screen is opened.
                    NetworkErrorHandler.showErrorTip(context, errorCode, errorMsg);
                }
            });
        }

    }

    @Override
    public void gotoShareDeviceManager(Context context, String devId) {
        Intent intent;
        intent = new Intent(context, ShareDeviceManagerActivity.class);
        intent.putExtra("SHARE_DEVICE_ID", devId);
        intent.putExtra("OPEN_FORM", 2);
        if (null != context) {
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

    }

    @Override
    public void gotoShareGroup(Context context, Long groupId) {
        Intent intent = new Intent(context, GroupShareEditActivity.class);
        intent.putExtra("intent_groupid", groupId);
        intent.putExtra("intent_mode", "dev");
        intent.putExtra("not finish before activity", true);
        if (null != context) {
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public boolean isSupportDeviceShare(String devId) {
        DeviceBean deviceBean = DeviceShareDataHelper.getDeviceBean(devId);
        // A device qualifies only when its bean is cached, its category is not in lockCategoryList
        // and isShare() is false; e.g. a device with category "ble_ms" returns false.
        if (deviceBean != null && !lockCategoryList.contains(deviceBean.getCategoryCode())) {
            return !deviceBean.isShare();
        }
        return false;
    }

    @Override
    public boolean isSupportGroupShare(Long groupId) {
        GroupBean groupBean = DeviceShareDataHelper.getGroupBean(groupId);
        // A group qualifies only when its bean exists, isShare() is false and its group type is 0;
        // any other type returns false.
        if (groupBean != null && !groupBean.isShare() && groupBean.getGroupType() == 0) {
            return true;
        }
        return false;
    }


}
