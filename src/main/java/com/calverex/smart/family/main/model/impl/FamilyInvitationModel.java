/*
 * Accepts or rejects a family invitation by home id, or joins a family by share code, and reports
 * each outcome through BaseModel's result methods using the codes below. A successful join by
 * either route also posts a FamilyJoinEventModel on the SDK event bus.
 */
package com.calverex.smart.family.main.model.impl;

import android.content.Context;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.FamilyManagerCoreKit;
import com.calverex.smart.family.callback.IFamilyMemberResultCallback;
import com.calverex.smart.family.event.FamilyJoinEventModel;
import com.calverex.smart.family.main.model.IFamilyInvitationModel;
import com.calverex.smart.sdk.api.IResultCallback;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import app.text.LogUtils;

public class FamilyInvitationModel extends BaseModel implements IFamilyInvitationModel {
    public static final String TAG = "FamilyInvitationModel";
    /**
     * Success and failure codes have opposite signs for each action: accept succeeds with 100 and
     * fails with -100, and reject succeeds with -102 and fails with 102.
     */
    public static final int ACCPECT_SUCCESS = 100;
    public static final int ACCPECT_FAILED = -100;
    public static final int REJECT_SUCCESS = -102;
    public static final int REJECT_FAILED = 102;
    public static final int ACCEPT_FAILED_BY_SHARE_CODE = -111;

    public FamilyInvitationModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void processInvitation(long homeId, final boolean acpt) {
        FamilyManagerCoreKit.getMemberUseCase().processInvitation(homeId, acpt, new IFamilyMemberResultCallback() {
            @Override
            public void onSuccess() {
                LogUtils.logBoolean(LogUtils.newBuilderFromString("processInvitation onSuccess homeId=").append(homeId).append(" action="), acpt, TAG);
                // The action flag picks the code: true sends ACCPECT_SUCCESS and false sends
                // REJECT_SUCCESS, both with a null payload.
                resultSuccess(acpt ? ACCPECT_SUCCESS : REJECT_SUCCESS, null);
                // Only an accepted invitation posts the join event; a rejection posts nothing.
                if (acpt) {
                    ThingSmartSdk.getEventBus().post(new FamilyJoinEventModel());
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                AfterMarketUtils.logErrorConcat("processInvitation failed errorCode=", errorCode, " errorMsg=", error, TAG);
                // Failures also go through resultSuccess, not resultError, with ACCPECT_FAILED or
                // REJECT_FAILED as the code and the error message as the payload.
                resultSuccess(acpt ? ACCPECT_FAILED : REJECT_FAILED, error);
            }
        });
    }

    @Override
    public void processInvitationByShareCode(String shareCode) {
        AbsFamilyService absFamilyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        // If the family service is not found, the call returns silently and no result is sent.
        if (absFamilyService == null) return;
        absFamilyService.joinHomeByInviteCode(shareCode, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(ACCEPT_FAILED_BY_SHARE_CODE, code, error);
            }

            @Override
            public void onSuccess() {
                // Success reuses ACCPECT_SUCCESS, so a share-code join reports the same code as
                // accepting an invitation.
                resultSuccess(ACCPECT_SUCCESS, null);
                ThingSmartSdk.getEventBus().post(new FamilyJoinEventModel());
            }
        });
    }
}
