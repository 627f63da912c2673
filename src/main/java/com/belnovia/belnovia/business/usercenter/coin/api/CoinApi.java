package com.belnovia.belnovia.business.usercenter.coin.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.coin.model.BankCitiesBean;
import com.belnovia.belnovia.business.usercenter.coin.model.BankListBean;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinBankInfoBean;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinInfoListBean;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinResultBean;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinWeiXinBindBean;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinWeiXinInfoBean;
import com.belnovia.belnovia.business.usercenter.coin.model.MyCoinBean;
import com.belnovia.belnovia.business.usercenter.coin.model.PreLaunchBean;
import com.belnovia.belnovia.business.usercenter.coin.model.ReqAddBankBeanForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 桃气包
 */

public interface CoinApi {

    /**
     * 提现预请求
     */
    @POST("/user/v1/User/Wallet/preLaunch")
    Observable<GeneralEntity<PreLaunchBean>> preLaunch(@Body ReqPreLaunchBeanForm request);


    /**
     * 我的桃气包信息
     */
    @POST("/user/v1/user/wallet/getCoinInfo")
    Observable<GeneralEntity<MyCoinBean>> getCoinInfo();

    /**
     * 获取我的桃气包流水
     */
    @POST("/user/v1/user/wallet/getCoinLog")
    Observable<GeneralEntity<CoinInfoListBean>> getCoinLog(@Body CoinInfoListRequestForm request);


    /**
     * 获取绑定微信信息
     */
    @POST("/user/v1/WeChat/index/getInfo")
    Observable<GeneralEntity<CoinWeiXinInfoBean>> getWeChatInfo(@Body CoinWeiXinInfoRequestForm request);


    /**
     * 绑定微信
     */
    @POST("/user/v1/user/wallet/bind")
    Observable<GeneralEntity<BaseBean>> bindWeChat(@Body CoinBindApplyRequestForm request);


    /**
     * 获取用户是否绑定微信
     */
    @POST("/user/v1/user/wallet/getBindInfo")
    Observable<GeneralEntity<CoinWeiXinBindBean>> getWeChatBindInfo();

    /**
     * 获取地区列表
     */
    @POST("/v1_area_list/getAllArea")
    Observable<GeneralEntity<BankCitiesBean>> getAllArea();

    /**
     * 申请提现
     */
    @POST("/user/v1/User/Wallet/launch")
    Observable<GeneralEntity<CoinResultBean>> launchCash(@Body CoinCashApplyRequestForm request);

    /**
     * 银行列表
     */
    @POST("/user/v1/User/Wallet/listBank")
    Observable<GeneralEntity<BankListBean>> listBanks();
    /**
     * 添加银行卡信息
     */
    @POST("/user/v1/User/Wallet/addBank")
    Observable<GeneralEntity<BaseBean>> addBank(@Body ReqAddBankBeanForm request);
    /**
     * 查看银行信息
     */
    @POST("/user/v1/User/Wallet/showBank")
    Observable<GeneralEntity<CoinBankInfoBean>> showBank();
}
