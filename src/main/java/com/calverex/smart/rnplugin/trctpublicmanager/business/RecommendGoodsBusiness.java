/*
 * Sends an asynchronous, session-bound call to the thing.mall.public.app.site.access API, version
 * 1.0. Its one post field, input, is a JSON string built from the device id under "site", the type
 * argument under "pid" and a fixed type of 1. The reply is parsed into RecommendGoodsBean and
 * handed to the listener.
 */
package com.calverex.smart.rnplugin.trctpublicmanager.business;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.rnplugin.trctpublicmanager.bean.RecommendGoodsBean;

import java.util.HashMap;

public class RecommendGoodsBusiness extends Business {

    public static final String TAG = "PanelMoreBusiness";


    public void querySupportRecommendGoods(String devId, String type, ResultListener<RecommendGoodsBean> resultListener) {
        ThingApiParams params = new ThingApiParams("thing.mall.public.app.site.access",
                "1.0");
        params.setSessionRequire(true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("site", devId);
        map.put("pid", type);
        map.put("type", 1);

        // The map is serialised with fastjson, so all three keys travel inside the single "input"
        // string rather than as separate fields.
        params.putPostData("input", JSON.toJSONString(map));

        asyncRequest(params, RecommendGoodsBean.class, resultListener);
    }

}
