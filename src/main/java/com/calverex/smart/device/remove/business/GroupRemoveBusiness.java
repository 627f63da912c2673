/*
 * Sends a request that removes a shared device group, logs the group id and reports success
 * through a Boolean result listener.
 */
package com.calverex.smart.device.remove.business;

import app.common.network.params.ParamsHelper;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;

public class GroupRemoveBusiness extends Business {

    public void removeShareGroup(long groupId, Business.ResultListener<Boolean> resultListener){
        L.d("Business", "--groupId--"+ groupId);
        // Names the endpoint and its API version, 1.0, for this request.
        ApiParams apiParams=new ApiParams("thing.m.sharing.sharer.remove.res","1.0");
        // puts the group id under "resId" and the resource type under "resType"
        ParamsHelper.putIdAndType(groupId, apiParams, "resId", "resType", "device_group");
        // Runs asynchronously, so the outcome reaches resultListener instead of being returned.
        asyncRequestBoolean(apiParams,resultListener);
    }
}
