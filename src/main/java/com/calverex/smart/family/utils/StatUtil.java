/*
 * Holds event codes for family, member, room and ownership actions and sends them to the
 * statistics service. Each method looks up StatService on every call and does nothing when it is
 * not registered, so callers need no null checks.
 */
package com.calverex.smart.family.utils;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public final class StatUtil {

    /**
     * 家庭创建点击
     */
    public static final String EVENT_CREATE_FAMILY_CLICK = "thing_21291jh99cg5opfe7jdo6se0r3l1mq69";

    /**
     * 家庭创建成功
     */
    public static final String EVENT_CREATE_FAMILY_SUCCESS = "thing_iwrj2fpc8y1mn49max21u1vzriyy9mgm";

    /**
     * 家庭邀请成员点击
     */
    public static final String EVENT_FAMILY_INVITED_MEMBER = "thing_uqjgwnncs7v9e1olcwe819bve583y1yc";

    /**
     * 家庭加入点击
     */
    public static final String EVENT_JOIN_FAMILY_CLICK = "thing_hbynwql4piraz4etyrr7h22ksr46p8rl";

    /**
     * 家庭加入成功
     */
    public static final String EVENT_FAMILY_JOIN_SUCCESS = "thing_4lh9xqtbggw0wlucuae7drpj4ceynq38";

    /**
     * 家庭移除点击
     */
    public static final String EVENT_REMOVE_FAMILY = "169621c7b598485c8527d59ae0e6f323";

    /**
     * 家庭成员添加
     */
    public static final String EVENT_FAMILY_ADD_MEMBER = "thing_03ibzmg7mbbzrgwiyjelnndggpk0w6p7";

    /**
     * 管理房间点击
     */
    public static final String EVENT_ROOM_ADD_CLICK = "thing_or4a7c10x6ns3pakavtqk2ep6maraakt";

    /**
     * 家庭房间添加成功
     */
    public static final String EVENT_ROOM_ADD_SUCCESS = "thing_67ep9g3qd5hwkbtb8kkuy8zvxciasuv6";


    /**
     * 移交点击
     */
    public static final String EVENT_TRANSFER_OWNER = "5b4d42aad6c52fb01da95477eb5eefe1";

    /**
     * 移交确认点击
     */
    public static final String EVENT_TRANSFER_OWNER_CONFITM = "6f3307b1614db9d2ce7f610b5af60d7d";

    /**
     * The private constructor blocks instantiation, so only the static members are used.
     */
    private StatUtil() {
    }

    /**
     * 统计打点
     * @param eventCode
     */
    public static void  setFamilyStatEvent(String eventCode,Long familyId, Long memberId ) {
        // homeId and memberId are always put in the map, even when null, and the map is sent
        // through eventObjectMap rather than event.
        final StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());

        if (statService != null) {
            HashMap<String,Object> params =new HashMap<>();
            params.put("homeId",familyId);
            params.put("memberId",memberId);
            statService.eventObjectMap(eventCode,params);
        }
    }
    /**
     * 统计打点
     * @param eventCode
     */
    public static void  setStatEvent(String eventCode) {
        // Sends the bare event code with no parameters.
        final StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());

        if (statService != null) {
            statService.event(eventCode);
        }
    }

    /**
     * Passes the caller's string map to the service as it is, with no home or member keys added.
     */
    public static void setStatEvent(String eventCode, Map<String, String> params) {
        final StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());

        if (statService != null) {
            statService.event(eventCode,params);
        }
    }
}
