/*
 * Fetches extra family information through a lazily created business object and converts the
 * string-keyed result into a map keyed by numeric family id for the callback. onDestroy releases
 * the business object.
 */
package com.calverex.smart.commonbiz.family.model;

import android.content.Context;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.calverex.smart.commonbiz.family.business.FamilyExtraBusiness;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.HashMap;
import java.util.Map;

public class FamilyExtraModel extends BaseModel{

    private FamilyExtraBusiness familyExtraBusiness;


    public void fetchLocationExtend(IThingResultCallback<Map<Long, FamilyExtraInfoBean>> callback) {
        // Created on first use, and again after onDestroy has dropped it.
        if (familyExtraBusiness == null) {
            familyExtraBusiness = new FamilyExtraBusiness();
        }
        familyExtraBusiness.fetchLocationExtend(new Business.ResultListener<Map<String, FamilyExtraInfoBean>>() {
            @Override
            public void onFailure(BusinessResponse errorResponse, Map<String, FamilyExtraInfoBean> data, String paramCount) {
                callback.onError(errorResponse.getErrorCode(),errorResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Map<String, FamilyExtraInfoBean> data, String paramCount) {
                // A null payload is reported as a successful null result, not as an error or an
                // empty map.
                if (data == null){
                    callback.onSuccess(null);
                    return;
                }
                Map<Long, FamilyExtraInfoBean> longStringHashMap = new HashMap<>();
                // Every key must parse as a long: "123" becomes 123L. A single bad key such as
                // "abc" sends only onError with RESULT_EXCEPTION, and the partly filled map is
                // discarded.
                try {
                    for (Map.Entry<String,FamilyExtraInfoBean> entry : data.entrySet()) {
                        longStringHashMap.put(parse2Long(entry.getKey()), entry.getValue());
                    }
                    callback.onSuccess(longStringHashMap);
                } catch (NumberFormatException e) {
                    callback.onError(BusinessResponse.RESULT_EXCEPTION,e.getMessage());
                }
            }
        });
    }

    public FamilyExtraModel(Context mContext) {
        super(mContext);
    }

    private long parse2Long(String str) throws NumberFormatException {
        return Long.parseLong(str);
    }

    /**
     * Nulling the field after destroying the business object lets a later fetch build a fresh one.
     */
    @Override
    public void onDestroy() {
        if (familyExtraBusiness != null) {
            familyExtraBusiness.onDestroy();
            familyExtraBusiness = null;
        }
    }
}
