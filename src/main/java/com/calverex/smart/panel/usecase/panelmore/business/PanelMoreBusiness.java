/*
 * Extends BasePanelMoreBusiness with more one-shot remote queries and updates for a device or
 * group. Each method follows the same path: build parameters, add post data, then hand them to
 * asyncRequest, asyncArrayList or asyncHashMap with the response type and listener. No fields are
 * kept between calls, so the methods are independent. The repository classes create a fresh
 * instance for each upload.
 */
package com.calverex.smart.panel.usecase.panelmore.business;

import app.bluetooth.receiver.TextJoiner;

import app.util.DataUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.panel.usecase.panelmore.bean.DevInfoBean;
import com.calverex.smart.panel.usecase.panelmore.bean.InstructionBean;
import com.calverex.smart.panel.usecase.panelmore.bean.RecommendGoodsBean;
import com.calverex.smart.panel.usecase.panelmore.bean.RssiExtremityBean;
import com.calverex.smart.panel.usecase.panelmore.bean.ThirdControlInnerBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.text.LogUtils;
import kotlin.collections.a_2;

public class PanelMoreBusiness extends BasePanelMoreBusiness{
    public static final String TAG="PanelMoreBusiness";

    /**
     * Only the device ID is sent, under version 4.1 of the API; the response is parsed into
     * DevInfoBean.
     */
    public void queryDevInfo(String deviceId, ResultListener<DevInfoBean> dataResultListener) {
        ThingApiParams apiParams= a_2.g("thing.m.device.get","4.1",true,"devId",deviceId);
        asyncRequest(apiParams,DevInfoBean.class,dataResultListener);
    }
    /**
     * meshId is passed to a_2.g with the API name, and devId is added as separate post data. Both
     * IDs are needed to select one sub-device.
     */
    public void queryMeshSubDevInfo(String meshId,String devId, ResultListener<DevInfoBean> dataResultListener) {
        ThingApiParams apiParams= a_2.g("thing.m.device.sub.get","2.1",true,"meshId",meshId);
        apiParams.putPostData("devId",devId);
        asyncRequest(apiParams,DevInfoBean.class,dataResultListener);
    }

    public void queryShowInstruction(String pid,ResultListener<InstructionBean> dataResultListener){
        ThingApiParams apiParams= a_2.g("thing.m.instructions.entrance.visible","1.0",true,"pid",pid);
        asyncRequest(apiParams,InstructionBean.class,dataResultListener);

    }

    /**
     * site and pid come from DataUtils.hashMapOf, and a fixed type of 1 is added to that map.
     * fastjson then turns the whole map into one JSON string sent as the single "input" field,
     * rather than as separate post fields.
     */
    public void querySupportRecommendGoods(String site,String pid,ResultListener<RecommendGoodsBean> dataResultListener){
        ApiParams apiParams= LogUtils.createSessionApiParams("thing.mall.public.app.site.access","1.0",true);
        HashMap<String,Object> params= DataUtils.hashMapOf("site",site,"pid",pid);
        params.put("type",1);
        apiParams.putPostData("input", JSON.toJSONString(params));
        asyncRequest(apiParams, RecommendGoodsBean.class,
                dataResultListener);
    }

    /**
     * The response is kept as a raw fastjson JSONObject instead of a bean, so the caller reads its
     * fields by key.
     */
    public void isDefaultIcon(String devId, ResultListener<JSONObject> dataResultListener){
        ThingApiParams apiParams=a_2.g("thing.m.device.info.get","1.0",true,"devId",devId);
        asyncRequest(apiParams,JSONObject.class,dataResultListener);
    }

    public void resetDefaultIcon(String deviceId, ResultListener<JSONObject> dataResultListener){
        ThingApiParams apiParams=a_2.g("thing.m.device.icon.reset","1.0",true,"devId",deviceId);
        asyncRequest(apiParams,JSONObject.class,dataResultListener);
    }
    /**
     * GroupInfoRepositoryImpl calls this after its file upload, passing the trimmed cloud key as
     * iconUrl. The numeric group ID and the icon are added by TextJoiner.putIdParams.
     */
    public void uploadGroupImg(long groupId,String iconUrl,ResultListener<String> dataResultListener){
        ApiParams apiParams= LogUtils.createSessionApiParams("thing.m.device.group.icon.update",
                "1.0", true);
        TextJoiner.putIdParams(groupId,apiParams,"groupId","icon",iconUrl);
        asyncRequest(apiParams,String.class,dataResultListener);
    }
    /**
     * Takes no input; asyncArrayList parses the response into a list of ThirdControlInnerBean.
     */
    public void queryThirdControlList(ResultListener<ArrayList<ThirdControlInnerBean>> resultListener){
        ApiParams apiParams= LogUtils.createSessionApiParams("thing.m.app.third.party.info","2.0",
                true);
        asyncArrayList(apiParams,
                ThirdControlInnerBean.class, resultListener);
    }
    /**
     * type and devId are added directly as post data on session parameters, without going through
     * a_2.g.
     */
    public void getRssiExtremity(int type,String devId,
                                 ResultListener<RssiExtremityBean> resultListener) {
        ApiParams apiParams= LogUtils.createSessionApiParams("thing.m.device.rssi.info.query",
                "1.0", true);
        apiParams.putPostData("type",type);
        apiParams.putPostData("devId",devId);
        asyncRequest(apiParams, RssiExtremityBean.class, resultListener);
    }



    /**
     * asyncHashMap with Object.class leaves each value of the returned map untyped, so callers
     * must cast what they read.
     */
    public void getMigrationDeviceState(String gwId,ResultListener<Map<String, Object>> resultListener) {
        ThingApiParams apiParams=a_2.g("thing.m.transfer.gw.status","1.0",true,"gwId",gwId);
        asyncHashMap(apiParams, Object.class, resultListener);
    }

    /**
     * The device ID is sent as resId with resType fixed at 1; the answer comes back as an Integer.
     */
    public void checkDeviceSupportShare(String devId, ResultListener<Integer> resultListener) {
        ThingApiParams apiParams=a_2.g("thing.m.share.resources.permit","2.0",true,"resId",devId);
        apiParams.putPostData("resType",1);
        asyncRequest(apiParams, Integer.class, resultListener);
    }

    /**
     * The answer is a Boolean parsed from the response for the given devId.
     */
    public void checkSupportRemoteControl(String devId, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParams=a_2.g("thing.m.virtual.sub.device.show.switch","1.0",true,"devId",devId);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

}
