package com.calverex.smart.home.sdk;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.api.IThingHomeMember;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.callback.IThingGetMemberListCallback;

import java.util.ArrayList;

/** Asks the cloud for a home's members. */
class ThingHomeMember extends Business implements IThingHomeMember {
    static final String API_MEMBER_LIST = "thing.m.location.member.list";
    static final String API_MEMBER_REMOVE = "thing.m.location.member.remove";
    static final String API_PROCESS_INVITATION = "thing.m.location.invitation.process";

    @Override
    public void queryMemberList(long homeId, final IThingGetMemberListCallback callback) {
        ThingApiParams params = new ThingApiParams(API_MEMBER_LIST, "1.0");
        params.setSessionRequire(true);
        params.setGid(homeId);
        params.putPostData("gid", homeId);
        asyncArrayList(params, MemberBean.class, new ResultListener<ArrayList<MemberBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<MemberBean> bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<MemberBean> members, String apiName) {
                if (callback != null) callback.onSuccess(members);
            }
        });
    }

    @Override
    public void removeMember(long memberId, com.calverex.smart.sdk.api.IResultCallback callback) {
        ThingApiParams params = new ThingApiParams(API_MEMBER_REMOVE, "1.0");
        params.setSessionRequire(true);
        params.putPostData("memberId", memberId);
        answer(params, callback);
    }

    @Override
    public void processInvitation(long homeId, boolean accept, com.calverex.smart.sdk.api.IResultCallback callback) {
        ThingApiParams params = new ThingApiParams(API_PROCESS_INVITATION, "1.0");
        params.setSessionRequire(true);
        params.setGid(homeId);
        params.putPostData("gid", homeId);
        params.putPostData("action", accept);
        answer(params, callback);
    }

    private void answer(ThingApiParams params, final com.calverex.smart.sdk.api.IResultCallback callback) {
        asyncRequestBoolean(params, new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null) callback.onSuccess();
            }
        });
    }
}
