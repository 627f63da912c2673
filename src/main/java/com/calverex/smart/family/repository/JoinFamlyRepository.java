package com.calverex.smart.family.repository;

import android.content.Context;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.family.bean.JoinFamilyResultBean;
import com.calverex.smart.family.main.model.SingleLiveEvent;

/**
 * Joins the user to a home by the invitation code a member of that home shared. The cloud
 * answers with the joined home's id.
 */
public class JoinFamlyRepository extends Business {
    static final String API_JOIN_HOME = "thing.m.location.join.by.code";

    public void addFamilyByCode(Context context, String shareCode, final SingleLiveEvent<JoinFamilyResultBean> result) {
        ApiParams params = new ApiParams(API_JOIN_HOME, "1.0", true);
        params.putPostData("code", shareCode);
        asyncRequest(params, Long.class, new ResultListener<Long>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Long homeId, String apiName) {
                result.setValue(new JoinFamilyResultBean(false, 0, bizResponse.getErrorMsg()));
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Long homeId, String apiName) {
                result.setValue(new JoinFamilyResultBean(true, homeId == null ? 0 : homeId, null));
            }
        });
    }
}
