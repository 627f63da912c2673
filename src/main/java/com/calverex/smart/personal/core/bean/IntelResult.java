/*
 * Holds three raw JSON strings, one for each of home, smart and user center, and derives typed
 * data from them on demand. Each derived getter re-parses its source string with fastjson on every
 * call. It writes the result into the matching cached field and returns that field. The setters
 * for the derived fields only seed those caches, and the next getter call that parses successfully
 * overwrites them. On an empty source a getter returns null or false without touching the cache.
 * On a JSONException it logs the error and returns whatever the cache last held.
 */
package com.calverex.smart.personal.core.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.calverex.smart.intelligence.api.bean.IntelligenceBean;

import java.util.List;

public class IntelResult {

    /**
     * Raw JSON source for the home section; the home list, order URL and show-order flag are all
     * derived from this string.
     */
    private String home;
    private String smart;
    private String usercenter;
    /**
     * Cache written by getHomeList; setHomeList's value lasts only until the next getHomeList
     * call.
     */
    private List<IntelligenceBean> homeList;
    private List<IntelligenceBean> smartList;
    private List<IntelligenceBean> userCenterList;
    private String homeOrderUrl;
    private String smartOrderUrl;
    private String userCenterOrderUrl;
    private boolean isShowHomeOrder;
    private boolean isShowSmartOrder;
    private boolean isShowUserCenterOrder;

    /**
     * Expects an object with a "miniprograms" array. For example, {"miniprograms":[]} yields an
     * empty list, and {"other":1} yields null. Empty input or a JSONException also yields null.
     */
    private List<IntelligenceBean> parseString(String jsonStr){
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        List<IntelligenceBean> verLogBeans = null;
        try {
            //解析网络返回的JSON数据
            JSONObject jo = JSON.parseObject(jsonStr);
            if (jo != null){
                JSONArray array = jo.getJSONArray("miniprograms");
                if (array != null) {
                    // Re-serializes the array and parses it again with a TypeReference, so
                    // fastjson knows the element type is IntelligenceBean.
                    verLogBeans = JSON.parseObject(array.toJSONString(),new TypeReference<List<IntelligenceBean>>(){});
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return verLogBeans;
    }

    /**
     * An empty home string returns null here, but the stored homeOrderUrl is left as it was.
     */
    public String getHomeOrderUrl() {
        try {
            if (TextUtils.isEmpty(home)) {
                return null;
            }
            //解析网络返回的JSON数据
            JSONObject jo = JSON.parseObject(home);
            if (jo == null){
                return null;
            }
            // The result is null when "contentUrl" is absent, and that null replaces any URL
            // stored earlier.
            homeOrderUrl =  jo.getString("contentUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after a JSONException too, in which case the URL from an earlier call or from
        // setHomeOrderUrl is returned.
        return homeOrderUrl;
    }

    public String getSmartOrderUrl() {
        try {
            if (TextUtils.isEmpty(smart)) {
                return null;
            }
            //解析网络返回的JSON数据
            JSONObject jo = JSON.parseObject(smart);
            if (jo == null){
                return null;
            }
            smartOrderUrl =  jo.getString("contentUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return smartOrderUrl;
    }

    public String getUserCenterOrderUrl() {
        try {
            if (TextUtils.isEmpty(usercenter)) {
                return null;
            }
            //解析网络返回的JSON数据
            JSONObject jo = JSON.parseObject(usercenter);
            if (jo == null){
                return null;
            }
            userCenterOrderUrl =  jo.getString("contentUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userCenterOrderUrl;
    }

    /**
     * Unlike the URL getters, a missing or empty source gives false and not the cached flag. For
     * example, {"showOrder":true} gives true, while {} gives false because getBoolean returns
     * null.
     */
    public boolean isShowHomeOrder() {
        try {
            if (TextUtils.isEmpty(home)) {
                return false;
            }
            //解析网络返回的JSON数据
            JSONObject jo = JSON.parseObject(home);
            if (jo == null){
                return false;
            }
            // 缺少该字段时按不显示处理
            isShowHomeOrder = Boolean.TRUE.equals(jo.getBoolean("showOrder"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a JSONException this returns the flag from an earlier call or from
        // setShowHomeOrder.
        return isShowHomeOrder;
    }

    public boolean isShowSmartOrder() {
        try {
            if (TextUtils.isEmpty(smart)) {
                return false;
            }
            //解析网络返回的JSON数据
            JSONObject jo = JSON.parseObject(smart);
            if (jo == null){
                return false;
            }
            // Boolean.TRUE.equals turns a null from a missing key into false instead of throwing
            // on unboxing.
            isShowSmartOrder = Boolean.TRUE.equals(jo.getBoolean("showOrder"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isShowSmartOrder;
    }

    public boolean isShowUserCenterOrder() {
        try {
            if (TextUtils.isEmpty(usercenter)) {
                return false;
            }
            //解析网络返回的JSON数据
            JSONObject jo = JSON.parseObject(usercenter);
            if (jo == null){
                return false;
            }
            isShowUserCenterOrder = Boolean.TRUE.equals(jo.getBoolean("showOrder"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isShowUserCenterOrder;
    }

    public String getHome() {
        return home;
    }

    public List<IntelligenceBean> getHomeList() {
        // Assigns and returns in one step, so every call re-parses home and replaces homeList.
        return homeList = parseString(home);
    }

    public String getSmart() {
        return smart;
    }

    public List<IntelligenceBean> getSmartList() {
        return smartList = parseString(smart);
    }

    public List<IntelligenceBean> getUserCenterList() {
        return userCenterList = parseString(usercenter);
    }

    public String getUsercenter() {
        return usercenter;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public void setHomeList(List<IntelligenceBean> homeList) {
        this.homeList = homeList;
    }

    public void setHomeOrderUrl(String homeOrderUrl) {
        this.homeOrderUrl = homeOrderUrl;
    }

    /**
     * A later isShowHomeOrder call overwrites this value whenever home holds a parsable JSON
     * object.
     */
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

    public void setUsercenter(String usercenter) {
        this.usercenter = usercenter;
    }
}
