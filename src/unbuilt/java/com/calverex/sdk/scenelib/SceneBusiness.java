/*
 * Builds request parameters for scene, automation, log, weather-city, recommendation and
 * device-binding calls. It hands them to the inherited async helpers together with the bean type
 * that the reply is parsed into. Each method picks an API name, a version string and usually a
 * session requirement and gid scope, then adds its post fields. One API name is often reused at
 * different versions with different fields or reply types. The class keeps no state between calls
 * beyond its constant names.
 */
package com.calverex.sdk.scenelib;

import app.bluetooth.receiver.TextJoiner;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.scene.bean.LocalSceneResBean;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.home.sdk.bean.scene.ActRespBean;
import com.calverex.smart.home.sdk.bean.scene.ConditionAllBean;
import com.calverex.smart.home.sdk.bean.scene.ConditionRespBean;
import com.calverex.smart.home.sdk.bean.scene.FunctionListBean;
import com.calverex.smart.home.sdk.bean.scene.PlaceFacadeBean;
import com.calverex.smart.home.sdk.bean.scene.SceneAppearance;
import com.calverex.smart.home.sdk.bean.scene.SceneBean;
import com.calverex.smart.home.sdk.bean.scene.SceneIdBean;
import com.calverex.smart.home.sdk.bean.scene.SceneLogDetailBean;
import com.calverex.smart.home.sdk.bean.scene.SceneLogResBean;

import params.ApiParamsFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SceneBusiness extends Business {

    /**
     * Remote API method names that the builders below pair with a version string; four are public.
     * The rule enable, disable and sort APIs and the scene group alloc API are written inline in
     * their methods instead.
     */
    private static final String scenarioDeviceListApi = "thing.m.scenario.device.list";
    private static final String linkageLogInfoQueryApi = "thing.m.linkage.log.info.query";
    private static final String weatherCityInfoIdApi = "thing.p.weather.city.info.id";
    private static final String ruleSaveApi = "thing.m.linkage.rule.save";
    public static final String recomRuleListApi = "thing.m.linkage.recom.rule.list";
    private static final String ruleDetailFindApi = "thing.m.linkage.rule.detail.find";
    private static final String ruleBindCandidatesApi = "thing.m.linkage.rule.bind.candidates";
    public static final String topRecommendRuleListApi = "thing.m.linkage.top.recommend.rule.list";
    private static final String logDetailQueryApi = "thing.m.linkage.log.detail.query";
    private static final String weatherCityInfoListApi = "thing.p.weather.city.info.list";
    private static final String functionListApi = "thing.m.linkage.function.list";
    private static final String ruleBindSaveApi = "thing.m.linkage.rule.bind.save";
    private static final String conditionAllApi = "thing.m.linkage.condition.all";
    private static final String scenarioModifyApi = "thing.m.scenario.modify";
    private static final String devListApi = "thing.m.linkage.dev.list";
    private static final String conditionSourceApi = "thing.m.linkage.condition.source";
    private static final String devGroupListApi = "thing.m.linkage.dev.group.list";
    private static final String ruleBindRemoveApi = "thing.m.linkage.rule.bind.remove";
    private static final String ruleQueryApi = "thing.m.linkage.rule.query";
    private static final String recomLibraryMatchApi = "thing.m.linkage.recom.library.match";
    private static final String actionListApi = "thing.m.action.list";
    private static final String weatherCityInfoPositionApi = "thing.p.weather.city.info.position";
    private static final String ruleRemoveBatchApi = "thing.m.linkage.rule.removeBatch";
    private static final String resCoverListApi = "thing.m.linkage.res.cover.list";
    private static final String logInfoDevQueryApi = "thing.m.linkage.log.info.dev.query";
    private static final String authChildRuleApi = "thing.m.linkage.auth.child.rule";
    public static final String topRecommendRuleRemoveApi = "thing.m.linkage.top.recommend.rule.remove";
    private static final String ruleTriggerApi = "thing.m.linkage.rule.trigger";
    private static final String ruleSimpleQueryApi = "thing.m.linkage.rule.simple.query";
    public static final String recomRuleHandleApi = "thing.m.linkage.recom.rule.handle";
    private static final String ruleRemoveApi = "thing.m.linkage.rule.remove";
    private static final String condDevListApi = "thing.m.linkage.cond.dev.list";
    private static final String conditionEnvApi = "thing.m.linkage.condition.env";
    private static final String ruleBindQueryApi = "thing.m.linkage.rule.bind.query";

    /**
     * type is sent as a boxed Integer in the gid-scoped session request, and each reply element is
     * parsed as a String.
     */
    public void getConditionDeviceIds(long gid, int type, ResultListener<ArrayList<String>> resultListener) {
        ThingApiParams thingApiParams = ApiParamsFactory.createApiParamsWithGid(condDevListApi, "1.0", true, gid);
        thingApiParams.putPostData("type", Integer.valueOf(type));
        asyncArrayList(thingApiParams, String.class, resultListener);
    }

    /**
     * getSceneList and getSimpleSceneList differ only in the query API and version (5.0 versus
     * 4.0); both parse every element as a SceneBean.
     */
    public void getSceneList(long gid, ResultListener<ArrayList<SceneBean>> resultListener) {
        ThingApiParams createApiParamsWithGid = ApiParamsFactory.createApiParamsWithGid(ruleQueryApi, "5.0", true, gid);
        asyncArrayList(createApiParamsWithGid, SceneBean.class, resultListener);
    }

    public void getSimpleSceneList(long gid, ResultListener<ArrayList<SceneBean>> resultListener) {
        asyncArrayList(ApiParamsFactory.createApiParamsWithGid(ruleSimpleQueryApi, "4.0", true, gid), SceneBean.class, resultListener);
    }

    /**
     * Same library-match API as isRecommendLibraryMatched, but at version 2.0 and with useCache
     * always false; the version 1.0 call adds no field.
     */
    public void matchRecommendLibrary(long gid, ResultListener<Boolean> resultListener) {
        ThingApiParams createApiParamsWithGid = ApiParamsFactory.createApiParamsWithGid(recomLibraryMatchApi, "2.0", true, gid);
        createApiParamsWithGid.putPostData("useCache", Boolean.FALSE);
        asyncRequestBoolean(createApiParamsWithGid, resultListener);
    }

    public void triggerRule(String ruleId, ResultListener<Boolean> resultListener) {
        ApiParams createSessionApiParams = kotlin.collections.a_2.g(ruleTriggerApi, "1.0", true, "ruleId", ruleId);
        asyncRequestBoolean(createSessionApiParams, resultListener);
    }

    public void getDevGroupList(long gid, ResultListener<JSONObject> resultListener) {
        // Unlike the gid-scoped builders, this adds gid as a plain post field on session params,
        // and hands the reply over as a raw JSONObject with no bean type.
        ApiParams createSessionApiParams = ApiParamsFactory.createSessionApiParams(devGroupListApi, "3.0", true);
        createSessionApiParams.putPostData("gid", Long.valueOf(gid));
        asyncRequest(createSessionApiParams, resultListener);
    }

    public void getRecommendRules(long gid, ResultListener<ArrayList<SceneBean>> resultListener) {
        ThingApiParams createApiParamsWithGid = ApiParamsFactory.createApiParamsWithGid(recomRuleListApi, "3.0", true, gid);
        asyncArrayList(createApiParamsWithGid, SceneBean.class, resultListener);
    }

    /**
     * getFunctionListByDev and getFunctionListByGroup use the same API and version and differ only
     * in the key, devId or groupId.
     */
    public void getFunctionListByDev(String devId, ResultListener<ArrayList<FunctionListBean>> resultListener) {
        asyncArrayList(kotlin.collections.a_2.g(functionListApi, "3.0", true, "devId", devId), FunctionListBean.class, resultListener);
    }

    public void getChildAuthRules(long gid, ResultListener<ArrayList<SceneBean>> resultListener) {
        asyncArrayList(ApiParamsFactory.createApiParamsWithGid(authChildRuleApi, "1.0", true, gid), SceneBean.class, resultListener);
    }

    public void isRecommendLibraryMatched(long gid, ResultListener<Boolean> resultListener) {
        ThingApiParams createApiParamsWithGid = ApiParamsFactory.createApiParamsWithGid(recomLibraryMatchApi, "1.0", true, gid);
        asyncRequestBoolean(createApiParamsWithGid, resultListener);
    }

    /**
     * All ids travel in the one ruleIds string in a single batch call. removeRule below uses a
     * separate single-rule API with no gid.
     */
    public void removeRules(long gid, String ruleIds, ResultListener<Boolean> resultListener) {
        ThingApiParams createApiParamsWithGid = ApiParamsFactory.createApiParamsWithGid(ruleRemoveBatchApi, "1.0", true, gid);
        createApiParamsWithGid.putPostData("ruleIds", ruleIds);
        asyncRequestBoolean(createApiParamsWithGid, resultListener);
    }

    public void getFunctionListByGroup(String groupId, ResultListener<ArrayList<FunctionListBean>> resultListener) {
        asyncArrayList(kotlin.collections.a_2.g(functionListApi, "3.0", true, "groupId", groupId), FunctionListBean.class, resultListener);
    }

    public void removeRule(String ruleId, ResultListener<Boolean> resultListener) {
        asyncRequestBoolean(kotlin.collections.a_2.g(ruleRemoveApi, "1.0", true, "ruleId", ruleId), resultListener);
    }

    /**
     * getResCoverList (1.0) and getSceneAppearance (2.0) share this cover API. The older version
     * is parsed as a list of String and the newer as one SceneAppearance.
     */
    public void getResCoverList(ResultListener<ArrayList<String>> resultListener) {
        asyncArrayList(ApiParamsFactory.createSessionApiParams(resCoverListApi, "1.0", true), String.class, resultListener);
    }

    public void getCityInfoById(long cityId, ResultListener<PlaceFacadeBean> resultListener) {
        // The weather-city requests build plain ApiParams and set no gid or session requirement
        // here.
        ThingApiParams thingApiParams = new ApiParams(weatherCityInfoIdApi, "1.0");
        thingApiParams.putPostData("cityId", Long.valueOf(cityId));
        asyncRequest(thingApiParams, PlaceFacadeBean.class, resultListener);
    }

    public void getDeviceIdsBySource(long gid, String sourceType, ResultListener<ArrayList<String>> resultListener) {
        ApiParams createSessionApiParams = ApiParamsFactory.createSessionApiParams(devListApi, "2.0", true);
        TextJoiner.putIdParams(gid, createSessionApiParams, "gid", "sourceType", sourceType);
        asyncArrayList(createSessionApiParams, String.class, resultListener);
    }

    public void getCitiesByCountry(String countryCode, ResultListener<ArrayList<PlaceFacadeBean>> resultListener) {
        // getCitiesByCountry and getConditionSources pass the key before its value and the session
        // flag last, an argument order different from the other factory calls.
        asyncArrayList(ApiParamsFactory.createApiParams(weatherCityInfoListApi, "1.0", "countryCode", countryCode, true), PlaceFacadeBean.class, resultListener);
    }

    public void getSceneLogs(long gid, long startTime, long endTime, int size, String lastId, long lastRecordTime, ResultListener<SceneLogResBean> resultListener) {
        ApiParams createApiParamsWithGid = ApiParamsFactory.createApiParamsWithGid(linkageLogInfoQueryApi, "1.0", true, gid);
        createApiParamsWithGid.putPostData("startTime", Long.valueOf(startTime));
        createApiParamsWithGid.putPostData("endTime", Long.valueOf(endTime));
        createApiParamsWithGid.putPostData("size", Integer.valueOf(size));
        // The lastId/lastRecordTime cursor call is skipped unless lastId is non-empty and
        // lastRecordTime is non-zero. A first page with (null, 0) is skipped, and so is ("x", 0);
        // only ("x", 5) reaches the call.
        if (!TextUtils.isEmpty(lastId) && lastRecordTime != 0) {
            TextJoiner.putStringAndLong(createApiParamsWithGid, "lastId", lastId, lastRecordTime, "lastRecordTime");
        }
        asyncRequest(createApiParamsWithGid, SceneLogResBean.class, resultListener);
    }

    public void getLocalScenesByDev(String devId, ResultListener<ArrayList<LocalSceneResBean>> resultListener) {
        // getLocalScenesByDev and getBindCandidates both key on devId through
        // TextJoiner.createParams and differ in API and element bean.
        asyncArrayList(TextJoiner.createParams(ruleBindQueryApi, "1.0", "devId", devId), LocalSceneResBean.class, resultListener);
    }

    public void getActionsByGroup(String groupId, ResultListener<ArrayList<ActRespBean>> resultListener) {
        // getActionsByGroup (2.0) and getActionsByDev (1.0) share the action list API; the version
        // differs along with the key.
        asyncArrayList(kotlin.collections.a_2.g(actionListApi, "2.0", true, "groupId", groupId), ActRespBean.class, resultListener);
    }

    public void getBindCandidates(String devId, ResultListener<ArrayList<SceneBean>> resultListener) {
        asyncArrayList(TextJoiner.createParams(ruleBindCandidatesApi, "1.0", "devId", devId), SceneBean.class, resultListener);
    }

    public void getConditionSources(String devId, ResultListener<ArrayList<ConditionRespBean>> resultListener) {
        asyncArrayList(ApiParamsFactory.createApiParams(conditionSourceApi, "4.0", "devId", devId, true), ConditionRespBean.class, resultListener);
    }

    public void removeTopRecommend(long gid, String recommendId, ResultListener<Boolean> resultListener) {
        // Sets the gid and the session requirement directly on new ApiParams instead of through
        // the factory, and sends recommendId as given.
        ThingApiParams thingApiParams = new ApiParams(topRecommendRuleRemoveApi, "1.0");
        thingApiParams.setGid(gid);
        thingApiParams.setSessionRequire(true);
        thingApiParams.putPostData("recommendId", recommendId);
        asyncRequestBoolean(thingApiParams, resultListener);
    }

    public void getTopRecommendRules(long gid, ResultListener<ArrayList<SceneBean>> resultListener) {
        asyncArrayList(ApiParamsFactory.createApiParamsWithGid(topRecommendRuleListApi, "1.0", true, gid), SceneBean.class, resultListener);
    }

    public void getRecommendRulesByDev(long gid, String devId, int size, ResultListener<ArrayList<SceneBean>> resultListener) {
        // Same recommend API as getRecommendRules, but at version 4.0 and with devId and size also
        // passed to kotlin.collections.a_2.y.
        ApiParams createApiParamsWithGid = ApiParamsFactory.createApiParamsWithGid(recomRuleListApi, "4.0", true, gid);
        kotlin.collections.a_2.y(createApiParamsWithGid, "devId", devId, size, "size");
        asyncArrayList(createApiParamsWithGid, SceneBean.class, resultListener);
    }

    public void getDevSceneLogs(long gid, String devId, long startTime, long endTime, int size, String lastId, long lastRecordTime, ResultListener<SceneLogResBean> resultListener) {
        // Device-scoped version of getSceneLogs. It sends devId with startTime and applies the
        // same rule for the optional cursor.
        ApiParams createApiParamsWithGid = ApiParamsFactory.createApiParamsWithGid(logInfoDevQueryApi, "1.0", true, gid);
        TextJoiner.putStringAndLong(createApiParamsWithGid, "devId", devId, startTime, "startTime");
        createApiParamsWithGid.putPostData("endTime", Long.valueOf(endTime));
        createApiParamsWithGid.putPostData("size", Integer.valueOf(size));
        if (!TextUtils.isEmpty(lastId) && lastRecordTime != 0) {
            TextJoiner.putStringAndLong(createApiParamsWithGid, "lastId", lastId, lastRecordTime, "lastRecordTime");
        }
        asyncRequest(createApiParamsWithGid, SceneLogResBean.class, resultListener);
    }

    public void getSceneLogDetail(long gid, String eventId, long startTime, long endTime, long returnType, ResultListener<ArrayList<SceneLogDetailBean>> resultListener) {
        // returnType is forwarded unchanged as a Long, and each reply element is parsed as a
        // SceneLogDetailBean.
        ApiParams createApiParamsWithGid = ApiParamsFactory.createApiParamsWithGid(logDetailQueryApi, "1.0", true, gid);
        TextJoiner.putStringAndLong(createApiParamsWithGid, "eventId", eventId, startTime, "startTime");
        createApiParamsWithGid.putPostData("endTime", Long.valueOf(endTime));
        createApiParamsWithGid.putPostData("returnType", Long.valueOf(returnType));
        asyncArrayList(createApiParamsWithGid, SceneLogDetailBean.class, resultListener);
    }

    public void getSceneDetail(long gid, String ruleId, ResultListener<SceneBean> resultListener) {
        // A single rule is looked up by ruleId inside the gid scope at version 2.0, and the reply
        // is parsed as one SceneBean.
        ThingApiParams createApiParamsWithGid = ApiParamsFactory.createApiParamsWithGid(ruleDetailFindApi, "2.0", true, gid);
        createApiParamsWithGid.putPostData("ruleId", ruleId);
        asyncRequest(createApiParamsWithGid, SceneBean.class, resultListener);
    }

    public void getConditionAll(long gid, boolean showFahrenheit, String windSpeedUnit, ResultListener<ConditionAllBean> resultListener) {
        ThingApiParams createApiParamsWithGid = ApiParamsFactory.createApiParamsWithGid(conditionAllApi, "3.0", true, gid);
        // condAbility is always 6 whatever the arguments. showFahrenheit is always sent, while
        // windSpeedUnit is omitted when null or empty.
        createApiParamsWithGid.putPostData("condAbility", Long.valueOf(6));
        createApiParamsWithGid.putPostData("showFahrenheit", Boolean.valueOf(showFahrenheit));
        if (!TextUtils.isEmpty(windSpeedUnit)) {
            createApiParamsWithGid.putPostData("windSpeedUnit", windSpeedUnit);
        }
        asyncRequest(createApiParamsWithGid, ConditionAllBean.class, resultListener);
    }

    public void getSceneAppearance(ResultListener<SceneAppearance> resultListener) {
        asyncRequest(ApiParamsFactory.createSessionApiParams(resCoverListApi, "2.0", true), SceneAppearance.class, resultListener);
    }

    public void saveScene(SceneBean sceneBean, ResultListener<SceneBean> resultListener) {
        // sceneBean must be non-null because getId is called on it. Its id is sent on its own, and
        // the whole bean also goes into ruleExpr as a fastjson string.
        ThingApiParams createSessionApiParams = ApiParamsFactory.createSessionApiParams(ruleSaveApi, "5.0", true);
        createSessionApiParams.putPostData("id", sceneBean.getId());
        createSessionApiParams.putPostData("ruleExpr", JSON.toJSONString(sceneBean));
        asyncRequest(createSessionApiParams, SceneBean.class, resultListener);
    }

    public void enableRuleAtTime(String ruleId, int time, ResultListener<Boolean> resultListener) {
        // Same enable API as setRuleEnabled but at version 2.0 with a time field. The reply goes
        // through asyncRequest with Boolean.class rather than asyncRequestBoolean.
        ThingApiParams createKeyedApiParams = TextJoiner.createParams("thing.m.linkage.rule.enable", "2.0", "ruleId", ruleId);
        createKeyedApiParams.putPostData("time", Integer.valueOf(time));
        asyncRequest(createKeyedApiParams, Boolean.class, resultListener);
    }

    // Only builds the parameters; no request is sent.
    public void removeBindingDp(String devId, long dpId, ResultListener<Boolean> resultListener) {
        ThingApiParams createKeyedApiParams = TextJoiner.createParams(ruleBindRemoveApi, "1.0", "devId", devId);
        createKeyedApiParams.putPostData("dpId", Long.valueOf(dpId));
    }

    public void saveRuleBinding(String devId, long dpId, String gwId, String localSid, String ruleId, ResultListener<Boolean> resultListener) {
        // devId, dpId, gwId, localSid and ruleId all go into one bind-save request; none is
        // checked for null or empty here.
        ApiParams createKeyedApiParams = TextJoiner.createParams(ruleBindSaveApi, "1.0", "devId", devId);
        TextJoiner.putIdParams(dpId, createKeyedApiParams, "dpId", "gwId", gwId);
        createKeyedApiParams.putPostData("localSid", localSid);
        createKeyedApiParams.putPostData("ruleId", ruleId);
        asyncRequestBoolean(createKeyedApiParams, resultListener);
    }

    public void getActionsByDev(String devId, ResultListener<ArrayList<ActRespBean>> resultListener) {
        asyncArrayList(kotlin.collections.a_2.g(actionListApi, "1.0", true, "devId", devId), ActRespBean.class, resultListener);
    }

    @Deprecated
    public void getEnvConditions(boolean showFahrenheit, ResultListener<ArrayList<ConditionRespBean>> resultListener) {
        ThingApiParams createSessionApiParams = ApiParamsFactory.createSessionApiParams(conditionEnvApi, "2.0", true);
        createSessionApiParams.putPostData("showFahrenheit", Boolean.valueOf(showFahrenheit));
        asyncArrayList(createSessionApiParams, ConditionRespBean.class, resultListener);
    }

    /**
     * When the flag is true the request matches saveScene's plus needCleanGidSid=true. When it is
     * false the method calls saveScene, so needCleanGidSid is never sent as false.
     */
    public void saveSceneWithCleanFlag(boolean needCleanGidSid, SceneBean sceneBean, ResultListener<SceneBean> resultListener) {
        if (needCleanGidSid) {
            ThingApiParams createSessionApiParams = ApiParamsFactory.createSessionApiParams(ruleSaveApi, "5.0", true);
            createSessionApiParams.putPostData("id", sceneBean.getId());
            createSessionApiParams.putPostData("ruleExpr", JSON.toJSONString(sceneBean));
            createSessionApiParams.putPostData("needCleanGidSid", Boolean.valueOf(needCleanGidSid));
            asyncRequest(createSessionApiParams, SceneBean.class, resultListener);
            return;
        }
        saveScene(sceneBean, resultListener);
    }

    public void saveSceneInGroup(long gid, SceneBean sceneBean, ResultListener<SceneBean> resultListener) {
        // Puts the SceneBean object itself into ruleExpr rather than saveScene's JSON string. It
        // sends no separate id and scopes the request by setting gid on the params.
        ThingApiParams thingApiParams = new ApiParams(ruleSaveApi, "5.0");
        thingApiParams.putPostData("ruleExpr", sceneBean);
        thingApiParams.setGid(gid);
        thingApiParams.setSessionRequire(true);
        asyncRequest(thingApiParams, SceneBean.class, resultListener);
    }

    public void getCityByPosition(String longitude, String latitude, ResultListener<PlaceFacadeBean> resultListener) {
        ThingApiParams thingApiParams = new ApiParams(weatherCityInfoPositionApi, "1.0");
        // Both strings must parse as doubles, or Double.parseDouble throws before any request is
        // sent. Each value is rounded to 4 places half-up: "120.123456" is sent as "120.1235" and
        // "-33.00005" as "-33.0001".
        thingApiParams.putPostData("lon", String.valueOf(roundToScale(Double.parseDouble(longitude), 4, 4)));
        thingApiParams.putPostData("lat", String.valueOf(roundToScale(Double.parseDouble(latitude), 4, 4)));
        asyncRequest(thingApiParams, PlaceFacadeBean.class, resultListener);
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so the printed decimal is what gets
     * rounded; 0.12345 with scale 4 and mode 4 (ROUND_HALF_UP) gives 0.1235. setScale throws for
     * an invalid mode, or for mode 7 (ROUND_UNNECESSARY) when digits would be lost.
     */
    public static double roundToScale(double value, int scale, int roundingMode) {
        return BigDecimal.valueOf(value).setScale(scale, roundingMode).doubleValue();
    }

    public void sortRules(long gid, List<String> sortedRuleIds, ResultListener<Boolean> resultListener) {
        // The list is sent in its own order as sortedRuleIds. gid is set, but no session
        // requirement is set on these params.
        ThingApiParams thingApiParams = new ApiParams("thing.m.linkage.rule.sort", "1.0");
        thingApiParams.setGid(gid);
        thingApiParams.putPostData("sortedRuleIds", sortedRuleIds);
        asyncRequest(thingApiParams, Boolean.class, resultListener);
    }

    public void setRuleEnabled(boolean enaable, String ruleId, ResultListener<Boolean> resultListener) {
        // The flag chooses the API name: true selects the enable API and false the disable API,
        // both at version 1.0 with only ruleId.
        ThingApiParams thingApiParams = new ApiParams(enaable ? "thing.m.linkage.rule.enable" : "thing.m.linkage.rule.disable", "1.0");
        thingApiParams.putPostData("ruleId", ruleId);
        asyncRequest(thingApiParams, Boolean.class, resultListener);
    }

    public void allocSceneGroup(List<String> gwIds, ResultListener<ArrayList<SceneIdBean>> resultListener) {
        // The whole gateway id list is sent in one request, and each reply element is parsed as a
        // SceneIdBean.
        ThingApiParams thingApiParams = new ApiParams("thing.m.device.scene.group.alloc", "1.0");
        thingApiParams.putPostData("gwIds", gwIds);
        asyncArrayList(thingApiParams, SceneIdBean.class, resultListener);
    }

    public void handleRecommendRule(long gid, long recomRuleId, String action, SceneBean sceneBean, ResultListener<Boolean> resultListener) {
        ApiParams thingApiParams = new ApiParams(recomRuleHandleApi, "1.0");
        thingApiParams.setGid(gid);
        thingApiParams.setSessionRequire(true);
        TextJoiner.putIdParams(recomRuleId, thingApiParams, "recomRuleId", "action", action);
        // ruleExpr is added only when sceneBean is non-null, and then as the object rather than a
        // JSON string. recomRuleId and action go to TextJoiner.putIdParams with their key names.
        if (sceneBean != null) {
            thingApiParams.putPostData("ruleExpr", sceneBean);
        }
        asyncRequestBoolean(thingApiParams, resultListener);
    }
}
