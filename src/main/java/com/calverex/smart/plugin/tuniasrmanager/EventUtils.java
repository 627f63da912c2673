/*
 * Reports speech-recognition statistics events (failure, finish, start of listening) to a
 * StatService looked up once, when the lazily built singleton is first requested through
 * getInstance. Each public method returns silently when no StatService was found; otherwise it
 * builds a parameter map and sends it with that method's fixed event id.
 */
package com.calverex.smart.plugin.tuniasrmanager;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

public class EventUtils {


    private final StatService statService ;


    private EventUtils() {
        // If the lookup finds nothing, the field stays null for the life of the singleton, so
        // every event method becomes a no-op.
        statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
    }
    public static EventUtils getInstance() {
        return Instance.instance;
    }

    public static class Instance {
        private static final EventUtils instance = new EventUtils();

        private Instance() {}
    }

    /**
     * A fresh mutable map is returned on each call so callers can add their own keys. A null
     * homeId is left out rather than stored as a null value.
     */
    private Map<String,Object> getParams(String homeId){
        Map<String,Object> map = new HashMap<>();

        if(homeId!=null){
            map.put("homeId",homeId);
        }
        return map;
    }
    /**
     *ASR识别失败
     */
    private static final String EVENT_ASR_FAIL = "53991295136afac542ca63b32fc16d38";
    public void eventAsrFail(String homeId,String code,String msg){
        if(statService==null){
            return;
        }
        Map<String,Object> map = getParams(homeId);
        map.put("code",code);
        map.put("msg",msg);
        statService.eventObjectMap(EVENT_ASR_FAIL,map);
    }
    /**
     * ASR识别完成
     */
    private static final String EVENT_ASR_FINISH = "afe059afa7861a9ccaa37112a12600e8";
    public void eventAsrFinish(String homeId){
        if(statService==null){
            return;
        }
        statService.eventObjectMap(EVENT_ASR_FINISH,getParams(homeId));
    }

    /**
     * ASR开始侦听
     */
    private static final String EVENT_ASR_ON_DETECT = "b22089eb536372eb4f8a5ecf900e132a";
    public void eventAsrOnDetect(String homeId){

        if(statService==null){
            return;
        }
        statService.eventObjectMap(EVENT_ASR_ON_DETECT,getParams(homeId));
    }
}
