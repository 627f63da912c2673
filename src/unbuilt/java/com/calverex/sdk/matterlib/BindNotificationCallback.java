/*
 * Carries the parameters of one bind notification through an asynchronous device connection.
 * notifyGatewayBindDevice creates it when the ACL has not yet been written. Once the device
 * pointer arrives, it resolves gateway device ids to Matter node ids and writes an ACL for those
 * nodes. It then hands itself to AccessControlListCallback, which reads the stored fields to send
 * the notification.
 */
package com.calverex.sdk.matterlib;

import android.util.Pair;

import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import java.util.ArrayList;
import java.util.Set;

public class BindNotificationCallback implements ConnectedDeviceCallback {
    /**
     * gatewayDeviceIds collection
     */
    public final Set gatewayDeviceIds;

    /**
     * ip and port pair
     */
    public final Pair ipAndPort;

    /**
     * compressed fabric id
     */
    public final String compressedFabricId;

    /**
     * Power source features
     */
    public final Long powerSourceFeature;

    /**
     * node ID
     */
    public final long nodeId;

    /**
     * Source
     */
    public final int source;

    /**
     * Protocol type
     */
    public final int protocolType;

    /**
     * Instance reference of ThingMatterActivatorManager
     */
    public final ThingMatterActivatorManager manager;


    public BindNotificationCallback(ThingMatterActivatorManager manager, Set gatewayDeviceIds, Pair ipAndPort, String compressedFabricId, Long powerSourceFeature, long nodeId, int source, int protocolType) {
        this.manager = manager;
        this.gatewayDeviceIds = gatewayDeviceIds;
        this.ipAndPort = ipAndPort;
        this.compressedFabricId = compressedFabricId;
        this.powerSourceFeature = powerSourceFeature;
        this.nodeId = nodeId;
        this.source = source;
        this.protocolType = protocolType;
    }

    @Override
    public void onDeviceConnected(long devicePointer) {
        L.i(ThingMatterActivatorManager.TAG, "sendBindDeviceNotification onDeviceConnected");
        //query gateway thingMatterDeviceBeanList
        ArrayList<Long> gatewayNodeIds = new ArrayList<>();
        // Ids missing from MatterDeviceCache are skipped, so the ACL can cover fewer nodes than
        // gatewayDeviceIds holds. With none cached, an empty node list is written.
        for (Object gatewayDeviceId : gatewayDeviceIds) {
            ThingMatterDeviceBean gatewayDevice = MatterDeviceCache.getInstance().getMatterDeviceBean((String) gatewayDeviceId);
            if (gatewayDevice != null) {
                gatewayNodeIds.add(gatewayDevice.getNodeId());
            }
        }
        //write acl for the gateway nodes
        MatterAclWriter.writeAccessControlList(devicePointer, gatewayNodeIds, new AccessControlListCallback(this));
    }

    @Override
    public void onConnectionFailure(long nodeId, String error) {
        // A failed connection ends the chain here: no ACL is written, no notification is sent, and
        // the activator listener is not told.
        L.w(ThingMatterActivatorManager.TAG, "sendBindDeviceNotification onConnectionFailure error: " + error);
    }
}
