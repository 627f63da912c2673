/*
 * Loads extended data for one device or a list of devices and returns ready DeviceBeans, or
 * fetches a single ProductBean by id. The device path runs in three steps: batch-fetch device
 * business properties, attach each one to the device's cached DeviceRespBean, then call
 * getProductExpandPropertiesInfosList for the distinct product ids. That call stores product
 * references, standard configs and panel infos in the device SDK, then reads them back per device.
 * All network work goes through the PanelBusiness created in the constructor, which onDestroy
 * releases.
 */
package com.calverex.smart.panelcaller.model;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.a.l;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.device.bean.ProductBatchDataListBean;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.bean.DeviceBizPropBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.panelcaller.business.PanelBusiness;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.ProductPanelInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PanelCallerSilentUpdateModel extends BaseModel {

    private static final String TAG = "PanelCallerSilentUpdateModel";

    /**
     * Holds the single PanelBusiness that every request in this model uses. It is created in the
     * constructor and released in onDestroy.
     */
    private PanelBusiness mPanelBusiness;

    public PanelCallerSilentUpdateModel(Context context) {
        super(context);
        mPanelBusiness = new PanelBusiness();
    }

    /**
     * Builds the id list with l.f and runs the same batch flow as getDeviceExpandPropertiseList.
     * It then narrows the result to its first DeviceBean, or to null when no bean comes back.
     */
    public void getDeviceExpandPropertise(String devId, final IThingDataCallback<DeviceBean> thingDataCallback) {
        List<String> devIds = l.f(devId);
        final IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        devicePlugin.getThingSmartDeviceInstance().getDeviceBizPropBeanBatch(devIds, new IThingDataCallback<List<DeviceBizPropBean>>() {
            @Override
            public void onSuccess(List<DeviceBizPropBean> beans) {
                // A null or empty property batch is reported as a success with null, not as an
                // error, so callers must check for null.
                if (beans != null && beans.size() > 0) {
                    List<String> productIds = new ArrayList<String>();
                    List<DeviceRespBean> deviceRespBeans = new ArrayList<DeviceRespBean>();
                    for (DeviceBizPropBean bean : beans) {
                        // Each property bean is attached to the device's cached response bean. The
                        // product reference and standard config are set on that same bean in the
                        // product step.
                        DeviceRespBean deviceRespBean = devicePlugin.getDevListCacheManager().getDevRespBean(bean.getDevId());
                        deviceRespBean.setDeviceBizPropBean(bean);
                        deviceRespBeans.add(deviceRespBean);
                        // Product ids are de-duplicated so each product is requested once. For
                        // example, devices A and B on product p1 and device C on p2 give [p1, p2].
                        if (!productIds.contains(deviceRespBean.getProductId())) {
                            productIds.add(deviceRespBean.getProductId());
                        }
                    }


                    // Adapts the list callback to the single-device callback: the first element is
                    // passed on, or null when the list is null or empty.
                    getProductExpandPropertiesInfosList(deviceRespBeans, productIds, new IThingDataCallback<List<DeviceBean>>() {
                        @Override
                        public void onSuccess(List<DeviceBean> beans) {
                            if (beans != null && beans.size() > 0) {
                                thingDataCallback.onSuccess(beans.get(0));
                            } else {
                                thingDataCallback.onSuccess(null);
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            thingDataCallback.onError(errorCode, errorMessage);
                        }
                    });

                } else {
                    thingDataCallback.onSuccess(null);
                }

            }

            @Override
            public void onError(String s, String s1) {
                thingDataCallback.onError(s, s1);
            }
        });
    }

    /**
     * Same flow as the single-device variant, but the caller's list callback goes straight to the
     * product step, so it receives one DeviceBean per returned property bean.
     */
    public void getDeviceExpandPropertiseList(List<String> devIds, final IThingDataCallback<List<DeviceBean>> thingDataCallback) {
        final IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        devicePlugin.getThingSmartDeviceInstance().getDeviceBizPropBeanBatch(devIds, new IThingDataCallback<List<DeviceBizPropBean>>() {
            @Override
            public void onSuccess(List<DeviceBizPropBean> beans) {
                if (beans != null && beans.size() > 0) {
                    List<String> productIds = new ArrayList<String>();
                    List<DeviceRespBean> deviceRespBeans = new ArrayList<DeviceRespBean>();
                    for (DeviceBizPropBean bean : beans) {
                        DeviceRespBean deviceRespBean = devicePlugin.getDevListCacheManager().getDevRespBean(bean.getDevId());
                        deviceRespBean.setDeviceBizPropBean(bean);
                        deviceRespBeans.add(deviceRespBean);
                        if (!productIds.contains(deviceRespBean.getProductId())) {
                            productIds.add(deviceRespBean.getProductId());
                        }
                    }


                    getProductExpandPropertiesInfosList(deviceRespBeans, productIds, thingDataCallback);

                } else {
                    thingDataCallback.onSuccess(null);
                }

            }

            @Override
            public void onError(String s, String s1) {
                thingDataCallback.onError(s, s1);
            }
        });

    }


    /**
     * An empty or null productId returns at once without calling the callback. The callback itself
     * may be null, and then results are dropped after logging.
     */
    public void getProductBean(String productId, final IThingResultCallback<ProductBean> callback) {
        if (TextUtils.isEmpty(productId)) {
            return;
        }

        mPanelBusiness.getProducts(Collections.singletonList(productId), new Business.ResultListener<ArrayList<ProductBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ProductBean> productBeans, String errorMessage) {
                RNLog.e(TAG, "error: getProducts failure:" + bizResponse.errorMsg);
                if (null != callback) {
                    callback.onError(bizResponse.errorCode, bizResponse.errorMsg);
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ProductBean> productBeans, String errorMessage) {
                if (null != callback) {
                    // Only the first product of the response is delivered. An empty or null list
                    // yields onSuccess(null).
                    if (null != productBeans && productBeans.size() > 0) {
                        callback.onSuccess(productBeans.get(0));
                    } else {
                        callback.onSuccess(null);
                    }
                }
            }
        });
    }

    /**
     * The order inside onSuccess matters: the fetched references, configs and panel infos are put
     * into the device SDK first. Only then are getProductRefBean and getStandardProductConfig read
     * back per device, so the reads see the data this batch just fetched.
     */
    public void getProductExpandPropertiesInfosList(final List<DeviceRespBean> deviceRespBeans,
                                                    List<String> productIds, final IThingDataCallback<List<DeviceBean>> thingDataCallback) {

        RNLog.i(TAG, "productInfoBatch");
        final IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);

        mPanelBusiness.productRefAndPanelInfosList(productIds, new IThingDataCallback<ProductBatchDataListBean>() {
            @Override
            public void onSuccess(ProductBatchDataListBean productBatchDataListBean) {

                if (productBatchDataListBean != null) {

                    List productRefBeans = productBatchDataListBean.getProductRefBeans();
                    List productStandardConfigs = productBatchDataListBean.getProductStandardConfigs();
                    List<ProductPanelInfoBean> panelInfoBeans = productBatchDataListBean.getProductPanelInfoBeans();


                    // A null or empty category is skipped, so no put call is made for it in this
                    // batch.
                    if (productRefBeans != null && productRefBeans.size() > 0) {
                        devicePlugin.getThingSmartDeviceInstance().putProductRefList((ArrayList) productRefBeans);
                    }

                    if (productStandardConfigs != null && productStandardConfigs.size() > 0) {
                        devicePlugin.getThingSmartDeviceInstance().putStandardProductConfig((ArrayList) productStandardConfigs);
                    }

                    if (panelInfoBeans != null && panelInfoBeans.size() > 0) {
                        for (ProductPanelInfoBean infoBean : panelInfoBeans) {
                            // Panel infos are stored one at a time, keyed by each bean's own id.
                            devicePlugin.getThingSmartDeviceInstance().putDeviceProductPanelInfoBean(infoBean.getId(), infoBean);
                        }
                    }


                    RNLog.i(TAG, "getProductRefInfo  onSuccess beans: productRefBeans:" + productRefBeans + " productStandardConfigs:" + productStandardConfigs);

                    // Builds one entry per DeviceRespBean, in input order. The product data is
                    // looked up by each device's product id, and the DeviceBean is fetched by
                    // device id after that data is set.
                    List<DeviceBean> list = new ArrayList<>();
                    for (DeviceRespBean bean : deviceRespBeans) {
                        bean.setProductRefBean(devicePlugin.getThingSmartDeviceInstance().getProductRefBean(bean.getProductId()));
                        bean.setProductStandardConfig(devicePlugin.getThingSmartDeviceInstance().getStandardProductConfig(bean.getProductId()));
                        list.add(devicePlugin.getThingSmartDeviceInstance().getDev(bean.getDevId()));
                    }

                    if (thingDataCallback != null) {
                        thingDataCallback.onSuccess(list);
                    }
                } else {
                    thingDataCallback.onSuccess(null);
                }

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                RNLog.e(TAG, "getProductInfoBean onError code: " + errorCode + " msg:" + errorMessage);

                // Errors from the product batch are logged, then forwarded only when a callback
                // was given.
                if (thingDataCallback != null) {
                    thingDataCallback.onError(errorCode, errorMessage);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        mPanelBusiness.onDestroy();
    }
}
