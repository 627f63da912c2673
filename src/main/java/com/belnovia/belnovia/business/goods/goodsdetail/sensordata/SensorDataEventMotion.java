/*
 * Builds and sends sensor-analytics events for one goods detail page from the goods bean given to
 * bind. bind stores the bean and decides activityType, which most track methods then report. Each
 * track method fills a new SensorsHelper with commodity properties and adds exchange credits for
 * exchange goods. It adds the store type when a shop bean exists, then sends the event with track2
 * under its own name. A track call before bind leaves goodsBean null, so the first add throws and
 * the event is dropped; a missing current SKU drops it the same way.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.sensordata;

import android.text.TextUtils;

import com.syverio.commonutilslib.NumberUtil;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class SensorDataEventMotion implements GoodsDetailSeneorDataEvent.Event {
    /**
     * Set by bind; null until then.
     */
    public GoodsDetailBean goodsBean;
    /**
     * Default label; bind resets to it for an empty activity type and replaces it only for an
     * exchange event.
     */
    public String activityType = "普通商品";

    /**
     * 商品详情浏览
     */
    public final void trackCommodityDetail() {
        // Properties are added in order and the event is sent only at the end, so a throw at any
        // step drops the whole event. For example, a null current SKU fails while the price is
        // read.
        try {
            SensorsHelper mSensorsHelper = new SensorsHelper();
            // 商品 id
            mSensorsHelper.add("commodity_id", String.valueOf(goodsBean.getSpuId()));
            // 商品名称
            mSensorsHelper.add("commodity_name", goodsBean.getGoodsName());
            // 前台类目
            mSensorsHelper.add("commodity_categray", goodsBean.getFrontCategoryCn());
            // 后台类目
            mSensorsHelper.add("backstage_categray", goodsBean.getBackCategoryCn());
            // 品牌
            mSensorsHelper.add("brand", goodsBean.getBrandName());
            // 商品类型
            mSensorsHelper.add("commodity_type", "电商");
            // 商品价格
            mSensorsHelper.add("commodity_price", NumberUtil.roundToTwoDecimals(goodsBean.getCurrGoodsSku().getSellingPrice()));
            // 所属店铺
            mSensorsHelper.add("store_name", goodsBean.getShopName());
            // 商品活动类型
            mSensorsHelper.add("commodity_activity_type", activityType);
            // This is a reference comparison. It is true only when activityType holds the interned
            // literal that bind assigns after a jifen001 event; an equal string built at runtime
            // would not match.
            if (activityType == "兑换商品")
                // 廉点数
                mSensorsHelper.add("exchange_credits", goodsBean.getCurrGoodsSku().getExchangeScore());

            // 店铺类型
            if (goodsBean.getShopGoodsListBean() != null)
                mSensorsHelper.add("store_type", goodsBean.getShopGoodsListBean().getStoreType());
            // Sent only after every property, including the optional store type, has been added.
            mSensorsHelper.track2("CommodityDetail");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品规格页确认加入购物车
     */
    public final void trackConfirmToBag(long quantity) {
        // Unlike trackConfirmBuyNow, this event carries no commodity_type or exchange_credits
        // property. Quantity is reported as passed in, with no range check.
        try {
            SensorsHelper mSensorsHelper = new SensorsHelper();
            // 商品 id
            mSensorsHelper.add("commodity_id", String.valueOf(goodsBean.getSpuId()));
            // 商品名称
            mSensorsHelper.add("commodity_name", goodsBean.getGoodsName());
            // 前台类目
            mSensorsHelper.add("commodity_categray", goodsBean.getFrontCategoryCn());
            // 后台类目
            mSensorsHelper.add("backstage_categray", goodsBean.getBackCategoryCn());
            // 品牌
            mSensorsHelper.add("brand", goodsBean.getBrandName());
            // 商品数量
            mSensorsHelper.add("commodity_quantity",quantity);
            // 所属店铺
            mSensorsHelper.add("store_name", goodsBean.getShopName());
            // 商品价格
            mSensorsHelper.add("commodity_price", NumberUtil.roundToTwoDecimals(goodsBean.getCurrGoodsSku().getSellingPrice()));
            // 商品活动类型
            mSensorsHelper.add("commodity_activity_type", activityType);
            // 商品规格
            mSensorsHelper.add("commodity_spec",getCommoditySpec());
            // 店铺类型
            if (goodsBean.getShopGoodsListBean() != null)
                mSensorsHelper.add("store_type", goodsBean.getShopGoodsListBean().getStoreType());

            mSensorsHelper.track2("ConfirmToBag");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品规格页确认立即购买
     */
    public final void trackConfirmBuyNow(long quantity) {
        // Same properties as trackConfirmToBag, plus commodity_type and, for exchange goods,
        // exchange_credits read from the current SKU.
        try {
            SensorsHelper mSensorsHelper = new SensorsHelper();
            // 商品 id
            mSensorsHelper.add("commodity_id", String.valueOf(goodsBean.getSpuId()));
            // 商品名称
            mSensorsHelper.add("commodity_name", goodsBean.getGoodsName());
            // 前台类目
            mSensorsHelper.add("commodity_categray", goodsBean.getFrontCategoryCn());
            // 后台类目
            mSensorsHelper.add("backstage_categray", goodsBean.getBackCategoryCn());
            // 品牌
            mSensorsHelper.add("brand", goodsBean.getBrandName());
            // 商品类型
            mSensorsHelper.add("commodity_type", "电商");
            // 商品数量
            mSensorsHelper.add("commodity_quantity",quantity);
            // 所属店铺
            mSensorsHelper.add("store_name", goodsBean.getShopName());
            // 商品价格
            mSensorsHelper.add("commodity_price", NumberUtil.roundToTwoDecimals(goodsBean.getCurrGoodsSku().getSellingPrice()));
            // 商品活动类型
            mSensorsHelper.add("commodity_activity_type", activityType);
            // 商品规格
            mSensorsHelper.add("commodity_spec",getCommoditySpec());
            // Same reference comparison as in trackCommodityDetail; exchange credits are added
            // only for the label bind assigns.
            if (activityType == "兑换商品")
                // 廉点数
                mSensorsHelper.add("exchange_credits", goodsBean.getCurrGoodsSku().getExchangeScore());

            // 店铺类型
            if (goodsBean.getShopGoodsListBean() != null)
                mSensorsHelper.add("store_type", goodsBean.getShopGoodsListBean().getStoreType());

            mSensorsHelper.track2("ConfirmBuyNow");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品点击商品规格
     */
    public final void trackClickCommoditySpec() {
        // Same property set as trackConfirmBuyNow except commodity_quantity. The spec text comes
        // from getCommoditySpec, which gives "[]" when the SKU has no package entries.
        try {
            SensorsHelper mSensorsHelper = new SensorsHelper();
            // 商品 id
            mSensorsHelper.add("commodity_id", String.valueOf(goodsBean.getSpuId()));
            // 商品名称
            mSensorsHelper.add("commodity_name", goodsBean.getGoodsName());
            // 前台类目
            mSensorsHelper.add("commodity_categray", goodsBean.getFrontCategoryCn());
            // 后台类目
            mSensorsHelper.add("backstage_categray", goodsBean.getBackCategoryCn());
            // 品牌
            mSensorsHelper.add("brand", goodsBean.getBrandName());
            // 商品类型
            mSensorsHelper.add("commodity_type", "电商");
            // 所属店铺
            mSensorsHelper.add("store_name", goodsBean.getShopName());
            // 商品价格
            mSensorsHelper.add("commodity_price", NumberUtil.roundToTwoDecimals(goodsBean.getCurrGoodsSku().getSellingPrice()));
            // 商品活动类型
            mSensorsHelper.add("commodity_activity_type", activityType);
            // 商品规格
            mSensorsHelper.add("commodity_spec",getCommoditySpec());
            if (activityType == "兑换商品")
                // 廉点数
                mSensorsHelper.add("exchange_credits", goodsBean.getCurrGoodsSku().getExchangeScore());

            // 店铺类型
            if (goodsBean.getShopGoodsListBean() != null)
                mSensorsHelper.add("store_type", goodsBean.getShopGoodsListBean().getStoreType());

            mSensorsHelper.track2("ClickCommoditySpec");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品加入购物车
     */
    public final void trackAddToBag() {
        // Carries no commodity_type, spec or exchange credits; only the core commodity, price,
        // activity and store fields.
        try {
            SensorsHelper mSensorsHelper = new SensorsHelper();
            // 商品 id
            mSensorsHelper.add("commodity_id", String.valueOf(goodsBean.getSpuId()));
            // 商品名称
            mSensorsHelper.add("commodity_name", goodsBean.getGoodsName());
            // 前台类目
            mSensorsHelper.add("commodity_categray", goodsBean.getFrontCategoryCn());
            // 后台类目
            mSensorsHelper.add("backstage_categray", goodsBean.getBackCategoryCn());
            // 品牌
            mSensorsHelper.add("brand", goodsBean.getBrandName());
            // 所属店铺
            mSensorsHelper.add("store_name", goodsBean.getShopName());
            // 商品价格
            mSensorsHelper.add("commodity_price", NumberUtil.roundToTwoDecimals(goodsBean.getCurrGoodsSku().getSellingPrice()));
            // 商品活动类型
            mSensorsHelper.add("commodity_activity_type", activityType);
            // 店铺类型
            if (goodsBean.getShopGoodsListBean() != null)
                mSensorsHelper.add("store_type", goodsBean.getShopGoodsListBean().getStoreType());

            mSensorsHelper.track2("AddToBag");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品加入收藏
     */
    public final void trackAddToFavorite() {
        // Adds exchange credits for exchange goods but, unlike trackBuyNow, sends no
        // commodity_type.
        try {
            SensorsHelper mSensorsHelper = new SensorsHelper();
            // 商品 id
            mSensorsHelper.add("commodity_id", String.valueOf(goodsBean.getSpuId()));
            // 商品名称
            mSensorsHelper.add("commodity_name", goodsBean.getGoodsName());
            // 前台类目
            mSensorsHelper.add("commodity_categray", goodsBean.getFrontCategoryCn());
            // 后台类目
            mSensorsHelper.add("backstage_categray", goodsBean.getBackCategoryCn());
            // 品牌
            mSensorsHelper.add("brand", goodsBean.getBrandName());
            // 所属店铺
            mSensorsHelper.add("store_name", goodsBean.getShopName());
            // 商品价格
            mSensorsHelper.add("commodity_price", NumberUtil.roundToTwoDecimals(goodsBean.getCurrGoodsSku().getSellingPrice()));
            // 商品活动类型
            mSensorsHelper.add("commodity_activity_type", activityType);
            if (activityType == "兑换商品")
                // 廉点数
                mSensorsHelper.add("exchange_credits", goodsBean.getCurrGoodsSku().getExchangeScore());
            // 店铺类型
            if (goodsBean.getShopGoodsListBean() != null)
                mSensorsHelper.add("store_type", goodsBean.getShopGoodsListBean().getStoreType());

            mSensorsHelper.track2("AddToFavorite");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品立即购买
     */
    public final void trackBuyNow() {
        // Same property set as trackCommodityDetail, added in a slightly different order, sent
        // under the BuyNow event name.
        try {
            SensorsHelper mSensorsHelper = new SensorsHelper();
            // 商品 id
            mSensorsHelper.add("commodity_id", String.valueOf(goodsBean.getSpuId()));
            // 商品名称
            mSensorsHelper.add("commodity_name", goodsBean.getGoodsName());
            // 前台类目
            mSensorsHelper.add("commodity_categray", goodsBean.getFrontCategoryCn());
            // 后台类目
            mSensorsHelper.add("backstage_categray", goodsBean.getBackCategoryCn());
            // 品牌
            mSensorsHelper.add("brand", goodsBean.getBrandName());
            // 商品类型
            mSensorsHelper.add("commodity_type", "电商");
            // 所属店铺
            mSensorsHelper.add("store_name", goodsBean.getShopName());
            // 商品价格
            mSensorsHelper.add("commodity_price", NumberUtil.roundToTwoDecimals(goodsBean.getCurrGoodsSku().getSellingPrice()));
            // 商品活动类型
            mSensorsHelper.add("commodity_activity_type", activityType);
            if (activityType == "兑换商品")
                // 廉点数
                mSensorsHelper.add("exchange_credits", goodsBean.getCurrGoodsSku().getExchangeScore());
            // 店铺类型
            if (goodsBean.getShopGoodsListBean() != null)
                mSensorsHelper.add("store_type", goodsBean.getShopGoodsListBean().getStoreType());

            mSensorsHelper.track2("BuyNow");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品导购分享
     */
    public final void trackCommodityStaffShare() {
        // Omits commodity_activity_type and exchange credits, so apart from needing a bound bean,
        // this event does not depend on the activity label bind decides.
        try {
            SensorsHelper mSensorsHelper = new SensorsHelper();
            // 商品 id
            mSensorsHelper.add("commodity_id", String.valueOf(goodsBean.getSpuId()));
            // 商品名称
            mSensorsHelper.add("commodity_name", goodsBean.getGoodsName());
            // 前台类目
            mSensorsHelper.add("commodity_categray", goodsBean.getFrontCategoryCn());
            // 后台类目
            mSensorsHelper.add("backstage_categray", goodsBean.getBackCategoryCn());
            // 品牌
            mSensorsHelper.add("brand", goodsBean.getBrandName());
            // 商品类型
            mSensorsHelper.add("commodity_type", "电商");
            // 所属店铺
            mSensorsHelper.add("store_name", goodsBean.getShopName());
            // 商品价格
            mSensorsHelper.add("commodity_price", NumberUtil.roundToTwoDecimals(goodsBean.getCurrGoodsSku().getSellingPrice()));
            // 店铺类型
            if (goodsBean.getShopGoodsListBean() != null)
                mSensorsHelper.add("store_type", goodsBean.getShopGoodsListBean().getStoreType());

            mSensorsHelper.track2("CommodityStaffShare");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Source-retention annotation with no members; it is dropped at compile time and carries no
     * data.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommonType{

    }

    /**
     * Stores the bean, then sets activityType. With a null bean or no activity, the current label
     * is kept. An empty activity type resets it to the ordinary label. Otherwise it becomes the
     * exchange label only when the event type is jifen001, and is left unchanged for any other
     * event.
     */
    public final void bind(GoodsDetailBean goodsBean) {
        this.goodsBean = goodsBean;
        if (this.goodsBean != null){
            if (goodsBean.getActivity() != null){
                // A null or empty activity type counts as an ordinary item.
                if (TextUtils.isEmpty(this.goodsBean.getActivity().getActivityType())){
                    activityType = "普通商品";
                }else {
                    // A non-empty activity type alone does not change the label. For example, an
                    // activity type with event type jifen001 gives the exchange label, while the
                    // same activity type with any other event type, or no event, keeps the
                    // previous label.
                    if (this.goodsBean.getEvent() != null ){
                        // 兑换商品
                        if("jifen001".equals(this.goodsBean.getEvent().getEventType())){
                            activityType = "兑换商品";
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取商品规格
     */
    public final String getCommoditySpec(){
        // Collects each package entry's spec value in SKU order and returns the list's toString.
        // For example, values A and B give "[A, B]". With no bean, no current SKU, or an empty or
        // null package list, the result is "[]".
        List<String> values = new ArrayList<>();
        if (goodsBean != null){
            GoodsDetailBean.CurrGoodsSkuBean currGoodsSkuBean = goodsBean.getCurrGoodsSku();
            if (currGoodsSkuBean != null){
                List<GoodsDetailBean.CurrGoodsSkuBean.GoodsSkuPackageBean> goodsSkuPackageBeans = currGoodsSkuBean.getGoodsSkuPackage();
                if (goodsSkuPackageBeans != null && goodsSkuPackageBeans.size() > 0){
                    for (GoodsDetailBean.CurrGoodsSkuBean.GoodsSkuPackageBean goodsSkuPackageBean : goodsSkuPackageBeans){
                        // Null spec values are kept and appear as null inside the returned text.
                        values.add(goodsSkuPackageBean.getSpecValue());
                    }
                    if (values.size() > 0){
                        for (String value : values){
                        }
                    }
                }
            }
        }
        // The text is always bracketed list form, so callers never receive null from this method.
        return values.toString();
    }

}
