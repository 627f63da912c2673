package com.belnovia.belnovia.business.usercenter.income.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.income.model.ApplyCashBean;
import com.belnovia.belnovia.business.usercenter.income.model.CashConfigBean;
import com.belnovia.belnovia.business.usercenter.income.model.CashInfo;
import com.belnovia.belnovia.business.usercenter.income.model.ProfitListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 收益类接口
 */
public interface IncomeApi {

    /**
     * 获取用户收益信息
     */
    @POST("/user/v1/user/wallet/getCashInfo")
    Observable<GeneralEntity<CashInfo>> getCashInfo();

    /**
     * 用户提现
     */
    @POST("/user/v1/user/wallet/applyCash")
    Observable<GeneralEntity<ApplyCashBean>> applyCash(@Body ApplyCashForm applyCashForm);

    /**
     * 用户收益-列表
     */
    @POST("/user/v1/Cash/Wallet/getUserWalletProfitList")
    Observable<GeneralEntity<ProfitListBean>> getProfitList(@Body ProfitListForm profitListForm);

    /**
     * 获取现金配置信息
     */
    @POST("/user/v1/Cash/Wallet/getWithdrawalConfig")
    Observable<GeneralEntity<CashConfigBean>> getWithdrawalConfig();

}
