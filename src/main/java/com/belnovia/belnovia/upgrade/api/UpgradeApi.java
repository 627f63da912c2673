package com.belnovia.belnovia.upgrade.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.upgrade.model.UpgradeResultBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Description : App升级API
 */
public interface UpgradeApi {

    /**
     * 升级通知
     */
    @POST("/app_upgrade/notify")
    Observable<GeneralEntity<BaseBean>> notifyUpgrade();

    /**
     * 模拟接口
     */
    @GET("mock/{method}")
    Observable<GeneralEntity<UpgradeResultBean>> mock(@Path("method") String method);

    /**
     * 升级检查
     */
    @POST("/app_upgrade/check")
    Observable<GeneralEntity<UpgradeResultBean>> upgradeCheck();
}
