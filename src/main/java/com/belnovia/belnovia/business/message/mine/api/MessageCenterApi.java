package com.belnovia.belnovia.business.message.mine.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.message.mine.model.MessageCenterBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 消息中心 Api
 */
public interface MessageCenterApi {

    /**
     * 获取消息中心信息
     * @return observable
     */
    @POST("/v1_msg_message/messageAlert")
    Observable<GeneralEntity<MessageCenterBean>> fetchMessageAlert(@Body MessageCenterForm form);
}
