/*
 * Wraps RecommendGoodsBusiness so that callers receive results through the SDK's
 * IThingResultCallback rather than the network layer's ResultListener. The device id and type are
 * forwarded unchanged. A success delivers the parsed bean through onSuccess, and a failure is
 * reduced to the response's error code and message through onError.
 */
package com.calverex.smart.rnplugin.trctpublicmanager.model;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.rnplugin.trctpublicmanager.bean.RecommendGoodsBean;
import com.calverex.smart.rnplugin.trctpublicmanager.business.RecommendGoodsBusiness;

public class RecommendGoodsModel {

    /**
     * Created once per model, so every query from this model goes through the same Business
     * instance.
     */
    public RecommendGoodsBusiness recommendGoodsBusiness = new RecommendGoodsBusiness();


    public void querySupportRecommendGoods(String devId, String type, final IThingResultCallback<RecommendGoodsBean> callback) {
        recommendGoodsBusiness.querySupportRecommendGoods(devId, type, new Business.ResultListener<RecommendGoodsBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, RecommendGoodsBean recommendGoodsBean, String s) {
                // The bean and string that also arrive on failure are dropped; only the response's
                // code and message reach the caller.
                callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, RecommendGoodsBean recommendGoodsBean, String s) {
                callback.onSuccess(recommendGoodsBean);
            }
        });
    }


}
