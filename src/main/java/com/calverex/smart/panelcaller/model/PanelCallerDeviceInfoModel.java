package com.calverex.smart.panelcaller.model;

import android.content.Context;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.panelcaller.business.PanelBusiness;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads what the panel caller needs of a device's product before its panel opens: the product with
 * its data-point schema, given to the device (the device keeps its panel UI when the product has none).
 */
public class PanelCallerDeviceInfoModel {

    private final Context mContext;
    private final PanelBusiness mPanelBusiness = new PanelBusiness();

    public PanelCallerDeviceInfoModel(Context context) {
        mContext = context;
    }

    public void getProductExpandProperties(final DeviceBean deviceBean, final IThingDataCallback<DeviceBean> callback) {
        mPanelBusiness.getProducts(Collections.singletonList(deviceBean.getProductId()), new Business.ResultListener<ArrayList<ProductBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ProductBean> products, String apiName) {
                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ProductBean> products, String apiName) {
                ProductBean product = null;
                if (products != null) {
                    for (ProductBean candidate : products) {
                        if (deviceBean.getProductId() != null && deviceBean.getProductId().equals(candidate.getProductId())) {
                            product = candidate;
                        }
                    }
                }
                if (product == null) {
                    callback.onError("PRODUCT_NOT_EXIST", "no product " + deviceBean.getProductId());
                    return;
                }
                if (product.getUiInfo() == null && deviceBean.getProductBean() != null) {
                    product.setUiInfo(deviceBean.getProductBean().getUiInfo());
                }
                deviceBean.setProductBean(product);
                callback.onSuccess(deviceBean);
            }
        });
    }

    public void onDestroy() {
        mPanelBusiness.onDestroy();
    }
}
