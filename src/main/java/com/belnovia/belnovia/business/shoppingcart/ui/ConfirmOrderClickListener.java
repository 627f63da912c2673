/*
 * Handles a tap on the confirm button of one settlement group in the shopping cart. It first
 * builds comma-separated analytics fields from that group's shops and goods and tracks a
 * ShoppingCartToBuy event. It then opens the /view/confirmOrder route with api_type 2, the shop
 * ids and the group's delivery group type. It also passes a list of gifts built from giftList,
 * skipping every SKU whose goods id is already stored under gift_id_list in shared preferences.
 */
package com.belnovia.belnovia.business.shoppingcart.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.belnovia.business.order.confirmorder.model.SelectGiftGoods;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCardSettlementBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartFullGiftBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConfirmOrderClickListener implements View.OnClickListener {
    public final ShoppingCartSettlementDialog.SettlementAdapter adapter;
    /**
     * Converted to a string only inside onClick, so shop_ids carries whatever the buffer holds at
     * the moment of the tap.
     */
    public final StringBuffer shopIds;
    /**
     * Raw list: each element is cast to ShoppingCartFullGiftBean in onClick, so any other element
     * type throws ClassCastException.
     */
    public final List giftList;
    /**
     * Index into adapter.items, read once for the shop list and again for the delivery group type.
     */
    public final int position;

    public ConfirmOrderClickListener(ShoppingCartSettlementDialog.SettlementAdapter adapter, int position, StringBuffer shopIds, List giftList) {
        this.adapter = adapter;
        this.position = position;
        this.shopIds = shopIds;
        this.giftList = giftList;
    }

    @Override
    public final void onClick(View view) {
        // The loop below calls size() on this list without a null check, so the group must supply
        // a non-null shop list.
        List<ShoppingCardSettlementBean.ListBean.ShopListBean> shopList = adapter.items.get(position).getShopList();
        StringBuffer goodsIds = new StringBuffer();
        StringBuffer goodsNames = new StringBuffer();
        StringBuffer categoryNames = new StringBuffer();
        StringBuffer useCategoryNames = new StringBuffer();
        StringBuffer brandNames = new StringBuffer();
        StringBuffer sellingPrices = new StringBuffer();
        StringBuffer shopNames = new StringBuffer();
        StringBuffer shopTypes = new StringBuffer();
        // Every value is followed by a comma, so two goods with ids 5 and 7 give "5,7,". Shop
        // fields grow once per shop and goods fields once per goods item, so store_name and
        // commodity_id can hold different counts.
        StringBuffer quantities = new StringBuffer();
        // Collect comma-separated analytics fields for every shop and its goods
        for (int shopIndex = 0; shopIndex < shopList.size(); shopIndex++) {
            shopNames.append(shopList.get(shopIndex).getShopName());
            shopNames.append(",");
            shopTypes.append(shopList.get(shopIndex).getShopType());
            shopTypes.append(",");
            List<ShoppingCardSettlementBean.ListBean.ShopListBean.GoodsInfoBean> goodsInfo = shopList.get(shopIndex).getGoodsInfo();
            // A shop with null or empty goods still adds its name and type.
            if (goodsInfo != null && goodsInfo.size() > 0) {
                for (int goodsIndex = 0; goodsIndex < goodsInfo.size(); goodsIndex++) {
                    goodsIds.append(goodsInfo.get(goodsIndex).getShopGoodsId());
                    goodsIds.append(",");
                    goodsNames.append(goodsInfo.get(goodsIndex).getGoodsName());
                    goodsNames.append(",");
                    categoryNames.append(goodsInfo.get(goodsIndex).getCategoryName());
                    categoryNames.append(",");
                    useCategoryNames.append(goodsInfo.get(goodsIndex).getUseCategoryName());
                    useCategoryNames.append(",");
                    brandNames.append(goodsInfo.get(goodsIndex).getBrandName());
                    brandNames.append(",");
                    sellingPrices.append(goodsInfo.get(goodsIndex).getShopSellingPrice());
                    sellingPrices.append(",");
                    quantities.append(goodsInfo.get(goodsIndex).getQty());
                    quantities.append(",");
                }
            }
        }
        SensorsHelper sensorsHelper = new SensorsHelper();
        sensorsHelper.add("commodity_id", goodsIds.toString());
        sensorsHelper.add("commodity_name", goodsNames.toString());
        sensorsHelper.add("backstage_categray", categoryNames.toString());
        sensorsHelper.add("commodity_categray", useCategoryNames.toString());
        sensorsHelper.add("brand", brandNames.toString());
        sensorsHelper.add("commodity_price", sellingPrices.toString());
        sensorsHelper.add("store_name", shopNames.toString());
        sensorsHelper.add("store_type", shopTypes.toString());
        sensorsHelper.add("commodity_quantity", quantities.toString());
        sensorsHelper.track2("ShoppingCartToBuy");
        // Only the route and the first two extras are set here; the gift list and delivery type
        // are added just before navigation.
        Postcard postcard = ARouter.getInstance().build("/view/confirmOrder").withInt("api_type", 2).withString("shop_ids", shopIds.toString());
        Fragment fragment = adapter.dialog;
        ArrayList<SelectGiftGoods> selectedGifts = new ArrayList<>();
        // Stored ids are strings, so each numeric SKU goods id is compared through String.valueOf.
        ArrayList<String> storedGiftIds = SharedPreferencesHelper.getInstance(fragment.getContext()).getStringList("gift_id_list");
        // Pass on every gift whose goods id is not stored under gift_id_list
        if (giftList != null && giftList.size() > 0) {
            Iterator it = giftList.iterator();
            while (it.hasNext()) {
                ShoppingCartFullGiftBean shoppingCartFullGiftBean = (ShoppingCartFullGiftBean) it.next();
                List<ShoppingCartFullGiftBean.SkuListBean> skuList = shoppingCartFullGiftBean.getSkuList();
                if (skuList != null && skuList.size() > 0) {
                    for (ShoppingCartFullGiftBean.SkuListBean skuListBean : skuList) {
                        // Example: with a stored list of "12" and SKUs with goods ids 12 and 15,
                        // only the SKU with id 15 becomes a SelectGiftGoods.
                        if (!storedGiftIds.contains(String.valueOf(skuListBean.getShopGoodsId()))) {
                            SelectGiftGoods selectGiftGoods = new SelectGiftGoods();
                            // The activity id, type and rule id come from the parent gift bean;
                            // the goods id and quantity come from the SKU.
                            selectGiftGoods.setActivityId(shoppingCartFullGiftBean.getMarketingId());
                            selectGiftGoods.setActivityType(shoppingCartFullGiftBean.getMarketingType());
                            selectGiftGoods.setShopGoodsId(skuListBean.getShopGoodsId());
                            selectGiftGoods.setQty(skuListBean.getQty());
                            selectGiftGoods.setActivityGiftRuleId(shoppingCartFullGiftBean.getRuleId());
                            selectedGifts.add(selectGiftGoods);
                        }
                    }
                }
            }
        }
        // An empty list is still passed when no gift qualifies. navigation() starts the route
        // after all extras are attached.
        postcard.withParcelableArrayList("select_gift_list", selectedGifts).withInt("delivery_group_type", adapter.items.get(position).getDeliveryGroupType()).navigation();
    }
}
