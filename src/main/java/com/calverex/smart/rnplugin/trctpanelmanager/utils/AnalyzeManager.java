/*
 * Records data-point codes that succeeded through publish and through put, then decides in
 * googleComment whether to launch a comment guide. The guide is shown only when a remote config
 * switch is on, the group has at least one own or shared device, and both recorded lists match.
 * The lists only grow, since nothing shown clears them.
 */
package com.calverex.smart.rnplugin.trctpanelmanager.utils;

import android.os.Bundle;

import androidx.emoji2.text.e_2;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.google.comment.api.ThingGoogleCommentService;
import com.calverex.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.thingtangramapi.TangramApiService;

import java.util.ArrayList;
import java.util.List;

public class AnalyzeManager {
    private final List<String> mPublishDps=new ArrayList<>();
    private final List<String> mPutDps=new ArrayList<>();

    private boolean checkContentEqual(List<String> publishDps,List<String> putDps){
        // An empty list fails at once. Size and mutual containment are checked but counts are not:
        // ["a","a","b"] and ["a","b","b"] pass, while ["a","a"] and ["a","b"] fail because "b" is
        // missing from the first list.
        if (publishDps.isEmpty()||putDps.isEmpty()||publishDps.size()!=putDps.size()) return false;
        for (String dp : publishDps) {
            if (!putDps.contains(dp)) return false;
        }
        for (String dp : putDps) {
            if (!publishDps.contains(dp)) return false;
        }
        return true;
    }

    private boolean hasEnoughDevices(long gid){
        // A gid of 0 means no group, so no lookup is done.
        if (gid==0) return false;
        List<DeviceBean> deviceListByGid = InnerDeviceCoreProxy.getDeviceListByGid(gid);
        int deviceSize=null==deviceListByGid?0:deviceListByGid.size();
        List<DeviceBean> shareDeviceListByGid = InnerDeviceCoreProxy.getShareDeviceListByGid(gid);
        deviceSize+=null==shareDeviceListByGid?0:shareDeviceListByGid.size();
        // One owned or shared device is enough; null lists count as zero.
        return deviceSize>=1;
    }

    private boolean isReport(){
        TangramApiService service = (TangramApiService) MicroContext.getServiceManager().findServiceByInterface(TangramApiService.class.getName());
        if (null!=service){
            // The switch "deviceControlSwitch" under "googleComment:config" defaults to false, and
            // without the service the answer is also false.
            return service.path("googleComment:config").valueBoolean("deviceControlSwitch",false);
        }
        return false;
    }

    public void googleComment(long gid) {
        if (isReport()){
            if (hasEnoughDevices(gid)){
                if (checkContentEqual(mPublishDps,mPutDps)){
                    Bundle bundle=e_2.c("type",1);
                    ThingGoogleCommentService service = (ThingGoogleCommentService) MicroContext.getServiceManager().findServiceByInterface(ThingGoogleCommentService.class.getName());
                    // If the comment service is not registered, nothing happens.
                    if (null!=service){
                        service.LaunchGoogleCommentGuide(ThingSdk.getApplication().getApplicationContext(),bundle);
                    }
                }
            }
        }
    }

    /**
     * Duplicates are kept; see checkContentEqual for how they are compared.
     */
    public void addPublishSuccessDps(String key) {
        mPublishDps.add(key);
    }

    public void addPutSuccessDps(String key) {
        mPutDps.add(key);
    }
}
