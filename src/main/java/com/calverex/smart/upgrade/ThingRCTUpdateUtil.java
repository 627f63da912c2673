package com.calverex.smart.upgrade;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.stencil.utils.ThingRCTFileUtil;

import java.util.List;

/** Keeps the React Native panel UIs' state: whether a product's RN UI bundle is on the phone (rnFind). */
public class ThingRCTUpdateUtil {

    private static volatile ThingRCTUpdateUtil instance;

    private ThingRCTUpdateUtil() {
    }

    public static ThingRCTUpdateUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (ThingRCTUpdateUtil.class) {
                if (instance == null) {
                    instance = new ThingRCTUpdateUtil();
                }
            }
        }
        return instance;
    }

    /** Looks again for the RN UI bundles of the current home's devices. */
    public void check() {
        AbsFamilyService familyService = MicroContext.findServiceByInterface(AbsFamilyService.class.getName());
        if (familyService == null) {
            return;
        }
        List<DeviceBean> devices = ThingHomeSdk.getDataInstance().getHomeDeviceList(familyService.getCurrentHomeId());
        if (devices == null) {
            return;
        }
        for (DeviceBean device : devices) {
            markRnFind(device.getProductBean());
        }
    }

    /** Marks an RN UI ("<uiid>_<version>" with its app RN version) found when its bundle is on the phone. */
    public static void markRnFind(ProductBean productBean) {
        UiInfo uiInfo = productBean == null ? null : productBean.getUiInfo();
        if (uiInfo == null || !"RN".equals(uiInfo.getType()) || TextUtils.isEmpty(uiInfo.getUi())) {
            return;
        }
        String[] ui = uiInfo.getUi().split("_");
        if (ui.length < 2) {
            return;
        }
        uiInfo.setRnFind(ThingRCTFileUtil.isRNUIExists(ui[0], ui[1], uiInfo.getAppRnVersion()));
    }
}
