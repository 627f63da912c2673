package com.calverex.smart.plugin.tuniimagepickermanager.utils;

import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tuniimagepickermanager.bean.ChooseMediaCB;

/** Hears how a media pick ended. */
public interface MediaPickerListener {
    void onFail(TUNIPluginError pluginError);

    void onSuccess(ChooseMediaCB mediaCB);
}
