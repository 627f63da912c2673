/*
 * Sends a session API request carrying a group id and a data-point code, and hands the Integer
 * response to the caller's listener through the inherited asyncRequest.
 */
package com.calverex.smart.rnplugin.trctpanelmanager.business;

import app.bluetooth.receiver.TextJoiner;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;

import app.text.LogUtils;

public class GroupBussiness extends Business {

    /**
     * 获取群组dp拥有数量
     *
     * @param groupId
     * @param dpCode
     * @param resultListener
     */
    public void standardDpCount(long groupId, String dpCode, ResultListener<Integer> resultListener) {
        ApiParams apiParams = LogUtils.createSessionApiParams("thing.m.device.group.standard.dp.count", "1.0", true);
        TextJoiner.putIdParams(groupId, apiParams, "groupId", "dpCode", dpCode);
        // The listener gets the result as an Integer, because Integer.class is passed as the
        // response type.
        asyncRequest(apiParams, Integer.class, resultListener);
    }


}
