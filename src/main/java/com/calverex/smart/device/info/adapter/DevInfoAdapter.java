/*
 * Builds the adapter for the device-info list. The constructor registers DevInfoDelegate first. It
 * then adds any extra delegates supplied by an optional AbsDeviceInfoDelegateCustomService.
 * setItems hands the list to the adapterdelegates4 base class, which routes each item to a
 * delegate that accepts it. Both custom services are looked up once, during construction, through
 * MicroServiceManager.
 */
package com.calverex.smart.device.info.adapter;

import android.content.Context;
import android.view.View;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.device.info.api.bean.IThingItem;
import com.calverex.smart.device.info.api.custom.AbsDeviceInfoCustomService;
import com.calverex.smart.device.info.api.custom.AbsDeviceInfoDelegateCustomService;
import com.calverex.smart.device.info.api.custom.CustomClickListener;
import com.calverex.smart.device.info.delegate.DevInfoDelegate;
import com.calverex.smart.device.info.view.OnOperationClickListener;

import java.util.ArrayList;
import java.util.List;

public class DevInfoAdapter extends ListDelegationAdapter<List<IThingItem>> {

    /**
     * This is the only list the base adapter ever holds. setItems refills it in place instead of
     * adopting the caller's list, so later changes to the caller's list reach the adapter only on
     * the next setItems call.
     */
    private List<IThingItem> mList = new ArrayList<>();

    public DevInfoAdapter(Context context, OnOperationClickListener listener, View.OnClickListener mOnClickListener) {
        L.e("DevInfoActivity", "DevInfoAdapter next addDelegate");

        AbsDeviceInfoCustomService absDeviceInfoCustomService = MicroServiceManager.getInstance()
                .findServiceByInterface(AbsDeviceInfoCustomService.class.getName());
        CustomClickListener customClickListener;
        // With no custom service registered, DevInfoDelegate gets a null CustomClickListener. It
        // then handles items flagged customClick with its own fallback.
        if (absDeviceInfoCustomService != null) {
            customClickListener = absDeviceInfoCustomService.obtainCustomClickListener();
        } else {
            customClickListener = null;
        }

        delegatesManager.addDelegate(new DevInfoDelegate(context, mOnClickListener, customClickListener, listener));

        // 自定义基类delegate
        AbsDeviceInfoDelegateCustomService infoDelegateCustomService = MicroServiceManager.getInstance()
                .findServiceByInterface(AbsDeviceInfoDelegateCustomService.class.getName());
        if (infoDelegateCustomService != null) {
            List<AdapterDelegate<List<IThingItem>>> infoDelegateSpecialDelegateList = infoDelegateCustomService.addDeviceInfoDelegate(context, mOnClickListener);
            // A null or empty list from the service adds nothing, so DevInfoDelegate stays the
            // only registered delegate.
            if (infoDelegateSpecialDelegateList != null && !infoDelegateSpecialDelegateList.isEmpty()) {
                for (AdapterDelegate<List<IThingItem>> delegate : infoDelegateSpecialDelegateList) {
                    delegatesManager.addDelegate(delegate);
                }
            }
        }
    }

    @Override
    public void setItems(List<IThingItem> items) {
        mList.clear();
        // items must be non-null, because ArrayList.addAll throws on null.
        mList.addAll(items);
        super.setItems(mList);
    }
}
