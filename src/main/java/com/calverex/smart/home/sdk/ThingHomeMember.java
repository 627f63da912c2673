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
}
