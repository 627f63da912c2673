package com.calverex.smart.commonbiz.relation.api.observer;

import com.calverex.smart.commonbiz.relation.api.bean.RelationBean;

/** Gets the current space once it is known; on an error, the last one known. */
public interface OnCurrentSpaceGetter {
    void onCurrentFamilyInfoGet(long currentFamilyId, String currentFamilyName);

    void onError(String errCode, String errMsg, RelationBean currentFamilyInfo);
}
