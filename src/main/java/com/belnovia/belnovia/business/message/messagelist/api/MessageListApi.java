package com.belnovia.belnovia.business.message.messagelist.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.message.messagelist.model.MessageListBean;
import com.belnovia.belnovia.business.message.messagelist.model.MessageReadBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 消息中心-列表相关接口
 */
public interface MessageListApi {

    /**
     * 消息列表
     */
    @POST("/v1_msg_message/messageList")
    Observable<GeneralEntity<MessageListBean>> getMessageList(@Body MessageListForm messageListForm);

    /**
     * 标记阅读
     */
    @POST("/v1_msg_message/readMessage")
    Observable<GeneralEntity<MessageReadBean>> markMessageRead(@Body MessageReadForm messageReadForm);

    /**
     * 标记全部阅读
     */
    @POST("/v1_msg_message/allMsgMarkRead")
    Observable<GeneralEntity<MessageReadBean>> markAllRead(@Body MessageAllReadForm messageAllReadForm);
}
