package com.calverex.smart.family;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.family.base.BizResponseData;
import com.calverex.smart.family.bean.CreateFamilyRequestBean;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.family.callback.IFamilyDataCallback;
import com.calverex.smart.family.usecase.interf.IFamilyUseCase;

import java.util.ArrayList;
import java.util.List;

/**
 * Home calls to the cloud. A home comes back as the cloud holds it (homeId, name, geoName, lon,
 * lat, background, role, familyStatus, rooms) and is handed on as a FamilyBean.
 */
public class FamilyUseCase extends Business implements IFamilyUseCase {
    static final String API_HOME_LIST = "thing.m.location.list";
    static final String API_HOME_DETAIL = "thing.m.location.get";
    static final String API_HOME_ADD = "thing.m.location.add";
    static final String API_HOME_UPDATE = "thing.m.location.update";
    static final String API_MEMBER_LIST = "thing.m.location.member.list";
    static final String API_OWNER_TRANSFER = "thing.m.location.owner.transfer";
    static final String API_HOME_DISMISS = "thing.m.location.dismiss";
    static final String API_HOME_LEAVE = "thing.m.location.member.leave";

    @Override
    public void getFamilyList(final IFamilyDataCallback<BizResponseData<List<FamilyBean>>> callback) {
        ApiParams params = new ApiParams(API_HOME_LIST, "2.0", true);
        asyncRequest(params, String.class, new Listener<>(callback, result -> {
            List<FamilyBean> families = new ArrayList<>();
            JSONArray homes = JSON.parseArray(result);
            if (homes != null) {
                for (int i = 0; i < homes.size(); i++) families.add(toFamily(homes.getJSONObject(i)));
            }
            return families;
        }));
    }

    @Override
    public void getFamilyDetail(long homeId, IFamilyDataCallback<BizResponseData<FamilyBean>> callback) {
        ApiParams params = new ApiParams(API_HOME_DETAIL, "2.0", true);
        params.setGid(homeId);
        params.putPostData("gid", homeId);
        asyncRequest(params, String.class, new Listener<>(callback, result -> toFamily(JSON.parseObject(result))));
    }

    @Override
    public void createFamily(CreateFamilyRequestBean request, IFamilyDataCallback<BizResponseData<FamilyBean>> callback) {
        ApiParams params = homeParams(API_HOME_ADD, request);
        asyncRequest(params, String.class, new Listener<>(callback, result -> toFamily(JSON.parseObject(result))));
    }

    @Override
    public void updateFamily(long homeId, CreateFamilyRequestBean request, IFamilyDataCallback<BizResponseData<FamilyBean>> callback) {
        ApiParams params = homeParams(API_HOME_UPDATE, request);
        params.setGid(homeId);
        params.putPostData("gid", homeId);
        asyncRequest(params, String.class, new Listener<>(callback, result -> toFamily(JSON.parseObject(result))));
    }

    @Override
    public void getFamilyMemberList(long homeId, IFamilyDataCallback<BizResponseData<List<MemberBean>>> callback) {
        ApiParams params = new ApiParams(API_MEMBER_LIST, "1.0", true);
        params.setGid(homeId);
        params.putPostData("gid", homeId);
        asyncRequest(params, String.class, new Listener<>(callback, result -> {
            List<MemberBean> members = JSON.parseArray(result, MemberBean.class);
            return members == null ? new ArrayList<>() : members;
        }));
    }

    @Override
    public void transferOwner(long homeId, long memberId, final IFamilyDataCallback<Boolean> callback) {
        ApiParams params = new ApiParams(API_OWNER_TRANSFER, "1.0", true);
        params.setGid(homeId);
        params.putPostData("gid", homeId);
        params.putPostData("memberId", memberId);
        asyncRequestBoolean(params, new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                callback.onSuccess(bizResult);
            }
        });
    }

    @Override
    public void leaveFamily(long homeId, boolean owner, final IFamilyDataCallback<Boolean> callback) {
        ApiParams params = new ApiParams(owner ? API_HOME_DISMISS : API_HOME_LEAVE, "1.0", true);
        params.setGid(homeId);
        params.putPostData("gid", homeId);
        asyncRequestBoolean(params, new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                callback.onSuccess(bizResult);
            }
        });
    }

    private static ApiParams homeParams(String api, CreateFamilyRequestBean request) {
        ApiParams params = new ApiParams(api, "2.0", true);
        params.putPostData("name", request.getFamilyName());
        params.putPostData("lon", request.getLon());
        params.putPostData("lat", request.getLat());
        params.putPostData("geoName", request.getAddress());
        params.putPostData("rooms", request.getRooms() == null ? new ArrayList<String>() : request.getRooms());
        return params;
    }

    static FamilyBean toFamily(JSONObject home) {
        FamilyBean family = new FamilyBean();
        if (home == null) return family;
        family.setHomeId(home.getLongValue("homeId"));
        family.setFamilyName(home.getString("name"));
        family.setAddress(home.getString("geoName"));
        family.setLocationCity(home.getString("city"));
        family.setLon(home.getDoubleValue("lon"));
        family.setLat(home.getDoubleValue("lat"));
        family.setBackground(home.getString("background"));
        family.setRole(home.getIntValue("role"));
        family.setFamilyStatus(home.getIntValue("familyStatus"));
        family.setInviteName(home.getString("inviteName"));
        List<TRoomBean> rooms = new ArrayList<>();
        JSONArray roomArray = home.getJSONArray("rooms");
        if (roomArray != null) {
            for (int i = 0; i < roomArray.size(); i++) {
                JSONObject room = roomArray.getJSONObject(i);
                TRoomBean roomBean = new TRoomBean();
                roomBean.setRoomId(room.getLongValue("roomId"));
                roomBean.setName(room.getString("name"));
                roomBean.setBackground(room.getString("background"));
                rooms.add(roomBean);
            }
        }
        family.setRooms(rooms);
        return family;
    }

    private interface Parser<T> {
        T parse(String result);
    }

    /** Turns the cloud's answer into the callback's data, or its error into onError. */
    private static final class Listener<T> implements ResultListener<String> {
        private final IFamilyDataCallback<BizResponseData<T>> callback;
        private final Parser<T> parser;

        Listener(IFamilyDataCallback<BizResponseData<T>> callback, Parser<T> parser) {
            this.callback = callback;
            this.parser = parser;
        }

        @Override
        public void onFailure(BusinessResponse bizResponse, String bizResult, String apiName) {
            if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
        }

        @Override
        public void onSuccess(BusinessResponse bizResponse, String bizResult, String apiName) {
            if (callback != null) callback.onSuccess(new BizResponseData<>(parser.parse(bizResult)));
        }
    }
}
