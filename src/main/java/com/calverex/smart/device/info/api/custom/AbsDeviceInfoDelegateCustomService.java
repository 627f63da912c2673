package com.calverex.smart.device.info.api.custom;

import android.content.Context;
import android.view.View;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.device.info.api.bean.IThingItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * An app's own row kinds for the device information page, found through MicroServiceManager by
 * this class's name: the adapter adds these delegates after its own.
 */
public abstract class AbsDeviceInfoDelegateCustomService extends MicroService {

    public abstract List<AdapterDelegate<List<IThingItem>>> addDeviceInfoDelegate(Context context, View.OnClickListener listener);
}
