/*
 * Handles user-record requests given as JSON strings: adding, deleting, updating and listing users
 * kept through the health database's user DAO, scoped to the bind user from Utils.getBindUser().
 * Each public method parses its input with fastjson and calls DAOs on the HealthDataBase
 * singleton. It reports through an optional callback, which may be null. update falls back to add
 * when the stored record is missing, and add and getList create ids with getUUID_16. getList
 * replies with a JSON object holding panelUsers and a shareUsers array that is always empty.
 */
package com.calverex.smart.health.parse;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.calverex.sdk.user.model.IUser;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.health.HealthDataBase;
import com.calverex.smart.health.api.HealthDataService;
import com.calverex.smart.health.bean.HealthRequest;
import com.calverex.smart.health.bean.user.UserInfo;
import com.calverex.smart.health.utils.Utils;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stateless holder of static request handlers; nothing is shared between calls except the database
 * singleton and the bind user.
 */
public class UserParse {

    /**
     * Expects jsonParam to contain a "userInfo" object and optionally a top-level "devId"; on
     * success the callback receives the stored id, which is newly generated when the incoming id
     * is null or empty.
     */
    public static void add(String jsonParam, final HealthDataService.HealthCallback callback) {
        JSONObject jsonObject = JSON.parseObject(jsonParam);
        UserInfo userInfo = JSON.parseObject(jsonObject.getString("userInfo"), UserInfo.class);
        if (TextUtils.isEmpty(userInfo.id)) {
            userInfo.id = getUUID_16();
        }
        // A non-empty top-level devId overrides the one inside userInfo. This runs before the count
        // below, so the count uses the devId that is stored.
        if (!TextUtils.isEmpty(jsonObject.getString("devId"))) {
            userInfo.devId = jsonObject.getString("devId");
        }
        // userType 1 marks the first user stored for this devId and bind user, and any later user
        // gets 2; e.g. a count of 0 gives 1, a count of 3 gives 2. getList relies on userType 1 to
        // show the account nickname.
        if (HealthDataBase.getInstance().getUserDao().count(userInfo.devId, Utils.getBindUser()) == 0) {
            // 第一次添加  
            userInfo.userType = 1;
        } else {
            userInfo.userType = 2;
        }
        // bindUser is taken from the current bind user whatever the input held, so the stored row
        // falls in the same scope that the count, load and list queries use.
        userInfo.bindUser = Utils.getBindUser();
        HealthDataBase.getInstance().getUserDao().insertUsers(userInfo);
        jsonObject.getJSONObject("userInfo").put("id", userInfo.id);
        L.d("health_data_center", "UserParse Add: " + JSON.toJSONString(userInfo));
        if (callback != null) {
            callback.onSuccess(userInfo.id);
        }
    }

    /**
     * Removes the user row and that user's rows from every measurement DAO listed here, keyed by
     * userId, then reports "true"; a missing or empty userId deletes nothing and reports failure
     * code -1.
     */
    public static void delete(String jsonParam, final HealthDataService.HealthCallback callback) {
        HealthRequest healthRequest = JSON.parseObject(jsonParam, HealthRequest.class);
        if (!TextUtils.isEmpty(healthRequest.userId)) {
            HealthDataBase.getInstance().getUserDao().deleteUsers(healthRequest.userId);
            HealthDataBase.getInstance().getScaleDayDao().deleteUser(healthRequest.userId);
            HealthDataBase.getInstance().getScaleTrendDao().deleteUser(healthRequest.userId);
            HealthDataBase.getInstance().getBpgDao().deleteUser(healthRequest.userId);
            HealthDataBase.getInstance().getBpgAvgDao().deleteUser(healthRequest.userId);
            HealthDataBase.getInstance().getOxiAvgDao().deleteUser(healthRequest.userId);
            HealthDataBase.getInstance().getOxiDao().deleteUser(healthRequest.userId);
            HealthDataBase.getInstance().getCommonDao().deleteUser(healthRequest.userId);
            HealthDataBase.getInstance().getCommonDayDao().deleteUser(healthRequest.userId);
            HealthDataBase.getInstance().getCommonHourDao().deleteUser(healthRequest.userId);
            if (callback != null) {
                callback.onSuccess("true");
            }
        } else {
            L.e("health_data_center", "userId is null");
            if (callback != null) {
                callback.onFailure("userId is null", -1);
            }
        }
    }

    /**
     * Merges the request's userInfo fields into the stored record for its id and bind user, then
     * writes the merged record back.
     */
    public static void update(final String jsonParam, final HealthDataService.HealthCallback callback) {
        JSONObject jsonObject = JSON.parseObject(jsonParam);
        jsonObject = jsonObject.getJSONObject("userInfo");
        if (jsonObject == null) {
            if (callback != null) {
                callback.onFailure("userInfo is null", -1);
            }
            L.e("health_data_center", "userInfo is null");
            return;
        }
        final String userId = jsonObject.getString("id");
        UserInfo oldInfo = HealthDataBase.getInstance().getUserDao().loadUserInfo(userId, Utils.getBindUser());
        // WriteMapNullValue keeps null fields as keys in oldJsonObj. The merge loop below only
        // copies keys already present, so without this flag an incoming value for a field that is
        // stored as null would be dropped.
        JSONObject oldJsonObj = JSON.parseObject(JSON.toJSONString(oldInfo, SerializerFeature.WriteMapNullValue));

        if (oldInfo == null) {
            L.w("health_data_center", "oldInfo is null insertUsers");
            // 如果被删除了，重新添加
            add(jsonParam, new HealthDataService.HealthCallback() {
                @Override
                public void onSuccess(String resultJson) {
                    if (callback != null) {
                        callback.onSuccess(userId);
                    }
                }

                @Override
                public void onFailure(String errorMsg, int errorCode) {
                }
            });
            return;
        }
        // Only keys already in the stored record are copied, so unknown request keys are ignored;
        // e.g. stored {id, userName:"A", sex:1} plus request {id, userName:"B", extra:5} gives
        // {id, userName:"B", sex:1}.
        for (Map.Entry<String, Object> objectEntry : jsonObject.entrySet()) {
            if (oldJsonObj.containsKey(objectEntry.getKey())) {
                oldJsonObj.remove(objectEntry.getKey());
                oldJsonObj.put(objectEntry.getKey(), objectEntry.getValue());
            }
        }
        // Round-trips the merged map through a JSON string to turn it back into a UserInfo for
        // updateUsers.
        UserInfo userInfo = JSON.parseObject(JSON.toJSONString(oldJsonObj), UserInfo.class);
        HealthDataBase.getInstance().getUserDao().updateUsers(userInfo);
        L.d("health_data_center", "UserParse update: " + JSON.toJSONString(oldInfo));
        if (callback != null) {
            callback.onSuccess(oldInfo.id);
        }
    }

    /**
     * Requires a non-empty devId and lists that device's users for the current bind user; an empty
     * devId reports failure code -1.
     */
    public static void getList(String jsonParam, final HealthDataService.HealthCallback callback) {
        HealthRequest healthRequest = JSON.parseObject(jsonParam, HealthRequest.class);
        if (!TextUtils.isEmpty(healthRequest.devId)) {
            List<UserInfo> userInfoList = HealthDataBase.getInstance().getUserDao().loadUserForDevice(healthRequest.devId, Utils.getBindUser());
            L.i("health_data_center", "userInfoList size: " + userInfoList.size());

            UserInfo placeholderUser = null;
            for (UserInfo userInfo : userInfoList) {
                // Removing from the list inside a for-each would throw
                // ConcurrentModificationException, so the user is removed after the loop.
                if (userInfo.id.equals("999999999")) {
                    // id 为 999999999 的用户需要移除
                    placeholderUser = userInfo;
                    continue;
                }
                // 方便处理第一个用户的昵称  
                if (userInfo.userType == 1) {
                    // The nickname replaces userName only on the in-memory object being returned;
                    // this method does not write it back to the database.
                    IUser iUser = Utils.getUserInstance();
                    if (iUser != null && iUser.getUser() != null) {
                        String nickName = iUser.getUser().getNickName();
                        if (!TextUtils.isEmpty(nickName)) {
                            userInfo.userName = nickName;
                        }
                    }
                }
            }
            if (placeholderUser != null) {
                userInfoList.remove(placeholderUser);
            }
            JSONObject resultJsonObj = new JSONObject();
            resultJsonObj.put("shareUsers", new JSONArray());
            // Also reached when the placeholder was the only stored user. The default entry is
            // built from the account and is not stored, and if no account user is available
            // panelUsers is an empty array.
            if (userInfoList.size() == 0) {
                // 本地没有用户时，用当前账号构造一个默认用户
                JSONArray jsonArray = new JSONArray();
                IUser iUser = Utils.getUserInstance();
                if (iUser != null && iUser.getUser() != null) {
                    User userBean = iUser.getUser();
                    JSONObject desJsonObj = new JSONObject();
                    // A fresh id is made on every call, so repeated calls with no stored users
                    // return different ids for the default entry.
                    desJsonObj.put("id", getUUID_16());
                    desJsonObj.put("bindUser", userBean.getUid());
                    // The name falls back from nickname to mobile, then to email, which may itself
                    // be empty.
                    String nickName = userBean.getNickName();
                    if (TextUtils.isEmpty(nickName)) {
                        if (!TextUtils.isEmpty(userBean.getMobile())) {
                            nickName = userBean.getMobile();
                        } else {
                            nickName = userBean.getEmail();
                        }
                    }
                    desJsonObj.put("userName", nickName);
                    desJsonObj.put("userType", 1);
                    desJsonObj.put("sex", 1);
                    desJsonObj.put("status", 1);
                    jsonArray.add(desJsonObj);
                }
                resultJsonObj.put("panelUsers", jsonArray);
            } else {
                // Serializing and reparsing turns the UserInfo list into a JSONArray of plain JSON
                // objects for the reply.
                resultJsonObj.put("panelUsers", JSON.parseArray(JSON.toJSONString(userInfoList)));
            }
            L.d("health_data_center", JSON.toJSONString(resultJsonObj));
            if (callback != null) {
                callback.onSuccess(JSON.toJSONString(resultJsonObj));
            }
        } else {
            L.e("health_data_center", "devId is null");
            if (callback != null) {
                callback.onFailure("devId is null", -1);
            }
        }
    }

    /**
     * Takes the first 16 characters of the canonical 8-4-4-4-12 UUID string, i.e. 8 hex digits, a
     * hyphen, 4 hex digits, a hyphen and 2 hex digits, so an id holds 14 random hex digits and two
     * hyphens.
     */
    private static String getUUID_16() {
        return UUID.randomUUID().toString().substring(0, 16);
    }
}
