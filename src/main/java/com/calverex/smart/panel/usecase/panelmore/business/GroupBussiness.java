/*
 * Requests a count for one group and one DP code, delivered to the listener as an Integer. The
 * numeric group ID and dpCode are written into the parameters by TextJoiner.putIdParams before the
 * async request is sent.
 */
package com.calverex.smart.panel.usecase.panelmore.business;

import app.bluetooth.receiver.TextJoiner;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;

import app.text.LogUtils;

public class GroupBussiness extends Business {
    public void standardDpCount(long groupId, String dpCode, ResultListener<Integer> dataResultListener) {

        ApiParams apiParams=LogUtils.createSessionApiParams("thing.m.device.group.standard.dp.count",
                "1.0", true);
        TextJoiner.putIdParams(groupId,apiParams,"groupId","dpCode",dpCode);
        asyncRequest(apiParams,Integer.class,dataResultListener);
    }
}
