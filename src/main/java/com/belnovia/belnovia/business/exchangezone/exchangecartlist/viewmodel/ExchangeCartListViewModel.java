/*
 * Loads the exchange cart, flattens it into typed rows for a list screen, and sends select,
 * cancel, quantity, delete and order-confirm requests for it. Each request goes through
 * AfterMarketUtils.applyGeneralResponse and RxSchedulersUtils.applySchedulers and is tied to this
 * view model through AutoDispose. A success puts the server bean into that request's own LiveData,
 * while a failure only reaches the caller's IServerFailureObserver and leaves every LiveData as it
 * was. fetchExchangeCartList also rebuilds selectedMap, the shared map of cartSeq to selected
 * flag, and the comma-joined cartSeqs of invalid goods.
 */
package com.belnovia.belnovia.business.exchangezone.exchangecartlist.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.exchangezone.exchangecartlist.api.ExchangeCartListApi;
import com.belnovia.belnovia.business.exchangezone.exchangecartlist.api.ExchangeCartListForm;
import com.belnovia.belnovia.business.exchangezone.exchangecartlist.model.AssemblyExChangeCartListBean;
import com.belnovia.belnovia.business.exchangezone.exchangecartlist.model.ExChangeGoodsWorkBean;
import com.belnovia.belnovia.business.exchangezone.exchangecartlist.model.ExChangeInvalidGoodsBean;
import com.belnovia.belnovia.business.exchangezone.exchangecartlist.model.ExChangeInvalidTitleBean;
import com.belnovia.belnovia.business.exchangezone.exchangecartlist.model.ExchangeCartListBean;
import com.belnovia.belnovia.business.exchangezone.exchangecartlist.model.SkuSpecCopyBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmForm;
import com.belnovia.belnovia.business.shoppingcart.api.ShoppingCartApi;
import com.belnovia.belnovia.business.shoppingcart.api.ShoppingCartCancelForm;
import com.belnovia.belnovia.business.shoppingcart.api.ShoppingCartChangeCountForm;
import com.belnovia.belnovia.business.shoppingcart.api.ShoppingCartDeleteForm;
import com.belnovia.belnovia.business.shoppingcart.api.ShoppingCartSelectForm;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartCancelBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartSelectedBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartUpdateCountBean;
import com.uber.autodispose.AutoDispose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeCartListViewModel extends BaseViewModel {

    /**
     * Both API proxies are made once per view model by ApiPrimary.create and reused by every
     * request below.
     */
    public ExchangeCartListApi exchangeCartListApi = ApiPrimary.create(ExchangeCartListApi.class);
    public ShoppingCartApi shoppingCartApi = ApiPrimary.create(ShoppingCartApi.class);


    /**
     * Each of these holds the raw bean from the last successful call of one request; nothing here
     * clears them between calls.
     */
    public MutableLiveData<ExchangeCartListBean> exchangeCartListData = new MutableLiveData<>();
    public MutableLiveData<List<AssemblyExChangeCartListBean>> assemblyListData = new MutableLiveData<>();
    public MutableLiveData<ShoppingCartUpdateCountBean> updateCountData = new MutableLiveData<>();
    public MutableLiveData<ShoppingCartSelectedBean> selectedData = new MutableLiveData<>();
    public MutableLiveData<ShoppingCartCancelBean> cancelData = new MutableLiveData<>();
    public MutableLiveData<BaseBean> deleteData = new MutableLiveData<>();
    /**
     * 存放失效商品的cartSeq，通过","拼接
     */
    public MutableLiveData<String> invalidCartSeqsData = new MutableLiveData<>();
    /**
     * 购物车勾选的id集合
     */
    public MutableLiveData<Map<String, Integer>> selectedMapData = new MutableLiveData<>();

    /**
     * Raw map whose keys are cartSeq strings and whose values come from getSelected; it is the
     * same instance that selectedMapData holds, so it is changed in place and then set again to
     * notify observers.
     */
    public HashMap selectedMap = new HashMap();

    public MutableLiveData<OrderConfirmBean> orderConfirmData = new MutableLiveData<>();

    /**
     * Observers of selectedMapData get the empty map at once, before any list has loaded.
     */
    public ExchangeCartListViewModel(@NonNull Application application) {
        super(application);
        // Publishing the map here means selectedMapData never holds null.
        selectedMapData.setValue(selectedMap);
    }
    
    /**
     * 购物车列表
     */
    public final void fetchExchangeCartList(ExchangeCartListViewModel.IServerFailureObserver observer) {
        ExchangeCartListForm form = new ExchangeCartListForm();
        // Every request in this class sends cart type "1"; confirmOrder sends it as the int 1 on
        // its own form.
        form.setCartType("1");
        // The raw cart bean goes to exchangeCartListData, and the flattened rows go to
        // assemblyListData.
        AfterMarketUtils.applyGeneralResponse(exchangeCartListApi.fetchExchangeCartList(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<ExchangeCartListBean>() {
                    // setValue must run on the main thread, so this callback is expected to be
                    // delivered there.
                    @Override
                    public final void handleServerSuccess(ExchangeCartListBean bean) {
                        // The raw bean is published before the rows are built, so its observers
                        // fire before those of assemblyListData.
                        exchangeCartListData.setValue(bean);
                        // With no list at all, the else branch below publishes an empty row list
                        // and an empty selection map.
                        if (bean.getList() != null) {
                            // Alias of assemblyListData; the built list is set on it only after
                            // valid and invalid rows are both added.
                            MutableLiveData<List<AssemblyExChangeCartListBean>> assemblyData = assemblyListData;
                            List<AssemblyExChangeCartListBean> assemblyList = new ArrayList<>();
                            if (bean.getList() != null && bean.getList().getValid() != null) {
                                List<ExchangeCartListBean.ListBean.ValidBean> valid = bean.getList().getValid();
                                //构建新的数据格式
                                selectedMap.clear();
                                for (ExchangeCartListBean.ListBean.ValidBean validBean : valid) {
                                    AssemblyExChangeCartListBean assemblyBean = new AssemblyExChangeCartListBean();
                                    // Row type 2 marks a valid item; the rows keep the server
                                    // order of the valid list.
                                    assemblyBean.setCartType(2);
                                    ExChangeGoodsWorkBean spuShipBean = new ExChangeGoodsWorkBean();
                                    assemblyBean.setExChangeGoodsWorkBean(spuShipBean);
                                    spuShipBean.setImageUrl(validBean.getImageUrl());
                                    spuShipBean.setSkuId(validBean.getSkuId());
                                    spuShipBean.setSpuId(validBean.getSpuId());
                                    spuShipBean.setGoodsName(validBean.getGoodsName());
                                    spuShipBean.setSellingPrice(validBean.getSellingPrice());
                                    List<SkuSpecCopyBean> skuSpecCopy = validBean.getSkuSpecCopy();
                                    // Stays empty when the item has no spec entries, so no spec
                                    // label is shown.
                                    String specStr = "";
                                    if (skuSpecCopy != null && skuSpecCopy.size() != 0) {
                                        // Each spec value is followed by one space, so values
                                        // "Red" and "XL" give "规格：Red XL " with a trailing space.
                                        StringBuffer sb = new StringBuffer("规格：");
                                        for (int i = 0; i < skuSpecCopy.size(); i++) {
                                            sb.append(skuSpecCopy.get(i).getSpecValue());
                                            sb.append(" ");
                                        }
                                        specStr = sb.toString();
                                    }
                                    spuShipBean.setSpuInfo(specStr);
                                    spuShipBean.setSelected(validBean.getSelected());
                                    spuShipBean.setQty(validBean.getQty());
                                    spuShipBean.setCartSeq(validBean.getCartSeq());
                                    spuShipBean.setIsSelfSupport(validBean.getIsSelfSupport());
                                    // With no activity, the activity type and id stay unset on the
                                    // row.
                                    if (validBean.getActivity() != null) {
                                        spuShipBean.setActivityType(validBean.getActivity().getActivityType());
                                        spuShipBean.setActivityId(validBean.getActivity().getActivityId());
                                    }
                                    // A row with an empty or null cartSeq is still shown but gets
                                    // no entry in the selection map.
                                    if (!TextUtils.isEmpty(validBean.getCartSeq())) {
                                        selectedMap.put(validBean.getCartSeq(), validBean.getSelected());
                                    }
                                    assemblyList.add(assemblyBean);
                                }
                                // Set again with the same map instance so observers are told it
                                // changed.
                                selectedMapData.setValue(selectedMap);
                            } else {
                                // A list with no valid part still empties the selection map and
                                // notifies.
                                selectedMap.clear();
                                selectedMapData.setValue(selectedMap);
                            }

                            // The header and invalid rows are added only when at least one invalid
                            // item exists, and always after all valid rows.
                            if (bean.getList() != null && bean.getList().getInvalid() != null && bean.getList().getInvalid().size() > 0) {
                                List<ExchangeCartListBean.ListBean.InvalidBean> invalid = bean.getList().getInvalid();
                                AssemblyExChangeCartListBean assemblyBean = new AssemblyExChangeCartListBean();
                                // Row type 3 is one header placed before the invalid items,
                                // carrying their count.
                                assemblyBean.setCartType(3);
                                ExChangeInvalidTitleBean invalidTitleBean = new ExChangeInvalidTitleBean();
                                invalidTitleBean.setInvalidCount(invalid.size());
                                assemblyBean.setExChangeInvalidTitleBean(invalidTitleBean);
                                assemblyList.add(assemblyBean);
                                // Collects invalid cartSeqs: items "a" and "b" give "a,b," here
                                // and "a,b" after the trim below; a null cartSeq appends the text
                                // "null".
                                StringBuilder sb = new StringBuilder();
                                for (int j = 0; j < invalid.size(); j++) {
                                    ExchangeCartListBean.ListBean.InvalidBean invalidBean = invalid.get(j);
                                    sb.append(invalidBean.getCartSeq());
                                    sb.append(",");

                                    AssemblyExChangeCartListBean invalidAssemblyBean = new AssemblyExChangeCartListBean();
                                    // Row type 4 marks one invalid item; each follows the header
                                    // in server order.
                                    invalidAssemblyBean.setCartType(4);
                                    ExChangeInvalidGoodsBean exChangeInvalidGoodsBean = new ExChangeInvalidGoodsBean();
                                    exChangeInvalidGoodsBean.setCartSeq(invalidBean.getCartSeq());
                                    exChangeInvalidGoodsBean.setIsListing(invalidBean.getIsListing());
                                    exChangeInvalidGoodsBean.setIsNotStock(invalidBean.getIsNotStock());
                                    invalidAssemblyBean.setExChangeInvalidGoodsBean(exChangeInvalidGoodsBean);
                                    assemblyList.add(invalidAssemblyBean);
                                    // Set after the row is added; the list holds the same object,
                                    // so these fields still show.
                                    exChangeInvalidGoodsBean.setImageUrl(invalidBean.getImageUrl());
                                    exChangeInvalidGoodsBean.setGoodsName(invalidBean.getGoodsName());
                                }
                                // Drops the final comma; with no invalid goods this block never
                                // runs and invalidCartSeqsData keeps its earlier value.
                                if (sb.length() > 0) {
                                    sb.deleteCharAt(sb.length() - 1);
                                    invalidCartSeqsData.setValue(sb.toString());
                                }
                            }
                            // Published last, after the selection map and invalid cartSeqs are
                            // already updated.
                            assemblyData.setValue(assemblyList);
                        } else {
                            // No list part: an empty row list is shown and the selection map is
                            // emptied, but invalidCartSeqsData is not reset.
                            assemblyListData.setValue(new ArrayList<>());
                            selectedMap.clear();
                            selectedMapData.setValue(selectedMap);
                        }

                    }

                    @Override
                    public final void handleServerFailure(Throwable t, int code, String msg) {
                        // Failures reach only the caller; the rows and map from the last
                        // successful load stay as they were.
                        observer.onFailure2(t, code, msg);
                    }
                });
    }

    /**
     * Marks one cart entry as selected; the result goes to selectedData and selectedMap is not
     * changed here, so a refetch is needed to refresh it.
     */
    public final void selectCart(String cartSeq, IServerFailureObserver observer) {
        ShoppingCartSelectForm form = new ShoppingCartSelectForm();
        form.setCartType("1");
        form.setCartSeq(cartSeq);
        // Select, cancel and delete all send "0" for isShowTotal.
        form.setIsShowTotal("0");
        AfterMarketUtils.applyGeneralResponse(shoppingCartApi.selectCart(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<ShoppingCartSelectedBean>() {
                    @Override
                    public final void handleServerSuccess(ShoppingCartSelectedBean bean) {
                        selectedData.setValue(bean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable t, int code, String msg) {
                        observer.onFailure2(t, code, msg);
                    }
                });
    }

    /**
     * Reverse of selectCart, with the same form fields; the result goes to cancelData and
     * selectedMap is left as it is.
     */
    public final void cancelSelectCart(String cartSeq, ExchangeCartListViewModel.IServerFailureObserver observer) {
        ShoppingCartCancelForm form = new ShoppingCartCancelForm();
        form.setCartType("1");
        form.setCartSeq(cartSeq);
        form.setIsShowTotal("0");
        AfterMarketUtils.applyGeneralResponse(shoppingCartApi.cancelCart(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<ShoppingCartCancelBean>() {
                    @Override
                    public final void handleServerSuccess(ShoppingCartCancelBean bean) {
                        cancelData.setValue(bean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable t, int code, String msg) {
                        observer.onFailure2(t, code, msg);
                    }
                });
    }

    /**
     * Sends cartSeq as given in one delete request, and a success bean goes to deleteData.
     */
    public final void deleteInvalidCart(String cartSeq, ExchangeCartListViewModel.IServerFailureObserver observer) {
        ShoppingCartDeleteForm form = new ShoppingCartDeleteForm();
        form.setCartType("1");
        form.setCartSeq(cartSeq);
        form.setIsShowTotal("0");
        AfterMarketUtils.applyGeneralResponse(shoppingCartApi.clearInvalidCart(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public final void handleServerSuccess(BaseBean bean) {
                        deleteData.setValue(bean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable t, int code, String msg) {
                        observer.onFailure2(t, code, msg);
                    }
                });
    }

    /**
     * 调用修改商品数量接口
     *
     * @param count    数量
     * @param cartSeqs 购物车ids
     */
    public final void changeCartCount(int count, String cartSeqs, ExchangeCartListViewModel.IServerFailureObserver observer) {
        ShoppingCartChangeCountForm form = new ShoppingCartChangeCountForm();
        form.setCartType("1");
        ShoppingCartChangeCountForm.CartInfoBean item = new ShoppingCartChangeCountForm.CartInfoBean();
        item.setCartSeq(cartSeqs);
        // The count is sent as text, so 3 becomes "3"; zero or negative values are passed on
        // unchecked.
        item.setQty("" + count);
        ArrayList<ShoppingCartChangeCountForm.CartInfoBean> list = new ArrayList<>();
        list.add(item);
        form.setCartInfo(list);
        AfterMarketUtils.applyGeneralResponse(shoppingCartApi.updateCartCount(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<ShoppingCartUpdateCountBean>() {
                    @Override
                    public final void handleServerSuccess(ShoppingCartUpdateCountBean bean) {
                        updateCountData.setValue(bean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable t, int code, String msg) {
                        observer.onFailure2(t, code, msg);
                    }
                });
    }

    /**
     * Sends no cartSeqs, only api type 4 and cart type 1, and the result goes to orderConfirmData.
     */
    public final void confirmOrder(ExchangeCartListViewModel.IServerFailureObserver observer) {
        OrderConfirmForm orderConfirmForm = new OrderConfirmForm();
        orderConfirmForm.setApiType(4);
        orderConfirmForm.setCartType(1);
        AfterMarketUtils.applyGeneralResponse(shoppingCartApi.confirmOrderGoods(orderConfirmForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<OrderConfirmBean>() {
                    @Override
                    public final void handleServerSuccess(OrderConfirmBean bean) {
                        orderConfirmData.setValue(bean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable t, int code, String msg) {
                        observer.onFailure2(t, code, msg);
                    }
                });
    }

}
