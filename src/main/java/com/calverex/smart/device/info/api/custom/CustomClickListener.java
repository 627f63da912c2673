package com.calverex.smart.device.info.api.custom;

import com.calverex.smart.device.info.api.bean.IThingItem;

/** Gets the taps on the device information rows whose taps an app took over (customClick). */
public interface CustomClickListener {
    void onCustomClick(IThingItem item);
}
