/*
 * Builds the request packet for service 1, command 22, from passthrough proxy data. It collects up
 * to five string properties keyed 1 to 5: zone, path, method, header and body, adding each
 * optional one only when it is non-empty. The method, under key 3, is always present.
 */
package com.qiyukf;

import android.text.TextUtils;
import android.util.SparseArray;

import com.qiyukf.nimlib.sdk.passthrough.model.PassthroughProxyData;

public class ProxyDataPacket extends BaseRequest {
    private PassthroughProxyData proxyData;

    public ProxyDataPacket(PassthroughProxyData proxyData2) {
        this.proxyData = proxyData2;
    }

    @Override
    public byte getServiceId() {
        return 1;
    }

    @Override
    public byte getCommandId() {
        return 22;
    }

    @Override
    public Packet buildPacket() {
        Packet pkt = new Packet();
        // Holds the properties as strings. sparseArrayBytes starts empty and is filled only by the
        // helper calls below.
        SparseArray<String> sparseArray = new SparseArray<>();
        SparseArray<byte[]> sparseArrayBytes = new SparseArray<>(1);

        if (!TextUtils.isEmpty(this.proxyData.getZone())) {
            String sur = this.proxyData.getZone();
            if (sur != null) {
                sparseArray.put(1, sur);
            }
        }
        if (!TextUtils.isEmpty(this.proxyData.getPath())) {
            String sur = this.proxyData.getPath();
            if (sur != null) {
                sparseArray.put(2, sur);
            }
        }
        // The method is turned into its string form with + "", so key 3 is present even when the
        // other values are empty.
        sparseArray.put(3, this.proxyData.getMethod() + "");
        if (!TextUtils.isEmpty(this.proxyData.getHeader())) {
            String sur = this.proxyData.getHeader();
            if (sur != null) {
                sparseArray.put(4, sur);
            }
        }
        if (!TextUtils.isEmpty(this.proxyData.getBody())) {
            String sur = this.proxyData.getBody();
            if (sur != null) {
                sparseArray.put(5, sur);
            }
        }
        com.google.firebase.components.e_2.o(sparseArray, pkt);

        // SparseArray keeps its keys in ascending order, so properties are written in key order.
        // For each key, the bytes stored under it are written when the helper returns an index of
        // 0 or more, and the string value is written otherwise.
        for (int i = 0; i < sparseArray.size(); i++) {
            int key = sparseArray.keyAt(i);
            int idx = com.google.firebase.components.e_2.b(key, pkt, sparseArrayBytes, key);
            if (idx >= 0) {
                pkt.putBytes(sparseArrayBytes.get(key));
            } else {
                pkt.putString(sparseArray.valueAt(i));
            }
        }
        return pkt;
    }
}
