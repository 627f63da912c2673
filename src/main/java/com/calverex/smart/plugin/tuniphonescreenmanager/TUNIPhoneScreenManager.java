/*
 * Exposes screen brightness and keep-screen-on control to the plugin channel. Each method is
 * called off the main thread and checks that an activity exists, reporting ACTIVITY_IS_INVALID
 * otherwise. It then posts the window change to the UI thread through runOnUiThread. The success
 * callback is sent from inside that posted task, so it arrives only after ThingPhoneScreenUtils
 * has read or written the activity window's attributes.
 */
package com.calverex.smart.plugin.tuniphonescreenmanager;

import androidx.annotation.WorkerThread;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tuniphonescreenmanager.bean.ScreenBean;
import com.calverex.smart.plugin.tuniphonescreenmanager.bean.SetKeepScreenOnParam;
import com.calverex.smart.plugin.tuniphonescreenmanager.utils.ThingPhoneScreenUtils;

public class TUNIPhoneScreenManager extends ThingBaseUniPlugin implements ITUNIPhoneScreenManagerSpec {

    public TUNIPhoneScreenManager(TUNIContext mUniContext) {
        super(mUniContext);
    }

    /**
     * 获取屏幕亮度
     * @param callback
     * @param errorCallback
     */
    @WorkerThread
    @Override
    public void getScreenBrightness(ITUNIChannelCallback<ThingPluginResult<ScreenBean>> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        // Brightness lives in the activity window's layout params, so without an activity there is
        // nothing to read and the error path runs immediately on the calling thread.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This is the window's own brightness override, not the system setting; a
                    // window that never set one reports Android's BRIGHTNESS_OVERRIDE_NONE, which
                    // is -1.
                    float screenBrightness = ThingPhoneScreenUtils.getScreenBrightness(getUniContext().getActivity());
                    ScreenBean bean = new ScreenBean();
                    bean.value = screenBrightness;
                    TUNIResultUtil.success(callback, bean);
                }
            });
        } else {
            TUNIResultUtil.error(errorCallback, TUNIPluginError.ACTIVITY_IS_INVALID);
        }
    }


    /**
     * 设置屏幕常亮
     * @param value
     * @param callback
     * @param errorCallback
     */
    @WorkerThread
    @Override
    public void setKeepScreenOn(SetKeepScreenOnParam value, ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // true adds FLAG_KEEP_SCREEN_ON to the activity window and false clears it, so
                    // the effect is tied to this window rather than the whole device.
                    if (value.keepScreenOn) {
                        ThingPhoneScreenUtils.setScreenKeepLight(getUniContext().getActivity());
                    } else {
                        ThingPhoneScreenUtils.offScreenKeepLight(getUniContext().getActivity());
                    }
                    TUNIResultUtil.success(callback);
                }
            });
        } else {
            TUNIResultUtil.error(errorCallback, TUNIPluginError.ACTIVITY_IS_INVALID);
        }
    }


    /**
     * 设置屏幕亮度
     * @param value
     * @param callback
     * @param errorCallback
     */
    @WorkerThread
    @Override
    public void setScreenBrightness(ScreenBean value, ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // value.value goes straight into the window's screenBrightness; the utility's
                    // annotation expects 0 to 1, e.g. 0.5 for half brightness.
                    ThingPhoneScreenUtils.setScreenBrightness(getActivity(), value.value);
                    TUNIResultUtil.success(callback);
                }
            });
        } else {
            TUNIResultUtil.error(errorCallback, TUNIPluginError.ACTIVITY_IS_INVALID);
        }
    }
}
