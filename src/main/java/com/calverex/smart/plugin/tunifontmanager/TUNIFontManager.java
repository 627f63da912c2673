/*
 * Exposes the app's icon-font name map to plugin callers. On every call, getIconfontInfo looks up
 * the icon-font service through the micro-context service manager and copies that service's map
 * into a new result bean, which it sends to the success callback. When no such service is
 * registered, it sends a service-null error to the error callback instead.
 */
package com.calverex.smart.plugin.tunifontmanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.api.iconfont.AbsIconFontService;
import com.calverex.smart.modular.annotation.ThingRequireApi;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tunifontmanager.bean.IconfontInfoBean;

@ThingRequireApi(types = AbsIconFontService.class)
public class TUNIFontManager extends ThingBaseUniPlugin implements ITUNIFontManagerSpec {

    public TUNIFontManager(TUNIContext context) {
        super(context);
    }

    @Override
    public void getIconfontInfo(
            ITUNIChannelCallback<ThingPluginResult<IconfontInfoBean>> successCallback,
            ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        IconfontInfoBean iconfontInfoBean = new IconfontInfoBean();
        AbsIconFontService absIconFontService = (AbsIconFontService) MicroContext.getServiceManager().findServiceByInterface(AbsIconFontService.class.getName());
        // Only one callback fires per call, and returning here keeps the success path from running
        // after the error has been sent.
        if (absIconFontService == null) {
            TUNIResultUtil.error(errorCallback, TUNIPluginError.DEVICEKIT_SERVICE_NULL);
            return;
        }

        iconfontInfoBean.nameMap = absIconFontService.getIconFontMap();
        TUNIResultUtil.success(successCallback, iconfontInfoBean);
    }
}
