/*
 * Asks the server to remove a shared device group: it builds a version 1.0 sharing-removal
 * request, adds the group id as a resource of type device_group, and reports the Boolean result to
 * the listener asynchronously.
 */
package com.calverex.smart.commonbiz.business;

import app.bluetooth.receiver.TextJoiner;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;

public class ShareGroupRemoveBusiness extends Business {
    public void removeShareGroup(long groupId, Business.ResultListener<Boolean> listener) {
        L.d("ShareGroupRemoveBusiness", "--groupId--" + groupId);
        ApiParams apiParams = new ApiParams("thing.m.sharing.sharer.remove.res", "1.0");
        TextJoiner.putIdParams(groupId, apiParams, "resId", "resType", "device_group");
        asyncRequestBoolean(apiParams, listener);
    }
}
