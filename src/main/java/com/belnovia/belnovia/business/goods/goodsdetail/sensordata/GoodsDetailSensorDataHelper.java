/*
 * Keeps one goods-detail analytics tracker for each page, keyed by the page's hash code, behind a
 * shared instance that is created lazily. A page calls bind first, which creates a fresh
 * SensorDataEventMotion for its goods bean. Later track calls look up that tracker by the same
 * hash code and forward to it. Every tracking call catches and prints any exception, so a hash
 * code that was never bound gives a printed stack trace rather than a crash.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.sensordata;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;

public class GoodsDetailSensorDataHelper implements GoodsDetailSeneorDataEvent {
    public static GoodsDetailSensorDataHelper instance;
    /**
     * Trackers keyed by page hash code; each entry is replaced whenever bind runs for that code.
     */
    public SparseArray<SensorDataEventMotion> motions = new SparseArray<>();
    /**
     * Pages, by hash code, whose detail shows no store block.
     */
    public SparseBooleanArray storeHidden = new SparseBooleanArray();

    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the second
     * null check stops two threads that both passed the first check from creating two instances.
     */
    public static GoodsDetailSensorDataHelper getInstance() {
        if (instance == null) {
            synchronized (GoodsDetailSensorDataHelper.class) {
                if (instance == null) {
                    instance = new GoodsDetailSensorDataHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 商品立即购买
     * @param hashCode goods页面hashcode
     */
    public final void trackBuyNow(int hashCode){
        try {
            Logger.d("BuyNow hashCode-> "+hashCode);
            // getMotion yields null for a hash code that was never bound, so this call then throws
            // and the catch below prints it.
            getMotion(hashCode).trackBuyNow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品详情浏览
     * @param hashCode goods页面hashcode
     */
    public final void trackCommodityDetail(int hashCode){
        try {
            Logger.d("CommodityDetail hashCode-> "+hashCode);
            getMotion(hashCode).trackCommodityDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品导购分享
     * @param hashCode goods页面hashcode
     */
    public final void trackCommodityStaffShare(int hashCode){
        try {
            Logger.d("CommodityStaffShare hashCode-> "+hashCode);
            getMotion(hashCode).trackCommodityStaffShare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品所属店铺点击
     * @param hashCode goods页面hashcode
     */
    public final void trackShopClick(int hashCode){
        try {
            Logger.d("ShopClick hashCode-> "+hashCode);
            SensorDataEventMotion motion = getMotion(hashCode);
            // The shop name comes from the shop bean here, not from getShopName as in the per-page
            // events. A null tracker, goods bean or shop bean throws inside this inner try, and
            // the event is not sent.
            try {
                SensorsHelper mSensorsHelper = new SensorsHelper();
                // 所属店铺
                mSensorsHelper.add("store_name", motion.goodsBean.getShopGoodsListBean().getName());
                // 页面标题
                mSensorsHelper.add("page_title", "商品详情");
                mSensorsHelper.track2("ShopClick");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品详情页的初始化数据
     * @param hashCode goods页面hashcode
     * @param goodsBean 商品实体
     */
    public final void bind(int hashCode, GoodsDetailBean goodsBean){
        try {
            Logger.d("bind hashCode-> "+hashCode);
            // A re-bind for the same hash code discards the old tracker, so state such as its
            // activity type starts fresh from the new bean.
            if (motions.get(hashCode) != null) {
                motions.remove(hashCode);
            }
            SensorDataEventMotion sensorDataEventMotion = new SensorDataEventMotion();
            // The tracker is stored before its bean is bound, so it stays registered even if
            // binding throws.
            motions.put(hashCode, sensorDataEventMotion);
            sensorDataEventMotion.bind(goodsBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records that the page with this hash code shows no store block.
     */
    public final void markStoreHidden(int hashCode) {
        // Entries are only ever set to true; nothing here clears them.
        storeHidden.put(hashCode, true);
    }

    public final SensorDataEventMotion getMotion(int hashCode) {
        return motions.get(hashCode);
    }

}
