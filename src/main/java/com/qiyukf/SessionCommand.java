/*
 * Builds a request with service type 16 and command id 23 that carries a session message's
 * identity (session type, session id, sender, time, server id and client id) plus an extension
 * string. toPacket writes two property blocks into a PayloadWriter. getMessageKey rebuilds a
 * MessageKey from the same fields, leaving out the extension.
 */
package com.qiyukf;

import android.util.SparseArray;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.MessageKey;

public class SessionCommand extends BaseRequest {
    private final String extension;
    private final String fromAccount;
    private final String idClient;
    private final long idServer;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final long time;

    public SessionCommand(SessionTypeEnum sessionTypeEnum, String sid, String account, long time, long idServer, String idClient, String extension) {
        this.sessionType = sessionTypeEnum;
        this.sessionId = sid;
        this.fromAccount = account;
        this.time = time;
        this.idServer = idServer;
        this.idClient = idClient;
        this.extension = extension;
    }

    @Override
    public PayloadWriter toPacket() {
        PayloadWriter packet = new PayloadWriter();
        SparseArray<String> params = new SparseArray<>();
        SparseArray<byte[]> v2s = new SparseArray<>(1);
        // Session type is stored under key 0 as its numeric value in decimal text. Session id (key
        // 2), sender (key 1) and client id (key 11) are added only when non-null, so null fields
        // are absent from the block rather than written empty.
        params.put(0, this.sessionType.getValue() + "");
        if (this.sessionId != null) {
            params.put(2, this.sessionId);
        }
        if (this.fromAccount != null) {
            params.put(1, this.fromAccount);
        }
        // time and idServer are passed to e_2.u with keys 7 and 12 instead of being put directly
        // as strings.
        com.google.firebase.components.e_2.u("", this.time, params, 7);
        com.google.firebase.components.e_2.u("", this.idServer, params, 12);
        if (this.idClient != null) {
            params.put(11, this.idClient);
        }
        com.google.firebase.components.e_2.o(params, packet);
        // SparseArray keeps its keys sorted, so values are written in ascending key order (0, 1,
        // 2, 11) whatever the order of the put calls. For each key, a non-negative return from
        // e_2.b writes the bytes held in v2s for that key; otherwise the string value is written.
        for (int index = 0; index < params.size(); index++) {
            int key = params.keyAt(index);
            if (com.google.firebase.components.e_2.b(key, packet, v2s, key) >= 0) {
                packet.writeBytes(v2s.get(key));
            } else {
                packet.writeString(params.valueAt(index));
            }
        }
        // The extension is written as a second property block
        SparseArray<String> params2 = new SparseArray<>();
        SparseArray<byte[]> v2s2 = new SparseArray<>(1);
        // With a null extension params2 is empty, so the loop below writes nothing after the e_2.o
        // call.
        if (this.extension != null) {
            params2.put(2, this.extension);
        }
        com.google.firebase.components.e_2.o(params2, packet);
        for (int index2 = 0; index2 < params2.size(); index2++) {
            int key2 = params2.keyAt(index2);
            if (com.google.firebase.components.e_2.b(key2, packet, v2s2, key2) >= 0) {
                packet.writeBytes(v2s2.get(key2));
            } else {
                packet.writeString(params2.valueAt(index2));
            }
        }
        return packet;
    }

    @Override
    public byte getServiceType() {
        return 16;
    }

    @Override
    public byte getCommandId() {
        return 23;
    }

    public String getExtension() {
        return this.extension;
    }

    /**
     * The extension is not part of the key, so two commands that differ only in extension give
     * keys built from identical values.
     */
    public MessageKey getMessageKey() {
        return new MessageKey(this.sessionType, this.sessionId, this.fromAccount, this.time, this.idServer, this.idClient);
    }
}
