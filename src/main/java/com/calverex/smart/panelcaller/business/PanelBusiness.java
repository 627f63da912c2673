/*
 * Builds ThingApiParams requests for panel and product data and sends them through the inherited
 * Business async helpers, with results delivered to ResultListener callbacks. apiBatch wraps a
 * list of ApiBean sub-requests into one batch call. productRefAndPanelInfosList uses it to fetch
 * product extension properties and panel UI info for the same product ids in a single round trip.
 * It then sorts each sub-result by its API name into a ProductBatchDataListBean. getPanelInfo and
 * getProducts are standalone single requests.
 */
package com.calverex.smart.panelcaller.business;

import com.alibaba.fastjson.JSON;
import com.calverex.sdk.device.bean.ProductBatchDataListBean;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.bean.ApiBean;
import com.calverex.smart.android.network.bean.ApiResponeBean;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.bean.ProductRefBean;
import com.calverex.smart.panelcaller.bean.PanelInfoReqBean;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.ProductPanelInfoBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;
import com.calverex.smart.sdk.bean.UiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络接口层
 * <ul>
 *     <li>
 *         <strong>批量调用</strong>{@link #apiBatch(long, List, ResultListener)}
 *     </li>
 * </ul>
 */
public class PanelBusiness extends Business {

    private static final String TAG = "PanelBusiness";

    /**
     * These API names also serve as switch labels when batch results are sorted, so a request's
     * name and its case label must stay identical.
     */
    private static final String THING_NEW_DEVICE_PRODUCT_EXT_PROP_GET = "thing.m.product.ext.prop.batch.get";
    private static final String THING_PRODUCT_UI_INFO_GET = "thing.m.product.ui.info.batch.get";
    private static final String THING_M_DEVICE_REF_INFO_LIST = "thing.m.device.ref.info.list";

    /**
     * 批量调用接口
     */
    public static final String API_BATCH_INVOKE = "thing.m.api.batch.invoke";
    /**
     * 获取面板信息
     */
    public static final String PANEL_INFO_GET = "thing.p.ui.info.get";

    /**
     * The ids are posted as a JSON string, unlike getProducts, which posts the list object itself.
     */
    private ApiBean productPanelInfoBeanList(List<String> pids) {
        ThingApiParams thingApiParams = new ApiParams(THING_PRODUCT_UI_INFO_GET, "1.0");
        thingApiParams.putPostData("pids", JSON.toJSONString(pids));
        thingApiParams.setSessionRequire(true);
        return new ApiBean(thingApiParams);
    }
    private ApiBean productRefBeanList(List<String> pids) {
        ThingApiParams thingApiParams = new ApiParams(THING_NEW_DEVICE_PRODUCT_EXT_PROP_GET, "1.0");
        thingApiParams.putPostData("pids", JSON.toJSONString(pids));
        thingApiParams.setSessionRequire(true);
        return new ApiBean(thingApiParams);
    }

    /**
     * api批量接口，不指定家庭id
     * return{@link ApiResponeBean}
     * @param apiBeans 要批量调用的接口
     * @param resultListener 结果回调
     */
    public void apiBatch(List<ApiBean> apiBeans, ResultListener<ArrayList<ApiResponeBean>> resultListener) {
        // -1 is the sentinel that apiBatch treats as no home id.
        apiBatch(-1, apiBeans, resultListener);
    }

    /**
     * api批量接口
     * return{@link ApiResponeBean}
     * @param gid 家庭id，-1表示不设置
     * @param apiBeans 要批量调用的接口
     * @param resultListener 结果回调
     */
    public void apiBatch(long gid, List<ApiBean> apiBeans, ResultListener<ArrayList<ApiResponeBean>> resultListener) {
        ThingApiParams thingApiParams = new ApiParams(API_BATCH_INVOKE, "1.0");
        thingApiParams.putPostData("apis", apiBeans);
        // Serializing the whole sub-request list only happens while logging is enabled.
        if (L.getLogStatus()) {
          RNLog.i(TAG, "apiBatch: " + JSON.toJSONString(apiBeans));
        }
        thingApiParams.setSessionRequire(true);
        // Any value other than -1, including 0, is sent as the gid.
        if (gid != -1) {
            thingApiParams.setGid(gid);
        }
        asyncArrayList(thingApiParams, ApiResponeBean.class, resultListener);
    }

    /**
     * 获取具体面板信息
     * @param mReqBean PanelInfoReqBean
     * @param resultListener 结果回调
     */
    public void getPanelInfo(PanelInfoReqBean mReqBean, ResultListener<UiInfo> resultListener) {
        // Sends version 2.0 with pid, scene and extension taken from the request bean, and parses
        // the single result as a UiInfo.
        ThingApiParams thingApiParams = new ApiParams(PANEL_INFO_GET, "2.0");
        thingApiParams.putPostData("pid", mReqBean.getPid());
        thingApiParams.putPostData("scene", mReqBean.getScene());
        thingApiParams.putPostData("extension", mReqBean.getExtension());
        asyncRequest(thingApiParams, UiInfo.class, resultListener);
        RNLog.i(TAG, PANEL_INFO_GET);
    }

    /**
     * 按产品id获取product列表
     * @param productIds 产品id列表
     * @param resultListener 结果回调
     */
    public void getProducts(List<String> productIds, ResultListener<ArrayList<ProductBean>> resultListener) {
        // Uses version 5.4 and parses the response as a list of ProductBean.
        ThingApiParams thingApiParams = new ApiParams(THING_M_DEVICE_REF_INFO_LIST, "5.4");
        thingApiParams.putPostData("productIds", productIds);

        thingApiParams.setSessionRequire(true);
        asyncArrayList(thingApiParams, ProductBean.class, resultListener);
        RNLog.i(TAG, THING_M_DEVICE_REF_INFO_LIST);
    }

    @Override
    public void onDestroy() {
        RNLog.i(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * 采用同一个批量接口获取产品和面板信息
     * @param devIds 产品id列表
     * @param callback 结果回调
     */
    public void productRefAndPanelInfosList(List<String> devIds, final IThingDataCallback<ProductBatchDataListBean> callback) {
        final ArrayList<ApiBean> apiBeans = new ArrayList<>();
        // The same id list is posted as pids to both sub-requests; results are later matched by
        // API name, so their order in the batch does not matter.
        apiBeans.add(productRefBeanList(devIds));
        apiBeans.add(productPanelInfoBeanList(devIds));
        apiBatch(apiBeans, new ResultListener<ArrayList<ApiResponeBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ApiResponeBean> datas, String errorMessage) {
                // Only the error code and message from bizResponse reach the callback; partial
                // datas are discarded.
                if (null != callback)
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ApiResponeBean> datas, String errorMessage) {
                // When datas is null the callback receives neither success nor error.
                if (null != datas) {
                    ProductBatchDataListBean mBean = new ProductBatchDataListBean();
                    for (ApiResponeBean apiResponeBean : datas) {
                        // Each sub-result is parsed by the name of the API that produced it, and
                        // results with unknown names are ignored; a sub-result that parses to null
                        // leaves its part of mBean unset.
                        switch (apiResponeBean.getApi()) {
                            case THING_NEW_DEVICE_PRODUCT_EXT_PROP_GET:
                                List<ProductRefBean> refBeans = JSON.parseArray(apiResponeBean.getResult(), ProductRefBean.class);
                                if (null != refBeans) {
                                    mBean.setProductRefBeans(refBeans);
                                    ArrayList<ProductStandardConfig> configs = new ArrayList<>();
                                    for (ProductRefBean refBean : refBeans) {
                                        if (refBean.getStandardConfig() != null) {
                                            ProductStandardConfig config = refBean.getStandardConfig();
                                            // The config carries no product id of its own, so it
                                            // is tagged here before it is separated from its ref
                                            // bean.
                                            config.productId = refBean.getProductId();
                                            configs.add(config);
                                        }
                                        // After extraction every ref bean has its config cleared,
                                        // so configs are held only in the separate standard-config
                                        // list.
                                        refBean.setStandardConfig(null);
                                    }
                                    mBean.setProductStandardConfigs(configs);
                                }
                                break;
                            case THING_PRODUCT_UI_INFO_GET:
                                List<ProductPanelInfoBean> panelInfoBeans = JSON.parseArray(apiResponeBean.getResult(), ProductPanelInfoBean.class);
                                if (null != panelInfoBeans)
                                    mBean.setProductPanelInfoBeans(panelInfoBeans);
                                break;
                            default:
                                break;
                        }
                    }
                    if (null != callback)
                        callback.onSuccess(mBean);
                }
            }
        });
        // This log runs after the request has been handed to apiBatch and does not wait for its
        // result.
        RNLog.i(TAG, API_BATCH_INVOKE + "{" + THING_NEW_DEVICE_PRODUCT_EXT_PROP_GET + "," + THING_PRODUCT_UI_INFO_GET + "}");
    }
}
