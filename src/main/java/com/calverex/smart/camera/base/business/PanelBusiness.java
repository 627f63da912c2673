package com.calverex.smart.camera.base.business;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.ipc.panel.api.bean.IPCServiceConfigBean;
import com.calverex.smart.ipc.panel.api.bean.ProductAbilityVO;

/**
 * Cloud calls of a camera's settings panel: the product's settings abilities and the package
 * detection service's configuration. Answers reach the listener on the main thread.
 */
public class PanelBusiness extends IPCBaseBusiness {
    private static final String API_IPC_SETTING_ABILITY = "thing.m.ipc.setting.ability.get";
    private static final String API_SERVICE_CONFIG_GET = "thing.m.ipc.service.config.get";
    private static final String API_SERVICE_CONFIG_UPDATE = "thing.m.ipc.service.config.update";
    private static final String PACKAGE_DETECTION_CODE = "ai_package";
    private static final String API_UPLOAD_SIGN = "thing.m.ipc.storage.upload.sign";
    private static final String API_PRODUCT_ABILITY = "thing.m.ipc.product.ability.get";
    private static final String ANIMAL_ABILITY_CODE = "animal_ability";

    public void getIPCSettingAbility(String devId, ResultListener<ProductAbilityVO> listener) {
        ApiParams apiParams = new ApiParams(API_IPC_SETTING_ABILITY, "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, ProductAbilityVO.class, listener);
    }

    public void getPackageDetectionServiceConfig(String devId, ResultListener<IPCServiceConfigBean> listener) {
        ApiParams apiParams = new ApiParams(API_SERVICE_CONFIG_GET, "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("configCode", PACKAGE_DETECTION_CODE);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, IPCServiceConfigBean.class, listener);
    }

    public void updatePackageDetectionServiceConfig(String devId, boolean open, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams(API_SERVICE_CONFIG_UPDATE, "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("configCode", PACKAGE_DETECTION_CODE);
        apiParams.putPostData("configState", open ? 1 : 0);
        apiParams.setSessionRequire(true);
        asyncRequestBoolean(apiParams, listener);
    }

    /** The signature to upload a picture of the camera for the business bizCode. */
    public void getUploadSign(String devId, String fileName, java.io.File file, String contentType, String bizCode, ResultListener<com.calverex.smart.ipc.panel.api.bean.ImageUrlGetBean> listener) {
        ApiParams apiParams = new ApiParams(API_UPLOAD_SIGN, "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("fileName", fileName);
        apiParams.putPostData("fileSize", file == null ? 0 : file.length());
        apiParams.putPostData("contentType", contentType);
        apiParams.putPostData("bizCode", bizCode);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, com.calverex.smart.ipc.panel.api.bean.ImageUrlGetBean.class, listener);
    }

    /** The product's animal (bird) identification ability. */
    public void getBirdIdentityAbility(String productId, ResultListener<ProductAbilityVO> listener) {
        ApiParams apiParams = new ApiParams(API_PRODUCT_ABILITY, "1.0");
        apiParams.putPostData("productId", productId);
        apiParams.putPostData("abilityCode", ANIMAL_ABILITY_CODE);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, ProductAbilityVO.class, listener);
    }
}
