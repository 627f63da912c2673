package com.calverex.smart.family;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.family.callback.IFamilyMemberResultCallback;
import com.calverex.smart.family.usecase.interf.IMemberUseCase;

/**
 * Membership calls to the cloud.
 */
public class MemberUseCase extends Business implements IMemberUseCase {
    static final String API_PROCESS_INVITATION = "thing.m.location.invitation.process";

    @Override
    public void processInvitation(long homeId, boolean accept, final IFamilyMemberResultCallback callback) {
        ApiParams params = new ApiParams(API_PROCESS_INVITATION, "1.0", true);
        params.setGid(homeId);
        params.putPostData("gid", homeId);
        params.putPostData("action", accept);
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
