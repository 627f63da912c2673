package com.belnovia.belnovia.business.usercenter.point.givepoint.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.point.givepoint.model.CancelRedPacketRequestForm;
import com.belnovia.belnovia.business.usercenter.point.givepoint.model.GivePointBean;
import com.belnovia.belnovia.business.usercenter.point.givepoint.model.SendRedPacketRequestForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 赠送积分api
 */
public interface GivePointApi {

    /**
     * 创建群红包
     *
     * @param form 赠送红包表单（群）
     */
    @POST("/v1_user_packet/createGroup")
    Observable<GeneralEntity<GivePointBean>> sendGroupPacket(@Body SendRedPacketRequestForm form);

    /**
     * 创建专有红包
     *
     * @param form 赠送红包表单（专有）
     */
    @POST("/v1_user_packet/createDirect")
    Observable<GeneralEntity<BaseBean>> sendDirectPacket(@Body SendRedPacketRequestForm form);

    /**
     * 取消红包
     *
     * @param form 取消赠送请求表单
     */
    @POST("/v1_user_packet/cancel")
    Observable<GeneralEntity<BaseBean>> cancelPacket(@Body CancelRedPacketRequestForm form);
}
