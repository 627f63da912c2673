/*
 * Immutable description of a stick-top session: its id, type, extension text, and create and
 * update times. The Record2 constructor decodes tags 1 to 4. Tag 1 is a combined session key that
 * SessionKeyUtil.parseKey splits into type and id, the same key form that BaseSessionRequest
 * writes under tag 1.
 */
package com.qiyukf;

import android.util.Pair;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.qiyukf.nimlib.session.SessionKeyUtil;

public class StickTopSessionInfoImpl implements StickTopSessionInfo {

    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String ext;
    private final long createTime;
    private final long updateTime;

    public StickTopSessionInfoImpl(String sessionId, SessionTypeEnum sessionType, String ext, long createTime, long updateTime) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.ext = ext;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public StickTopSessionInfoImpl(Record2 record) {
        // parseKey's pair holds the type first and the id second, so the fields are taken from it
        // crosswise.
        Pair<SessionTypeEnum, String> parsed = SessionKeyUtil.parseKey(record.getString(1));
        this.sessionId = parsed.second;
        this.sessionType = parsed.first;
        this.ext = record.getString(2);
        this.createTime = record.getLong(3);
        this.updateTime = record.getLong(4);
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getExt() {
        return ext;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }
}
