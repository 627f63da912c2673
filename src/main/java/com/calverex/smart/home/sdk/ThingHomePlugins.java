package com.calverex.smart.home.sdk;

import com.calverex.smart.home.sdk.api.IThingHomeMember;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import com.calverex.smart.sdk.bean.ProductPanelInfoBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.api.IThingHomePlugin;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.interior.device.IThingDevListCacheManager;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingDeviceListManager;
import com.calverex.smart.sdk.api.IThingUser;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

/** The home SDK's plugins, as PluginManager hands them out. */
public final class ThingHomePlugins {
    private ThingHomePlugins() {
    }

    public static final class HomePlugin implements IThingHomePlugin {
        @Override
        public IThingHomeDataManager getDataInstance() {
            return ThingHomeSdk.getDataInstance();
        }

        @Override
        public IThingHome newHomeInstance(long homeId) {
            return ThingHomeSdk.newHomeInstance(homeId);
        }

        private final ThingHomeMember mMembers = new ThingHomeMember();

        @Override
        public IThingHomeMember getMemberInstance() {
            return mMembers;
        }

        @Override
        public IThingHomeManager getHomeManagerInstance() {
            return ThingHomeSdk.getHomeManagerInstance();
        }
    }

    public static final class DevicePlugin implements IThingDevicePlugin, IThingDeviceListManager, IThingDevListCacheManager {
        static final String API_PRODUCT_PANEL = "thing.m.product.panel.get";
        /** Panel info by product id, as fetched or put. */
        private final Map<String, ProductPanelInfoBean> mPanelInfos = new ConcurrentHashMap<>();

        @Override
        public IThingDeviceListManager getThingSmartDeviceInstance() {
            return this;
        }

        @Override
        public IThingDevListCacheManager getDevListCacheManager() {
            return this;
        }

        @Override
        public IThingDevice newDeviceInstance(String devId) {
            return ThingHomeSdk.newDeviceInstance(devId);
        }

        @Override
        public DeviceBean getDev(String devId) {
            return ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        }

        @Override
        public DeviceBean getSubDeviceBeanByNodeId(String parentDevId, String nodeId) {
            return ThingHomeSdk.getDataInstance().getSubDeviceBeanByNodeId(parentDevId, nodeId);
        }

        @Override
        public List<DeviceBean> getSubDevList(String parentDevId) {
            return ThingHomeSdk.getDataInstance().getSubDeviceBean(parentDevId);
        }

        @Override
        public ProductPanelInfoBean getDeviceProductPanelInfoBean(String productId) {
            return productId == null ? null : mPanelInfos.get(productId);
        }

        @Override
        public void putDeviceProductPanelInfoBean(String productId, ProductPanelInfoBean bean) {
            if (productId != null && bean != null) mPanelInfos.put(productId, bean);
        }

        @Override
        public void getProductPanelInfoBean(final String productId, String productVer,
                                            final IThingDataCallback<ProductPanelInfoBean> callback) {
            ProductPanelInfoBean kept = getDeviceProductPanelInfoBean(productId);
            if (kept != null) {
                if (callback != null) callback.onSuccess(kept);
                return;
            }
            ThingApiParams params = new ThingApiParams(API_PRODUCT_PANEL, "1.0");
            params.setSessionRequire(true);
            params.putPostData("productId", productId);
            params.putPostData("productVer", productVer);
            new Business().asyncRequest(params, ProductPanelInfoBean.class, new Business.ResultListener<ProductPanelInfoBean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, ProductPanelInfoBean bizResult, String apiName) {
                    if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, ProductPanelInfoBean bean, String apiName) {
                    putDeviceProductPanelInfoBean(productId, bean);
                    if (callback != null) callback.onSuccess(bean);
                }
            });
        }
    }

    public static final class UserPlugin implements IThingUserPlugin {
        @Override
        public IThingUser getUserInstance() {
            return ThingHomeSdk.getUserInstance();
        }
    }
}
