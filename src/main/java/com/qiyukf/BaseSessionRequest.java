/*
 * Encodes a request for service 0x17 as tagged string fields. Tag 1 carries the key that
 * SessionKeyUtil builds from the session type and id, and tag 2 carries the optional extra text.
 */
package com.qiyukf;

import android.util.SparseArray;

import com.google.firebase.components.e_2;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.session.SessionKeyUtil;

public abstract class BaseSessionRequest extends BaseRequest {

    public final SessionTypeEnum sessionType;
    public final String sessionId;
    public final String extra;

    public BaseSessionRequest(String sessionId, SessionTypeEnum sessionType, String extra) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.extra = extra;
    }

    @Override
    public byte getService() {
        return 0x17;
    }

    @Override
    public PayloadWriter encode() {
        PayloadWriter writer = new PayloadWriter();
        SparseArray values = new SparseArray<>();
        SparseArray bytesCache = new SparseArray<>(1);
        String sid = SessionKeyUtil.buildKey(sessionType, sessionId);
        // A null key or a null extra is left out of the map, so that tag is simply absent from the
        // payload.
        if (sid != null) {
            values.put(1, sid);
        }
        String extra = this.extra;
        if (extra != null) {
            values.put(2, extra);
        }
        e_2.o(values, writer);
        for (int i = 0; i < values.size(); i++) {
            int key = values.keyAt(i);
            // Each tag is written either as the cached bytes stored under its key, when e_2.b
            // returns a non-negative value, or as its plain string value.
            if (e_2.b(key, writer, bytesCache, key) >= 0) {
                writer.writeBytes((byte[]) bytesCache.get(key));
            } else {
                writer.writeString((String) values.valueAt(i));
            }
        }
        return writer;
    }
}
