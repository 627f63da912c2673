/*
 * Holds three raw JSON strings, one per section (smart, home, usercenter), and derives values from
 * them on demand. Every derived getter reparses its string on each call and stores the result in
 * the matching field before returning it. The list getters read a "miniprograms" array, the order
 * getters read "contentUrl" and "showOrder", and the widget getter reads "miniProgramWidgets". A
 * value given to a URL or flag setter is returned only when parsing throws, and a list setter
 * value is always replaced by the next list getter call.
 */
package com.calverex.smart.intelligence.api.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

public class IntelResult {

    /**
     * Raw JSON for the smart section, the source of smartList, the widget list, smartOrderUrl and
     * isShowSmartOrder.
     */
    private String smart;
    private List<IntelligenceBean> smartList;
    private List<MiniProgramWidgetBean> smartMiniProgramWidgetList;

    /**
     * Raw JSON for the home section, the source of homeList, homeOrderUrl and isShowHomeOrder.
     */
    private String home;
    private List<IntelligenceBean> homeList;

    /**
     * Raw JSON for the user-center section, the source of userCenterList, userCenterOrderUrl and
     * isShowUserCenterOrder.
     */
    private String usercenter;
    private List<IntelligenceBean> userCenterList;

    /**
     * The flags and URLs below act as caches: getters overwrite them with freshly parsed values.
     */
    private boolean isShowHomeOrder;
    private String homeOrderUrl;

    private boolean isShowSmartOrder;
    private String smartOrderUrl;

    private boolean isShowUserCenterOrder;
    private String userCenterOrderUrl;

    /**
     * Returns null for an empty string, for an object without a "miniprograms" array, and for
     * malformed JSON, where the exception is printed, not thrown. For example,
     * {"miniprograms":[{},{}]} yields a two-element list.
     */
    private List<IntelligenceBean> parseString(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }

        List<IntelligenceBean> resultList = null;
        try {
            JSONObject jsonObject = JSON.parseObject(result);
            if (null != jsonObject && null != jsonObject.getJSONArray("miniprograms")) {
                // Round-trips the array through its JSON text so fastjson can bind it to the
                // generic List<IntelligenceBean> carried by the TypeReference.
                resultList = JSON.parseObject(jsonObject.getJSONArray("miniprograms").toJSONString(),
                        new TypeReference<List<IntelligenceBean>>() {});
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultList;
    }

    /**
     * Returns null without touching the cache when home is empty or parses to null. On a
     * JSONException it returns whatever homeOrderUrl already holds, such as a value from
     * setHomeOrderUrl.
     */
    public String getHomeOrderUrl() {
        try {
            if (TextUtils.isEmpty(home)) {
                return null;
            }
            JSONObject jsonObject = JSON.parseObject(home);
            if (null == jsonObject) {
                return null;
            }
            // A missing contentUrl key yields null, which also overwrites the cache.
            homeOrderUrl = jsonObject.getString("contentUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return homeOrderUrl;
    }

    /**
     * When the parsed object lacks the miniProgramWidgets key, the field is left unchanged, so a
     * list from an earlier call with different smart content is returned.
     */
    public List<MiniProgramWidgetBean> getSmartMiniProgramWidgets() {
        if (TextUtils.isEmpty(smart)) {
            return null;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(smart);
            if (null != jsonObject && jsonObject.containsKey("miniProgramWidgets")) {
                smartMiniProgramWidgetList = JSON.parseObject(jsonObject.getJSONArray("miniProgramWidgets").toJSONString(),
                        new TypeReference<List<MiniProgramWidgetBean>>() {});
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return smartMiniProgramWidgetList;
    }

    /**
     * Same rules as getHomeOrderUrl, applied to the smart string.
     */
    public String getSmartOrderUrl() {
        try {
            if (TextUtils.isEmpty(smart)) {
                return null;
            }
            JSONObject jsonObject = JSON.parseObject(smart);
            if (null == jsonObject) {
                return null;
            }
            smartOrderUrl = jsonObject.getString("contentUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return smartOrderUrl;
    }

    /**
     * Same rules as getHomeOrderUrl, applied to the usercenter string.
     */
    public String getUserCenterOrderUrl() {
        try {
            if (TextUtils.isEmpty(usercenter)) {
                return null;
            }
            JSONObject jsonObject = JSON.parseObject(usercenter);
            if (null == jsonObject) {
                return null;
            }
            userCenterOrderUrl = jsonObject.getString("contentUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userCenterOrderUrl;
    }

    /**
     * Returns false when home is empty or parses to null. A missing showOrder key reads as false
     * through getBooleanValue, and a JSONException returns the cached flag.
     */
    public boolean isShowHomeOrder() {
        try {
            if (TextUtils.isEmpty(home)) {
                return false;
            }
            JSONObject jsonObject = JSON.parseObject(home);
            if (null == jsonObject) {
                return false;
            }
            isShowHomeOrder = jsonObject.getBooleanValue("showOrder");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isShowHomeOrder;
    }

    /**
     * Same rules as isShowHomeOrder, applied to the smart string.
     */
    public boolean isShowSmartOrder() {
        try {
            if (TextUtils.isEmpty(smart)) {
                return false;
            }
            JSONObject jsonObject = JSON.parseObject(smart);
            if (null == jsonObject) {
                return false;
            }
            isShowSmartOrder = jsonObject.getBooleanValue("showOrder");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return isShowSmartOrder;
    }

    /**
     * Same rules as isShowHomeOrder, applied to the usercenter string.
     */
    public boolean isShowUserCenterOrder() {
        try {
            if (TextUtils.isEmpty(usercenter)) {
                return false;
            }
            JSONObject jsonObject = JSON.parseObject(usercenter);
            if (null == jsonObject) {
                return false;
            }
            isShowUserCenterOrder = jsonObject.getBooleanValue("showOrder");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isShowUserCenterOrder;
    }

    public String getHome() {
        return home;
    }

    /**
     * Reparses home and builds a new list on every call, and stores null when parsing yields
     * nothing.
     */
    public List<IntelligenceBean> getHomeList() {
        homeList = parseString(home);
        return homeList;
    }

    public String getSmart() {
        return smart;
    }

    /**
     * Same parsing as getHomeList, applied to the smart string.
     */
    public List<IntelligenceBean> getSmartList() {
        smartList = parseString(smart);
        return smartList;
    }

    /**
     * Same parsing as getHomeList, applied to the usercenter string.
     */
    public List<IntelligenceBean> getUserCenterList() {
        userCenterList = parseString(usercenter);
        return userCenterList;
    }

    public String getUsercenter() {
        return usercenter;
    }

    public void setHome(String home) {
        this.home = home;
    }

    /**
     * The stored list is replaced on the next getHomeList call.
     */
    public void setHomeList(List<IntelligenceBean> homeList) {
        this.homeList = homeList;
    }

    public void setHomeOrderUrl(String homeOrderUrl) {
        this.homeOrderUrl = homeOrderUrl;
    }

    public void setShowHomeOrder(boolean showHomeOrder) {
        isShowHomeOrder = showHomeOrder;
    }

    public void setShowSmartOrder(boolean showSmartOrder) {
        isShowSmartOrder = showSmartOrder;
    }

    public void setShowUserCenterOrder(boolean showUserCenterOrder) {
        isShowUserCenterOrder = showUserCenterOrder;
    }

    public void setSmart(String smart) {
        this.smart = smart;
    }

    public void setSmartList(List<IntelligenceBean> smartList) {
        this.smartList = smartList;
    }

    public void setSmartOrderUrl(String smartOrderUrl) {
        this.smartOrderUrl = smartOrderUrl;
    }

    public void setUserCenterList(List<IntelligenceBean> userCenterList) {
        this.userCenterList = userCenterList;
    }

    public void setUserCenterOrderUrl(String userCenterOrderUrl) {
        this.userCenterOrderUrl = userCenterOrderUrl;
    }

    /**
     * A new string takes effect only when the user-center getters next run, since cached values
     * are refreshed only there.
     */
    public void setUsercenter(String usercenter) {
        this.usercenter = usercenter;
    }
}
