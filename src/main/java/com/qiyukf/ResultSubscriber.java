/*
 * One object that fills two roles with the same three fields: a Converter that turns an ack into a
 * result, and a SingleOnSubscribe that starts work when subscribed to. Each role casts the fields
 * to different types, so an instance only works in the role whose types it was built with. In the
 * other role it throws ClassCastException.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.SessionAckInfo;
import com.calverex.device.base.info.data.source.GroupInfoRepositoryImpl;
import com.calverex.smart.rpc.model.UploadFileModel;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class ResultSubscriber implements Callbacks.Converter, SingleOnSubscribe {
    public final Object sessionId;
    public final Object sessionType;
    public final long timestamp;

    public ResultSubscriber(Object sessionId, Object sessionType, long timestamp) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.timestamp = timestamp;
    }

    @Override
    public final Object convert(Object ackInfo) {
        // In the converter role, the fields must be a String session id and a SessionTypeEnum. The
        // incoming object must be a SessionAckInfo.
        return SessionAckHelper.handleAck((String) sessionId, (SessionTypeEnum) sessionType, timestamp,
                (SessionAckInfo) ackInfo);
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        // In the subscriber role, the first two fields must be a GroupInfoRepositoryImpl and a
        // FileUploadData. They are passed with the timestamp and the emitter to a static helper.
        GroupInfoRepositoryImpl.c((GroupInfoRepositoryImpl) sessionId,
                (UploadFileModel.FileUploadData) sessionType,
                timestamp, emitter);
    }
}
