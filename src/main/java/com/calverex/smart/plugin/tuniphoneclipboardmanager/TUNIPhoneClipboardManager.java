/*
 * Reads and writes the device clipboard for callers on the plugin channel. Both methods get a
 * Context from the base plugin and fail with INTERNAL_ERROR and the message "Context is null."
 * when it is missing. Otherwise they hand the work to ThingPhoneClipboradUtils on the application
 * context. Any exception thrown along the way becomes an INTERNAL_ERROR carrying the exception's
 * message, so failures reach the caller through errorCallback instead of propagating.
 */
package com.calverex.smart.plugin.tuniphoneclipboardmanager;

import android.content.Context;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIError;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tuniphoneclipboardmanager.bean.ClipboradDataBean;
import com.calverex.smart.plugin.tuniphoneclipboardmanager.bean.ClipboradSetReqBean;

public class TUNIPhoneClipboardManager extends ThingBaseUniPlugin implements ITUNIPhoneClipboardManagerSpec {
    public TUNIPhoneClipboardManager(TUNIContext tuniContext) {
        super(tuniContext);
    }

    @Override
    public void getClipboardData(ITUNIChannelCallback<ThingPluginResult<ClipboradDataBean>> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        try {
            Context context = getContext();
            if (null == context) {
                TUNIResultUtil.error(errorCallback, TUNIError.INTERNAL_ERROR.getErrorCode(), "Context is null.");
                return;
            }
            // Yields an empty string rather than null when the clipboard holds no text, so data is
            // never null on success.
            String mClipboradData = ThingPhoneClipboradUtils.getClipbordText(context.getApplicationContext());
            ClipboradDataBean clipbordDataBean = new ClipboradDataBean();
            clipbordDataBean.data = mClipboradData;
            TUNIResultUtil.success(callback, clipbordDataBean);
        } catch (Exception exception) {
            TUNIResultUtil.error(errorCallback, TUNIError.INTERNAL_ERROR.getErrorCode(), exception.getMessage());
        }
    }

    @Override
    public void setClipboardData(ClipboradSetReqBean clipboradSetReqBean, ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        try {
            Context context = getContext();
            if (null == context) {
                TUNIResultUtil.error(errorCallback, TUNIError.INTERNAL_ERROR.getErrorCode(), "Context is null.");
                return;
            }
            // isSensitive is stored as a flag in the clip's description; a null
            // clipboradSetReqBean ends up in the catch block and is reported as an error.
            ThingPhoneClipboradUtils.setClipborad(context.getApplicationContext(), clipboradSetReqBean.data,clipboradSetReqBean.isSensitive );
            TUNIResultUtil.success(callback);
        } catch (Exception e) {
            TUNIResultUtil.error(errorCallback, TUNIError.INTERNAL_ERROR.getErrorCode(), e.getMessage());
        }
    }
}
