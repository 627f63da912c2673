package com.calverex.smart.home.sdk;

import com.calverex.smart.sdk.bean.BatchExecutionDps;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.interior.device.IThingDeviceMqttChannel;
import com.calverex.smart.interior.device.IThingDevModel;
import com.calverex.smart.interior.device.IThingBatchExecutionManager;
import com.calverex.smart.interior.device.IDeviceMqttProtocolListener;
import com.alibaba.fastjson.JSON;
import android.content.Context;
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

        @Override
        public com.calverex.smart.home.sdk.api.IThingRoom newRoomInstance(long roomId) {
            return ThingHomeSdk.newRoomInstance(roomId);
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

        @Override
        public com.calverex.smart.home.sdk.api.IThingHomeRelation getRelationInstance() {
            return (homeId, room) -> ((ThingHomeDataCache) ThingHomeSdk.getDataInstance()).addRoomToHome(homeId, room);
        }
    }

    public static final class DevicePlugin implements IThingDevicePlugin, IThingDeviceListManager, IThingDevListCacheManager {
        static final String API_PRODUCT_PANEL = "thing.m.product.panel.get";
        static final String API_DEVICE_GET = "thing.m.device.get";
        /** Panel info by product id, as fetched or put. */
        private final Map<String, ProductPanelInfoBean> mPanelInfos = new ConcurrentHashMap<>();

        @Override
        public IThingDeviceListManager getThingSmartDeviceInstance() {
            return this;
        }

        @Override
        public com.calverex.smart.interior.device.IThingDevEventCenter getEventCenter() {
            return ThingDevEventCenter.INSTANCE;
        }

        /** Product home configs and standard configs as put, by product id. */
        private final Map<String, com.calverex.smart.home.sdk.bean.ProductRefBean> mProductRefs = new ConcurrentHashMap<>();
        private final Map<String, com.calverex.smart.sdk.bean.ProductStandardConfig> mStandardConfigs = new ConcurrentHashMap<>();
        static final String API_DEVICE_BIZ_PROP_BATCH = "thing.m.device.biz.prop.batch.get";

        /** The standard functions put for the product, else those the cloud gave with a held device of it. */
        @Override
        public com.calverex.smart.sdk.bean.ProductStandardConfig getStandardProductConfig(String productId) {
            com.calverex.smart.sdk.bean.ProductStandardConfig config = productId == null ? null : mStandardConfigs.get(productId);
            return config != null ? config : ((ThingHomeDataCache) ThingHomeSdk.getDataInstance()).getProductStandardConfig(productId);
        }

        @Override
        public void putStandardProductConfig(java.util.ArrayList<com.calverex.smart.sdk.bean.ProductStandardConfig> configs) {
            for (com.calverex.smart.sdk.bean.ProductStandardConfig config : configs) {
                if (config != null && config.productId != null) mStandardConfigs.put(config.productId, config);
            }
        }

        @Override
        public void putProductRefList(java.util.ArrayList<com.calverex.smart.home.sdk.bean.ProductRefBean> productRefs) {
            for (com.calverex.smart.home.sdk.bean.ProductRefBean ref : productRefs) {
                if (ref != null && ref.getId() != null) mProductRefs.put(ref.getId(), ref);
            }
        }

        @Override
        public com.calverex.smart.home.sdk.bean.ProductRefBean getProductRefBean(String productId) {
            return productId == null ? null : mProductRefs.get(productId);
        }

        @Override
        public void getDeviceBizPropBeanBatch(java.util.List<String> devIds,
                                              final IThingDataCallback<java.util.List<com.calverex.smart.home.sdk.bean.DeviceBizPropBean>> callback) {
            ThingApiParams params = new ThingApiParams(API_DEVICE_BIZ_PROP_BATCH, "1.0");
            params.setSessionRequire(true);
            params.putPostData("devIds", com.alibaba.fastjson.JSON.toJSONString(devIds));
            new Business().asyncArrayList(params, com.calverex.smart.home.sdk.bean.DeviceBizPropBean.class,
                    new Business.ResultListener<java.util.ArrayList<com.calverex.smart.home.sdk.bean.DeviceBizPropBean>>() {
                        @Override
                        public void onFailure(BusinessResponse bizResponse, java.util.ArrayList<com.calverex.smart.home.sdk.bean.DeviceBizPropBean> result, String apiName) {
                            callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                        }

                        @Override
                        public void onSuccess(BusinessResponse bizResponse, java.util.ArrayList<com.calverex.smart.home.sdk.bean.DeviceBizPropBean> result, String apiName) {
                            callback.onSuccess(result);
                        }
                    });
        }

        @Override
        public IThingDevListCacheManager getDevListCacheManager() {
            return this;
        }

        @Override
        public com.calverex.smart.home.sdk.api.IThingHomeDataManager getThingDeviceDataInstance() {
            return ThingHomeSdk.getDataInstance();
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
        public com.calverex.smart.sdk.bean.ProductBean getProductBean(String productId) {
            return ThingHomeSdk.getDataInstance().getProductBean(productId);
        }

        @Override
        public void queryDev(String devId, final IThingDataCallback<DeviceBean> callback) {
            ThingApiParams params = new ThingApiParams(API_DEVICE_GET, "1.0");
            params.setSessionRequire(true);
            params.putPostData("devId", devId);
            new Business().asyncRequest(params, DeviceBean.class, new Business.ResultListener<DeviceBean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, DeviceBean bizResult, String apiName) {
                    if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, DeviceBean device, String apiName) {
                    if (device != null) ((ThingHomeDataCache) ThingHomeSdk.getDataInstance()).putDevice(device);
                    if (callback != null) callback.onSuccess(device);
                }
            });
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
        public com.calverex.smart.interior.device.bean.DeviceRespBean getDevRespBean(String devId) {
            DeviceBean device = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
            if (device == null) {
                return null;
            }
            com.calverex.smart.interior.device.bean.DeviceRespBean resp = new com.calverex.smart.interior.device.bean.DeviceRespBean();
            resp.setDevId(device.getDevId());
            resp.setProductId(device.getProductId());
            if (device.getDps() != null) {
                resp.getDps().putAll(device.getDps());
            }
            resp.setVirtual(device.isVirtual());
            resp.setCloudOnline(device.isCloudOnline());
            resp.setDeviceBizPropBean(device.getDeviceBizPropBean());
            return resp;
        }

        /** MQTT listeners by message class; there is no MQTT broker here, so none is ever called. */
        private final Map<Class<?>, List<IDeviceMqttProtocolListener<?>>> mMqttListeners = new ConcurrentHashMap<>();

        @Override
        public <T> void registerDeviceMqttListener(Class<T> clazz, IDeviceMqttProtocolListener<T> listener) {
            mMqttListeners.computeIfAbsent(clazz, c -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(listener);
        }

        @Override
        public <T> void unRegisterDeviceMqttListener(Class<T> clazz, IDeviceMqttProtocolListener<T> listener) {
            List<IDeviceMqttProtocolListener<?>> listeners = mMqttListeners.get(clazz);
            if (listeners != null) listeners.remove(listener);
        }

        @Override
        public void lanControl(String devId, com.alibaba.fastjson.JSONObject data, int protocol,
                               com.calverex.smart.sdk.api.IResultCallback callback) {
            // No device is reachable on the local network here.
            if (callback != null) callback.onError("LAN_UNREACHABLE", "device " + devId + " can't be reached on the local network");
        }

        /** The listeners of LAN discovery; no device announces itself on the local network here, so none is called. */
        private final List<com.calverex.smart.sdk.api.IThingSearchDeviceListener> mLanListeners =
                new java.util.concurrent.CopyOnWriteArrayList<>();

        @Override
        public void discoveredLanDevice(com.calverex.smart.sdk.api.IThingSearchDeviceListener listener) {
            if (listener != null && !mLanListeners.contains(listener)) mLanListeners.add(listener);
        }

        @Override
        public void unRegisterDiscoveredLanDeviceListener(com.calverex.smart.sdk.api.IThingSearchDeviceListener listener) {
            mLanListeners.remove(listener);
        }

        /**
         * A device's MQTT messages go through the cloud (thing.m.device.mqtt.publish), which hands
         * them to the device; the device's answer, when it gives one, comes back to the channel's
         * listeners as a message of that device.
         */
        private final IThingDeviceMqttChannel mMqttChannel = new IThingDeviceMqttChannel() {
            private final List<com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener> mListeners =
                    new java.util.concurrent.CopyOnWriteArrayList<>();

            @Override
            public void sendDeviceMqttMessage(final String topic, Map<String, Object> message, int protocol,
                                              final com.calverex.smart.sdk.api.IResultCallback callback) {
                com.calverex.smart.android.network.ThingApiParams params =
                        new com.calverex.smart.android.network.ThingApiParams("thing.m.device.mqtt.publish", "1.0");
                params.setSessionRequire(true);
                params.putPostData("devId", topic);
                params.putPostData("protocol", protocol);
                params.putPostData("message", JSON.toJSONString(message));
                new com.calverex.smart.android.network.Business().asyncRequest(params,
                        new com.calverex.smart.android.network.Business.ResultListener<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    public void onFailure(com.calverex.smart.android.network.http.BusinessResponse response,
                                          com.alibaba.fastjson.JSONObject result, String apiName) {
                        if (callback != null) callback.onError(response.getErrorCode(), response.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(com.calverex.smart.android.network.http.BusinessResponse response,
                                          com.alibaba.fastjson.JSONObject answer, String apiName) {
                        if (callback != null) callback.onSuccess();
                        if (answer == null || answer.getJSONObject("data") == null) return;
                        com.calverex.smart.android.mqtt.MqttMessageBean bean = new com.calverex.smart.android.mqtt.MqttMessageBean(
                                answer.getIntValue("protocol"), topic, answer.getJSONObject("data"));
                        for (com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener listener : mListeners) {
                            if (listener instanceof com.calverex.smart.android.mqtt.IThingMqttInterceptListener
                                    && ((com.calverex.smart.android.mqtt.IThingMqttInterceptListener) listener).onMessageIntercept(bean)) {
                                continue;
                            }
                            listener.onMessageReceived(bean);
                        }
                    }
                });
            }

            @Override
            public void registerMqttRetainChannelListener(com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener listener) {
                if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
            }

            @Override
            public void unRegisterMqttRetainChannelListener(com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener listener) {
                mListeners.remove(listener);
            }
        };

        /** The gateway of this id: nothing is asked of it here but that it is one. */
        @Override
        public com.calverex.smart.sdk.api.IThingGateway newGatewayInstance(String devId) {
            return new com.calverex.smart.sdk.api.IThingGateway() {
            };
        }

        @Override
        public IThingDeviceMqttChannel getMqttChannelInstance() {
            return mMqttChannel;
        }

        /** Up while the device has a network connection (the cloud is this machine's server). */
        @Override
        public com.calverex.smart.interior.device.IThingDeviceDataCacheManager newThingDeviceDataCacheManager() {
            return new com.calverex.smart.interior.device.IThingDeviceDataCacheManager() {
            };
        }

        @Override
        public com.calverex.smart.interior.device.IThingServer getServerInstance() {
            return () -> {
                android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                        com.calverex.smart.api.MicroContext.getApplication()
                                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
                android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                return info != null && info.isConnected();
            };
        }

        @Override
        public IThingBatchExecutionManager getBatchExecutionManager() {
            return (batch, retryCount) -> {
                if (batch == null) return;
                for (BatchExecutionDps dps : batch) publishWithRetry(dps, retryCount);
            };
        }

        private void publishWithRetry(final BatchExecutionDps dps, final int retriesLeft) {
            ThingHomeSdk.newDeviceInstance(dps.getDevId()).publishDps(JSON.toJSONString(dps.getDps()), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    if (retriesLeft > 0) publishWithRetry(dps, retriesLeft - 1);
                }

                @Override
                public void onSuccess() {
                }
            });
        }

        /** A Zigbee gateway's local scenes: no gateway answers here, so every request fails with that reason. */
        @Override
        public IThingDevModel getDevModel(Context context, final String gatewayId) {
            return new IThingDevModel() {
                private void unreachable(IResultCallback callback) {
                    if (callback != null) callback.onError("GATEWAY_UNREACHABLE", "gateway " + gatewayId + " can't be reached for local scenes");
                }

                @Override
                public void localSceneExecute(String gid, String sid, IResultCallback callback) {
                    unreachable(callback);
                }

                @Override
                public void localSceneExecuteNew(String sceneId, IResultCallback callback) {
                    unreachable(callback);
                }

                @Override
                public void sceneExecuteMqtt(String sceneId, IResultCallback callback) {
                    unreachable(callback);
                }

                @Override
                public void addZigBeeScene(List<String> cids, String gid, String sid, IResultCallback callback) {
                    unreachable(callback);
                }

                @Override
                public void removeZigBeeScene(List<String> cids, String gid, String sid, IResultCallback callback) {
                    unreachable(callback);
                }
            };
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
            ProductPanelInfoBean kept = getDeviceProductPanelInfoBeanByVer(productId, productVer);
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
                    if (bean != null) {
                        mPanelInfosByVer.put(productId + "_" + productVer, bean);
                        com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil.set(
                                PANEL_INFO_KEY + productId + "_" + productVer, JSON.toJSONString(bean));
                    }
                    if (callback != null) callback.onSuccess(bean);
                }
            });
        }

        /** Where a product version's panel info is stored on the phone. */
        static final String PANEL_INFO_KEY = "product_panel_info_";
        static final String API_THING_MODEL = "thing.m.thing.model.get";
        /** Panel info by "productId_productVer", as fetched in this run. */
        private final Map<String, ProductPanelInfoBean> mPanelInfosByVer = new ConcurrentHashMap<>();

        @Override
        public ProductPanelInfoBean getDeviceProductPanelInfoBeanByVer(String productId, String productVer) {
            return productId == null ? null : mPanelInfosByVer.get(productId + "_" + productVer);
        }

        @Override
        public ProductPanelInfoBean getDeviceProductPanelInfoBeanLocalByVer(String productId, String productVer) {
            String stored = productId == null ? null : com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
                    .getString(PANEL_INFO_KEY + productId + "_" + productVer);
            return stored == null || stored.isEmpty() ? null : JSON.parseObject(stored, ProductPanelInfoBean.class);
        }

        @Override
        public com.calverex.smart.sdk.bean.ProductBean getProductBeanByVer(String productId, String productVer) {
            com.calverex.smart.sdk.bean.ProductBean product = getProductBean(productId);
            if (product == null) {
                product = new com.calverex.smart.sdk.bean.ProductBean();
                product.setProductId(productId);
                product.setProductVer(productVer);
            }
            ProductPanelInfoBean info = getDeviceProductPanelInfoBeanByVer(productId, productVer);
            if (info == null) info = getDeviceProductPanelInfoBeanLocalByVer(productId, productVer);
            if (info != null && info.getUiInfo() != null) product.setUiInfo(info.getUiInfo());
            return product;
        }

        @Override
        public void getThingModelWithProductId(String productId, String productVer,
                                               final IThingDataCallback<com.calverex.smart.sdk.bean.ThingSmartThingModel> callback) {
            ThingApiParams params = new ThingApiParams(API_THING_MODEL, "1.0");
            params.setSessionRequire(true);
            params.putPostData("pid", productId);
            params.putPostData("productVersion", productVer);
            new Business().asyncRequest(params, com.calverex.smart.sdk.bean.ThingSmartThingModel.class,
                    new Business.ResultListener<com.calverex.smart.sdk.bean.ThingSmartThingModel>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, com.calverex.smart.sdk.bean.ThingSmartThingModel bizResult, String apiName) {
                    if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, com.calverex.smart.sdk.bean.ThingSmartThingModel model, String apiName) {
                    if (callback != null) callback.onSuccess(model);
                }
            });
        }
    }

    /** The user plugin of the SDK's aggregation: the account, its common config and its domains, from ThingUser. */
    public static final class UserAggregationPlugin implements com.calverex.sdk.user.api.IThingUserAggregationPlugin {
        @Override
        public com.calverex.sdk.user.model.IUser getUserCoreManager() {
            return new com.calverex.sdk.user.model.IUser() {
                @Override
                public boolean isLogin() {
                    return ThingHomeSdk.getUserInstance().isLogin();
                }

                @Override
                public com.calverex.smart.android.user.bean.User getUser() {
                    return ThingHomeSdk.getUserInstance().getUser();
                }
            };
        }

        @Override
        public com.calverex.sdk.user.api.IThingUserCommonManager getUserCommonManager() {
            return callback -> ((ThingUser) ThingHomeSdk.getUserInstance()).getCommonServices(callback);
        }

        @Override
        public com.calverex.sdk.user.api.IThingUserDomainManager getUserDomainManager() {
            return (bizCode, bizKey, callback) -> ((ThingUser) ThingHomeSdk.getUserInstance()).queryDomainByBizCodeAndKey(
                    bizCode, bizKey, new IThingDataCallback<String>() {
                        @Override
                        public void onSuccess(String domain) {
                            callback.onSuccess(domain);
                        }

                        @Override
                        public void onError(String code, String error) {
                            callback.onError(code, error);
                        }
                    });
        }
    }

    public static final class UserPlugin implements IThingUserPlugin, com.calverex.smart.android.user.api.IBaseUser {
        @Override
        public IThingUser getUserInstance() {
            return ThingHomeSdk.getUserInstance();
        }

        @Override
        public String getUid() {
            com.calverex.smart.android.user.bean.User user = getUserInstance().getUser();
            return user == null || user.getUid() == null ? "" : user.getUid();
        }

        @Override
        public boolean isLogin() {
            return getUserInstance().isLogin();
        }

        @Override
        public void removeUser() {
            ((ThingUser) getUserInstance()).removeUser();
        }
    }

    /** The local (LAN) link: no device answers on the local network here, so nothing ever reports. */
    public static final class HardwarePlugin implements com.calverex.smart.interior.api.IThingHardwarePlugin,
            com.calverex.smart.interior.hardware.IThingHardware {
        private com.calverex.smart.interior.hardware.IDevResponseWithoutDpDataListener mResponseListener;

        @Override
        public com.calverex.smart.interior.hardware.IThingHardware getHardwareInstance() {
            return this;
        }

        @Override
        public void setDevResponseWithoutDpDataListener(com.calverex.smart.interior.hardware.IDevResponseWithoutDpDataListener listener) {
            mResponseListener = listener;
        }

        /** No device is known on the local link here, so there is none to forget. */
        @Override
        public void deleteAllDev() {
        }
    }

    /**
     * The cache: relations read from the loaded homes; a home (kind 22) is related to its classic and
     * SIG mesh networks (kind 6).
     */
    public static final class CachePlugin implements com.calverex.smart.sdk.api.cache.IThingCachePlugin,
            com.calverex.smart.sdk.api.cache.IThingCachePlugin.ICacheManager,
            com.calverex.smart.sdk.api.cache.IThingCachePlugin.IRelationCache {
        static final int TYPE_HOME = 22;
        static final int TYPE_MESH = 6;

        @Override
        public ICacheManager getCacheManager() {
            return this;
        }

        @Override
        public IRelationCache relation() {
            return this;
        }

        @Override
        public java.util.Set<String> get(int ownerType, String ownerId, int targetType) {
            if (ownerType != TYPE_HOME || targetType != TYPE_MESH) return null;
            com.calverex.smart.home.sdk.bean.HomeBean home;
            try {
                home = ThingHomeSdk.getDataInstance().getHomeBean(Long.parseLong(ownerId));
            } catch (NumberFormatException e) {
                return null;
            }
            if (home == null) return null;
            java.util.Set<String> meshIds = new java.util.LinkedHashSet<>();
            if (home.getMeshList() != null) {
                for (com.calverex.smart.sdk.bean.BlueMeshBean mesh : home.getMeshList()) meshIds.add(mesh.getMeshId());
            }
            if (home.getSigMeshList() != null) {
                for (com.calverex.smart.sdk.bean.SigMeshBean mesh : home.getSigMeshList()) meshIds.add(mesh.getMeshId());
            }
            return meshIds;
        }
    }
}
