/*
 * Loads the extra data shown on a goods-detail page (saved addresses, coupon list, delivery
 * region, regional stock) and claims coupons, publishing each result through its own
 * MutableLiveData field. Every request follows one path: wrap the API call with
 * AfterMarketUtils.applyGeneralResponse, apply RxSchedulersUtils schedulers, bind it to this view
 * model with AutoDispose, then handle it in an anonymous GeneralObserverSubscriber. The load
 * methods send failures to the caller's IServerFailureObserver. receiveCoupon instead reports both
 * success and failure through receiveCouponResult, after signing its request with an MD5 over
 * sorted parameters.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.syverio.upgrade.utils.Md5Util;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.GoodsDetailCouponListBean;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.ReceiveCouponDetailAndVipBean;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.ReqGoodsDetailCouponListForm;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.ReqReceiveCouponDetailAndVipBeanForm;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.StockByRegionBean;
import com.belnovia.belnovia.business.goods.goodsdetail.api.GoodsDetailApi;
import com.belnovia.belnovia.business.goods.goodsdetail.model.RegionByCoordinateBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqRegionByCoordinateForm;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqStockByRegionForm;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.api.MyAddressApi;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;
import com.uber.autodispose.AutoDispose;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>Description: 商品详情-补充信息
 */
public class GoodsDetaileAdditionViewModel extends BaseViewModel {

    /**
     * Retrofit-style service proxies built once in the constructor and shared by all the request
     * methods below.
     */
    public GoodsDetailApi goodsDetailApi;
    public Application application;
    public MyAddressApi myAddressApi;

    /**
     * Result streams the page observes; each one is written only from the success callback of its
     * matching load method.
     */
    public MutableLiveData<List<MyAddressBean.AddressListBean>> addressList = new MutableLiveData<>();
    public MutableLiveData<RegionByCoordinateBean> regionByCoordinate = new MutableLiveData<>();
    public MutableLiveData<StockByRegionBean> stockByRegion = new MutableLiveData<>();
    public MutableLiveData<GoodsDetailCouponListBean> couponList = new MutableLiveData<>();
    /**
     * Unlike the other fields, this one is also written on failure, so observers must check the
     * bean's msg to tell success from failure.
     */
    public MutableLiveData<ReceiveCouponDetailAndVipBean> receiveCouponResult = new MutableLiveData<>();

    public GoodsDetaileAdditionViewModel(@NonNull Application application) {
        // Requires the Application because receiveCoupon reads the stored user token through
        // SharedPreferencesHelper.
        super(application);
        new MutableLiveData<>();
        myAddressApi = ApiPrimary.create(MyAddressApi.class);
        goodsDetailApi = ApiPrimary.create(GoodsDetailApi.class);
        this.application = application;
    }


    /**
     * On success it publishes the address list; on failure nothing is posted, so the caller's
     * observer is the only signal.
     */
    public final void loadAddressList(IServerFailureObserver Observer) {
        AfterMarketUtils.applyGeneralResponse(myAddressApi.getAddressList())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public final void handleServerSuccess(Object obj) {
                        MyAddressBean bean = (MyAddressBean) obj;
                        // setValue must run on the main thread, so these callbacks rely on the
                        // schedulers composed above for their delivery thread.
                        addressList.setValue(bean.getList());
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int errorCode, String msg) {
                        Observer.onFailure2(e, errorCode, msg);
                    }

                });
    }


    /**
     * 商详加载优惠信息列表
     */
    public final void loadCouponList(ReqGoodsDetailCouponListForm couponListForm, IServerFailureObserver failureObserver) {
        // The form passed in is changed in place, so callers that reuse it will see fromSystem
        // already set.
        couponListForm.setFromSystem("mqj");
        AfterMarketUtils.applyGeneralResponse(goodsDetailApi.getCouponListForDetail(couponListForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public final void handleServerSuccess(Object obj) {
                        GoodsDetailCouponListBean bean = (GoodsDetailCouponListBean) obj;
                        couponList.setValue(bean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int errorCode, String msg) {
                        failureObserver.onFailure2(e, errorCode, msg);
                    }
                });
    }


    /**
     * 商详获取配送区域码
     */
    public final void loadRegionByCoordinate(ReqRegionByCoordinateForm form, IServerFailureObserver failureObserver) {
        AfterMarketUtils.applyGeneralResponse(goodsDetailApi.getRegionByCoordinate(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public final void handleServerSuccess(Object obj) {
                        RegionByCoordinateBean bean = (RegionByCoordinateBean) obj;
                        regionByCoordinate.setValue(bean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int errorCode, String msg) {
                        failureObserver.onFailure2(e, errorCode, msg);
                    }
                });
    }


    /**
     * 商详获取商品的库存
     */
    public final void loadStockByRegion(ReqStockByRegionForm form, IServerFailureObserver failureObserver) {
        AfterMarketUtils.applyGeneralResponse(goodsDetailApi.getStockByRegion(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public final void handleServerSuccess(Object obj) {
                        StockByRegionBean bean = (StockByRegionBean) obj;
                        stockByRegion.setValue(bean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int errorCode, String msg) {
                        failureObserver.onFailure2(e, errorCode, msg);
                    }
                });
    }

    /**
     * 商详领取优惠券
     */
    public final void receiveCoupon(int position, String batchNumber, int siteId) {
        // Only one request is sent per call; position is not sent to the server and is carried
        // into the result bean so the observer can tell which list item was claimed.
        ReqReceiveCouponDetailAndVipBeanForm form = new ReqReceiveCouponDetailAndVipBeanForm();
        form.setBatchNumber(batchNumber);
        form.setSiteId(siteId);
        form.setType(4);
        form.setGetCouponPageTitle("商详页");
        // Unix time in whole seconds; the same value goes into both the form and the signed
        // parameters, so the server-side check sees matching input.
        long timestamp = System.currentTimeMillis() / 1000;
        form.setTimestamp(timestamp);

        // Stays empty if building the parameter string throws, and the request is still sent with
        // that empty sign.
        String sign = "";
        StringBuilder stringBuilder = new StringBuilder();
        // 参数拼接出错时不生成签名，sign 保持为空
        buildSign:
        {
            try {
                // These entries must match the values set on the form field for field, or the sign
                // won't match the request.
                Map<String, Object> paramsMap = new HashMap<>();
                // A missing token makes the value null, and the toString() on it below throws, so
                // the catch leaves the sign empty.
                paramsMap.put("token", SharedPreferencesHelper.getInstance(application).getString("mingqijia_user_token"));
                paramsMap.put("batch_number", batchNumber);
                paramsMap.put("site_id", siteId);
                paramsMap.put("type", 4);
                paramsMap.put("timestamp", timestamp);
                paramsMap.put("get_coupon_page_title", "商详页");

                Set<String> key_set = paramsMap.keySet();
                String[] keys = key_set.toArray(new String[key_set.size()]);
                // Sorting makes the order fixed: batch_number, get_coupon_page_title, site_id,
                // timestamp, token, type.
                Arrays.sort(keys);
                for (String s : keys) {
                    // Keys named sign, empty values and array values are left out; an empty token
                    // string is skipped, not signed.
                    if ("sign".equals(s) || TextUtils.isEmpty(paramsMap.get(s).toString()) || paramsMap.get(s).getClass().isArray()) {
                        continue;
                    }
                    // With batch B1, site 3, timestamp 1000 and token t this builds
                    // batch_number=B1&get_coupon_page_title=商详页&site_id=3&timestamp=1000&token=t&type=4&
                    // before the key part.
                    stringBuilder.append(s).append("=").append(paramsMap.get(s)).append("&");
                }
                // The key entry is added after the sorted loop, so it always comes last and
                // doesn't end with a trailing ampersand.
                stringBuilder.append("key=").append("YOUR_SIGN_KEY");
            } catch (Exception e) {
                break buildSign;
            }
            // Only reached when the try finished; the break from the catch jumps past it to the
            // end of the labelled block.
            sign = Md5Util.md5(stringBuilder.toString()).toUpperCase();
        }
        form.setSign(sign);

        AfterMarketUtils.applyGeneralResponse(goodsDetailApi.getReceiveCouponDetail(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public final void handleServerSuccess(Object obj) {
                        ReceiveCouponDetailAndVipBean bean = (ReceiveCouponDetailAndVipBean) obj;
                        // The server bean has no notion of list position, so it is added here
                        // before publishing.
                        bean.setPosition(position);
                        receiveCouponResult.setValue(bean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int errorCode, String msg) {
                        // A new bean carrying only the server message and the position is posted,
                        // so the UI always gets a result for the item it tapped.
                        ReceiveCouponDetailAndVipBean bean = new ReceiveCouponDetailAndVipBean();
                        bean.setMsg(msg);
                        bean.setPosition(position);
                        receiveCouponResult.setValue(bean);
                    }
                });
    }
}
