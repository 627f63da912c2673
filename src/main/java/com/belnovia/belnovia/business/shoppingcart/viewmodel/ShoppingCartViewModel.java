/*
 * Backs the shopping cart screen: every request builds a form, sends it through repository.api,
 * unwraps the reply with AfterMarketUtils.applyGeneralResponse, applies the shared schedulers and
 * ties the subscription to this view model's scope through AutoDispose. A successful reply lands
 * in one MutableLiveData per operation, and every failure is forwarded to the
 * IServerFailureObserver the caller passes in. loadCartList does the real work: besides posting
 * the raw list, it flattens stores, goods, gifts and invalid goods into typed rows for
 * cartItemsData. None of the action methods reloads the list itself, so their observers decide
 * when to call loadCartList again.
 */
package com.belnovia.belnovia.business.shoppingcart.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.SelectGiftGoods;
import com.belnovia.belnovia.business.shoppingcart.api.ShoppingCardSettlementForm;
import com.belnovia.belnovia.business.shoppingcart.api.ShoppingCartCancelForm;
import com.belnovia.belnovia.business.shoppingcart.api.ShoppingCartChangeCountForm;
import com.belnovia.belnovia.business.shoppingcart.api.ShoppingCartCollectForm;
import com.belnovia.belnovia.business.shoppingcart.api.ShoppingCartDeleteForm;
import com.belnovia.belnovia.business.shoppingcart.api.ShoppingCartListForm;
import com.belnovia.belnovia.business.shoppingcart.api.ShoppingCartSelectForm;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCardSettlementBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartActivityBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartCancelBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartDeleteBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartFullGiftBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartGoodsBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartListBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartListNewBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartSelectedBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartUpdateCountBean;
import com.belnovia.belnovia.business.shoppingcart.repository.ShoppingCartRepository;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartViewModel extends BaseViewModel {

    /**
     * Supplies the Retrofit-style api used by every request, plus getCartSeqs, which joins a
     * group's cart sequences, and formatSkuSpec, which turns a goods' spec copy into display text.
     */
    public ShoppingCartRepository repository = new ShoppingCartRepository();
    /**
     * 购物车数据
     */
    public MutableLiveData<ShoppingCartListBean> cartListData = new MutableLiveData<>();

    /**
     * Flattened row list built by loadCartList from the same reply that fills cartListData; each
     * row's itemType picks its layout (0 empty, 1 normal goods, 2 store header, 4 invalid title, 5
     * invalid goods, 6 gift, 7 pre-sale, 8 group buy, 9 deposit pre-sale). It is set to null when
     * the server returns a null list.
     */
    public MutableLiveData<List<ShoppingCartListNewBean>> cartItemsData = new MutableLiveData<>();

    /**
     * 取消购物车是否选中
     */
    public MutableLiveData<ShoppingCartCancelBean> cancelResultData = new MutableLiveData<>();

    /**
     * 删除购物车商品数据
     */
    public MutableLiveData<ShoppingCartDeleteBean> deleteResultData = new MutableLiveData<>();

    /**
     * 勾选购物车
     */
    public MutableLiveData<ShoppingCartSelectedBean> selectResultData = new MutableLiveData<>();

    /**
     * 更新购物车商品数量
     */
    public MutableLiveData<ShoppingCartUpdateCountBean> updateCountResultData = new MutableLiveData<>();

    /**
     * 收藏商品
     */
    public MutableLiveData<BaseBean> collectResultData = new MutableLiveData<>();

    /**
     * 删除购物车商品数据
     */
    public MutableLiveData<BaseBean> deleteGoodsResultData = new MutableLiveData<>();

    /**
     * 确认订单数据
     */
    public MutableLiveData<OrderConfirmBean> confirmOrderResultData = new MutableLiveData<>();

    /**
     * 购物车结算数据
     */
    public MutableLiveData<ShoppingCardSettlementBean> settlementResultData = new MutableLiveData<>();

    /**
     * The Application goes to BaseViewModel, which provides the context field read when filtering
     * gifts in loadCartList.
     */
    public ShoppingCartViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Reloads the cart (cart type "0", as the cart page loads it), so its observers see the
     * count after a purchase; failures go to the given observer.
     */
    public final void refreshCartCount(IServerFailureObserver iServerFailureObserver) {
        ShoppingCartListForm form = new ShoppingCartListForm();
        // Cart type "0" is also what loadSettlement sends, so the refreshed list and the
        // settlement describe the same cart.
        form.setCartType("0");
        loadCartList(form, iServerFailureObserver);
    }

    /**
     * 加载购物车列表
     */
    public final void loadCartList(ShoppingCartListForm shoppingCartListForm, IServerFailureObserver
            iServerFailureObserver) {
        ((ObservableSubscribeProxy<ShoppingCartListBean>) AfterMarketUtils.applyGeneralResponse(repository.api.listCartGoods
                (shoppingCartListForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        this))).subscribe(new GeneralObserverSubscriber<ShoppingCartListBean>() {
            // The raw bean is posted before the rows are built, so cartListData observers always
            // fire before cartItemsData observers for the same reply.
            @Override
            public final void handleServerSuccess(ShoppingCartListBean shoppingCartListBean) {
                cartListData.setValue(shoppingCartListBean);

                // Read once here for the SharedPreferences lookup of hidden gift ids in the loop
                // below.
                Context context = ShoppingCartViewModel.this.context;
                List<ShoppingCartListNewBean> newList;
                // A null reply produces a null row list, not the empty-cart row; observers of
                // cartItemsData must handle null.
                if (shoppingCartListBean == null) {
                    newList = null;
                } else {
                    newList = new ArrayList<>();
                    List<ShoppingCartGoodsBean> validList = shoppingCartListBean.getValid();
                    List<ShoppingCartGoodsBean.GoodListBean> invalidList = shoppingCartListBean.getInvalid();
                    // Rows are built when either list has entries; only a non-null bean with both
                    // lists null or empty falls through to the single empty-cart row.
                    if ((validList != null && validList.size() != 0) || (invalidList != null && invalidList.size() != 0)) {
                        if (validList != null && validList.size() > 0) {
                            // 按门店归并有效商品，无门店的商品各自单独成组
                            LinkedHashMap<Long, List<ShoppingCartGoodsBean>> shopMap = new LinkedHashMap<>();
                            // Grouping keeps the first-seen order of stores: valid beans [A(shop
                            // 5), B(no shop), C(shop 5)] give map entries 5 to [A, C] and a
                            // time-based key to [B], so the rows come out A, C, B.
                            for (int i = 0; i < validList.size(); i++) {
                                ShoppingCartGoodsBean goodsBean = validList.get(i);
                                long shopId;
                                if (goodsBean.getShop() != null) {
                                    shopId = goodsBean.getShop().getShopId();
                                } else {
                                    // A missing shop object is treated the same as shop id 0,
                                    // which puts the bean in a group of its own below.
                                    shopId = 0L;
                                }
                                if (shopId == 0L) {
                                    List<ShoppingCartGoodsBean> shopGoodsList = new ArrayList<>();
                                    shopGoodsList.add(goodsBean);
                                    // The current time plus the loop index gives each store-less
                                    // bean its own key, so two of them in the same millisecond
                                    // still get distinct entries and are never merged.
                                    shopMap.put(System.currentTimeMillis() + i, shopGoodsList);
                                } else if (shopMap.containsKey(shopId)) {
                                    shopMap.get(shopId).add(goodsBean);
                                } else {
                                    List<ShoppingCartGoodsBean> shopGoodsList = new ArrayList<>();
                                    shopGoodsList.add(goodsBean);
                                    shopMap.put(shopId, shopGoodsList);
                                }
                            }
                            // Flattening the map yields the regrouped order; all indexes stored on
                            // rows below refer to this list, not to the server's valid list.
                            List<ShoppingCartGoodsBean> groupedList = new ArrayList<>();
                            for (Map.Entry<Long, List<ShoppingCartGoodsBean>> entry : shopMap.entrySet()) {
                                groupedList.addAll(entry.getValue());
                            }
                            // Holds the previous group's shop id so a header can be flagged as
                            // belonging to the same store as the header just before it.
                            long lastShopId = 0L;
                            for (int i = 0; i < groupedList.size(); i++) {
                                ShoppingCartGoodsBean goodsBean = groupedList.get(i);
                                // Every valid bean gets one header row of type 2, even without a
                                // shop; in that case the shop fields, selection and sameShop are
                                // simply left unset.
                                ShoppingCartListNewBean shopBean = new ShoppingCartListNewBean();
                                shopBean.setItemType(2);
                                if (goodsBean.getShop() != null) {
                                    // For the A, C, B example: A gets sameShop false because
                                    // lastShopId is still 0, C gets true because lastShopId is 5,
                                    // and B has no shop so this line is skipped.
                                    shopBean.setSameShop(lastShopId != 0L && lastShopId == goodsBean.getShop().getShopId());
                                    shopBean.setShopId(goodsBean.getShop().getShopId());
                                    shopBean.setShopName(goodsBean.getShop().getShopName());
                                    // validIndex is the position in groupedList, so a row can be
                                    // traced back to its bean only through the regrouped order.
                                    shopBean.setValidIndex(i);
                                    shopBean.setCartSeq(repository.getCartSeqs(goodsBean.getGoodList()));
                                    // 门店下非赠品商品全部勾选时门店才勾选
                                    int shopSelected = 1;
                                    for (int goodsIndex = 0; goodsIndex < goodsBean.getGoodList().size(); goodsIndex++) {
                                        ShoppingCartGoodsBean.GoodListBean shopGoods = goodsBean.getGoodList().get(goodsIndex);
                                        if (!shopGoods.isGift() && shopGoods.getSelected() == 0) {
                                            shopSelected = 0;
                                            break;
                                        }
                                    }
                                    shopBean.setSelected(shopSelected);
                                }
                                // Full-cut activity data is copied onto the header and marks
                                // activityType 1.
                                if (goodsBean.getFullCutActivity() != null) {
                                    shopBean.setFullCutNum(goodsBean.getFullCutActivity().getFullCutNum());
                                    shopBean.setFullCutPrice(goodsBean.getFullCutActivity().getFullCutPrice());
                                    shopBean.setCouponPrice(goodsBean.getFullCutActivity().getCouponPrice());
                                    shopBean.setIsBuyFull(goodsBean.getFullCutActivity().getIsBuyFull());
                                    shopBean.setPrivilege(goodsBean.getFullCutActivity().getPrivilege());
                                    shopBean.setLabelName(goodsBean.getFullCutActivity().getLabelName());
                                    shopBean.setMarketingCode(goodsBean.getFullCutActivity().getMarketingCode());
                                    shopBean.setCopywriting(goodsBean.getFullCutActivity().getCopywriting());
                                    shopBean.setMarketingId(goodsBean.getFullCutActivity().getMarketingId());
                                    shopBean.setMarketingType(goodsBean.getFullCutActivity().getMarketingType());
                                    shopBean.setStartTime(goodsBean.getFullCutActivity().getStartTime());
                                    shopBean.setEndTime(goodsBean.getFullCutActivity().getEndTime());
                                    shopBean.setCurrentTime(goodsBean.getFullCutActivity().getCurrentTime());
                                    shopBean.setAcrossShop(goodsBean.getFullCutActivity().getAcrossShop());
                                    shopBean.setActivityType(1);
                                }
                                ShoppingCartFullGiftBean fullGiftBean = goodsBean.getFullGiftBean();
                                // Runs after the full-cut block, so when a bean has both
                                // activities the full-gift privilege, marketing id, code, type and
                                // label overwrite the full-cut values and activityType ends as 2.
                                if (fullGiftBean != null) {
                                    shopBean.setPrivilege(fullGiftBean.getPrivilege());
                                    shopBean.setMarketingId(fullGiftBean.getMarketingId());
                                    shopBean.setMarketingCode(fullGiftBean.getMarketingCode());
                                    shopBean.setMarketingType(fullGiftBean.getMarketingType());
                                    shopBean.setLabelName(fullGiftBean.getLabelName());
                                    shopBean.setActivityType(2);
                                    shopBean.setIsMeet(fullGiftBean.getIsMeet());
                                    shopBean.setCouponList(fullGiftBean.getCouponList());
                                    shopBean.setIsGiftZero(fullGiftBean.getIsGift());
                                }
                                // The header is appended before its goods, so each group's rows
                                // follow their header directly in cartItemsData.
                                newList.add(shopBean);
                                List<ShoppingCartGoodsBean.GoodListBean> goodList = goodsBean.getGoodList();
                                // Collects the gift goods that actually get a row; it is stored on
                                // the header after the loop, and is empty when none are shown.
                                ArrayList<ShoppingCartGoodsBean.GoodListBean> fullGiftList = new ArrayList<>();
                                // This group's goods rows, then the titleEnableSelect and
                                // fullGiftList updates after the loop.
                                {
                                    // Counts rows the user can tick: normal goods and shown gifts.
                                    // Pre-sale, group-buy and deposit pre-sale goods are not
                                    // counted. For example, a group with one pre-sale item and one
                                    // hidden gift ends with 0, which disables the header's select
                                    // control.
                                    int selectableCount = 0;
                                    if (goodList != null && goodList.size() > 0) {
                                        for (int goodsIndex = 0; goodsIndex < goodList.size(); goodsIndex++) {
                                            ShoppingCartGoodsBean.GoodListBean goods = goodList.get(goodsIndex);
                                            if (!goods.isGift()) {
                                                ShoppingCartListNewBean itemBean = new ShoppingCartListNewBean();
                                                // The checks run in this order, so goods flagged as
                                                // both pre-sale and group buy become type 7; only
                                                // goods matching none of the three flags become type
                                                // 1 and are counted.
                                                if (goods.getIsPreSale() == 1) {
                                                    itemBean.setItemType(7);
                                                } else if (goods.getIsSpellGroup() == 1) {
                                                    itemBean.setItemType(8);
                                                } else if (goods.getIsDepositPresale() == 1) {
                                                    itemBean.setItemType(9);
                                                } else {
                                                    itemBean.setItemType(1);
                                                    selectableCount++;
                                                }
                                                itemBean.setCartSeq(goods.getCartSeq());
                                                itemBean.setQty(goods.getQty());
                                                itemBean.setStockNumber(goods.getStockNumber());
                                                itemBean.setSelected(goods.getSelected());
                                                itemBean.setShopGoodsId(goods.getShopGoodsId());
                                                itemBean.setGoodsId(goods.getGoodsId());
                                                itemBean.setImageUrl(goods.getImageUrl());
                                                itemBean.setSellingPrice(goods.getSellingPrice());
                                                itemBean.setMarketingPrice(goods.getMarketingPrice());
                                                itemBean.setGoodsName(goods.getGoodsName());
                                                itemBean.setIsSelfSupport(goods.getIsSelfSupport());
                                                itemBean.setIsHasActivity(goods.getIsHasActivity());
                                                // The SKU text is formatted here by the repository
                                                // so the adapter gets display-ready spec text.
                                                itemBean.setSkuSpec(repository.formatSkuSpec(goods.getSkuSpecCopy()));
                                                itemBean.setGoodsExtServiceBeanList(goods.getGoodsExtServiceBeanList());
                                                // validIndex and goodsIndex together locate the
                                                // source goods as groupedList item validIndex,
                                                // goodList entry goodsIndex; gift rows get neither
                                                // index.
                                                itemBean.setValidIndex(i);
                                                itemBean.setGoodsIndex(goodsIndex);
                                                itemBean.setIsNewSpecial(goods.getIsNewSpecial());
                                                itemBean.setQuota(goods.getQuota());
                                                itemBean.setIsPreSale(goods.getIsPreSale());
                                                itemBean.setIsDepositPreSale(goods.getIsDepositPresale());
                                                itemBean.setIsSpellGroup(goods.getIsSpellGroup());
                                                // Only the first activity drives the countdown; any
                                                // others are ignored.
                                                if (goods.getActivity() != null && goods.getActivity().size() > 0) {
                                                    ShoppingCartActivityBean activityBean =
                                                            (ShoppingCartActivityBean) goods.getActivity().get(0);
                                                    // The long literal makes the product long, and the
                                                    // factor of 1000 gives millisecond values for the
                                                    // countdown.
                                                    itemBean.setStartCountDownTime(activityBean.getStartTime() * 1000L);
                                                    itemBean.setEndCountDownTime(activityBean.getEndTime() * 1000L);
                                                    itemBean.setStatus(activityBean.getStatus());
                                                    itemBean.setActivityMarketingId(activityBean.getMarketingId());
                                                    itemBean.setActivityMarketingType(activityBean.getMarketingType());
                                                }
                                                itemBean.setIsSuit(goods.getIsSuit());
                                                itemBean.setSavePrice(goods.getSavePrice());
                                                // Suit members become nested beans on the goods row
                                                // rather than rows of their own in cartItemsData,
                                                // carrying only name, quantity, image, prices, SKU
                                                // text and shop goods id.
                                                if (goods.getShopGoodsSuit() != null
                                                        && goods.getShopGoodsSuit().size() > 0) {
                                                    List<ShoppingCartListNewBean> suitList = new ArrayList<>();
                                                    for (ShoppingCartGoodsBean.GoodListBean suitGoods : goods.getShopGoodsSuit()) {
                                                        ShoppingCartListNewBean suitBean = new ShoppingCartListNewBean();
                                                        suitBean.setGoodsName(suitGoods.getGoodsName());
                                                        suitBean.setQty(suitGoods.getQty());
                                                        suitBean.setImageUrl(suitGoods.getImageUrl());
                                                        suitBean.setSellingPrice(suitGoods.getSellingPrice());
                                                        suitBean.setMarketingPrice(suitGoods.getMarketingPrice());
                                                        suitBean.setSkuSpec(repository.formatSkuSpec(suitGoods.getSkuSpecCopy()));
                                                        suitBean.setShopGoodsId(suitGoods.getShopGoodsId());
                                                        suitList.add(suitBean);
                                                    }
                                                    itemBean.setShopGoodsSuit(suitList);
                                                }
                                                newList.add(itemBean);
                                            } else {
                                                // A gift whose id is one of the stored gift_id_list
                                                // ids gets no row. The remaining goods in the
                                                // group are still built.
                                                if (SharedPreferencesHelper.getInstance(context).getStringList("gift_id_list")
                                                        .contains("" + goods.getShopGoodsId())) {
                                                    continue;
                                                }
                                                fullGiftList.add(goods);
                                                // Marks the header as having at least one shown
                                                // gift; it stays unset when every gift in the group
                                                // is hidden.
                                                shopBean.setIsGiftMatch(1);
                                                ShoppingCartListNewBean giftBean = new ShoppingCartListNewBean();
                                                giftBean.setItemType(6);
                                                giftBean.setGiftBean(goods);
                                                // Without a full-gift activity on the group, the
                                                // gift row gets no marketing type and no
                                                // SelectGiftGoods, so later code reading it must
                                                // allow null.
                                                if (fullGiftBean != null) {
                                                    giftBean.setMarketingType(fullGiftBean.getMarketingType());
                                                    SelectGiftGoods selectGiftGoods = new SelectGiftGoods();
                                                    selectGiftGoods.setActivityId(fullGiftBean.getMarketingId());
                                                    selectGiftGoods.setActivityType(fullGiftBean.getMarketingType());
                                                    selectGiftGoods.setShopGoodsId(goods.getShopGoodsId());
                                                    selectGiftGoods.setQty(goods.getQty());
                                                    giftBean.setSelectGiftGoods(selectGiftGoods);
                                                }
                                                giftBean.setSkuSpec(repository.formatSkuSpec(goods.getSkuSpecCopy()));
                                                newList.add(giftBean);
                                                // Shown gifts count as selectable, so a group of
                                                // only shown gifts keeps its header select control
                                                // enabled.
                                                selectableCount++;
                                            }
                                        }
                                    }
                                    // titleEnableSelect is only ever set to false here; otherwise
                                    // the bean keeps whatever default it has.
                                    if (selectableCount == 0) {
                                        shopBean.setTitleEnableSelect(false);
                                    }
                                    shopBean.setFullGiftList(fullGiftList);
                                }
                                // A group without a shop resets the tracker to 0, so the group
                                // after it is never flagged as the same store.
                                if (groupedList.get(i).getShop() != null) {
                                    lastShopId = groupedList.get(i).getShop().getShopId();
                                } else {
                                    lastShopId = 0L;
                                }
                            }
                        }
                        // Invalid goods follow all valid rows: one title row of type 4, then one
                        // row of type 5 per invalid item.
                        if (invalidList != null && invalidList.size() > 0) {
                            ShoppingCartListNewBean invalidTitleBean = new ShoppingCartListNewBean();
                            invalidTitleBean.setItemType(4);
                            invalidTitleBean.setInvalidSize(invalidList.size());
                            StringBuffer shopGoodsIdBuffer = new StringBuffer();
                            // Joins the shop goods ids with commas and no trailing comma; ids 11,
                            // 12 and 13 give "11,12,13", and a single id 11 gives "11".
                            for (int i = 0; i < invalidList.size(); i++) {
                                if (i == invalidList.size() - 1) {
                                    shopGoodsIdBuffer.append(invalidList.get(i).getShopGoodsId());
                                } else {
                                    shopGoodsIdBuffer.append(invalidList.get(i).getShopGoodsId());
                                    shopGoodsIdBuffer.append(",");
                                }
                            }
                            invalidTitleBean.setInvalidShopGoodsId(shopGoodsIdBuffer.toString());
                            StringBuffer goodsIdBuffer = new StringBuffer();
                            // Same join for the goods ids, in the same order as the shop goods
                            // ids, so positions in the two strings line up.
                            for (int i = 0; i < invalidList.size(); i++) {
                                if (i == invalidList.size() - 1) {
                                    goodsIdBuffer.append(invalidList.get(i).getGoodsId());
                                } else {
                                    goodsIdBuffer.append(invalidList.get(i).getGoodsId());
                                    goodsIdBuffer.append(",");
                                }
                            }
                            invalidTitleBean.setInvalidGoodsId(goodsIdBuffer.toString());
                            // The joined cart sequences let one action on the title row target
                            // every invalid item at once.
                            invalidTitleBean.setInvalidCartSeq(repository.getCartSeqs(invalidList));
                            newList.add(invalidTitleBean);
                            if (invalidList.size() > 0) {
                                for (int i = 0; i < invalidList.size(); i++) {
                                    ShoppingCartListNewBean invalidBean = new ShoppingCartListNewBean();
                                    // Invalid rows carry only identity, image, name and the
                                    // out-of-stock and listing flags, not prices or quantities.
                                    invalidBean.setItemType(5);
                                    invalidBean.setCartSeq(invalidList.get(i).getCartSeq());
                                    invalidBean.setShopGoodsId(invalidList.get(i).getShopGoodsId());
                                    invalidBean.setGoodsId(invalidList.get(i).getGoodsId());
                                    invalidBean.setImageUrl(invalidList.get(i).getImageUrl());
                                    invalidBean.setGoodsName(invalidList.get(i).getGoodsName());
                                    invalidBean.setIsNotStock(invalidList.get(i).getIsNotStock());
                                    invalidBean.setIsListing(invalidList.get(i).getIsListing());
                                    newList.add(invalidBean);
                                }
                            }
                        }
                    } else {
                        // 购物车为空
                        ShoppingCartListNewBean emptyBean = new ShoppingCartListNewBean();
                        // The empty-cart marker is the only row in the list in this case.
                        emptyBean.setItemType(0);
                        newList.add(emptyBean);
                    }
                }
                // Posted even when null, so observers always get a fresh value for a successful
                // reply.
                cartItemsData.setValue(newList);
            }

            @Override
            public final void handleServerFailure(Throwable cause, int errorCode, String hint) {
                // On failure neither cartListData nor cartItemsData changes, so the screen keeps
                // the previous rows.
                iServerFailureObserver.onFailure2(cause, errorCode, hint);
            }
        });
    }

    /**
     * 勾选购物车
     */
    public final void selectCart(String cartSeq, IServerFailureObserver
            iServerFailureObserver) {
        // The reply only lands in selectResultData; the row list is not rebuilt here.
        ShoppingCartSelectForm selectForm = new ShoppingCartSelectForm();
        selectForm.setCartSeq(cartSeq);
        // "0" is sent for isShowTotal, the same value cancelCart and deleteGoods use, while
        // deleteCartShowTotal sends "1".
        selectForm.setIsShowTotal("0");
        ((ObservableSubscribeProxy<ShoppingCartSelectedBean>) AfterMarketUtils.applyGeneralResponse(repository.api.selectCart
                (selectForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        this))).subscribe(new GeneralObserverSubscriber<ShoppingCartSelectedBean>() {
            @Override
            public final void handleServerSuccess(ShoppingCartSelectedBean selectedBean) {
                selectResultData.setValue(selectedBean);
            }

            @Override
            public final void handleServerFailure(Throwable cause, int errorCode, String hint) {
                iServerFailureObserver.onFailure2(cause, errorCode, hint);
            }
        });
    }

    /**
     * 取消购物车是否选中
     *
     * @param form 购物车
     */
    public final void cancelCart(String form, IServerFailureObserver
            iServerFailureObserver) {
        // The parameter named form is the cart sequence string, not a form object.
        ShoppingCartCancelForm cartCancelForm = new ShoppingCartCancelForm();
        cartCancelForm.setCartSeq(form);
        cartCancelForm.setIsShowTotal("0");
        ((ObservableSubscribeProxy<ShoppingCartCancelBean>) AfterMarketUtils.applyGeneralResponse(repository.api.cancelCart
                (cartCancelForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        this))).subscribe(new GeneralObserverSubscriber<ShoppingCartCancelBean>() {
            @Override
            public final void handleServerSuccess(ShoppingCartCancelBean cancelBean) {
                cancelResultData.setValue(cancelBean);

            }

            @Override
            public final void handleServerFailure(Throwable cause, int errorCode, String hint) {
                iServerFailureObserver.onFailure2(cause, errorCode, hint);
            }
        });
    }


    /**
     * 删除购物车
     *
     * @param form 商品集合字符串
     */
    public final void deleteCartShowTotal(String form, IServerFailureObserver
            iServerFailureObserver) {
        // Uses the deleteCart endpoint with isShowTotal "1", and its reply goes to
        // deleteResultData, unlike deleteGoods, which uses clearInvalidCart and posts to
        // deleteGoodsResultData.
        ShoppingCartDeleteForm cartCancelForm = new ShoppingCartDeleteForm();
        cartCancelForm.setCartSeq(form);
        cartCancelForm.setIsShowTotal("1");
        ((ObservableSubscribeProxy<ShoppingCartDeleteBean>) AfterMarketUtils.applyGeneralResponse(repository.api.deleteCart
                (cartCancelForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        this))).subscribe(new GeneralObserverSubscriber<ShoppingCartDeleteBean>() {
            @Override
            public final void handleServerSuccess(ShoppingCartDeleteBean selectedBean) {
                deleteResultData.setValue(selectedBean);
            }

            @Override
            public final void handleServerFailure(Throwable cause, int errorCode, String hint) {
                iServerFailureObserver.onFailure2(cause, errorCode, hint);
            }
        });
    }


    /**
     * 更新购物车商品数量
     *
     * @param count 更新数量
     */
    public final void changeCount(int count, String cartSeq, IServerFailureObserver
            iServerFailureObserver) {
        // Each call updates exactly one cart line, wrapped in a one-element cartInfo list.
        ShoppingCartChangeCountForm updateCountForm = new ShoppingCartChangeCountForm();
        ShoppingCartChangeCountForm.CartInfoBean cartInfoBean = new ShoppingCartChangeCountForm.CartInfoBean();
        cartInfoBean.setCartSeq(cartSeq);
        // The count is sent as text exactly as given; zero or negative values are not checked
        // here.
        cartInfoBean.setQty("" + count);
        List<ShoppingCartChangeCountForm.CartInfoBean> list = new ArrayList<>();
        list.add(cartInfoBean);
        updateCountForm.setCartInfo(list);
        ((ObservableSubscribeProxy<ShoppingCartUpdateCountBean>) AfterMarketUtils.applyGeneralResponse(repository.api.updateCartCount
                (updateCountForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        this))).subscribe(new GeneralObserverSubscriber<ShoppingCartUpdateCountBean>() {
            @Override
            public final void handleServerSuccess(ShoppingCartUpdateCountBean updateCountBean) {
                updateCountResultData.setValue(updateCountBean);

            }

            @Override
            public final void handleServerFailure(Throwable cause, int errorCode, String hint) {
                iServerFailureObserver.onFailure2(cause, errorCode, hint);
            }
        });
    }


    /**
     * 收藏商品
     * shopGoodsId 门店商品id
     */
    public final void collectGoods(String shopGoodsId, IServerFailureObserver iServerFailureObserver) {
        // Only the shop goods id is sent; the reply is a plain BaseBean passed on to
        // collectResultData.
        ShoppingCartCollectForm collectForm = new ShoppingCartCollectForm();
        collectForm.setShopGoodsId(shopGoodsId);
        ((ObservableSubscribeProxy<BaseBean>) AfterMarketUtils.applyGeneralResponse(repository.api.collectGoods
                (collectForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        this))).subscribe(new GeneralObserverSubscriber<BaseBean>() {
            @Override
            public final void handleServerSuccess(BaseBean collectBean) {


                collectResultData.setValue(collectBean);
            }

            @Override
            public final void handleServerFailure(Throwable cause, int errorCode, String hint) {
                iServerFailureObserver.onFailure2(cause, errorCode, hint);
            }
        });
    }


    /**
     * 删除门店商品
     */
    public final void deleteGoods(String cartSeq, IServerFailureObserver iServerFailureObserver) {
        // Shares its form type with deleteCartShowTotal but calls clearInvalidCart with
        // isShowTotal "0".
        ShoppingCartDeleteForm deleteForm = new ShoppingCartDeleteForm();
        deleteForm.setCartSeq(cartSeq);
        deleteForm.setIsShowTotal("0");
        ((ObservableSubscribeProxy<BaseBean>) AfterMarketUtils.applyGeneralResponse(repository.api.clearInvalidCart(deleteForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        this))).subscribe(new GeneralObserverSubscriber<BaseBean>() {
            @Override
            public final void handleServerSuccess(BaseBean deleteGoodsBean) {
                // Posting does not touch cartItemsData; the rows are rebuilt only when
                // loadCartList runs again.
                deleteGoodsResultData.setValue(deleteGoodsBean);
            }

            @Override
            public final void handleServerFailure(Throwable cause, int errorCode, String hint) {
                iServerFailureObserver.onFailure2(cause, errorCode, hint);
            }
        });
    }


    /**
     * 购物车结算
     */
    public final void loadSettlement(IServerFailureObserver iServerFailureObserver) {
        // The reply is handled by ShoppingCartViewModel$9, which posts to settlementResultData and
        // forwards failures to this same observer.
        ShoppingCardSettlementForm settlementForm = new ShoppingCardSettlementForm();
        settlementForm.setCartType("0");
        ((ObservableSubscribeProxy<ShoppingCardSettlementBean>) AfterMarketUtils.applyGeneralResponse(repository.api.settleCart(
                settlementForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        this))).subscribe(new ShoppingCartViewModel$9(this, iServerFailureObserver));
    }

}
