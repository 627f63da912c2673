/*
 * Reports a panel-open event with device, group, product and UI details to the StatService. It is
 * a lazily created singleton reached through getInstance. The event method looks up the
 * StatService each time it runs and skips reporting when none is registered.
 */
package com.calverex.smart.panelcaller.utils;

import androidx.annotation.Nullable;

import com.baidu.a.l;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

/***
 * 面板打开事件上报
 */
public class StatePanelReportPre {


    private final StatService statService;


    private static final String TAG = "StatePanelReportPre";
    

    private StatePanelReportPre() {

        statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
    }

    /**
     * Reads the current home id from the family service found through MicroContext.
     */
    public static long getCurrentHomeId() {
        return ((AbsFamilyService) MicroContext.findServiceByInterface(AbsFamilyService.class.getName())).getCurrentHomeId();
    }

    /**
     * The instance is created when Holder is first touched, which is the first getInstance call.
     * JVM class initialization makes that creation happen once.
     */
    public static class Holder {
        public static final StatePanelReportPre INSTANCE = new StatePanelReportPre();
    }

    public static StatePanelReportPre getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * productBean must be non-null, since its category, category code and id are read directly.
     * The nullable ids are stored as given.
     */
    public void eventDevicePanelOpen(String homeId, @Nullable String devId, long groupId, @Nullable String miniProgramId, @Nullable String uiid, ProductBean productBean) {
        Map<String, Object> eventDate = new HashMap<>();
        eventDate.put("homeId", homeId);
        eventDate.put("uiid", uiid);

        eventDate.put("mini_id", miniProgramId);
        eventDate.put("category_code_2", productBean.getCategory());
        eventDate.put("category_code_3", productBean.getCategoryCode());
        eventDate.put("product_id", productBean.getId());
        // A groupId of -1 marks a single-device open: devid is set and group_id is empty. For any
        // other value, such as 7, devid is empty and group_id comes from l.c(7, "").
        eventDate.put("devid", groupId != -1 ? "" : devId);
        eventDate.put("group_id", groupId != -1 ? l.c(groupId, "") : "");

        // Nothing is reported when no StatService is registered.
        StatService statService = (StatService) MicroServiceManager.getInstance().findServiceByInterface(StatService.class.getName());
        if (null != statService) {
            statService.eventObjectMap("thing_ry0cwkh01s68auu7ke73lridtadmaq4a", eventDate);
        }
    }
    public void eventPanelType(String type){
    }
    public void eventPreLaunchEntrance(String launcher){
    }

}
