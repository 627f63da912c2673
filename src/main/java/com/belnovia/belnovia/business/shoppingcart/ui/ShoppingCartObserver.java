/*
 * A LiveData observer whose type decides how each view-model result is handled. Each branch casts
 * the untyped value to the bean expected for that type, so a mismatched value throws
 * ClassCastException. Most branches hide loading and call refreshCart after a change, and type 2
 * is what pushes the new rows into the adapter. The branches coordinate through fields on the
 * fragment: addressChanged, hasPendingUpdate, isSelectingAll, iconView and pendingCartSeqs. The
 * settlement branch also reads the gift_id_list preference that ShoppingCartCallback.onDelete
 * writes.
 */
package com.belnovia.belnovia.business.shoppingcart.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.SelectGiftGoods;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCardSettlementBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartCancelBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartDeleteBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartEventBusBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartFullGiftBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartListBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartListNewBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartSelectedBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartUpdateCountBean;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;

import java.util.ArrayList;
import java.util.List;

import app.text.LogUtils;

public final class ShoppingCartObserver implements Observer {

    /**
     * Codes 0 to 9 each have a branch. Every other value is treated as a settlement result.
     */
    public final int type;

    public final ShoppingCartFragment fragment;

    public ShoppingCartObserver(ShoppingCartFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Shared by the address loop and the settlement shop loop. No other branch reads it.
        int i;
        switch (type) {

            case 0:
                //购物车列表请求成功
                ShoppingCartListBean shoppingCartListBean = (ShoppingCartListBean) obj;
                // The latest list bean is kept on the fragment before the settle bar and bottom
                // bar are drawn from it.
                fragment.cartListBean = shoppingCartListBean;
                fragment.hideLoading();
                //更新结算栏
                fragment.updateSettleBar(shoppingCartListBean.getCurrentPrice(),
                        shoppingCartListBean.getNum(), shoppingCartListBean.getReducedPrice(),
                        shoppingCartListBean.getActivityCutPrice(), shoppingCartListBean.getTotalPrice());
                //更新底部栏
                fragment.updateBottomBar(shoppingCartListBean);
                break;

            case 1:
                //地址列表刷新结果
                List<MyAddressBean.AddressListBean> addressListBeans = (List<MyAddressBean.AddressListBean>) obj;
                fragment.hideLoading();
                // addressChanged is cleared first and set again only when an address is actually
                // applied. A null or empty list therefore leaves it false.
                fragment.addressChanged = false;//重置地址切换标识
                if (addressListBeans != null && addressListBeans.size() > 0) {
                    fragment.emptyAddressBlock.setVisibility(View.GONE);
                    fragment.addressInfoLayout.setVisibility(View.VISIBLE);
                    for (i = 0; i < addressListBeans.size(); i++) {
                        MyAddressBean.AddressListBean addressListBean = addressListBeans.get(i);
                        // The first default address wins. If there is none, the last one is used.
                        // With isDefault values 0,1,0 index 1 is chosen, and with 0,0,0 index 2 is
                        // chosen.
                        if (addressListBean.getIsDefault() == 1
                                || i == addressListBeans.size() - 1) {
                            //遍历地址，有默认地址则使用默认地址，查无默认地址则使用最后一个地址
                            //设置最新的地址
                            String address = addressListBean.getAddress();
                            fragment.addressInfoView.setText(LogUtils.newBuilderFromString("配送至：").append(address).toString());

                            //重新设置地址选择器的位置
                            fragment.cartListForm.setProvince(addressListBean.getProvinceId());
                            // The form's province and district are updated before refreshCart, so
                            // the reload uses the chosen address.
                            fragment.cartListForm.setDistrict(addressListBean.getDistrictId());

                            //刷新购物车
                            fragment.refreshCart();

                            //切换地址成功
                            fragment.addressChanged = true;

                            // This break leaves only the for loop. The switch ends at the break
                            // after the else block.
                            break;
                        }
                    }
                } else {
                    //无收货地址，展示添加收货地址
                    fragment.emptyAddressBlock.setVisibility(View.VISIBLE);
                    fragment.addressInfoLayout.setVisibility(View.GONE);
                }
                break;

            case 2:
                //购物车详细数据回调处理
                List<ShoppingCartListNewBean> shoppingCartListNewBeanList = (List<ShoppingCartListNewBean>) obj;
                if (shoppingCartListNewBeanList != null && shoppingCartListNewBeanList.size() != 0) {
                    // A list holding one row of item type 0 hides both address views. Any other
                    // non-empty list shows the address info only when addressChanged is true. It
                    // does not touch the empty-address block.
                    if (shoppingCartListNewBeanList.size() == 1
                            && shoppingCartListNewBeanList.get(0).getItemType() == 0) {
                        fragment.emptyAddressBlock.setVisibility(View.GONE);
                        fragment.addressInfoLayout.setVisibility(View.GONE);
                    } else {
                        fragment.addressInfoLayout.setVisibility(fragment.addressChanged ? View.VISIBLE : View.GONE);
                    }
                } else {
                    fragment.emptyAddressBlock.setVisibility(View.GONE);
                    fragment.addressInfoLayout.setVisibility(View.GONE);
                }
                ShoppingCartAdapter shoppingCartAdapter = fragment.adapter;
                // The list is handed to the adapter even when it is null or empty.
                shoppingCartAdapter.items = shoppingCartListNewBeanList;
                shoppingCartAdapter.notifyDataSetChanged();
                break;

            case 3:
                //购物车修改购买数量回调处理
                ShoppingCartUpdateCountBean shoppingCartUpdateCountBean = (ShoppingCartUpdateCountBean) obj;
                //隐藏加载进度条
                fragment.hideLoading();
                //判断是否有需要提示的商品信息
                boolean hasSpecialGoods;
                // A null or empty supply list means there is no notice to show.
                hasSpecialGoods = shoppingCartUpdateCountBean.getSupplyInfoList() != null &&
                        shoppingCartUpdateCountBean.getSupplyInfoList().size() > 0;
                // The cart reloads before the notice dialog is built, whether or not a dialog
                // follows.
                fragment.refreshCart();
                if (hasSpecialGoods) {
                    //拼接提示语
                    String remark = ""; //提示语
                    for (ShoppingCartSelectedBean.SupplyInfoBean supplyInfoBean : shoppingCartUpdateCountBean.getSupplyInfoList()) {
                        // Remarks are joined with no separator, so "A" and "B" give "AB".
                        remark = LogUtils.newBuilderFromString(remark).append(supplyInfoBean.getRemark()).toString();
                    }
                    // The single-button dialog appears only when the joined text is non-empty. Its
                    // listener does nothing beyond closing.
                    if (!TextUtils.isEmpty(remark)) {
                        ConfirmDialogFragment.Builder dialogBuilder = new ConfirmDialogFragment.Builder();
                        dialogBuilder.title = remark;
                        dialogBuilder.singleButton = true;
                        dialogBuilder.setListener(new ShoppingCartNoOpListener(fragment));
                        dialogBuilder.show(fragment.getChildFragmentManager());
                    }

                }
                break;

            case 4:
                //删除购物车物品成功
                ShoppingCartDeleteBean shoppingCartDeleteBean = (ShoppingCartDeleteBean) obj;
                fragment.hideLoading();
                // Type 7 sets hasPendingUpdate before deleting collected items, so a delete that
                // follows a collect skips the delete toast. The flag is cleared on every delete
                // success.
                if (!fragment.hasPendingUpdate) {//单纯的删除，而非收藏之后删除
                    //删除成功弹窗提示
                    fragment.showToastWithDetail(fragment.getString(R.string.shopping_cart_delete_success),
                            fragment.getString(R.string.icon_font_select));
                }
                fragment.hasPendingUpdate = false;
                //eventBus通知购物车数量变化
                ShoppingCartEventBusBean shoppingCartEventBusBean = new ShoppingCartEventBusBean();
                // The item count from the delete response is broadcast on
                // shopping_cart_event_bus_key for other screens.
                shoppingCartEventBusBean.setNum(shoppingCartDeleteBean.getNum());
                LiveEventBus.get("shopping_cart_event_bus_key").post(shoppingCartEventBusBean);
                //重新查询购物车
                fragment.refreshCart();
                break;

            case 5:
                //选择购物车商品
                ShoppingCartSelectedBean selectedAllBean = (ShoppingCartSelectedBean) obj;
                // Re-enables the select-all icon, whose failure path is handled in
                // ShoppingCartCallback's types 1 and 4.
                fragment.selectAllIcon.setEnabled(true);
                fragment.hideLoading();
                //更新选择图标
                if (!fragment.isSelectingAll) {
                    fragment.iconView.setText(fragment.activity.getString(R.string.icon_font_select_solid));
                    fragment.iconView.setTextColor(ContextCompat.getColor(fragment.activity, R.color.color_ffa813));
                }
                //结算栏
                fragment.updateSettleBar(selectedAllBean.getCurrentPrice(),
                        selectedAllBean.getNum(), selectedAllBean.getCouponPrice(),
                        selectedAllBean.getActivityCutPrice(), selectedAllBean.getTotalPrice());
                //重新查询购物车列表数据
                fragment.refreshCart();
                //提示
                if (null != selectedAllBean.getSupplyInfoList()) {
                    // Unlike type 3 there is no size check here. An empty list gives an empty
                    // remark, so no dialog appears.
                    String remark = "";
                    for (ShoppingCartSelectedBean.SupplyInfoBean supplyInfoBean : selectedAllBean.getSupplyInfoList()) {
                        remark = LogUtils.newBuilderFromString(remark).append(supplyInfoBean.getRemark()).toString();
                    }
                    if (!TextUtils.isEmpty(remark)) {
                        ConfirmDialogFragment.Builder dialogBuilder = new ConfirmDialogFragment.Builder();
                        dialogBuilder.title = remark;
                        dialogBuilder.singleButton = true;
                        dialogBuilder.setListener(new ShoppingCartNoOpListener(fragment));
                        dialogBuilder.show(fragment.getChildFragmentManager());
                    }

                }
                break;

            case 6:
                //取消选择购物车商品
                ShoppingCartCancelBean cancelAllBean = (ShoppingCartCancelBean) obj;
                fragment.selectAllIcon.setEnabled(true);
                fragment.hideLoading();
                //更新选择图标
                if (!fragment.isSelectingAll) {
                    // Mirrors type 5, but the icon is set to the unselected glyph in grey.
                    fragment.iconView.setText(fragment.activity.getString(R.string.icon_font_unselect));
                    fragment.iconView.setTextColor(ContextCompat.getColor(fragment.activity, R.color.color_999999));
                }
                //结算栏
                fragment.updateSettleBar(cancelAllBean.getCurrentPrice(), cancelAllBean.getNum(),
                        cancelAllBean.getCouponPrice(), cancelAllBean.getActivityCutPrice(),
                        cancelAllBean.getTotalPrice());
                //重新查询购物车列表数据
                fragment.refreshCart();
                //提示
                if (null != cancelAllBean.getSupplyInfoList()) {
                    String remark = "";
                    // The cancel bean's supply entries use the same SupplyInfoBean type as the
                    // select bean.
                    for (ShoppingCartSelectedBean.SupplyInfoBean supplyInfoBean : cancelAllBean.getSupplyInfoList()) {
                        remark = LogUtils.newBuilderFromString(remark).append(supplyInfoBean.getRemark()).toString();
                    }
                    if (!TextUtils.isEmpty(remark)) {
                        ConfirmDialogFragment.Builder dialogBuilder = new ConfirmDialogFragment.Builder();
                        dialogBuilder.title = remark;
                        dialogBuilder.singleButton = true;
                        dialogBuilder.setListener(new ShoppingCartNoOpListener(fragment));
                        dialogBuilder.show(fragment.getChildFragmentManager());
                    }

                }
                break;

            case 7:
                //收藏商品
                BaseBean collectBean = (BaseBean) obj;
                // The flag is set before deleteCartItems runs. The delete success in type 4 then
                // shows no second toast and clears the flag.
                fragment.hasPendingUpdate = true;
                fragment.hideLoading();
                fragment.showToastWithDetail(fragment.getString(R.string.shopping_cart_collect_success),
                        fragment.getString(R.string.icon_font_select));
                //收藏后删除购物车中的商品
                fragment.deleteCartItems(fragment.pendingCartSeqs);
                break;

            case 8:
                BaseBean clearAllBean = (BaseBean) obj;
                // A clear result only hides loading and reloads the cart.
                fragment.hideLoading();
                //重新查询购物车
                fragment.refreshCart();
                break;

            case 9:
                //校验订单回调
                OrderConfirmBean orderConfirmBean = (OrderConfirmBean) obj;
                // The confirm-order page opens with api_type 2 and no other extras.
                fragment.hideLoading();
                //跳转到确认订单界面
                ARouter.getInstance().build("/view/confirmOrder")
                        .withInt("api_type", 2)
                        .navigation();
                break;

            default:
                //结算回调
                ShoppingCardSettlementBean shoppingCardSettlementBean = (ShoppingCardSettlementBean) obj;
                fragment.hideLoading();
                // A null or empty settlement list does nothing beyond hiding loading.
                if (shoppingCardSettlementBean.getList() != null && shoppingCardSettlementBean.getList().size() != 0) {
                    // A single group goes straight to confirm order. Two or more groups open the
                    // settlement dialog instead.
                    if (shoppingCardSettlementBean.getList().size() == 1) {
                        StringBuffer shopIds = new StringBuffer();
                        List<ShoppingCardSettlementBean.ListBean.ShopListBean> shopListBeans =
                                shoppingCardSettlementBean.getList().get(0).getShopList();
                        List<ShoppingCartFullGiftBean> fullGiftListBeans = new ArrayList<>();
                        if (null != shopListBeans && shopListBeans.size() > 0) {
                            for (i = 0; i < shopListBeans.size(); i++) {
                                ShoppingCardSettlementBean.ListBean.ShopListBean shopListBean = shopListBeans.get(i);
                                // Shop ids 11 and 12 build "11,12,", and the trailing comma is
                                // then removed to give "11,12". deleteCharAt runs only when at
                                // least one shop was appended.
                                shopIds.append(shopListBean.getShopId()).append(",");
                                if (null != shopListBean.getFullGiftList()) {
                                    // Full-gift entries from every shop in the group are merged
                                    // into one list.
                                    fullGiftListBeans.addAll(shopListBean.getFullGiftList());
                                }
                            }
                            shopIds.deleteCharAt(shopIds.length() - 1);//去除最后多加的逗号
                        }
                        Postcard postcard = RouteHelper.postcard("/view/confirmOrder", "api_type", 2)
                                .withString("shop_ids", shopIds.toString());
                        //跳过已记录在gift_id_list中的赠品
                        ArrayList<SelectGiftGoods> selectGiftGoodsList = new ArrayList<>();
                        // Gift ids stored by ShoppingCartCallback.onDelete are compared as
                        // strings. Any SKU whose shopGoodsId is stored is left out of
                        // select_gift_list.
                        ArrayList<String> giftIdList = SharedPreferencesHelper.getInstance(fragment.activity).getStringList("gift_id_list");
                        if (fullGiftListBeans.size() > 0) {
                            for (ShoppingCartFullGiftBean fullGiftBean : fullGiftListBeans) {
                                List<ShoppingCartFullGiftBean.SkuListBean> skuList = fullGiftBean.getSkuList();
                                if (skuList != null && skuList.size() > 0) {
                                    for (ShoppingCartFullGiftBean.SkuListBean skuListBean : skuList) {
                                        if (!giftIdList.contains(String.valueOf(skuListBean.getShopGoodsId()))) {
                                            SelectGiftGoods selectGiftGoods = new SelectGiftGoods();
                                            selectGiftGoods.setActivityId(fullGiftBean.getMarketingId());
                                            selectGiftGoods.setActivityType(fullGiftBean.getMarketingType());
                                            selectGiftGoods.setShopGoodsId(skuListBean.getShopGoodsId());
                                            selectGiftGoods.setQty(skuListBean.getQty());
                                            selectGiftGoods.setActivityGiftRuleId(fullGiftBean.getRuleId());
                                            selectGiftGoodsList.add(selectGiftGoods);
                                        }
                                    }
                                }
                            }
                        }
                        // The delivery group type comes from the only group. The gift list may be
                        // empty.
                        postcard.withParcelableArrayList("select_gift_list", selectGiftGoodsList)
                                .withInt("delivery_group_type", shoppingCardSettlementBean.getList().get(0).getDeliveryGroupType())
                                .navigation();
                    } else {
                        //弹出底部弹框
                        ShoppingCartSettlementDialog dialog = new ShoppingCartSettlementDialog();
                        // The dialog receives the whole settlement bean and is shown from the
                        // activity's fragment manager under the settle_dialog tag.
                        dialog.settlementBean = shoppingCardSettlementBean;
                        dialog.show(fragment.getActivity().getSupportFragmentManager(), "settle_dialog");
                    }
                }
                break;
        }
    }


}
