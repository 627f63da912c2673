/*
 * Sends analytics events through StatService, looked up by each method when it is called; when the
 * service is not registered, the event is dropped without error. Plain events carry only an id,
 * others an id with string attributes. Three open-page helpers build the attribute map from a page
 * name alone, from a device, or from a device group, then send it under EVENT_CLIENT_OPENPAGE.
 */
package com.calverex.smart.homepage.utils;

import app.util.DataUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public final class StatUtil {
    /**
     * Event identifiers are passed as eventId to setStatEvent; within this class only
     * EVENT_CLIENT_OPENPAGE is sent directly.
     */
    public static final String EVENT_APP_CHANGE_LANGUAGE = "4f472f9159e7fb624bc1dc388fe0951f";
    public static final String EVENT_CLICK_HOME_DEVICE_ITEM_SWITCH = "edffd7f343789da1ff93a0e4277aacd8";
    public static final String EVENT_CLICK_HOME_POP_CELL_TYPE = "3e001bec6c2c38a5f65d04a164af63d9";
    public static final String EVENT_CLICK_HOME_POP_HOME_MANAGER = "2ec6bf7d398f63b1bab56d5746bf1549";
    public static final String EVENT_CLICK_HOME_POP_SORT = "3e9c21353d80a01330171d2c63fc1492";
    public static final String EVENT_CLICK_HOME_SHOW_POP_OPTIONS = "3cfa25e20fc51de6a614d2dca99441b6";
    public static final String EVENT_CLICK_HOME_UNFOLD_DEVICE_ACTION = "6dfa046915ea3795c8b7c349e0ed380d";
    public static final String EVENT_CLICK_HOME_VOICE = "d077b17f40473eecb363881a6404faec";
    public static final String EVENT_CLIENT_COMMON_FUNCTIONS_DP = "thing_4aI2AmzP2xCwbiqjRJFsFjyX1ncZhJxz";
    public static final String EVENT_CLIENT_DEVICESET_ADD_LANUNCH = "thing_MA3IAGPYrBUh9u1t9fbRwXk2gUOm3EG9";
    public static final String EVENT_CLIENT_DEVICESET_CLICK_ONLINESTATUS_TIP = "thing_gFbW1cc01T1CWkNdA1vh3Xq2hNFv1Do9";
    public static final String EVENT_CLIENT_DEVICESET_DELETE_DEVICE = "thing_Cab2Hogjhtk4F9rCykAkahfSzxsndbC2";
    public static final String EVENT_CLIENT_DEVICE_CARD_CLICKEVNET = "thing_ARuKZSoF6ffydaiNC12jGZNhbwh6fI5G";
    public static final String EVENT_CLIENT_DEVICE_CARD_EXPOSURE = "thing_Xrf4tlmgZLLfbejUMTbAZ8LYDcZEsSd9";
    public static final String EVENT_CLIENT_OPENPAGE = "thing_qQFGG8jrBS4gwG8fsSPiymk6h5tI166n";
    public static final String EVENT_CLIENT_SHOW_SCENE_RECOMMENDATION = "thing_XqASjt30E3V18x8YxDOQ6B8NaGhPj0XB";
    public static final String EVENT_DEVICE_LIST_ITEM_SCENE_RECOMMENDATION_CLICK = "thing_pejppfnnjqp8y6ldznpcz35jig0s8iv8";
    public static final String EVENT_DEVICE_LIST_ITEM_SCENE_RECOMMENDATION_EXPOSURE = "thing_zkluj4aqrsmq4iw9z6yugm0s1gcs9vsi";
    public static final String EVENT_ID_ADD_DEVICE = "4TJGW9Cbq4CEQfEsUNi1M";
    public static final String EVENT_ID_ALL_DEVICE = "4NO8ufDvZKwToThingY2AogA";
    public static final String EVENT_ID_FAMILY_NAME = "4hmnKiS7Gkz0RpB9AIpfu";
    public static final String EVENT_ID_GO_TO_PANEL = "4f3nbUVR1c9H3ofCcpRen";
    public static final String EVENT_ID_QUICK_SWITCH = "473ajM1zSfIb4SynsxVOv";
    public static final String EVENT_ID_ROOM_MANAGEMENT = "4rOyhkMP5rJkl9SgraBRw";
    public static final String EVENT_ID_SHIFT_ROOM = "4u8FFj1aelqnwLIfBsDts";
    public static final String EVENT_ID_SPEECH = "44roGFQqs6YEKgldNr01u";
    public static final String EVENT_ID_SWITCH_CLICK = "4YxsLvpijz4jH03KzlWfg";

    private StatUtil() {
    }

    /**
     * Forwards the debug switch to StatService if one is registered; otherwise does nothing.
     */
    public static void setDebug(boolean debug) {
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (statService != null) {
            statService.setDebug(debug);
        }
    }

    /**
     * Looks the service up on every call rather than caching it, so a service registered later is
     * picked up.
     */
    public static void setStatEvent(String eventId) {
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (statService != null) {
            statService.event(eventId);
        }
    }

    /**
     * A null device sends nothing. The map starts with page_name, then adds the device id as subId
     * and its pid, and adds category and category_code only when the device has a ProductBean.
     */
    public static void setStatOpenPageEvent(String pageName, DeviceBean deviceBean) {
        if (deviceBean == null) {
            return;
        }
        HashMap hashMapSingletonHashMap = DataUtils.singletonHashMap("page_name", pageName);
        hashMapSingletonHashMap.put("subId", deviceBean.getDevId());
        hashMapSingletonHashMap.put("pid", deviceBean.getProductId());
        ProductBean productBean = deviceBean.getProductBean();
        if (productBean != null) {
            hashMapSingletonHashMap.put("category", productBean.getCategory());
            hashMapSingletonHashMap.put("category_code", productBean.getCategoryCode());
        }
        // is_share is "1" only when getIsShare returns Boolean.TRUE, so a null flag gives "0";
        // is_simulation_device is "1" only for virtual devices.
        hashMapSingletonHashMap.put("is_share", Boolean.TRUE.equals(deviceBean.getIsShare()) ? "1" : "0");
        hashMapSingletonHashMap.put("is_simulation_device", !deviceBean.isVirtual() ? "0" : "1");
        setStatEvent(EVENT_CLIENT_OPENPAGE, hashMapSingletonHashMap);
    }

    /**
     * Same per-call service lookup as the id-only overload; the map is handed over as it is.
     */
    public static void setStatEvent(String eventId, Map<String, String> map) {
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        if (statService != null) {
            statService.event(eventId, map);
        }
    }

    /**
     * A null group sends nothing. The group id goes under device_group_id, and category data comes
     * from looking up the group's product id through the device plugin. That lookup is skipped
     * when the plugin or product is absent, and no simulation flag is added.
     */
    public static void setStatOpenPageEvent(String pageName, GroupBean groupBean) {
        if (groupBean == null) {
            return;
        }
        HashMap hashMapSingletonHashMap = DataUtils.singletonHashMap("page_name", pageName);
        hashMapSingletonHashMap.put("device_group_id", groupBean.getId());
        hashMapSingletonHashMap.put("pid", groupBean.getProductId());
        IThingDevicePlugin iThingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (iThingDevicePlugin != null) {
            ProductBean productBean = iThingDevicePlugin.getThingSmartDeviceInstance().getProductBean(groupBean.getProductId());
            if (productBean != null) {
                hashMapSingletonHashMap.put("category", productBean.getCategory());
                hashMapSingletonHashMap.put("category_code", productBean.getCategoryCode());
            }
        }
        hashMapSingletonHashMap.put("is_share", groupBean.isShare() ? "1" : "0");
        setStatEvent(EVENT_CLIENT_OPENPAGE, hashMapSingletonHashMap);
    }

    /**
     * Minimal open-page event carrying only page_name, with no device or group attributes.
     */
    public static void setStatOpenPageEvent(String pageName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_name", pageName);
        setStatEvent(EVENT_CLIENT_OPENPAGE, map);
    }
}
