/*
 * Loads the family list, one family's rooms and the home extra info, passing each result to
 * BaseModel's resultSuccess with a WHAT_ code. The use case comes from FamilyManagerCoreKit and
 * may be null; in that case the list and room requests return without a result. onDestroy releases
 * the use case. The two constructors differ only in whether a SafeHandler is passed to BaseModel.
 */
package com.calverex.smart.family.main.model.impl;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.FamilyManagerCoreKit;
import com.calverex.smart.family.base.BizResponseData;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.callback.IFamilyDataCallback;
import com.calverex.smart.family.main.model.IFamilyManageModel;
import com.calverex.smart.family.usecase.interf.IFamilyUseCase;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.utils.ProgressUtil;

import java.util.List;

public class FamilyManageModel extends BaseModel implements IFamilyManageModel {

    private final IFamilyUseCase familyUseCase;
    public static final int WHAT_GET_FAMILY_DATA = 0x01;
    public static final int WHAT_GET_ROOM_DATA = 0x04;
    public static final int WHAT_GET_FAMILY_EXTRA = 0x05;

    public FamilyManageModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);

        familyUseCase = FamilyManagerCoreKit.getFamilyUseCase();
    }

    public FamilyManageModel(Context context) {
        super(context);

        familyUseCase = FamilyManagerCoreKit.getFamilyUseCase();
    }

    @Override
    public void getFamilyBean() {
        if (familyUseCase == null) return;
        familyUseCase.getFamilyList(new IFamilyDataCallback<BizResponseData<List<FamilyBean>>>() {
            @Override
            public void onSuccess(BizResponseData<List<FamilyBean>> data) {
                // Hides a loading indicator on both outcomes; this method does not show one
                // itself.
                ProgressUtil.hideLoading();
                resultSuccess(WHAT_GET_FAMILY_DATA, data.data);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // A failed list request only hides the loading indicator; no message is sent.
                ProgressUtil.hideLoading();
            }
        });
    }

    @Override
    public void getFamilyBeanWithRoom(long familyId, FamilyBean mFamilyBean) {
        if (familyUseCase == null) return;

        familyUseCase.getFamilyDetail(familyId, new IFamilyDataCallback<BizResponseData<FamilyBean>>() {
            @Override
            public void onSuccess(BizResponseData<FamilyBean> data) {
                // Only the rooms are taken from the detail response. They are copied into the
                // caller's mFamilyBean, which is changed in place and then sent as the payload.
                mFamilyBean.setRooms(data.data.getRooms());
                // The success path leaves the loading indicator as it is; only the error path
                // hides it.
                resultSuccess(WHAT_GET_ROOM_DATA, mFamilyBean);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // As with the list request, a failure here sends no message.
                ProgressUtil.hideLoading();
            }
        });
    }

    /**
     * Get home info
     */
    @Override
    public void getFamilyExtraInfo(long homeId) {
        // WHAT_GET_FAMILY_EXTRA is sent with a null payload on success, on error and when the
        // service is missing, so the receiver gets one message per call whatever the outcome.
        AbsFamilyService absFamilyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        if (absFamilyService != null) {
            // Request home extension information
            absFamilyService.requestHomeExtraInfo(new IResultCallback() {
                @Override
                public void onSuccess() {
                    resultSuccess(WHAT_GET_FAMILY_EXTRA, null);
                }

                @Override
                public void onError(String code, String error) {
                    resultSuccess(WHAT_GET_FAMILY_EXTRA, null);
                }
            });
        } else {
            resultSuccess(WHAT_GET_FAMILY_EXTRA, null);
        }
    }

    @Override
    public void onDestroy() {
        if (familyUseCase != null) {
            familyUseCase.onDestroy();
        }
    }
}
