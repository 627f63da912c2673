package com.belnovia.belnovia.business.wisdomkitchen.gasmeter.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model.GasMeterBean;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model.GasMeterInfoRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model.GasMeterPhoneBean;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model.GasMeterPhoneRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model.GasMeterUsageBean;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model.GasMeterUsageRequestForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 智能燃气表接口
 */
public interface GasMeterApi {

    /**
     * 查询燃气表设备信息
     */
    @POST("/iotsk/iot/sk/v1/home/device/gas/deviceInfo")
    Observable<GeneralEntity<GasMeterBean>> queryDeviceInfo(@Body GasMeterInfoRequestForm form);

    /**
     * 获取燃气表绑定的手机号
     */
    @POST("/iotsk/iot/sk/v1/gas/getPhone")
    Observable<GeneralEntity<GasMeterPhoneBean>> queryPhone(@Body GasMeterPhoneRequestForm form);


    /**
     * 获取燃气表用量统计
     */
    @POST("/iotsk/iot/sk/v1/gas/meter/statistics/usage")
    Observable<GeneralEntity<GasMeterUsageBean>> queryUsage(@Body GasMeterUsageRequestForm form);
}
