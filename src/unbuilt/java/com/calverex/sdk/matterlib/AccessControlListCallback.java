/*
 * Handles the result of the access control list write for a newly connected Matter device. On
 * success it marks the shared manager's ACL as written and sends the bind notification, using the
 * values held by the BindNotificationCallback it was built with. On error it only logs.
 */
package com.calverex.sdk.matterlib;

import android.util.Pair;

import chip.devicecontroller.ChipClusters;

import com.calverex.smart.android.common.utils.L;

import java.util.Set;

public class AccessControlListCallback implements ChipClusters.DefaultClusterCallback {

    /**
     * Reference to the BindNotificationCallback
     */
    public final BindNotificationCallback bindCallback;


    public AccessControlListCallback(BindNotificationCallback bindCallback) {
        this.bindCallback = bindCallback;
    }

    @Override
    public void onError(Exception ex) {
        // Only logged: aclWritten keeps its old value, so if it was false the next
        // notifyGatewayBindDevice goes through the connect-and-write path again.
        L.w(ThingMatterActivatorManager.TAG, "writeAccessControlList onError: " + ex.getMessage());
    }

    @Override
    public void onSuccess() {
        //set acl flag is true, next will send notification directly
        bindCallback.manager.setAclWritten(true);
        L.i(ThingMatterActivatorManager.TAG, "sendBindDeviceNotification writeAccessControlList success");

        // These values were captured when notifyGatewayBindDevice started the connection, so the
        // notification carries that call's parameters unchanged.
        Pair ipAndPort = bindCallback.ipAndPort;
        String compressedFabricId = bindCallback.compressedFabricId;
        Long powerSourceFeature = bindCallback.powerSourceFeature;
        long nodeId = bindCallback.nodeId;
        Set gatewayDeviceIds = bindCallback.gatewayDeviceIds;
        int source = bindCallback.source;
        int protocolType = bindCallback.protocolType;
        ThingMatterActivatorManager.sendBindNotification(ipAndPort, compressedFabricId, powerSourceFeature, nodeId, gatewayDeviceIds, source, protocolType);
    }
}
