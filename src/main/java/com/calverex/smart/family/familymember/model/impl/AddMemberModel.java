package com.calverex.smart.family.familymember.model.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.family.FamilyManagerCoreKit;
import com.calverex.smart.family.base.BizResponseData;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.bean.RoomAuthBean;
import com.calverex.smart.family.callback.IFamilyDataCallback;
import com.calverex.smart.family.familymember.model.IAddMemberModel;

import java.util.List;

/**
 * Adds a member to a home through the cloud. Its answers are the messages AddMemberPresenter
 * handles: 4 the added member, 3 the failure, 5 the home's name.
 */
public class AddMemberModel extends BaseModel implements IAddMemberModel {

    static final String API_MEMBER_ADD = "thing.m.location.member.add";

    public static final int ADD_MEMBER_FAIL = 3;
    public static final int ADD_MEMBER_SUCCESS = 4;
    public static final int GET_FAMILY_NAME = 5;

    private final MemberBusiness mBusiness = new MemberBusiness();

    public AddMemberModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void addMember(MemberBean bean, List<RoomAuthBean> roomAuthList, List<String> ruleIds) {
        ApiParams params = new ApiParams(API_MEMBER_ADD, "1.0", true);
        params.setGid(bean.getHomeId());
        params.putPostData("gid", bean.getHomeId());
        params.putPostData("name", bean.getMemberName());
        params.putPostData("account", bean.getAccount());
        params.putPostData("countryCode", bean.getCountryCode());
        params.putPostData("role", bean.getRole());
        if (bean.getCustomRole() != null) {
            params.putPostData("customRoleId", bean.getCustomRole().getRoleId());
        }
        if (roomAuthList != null) {
            params.putPostData("rooms", JSON.toJSONString(roomAuthList));
        }
        if (ruleIds != null) {
            params.putPostData("ruleIds", JSON.toJSONString(ruleIds));
        }
        mBusiness.add(params, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String bizResult, String apiName) {
                resultError(ADD_MEMBER_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String bizResult, String apiName) {
                MemberBean member = JSON.parseObject(bizResult, MemberBean.class);
                if (member.getHomeId() == 0) member.setHomeId(bean.getHomeId());
                resultSuccess(ADD_MEMBER_SUCCESS, member);
            }
        });
    }

    @Override
    public void requestFamilyName(long homeId) {
        FamilyManagerCoreKit.getFamilyUseCase().getFamilyDetail(homeId, new IFamilyDataCallback<BizResponseData<FamilyBean>>() {
            @Override
            public void onSuccess(BizResponseData<FamilyBean> data) {
                resultSuccess(GET_FAMILY_NAME, data.data.getFamilyName());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }

    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
    }

    private static final class MemberBusiness extends Business {
        void add(ApiParams params, ResultListener<String> listener) {
            asyncRequest(params, String.class, listener);
        }
    }
}
