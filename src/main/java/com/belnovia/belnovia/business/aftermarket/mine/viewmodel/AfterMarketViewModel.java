/*
 * ViewModel for the after-sales (return) flow of an order. Each public method sends one request
 * through AfterMarketApi, unwraps it with AfterMarketUtils.applyGeneralResponse, composes
 * RxSchedulersUtils.applySchedulers() and binds the subscription to this ViewModel with
 * AutoDispose. Most methods build their request form from the arguments; applyAfterMarket takes a
 * form the caller has already filled. On success the response bean is stored in the matching
 * MutableLiveData field for the UI to observe. On failure the caller's IServerFailureObserver
 * receives onFailure2. Three success handlers reshape data first: confirmReturn copies the
 * requested quantities onto the returned items, while selectGoodsList and loadAfterMarketDetail
 * flatten bundle items into one list.
 */
package com.belnovia.belnovia.business.aftermarket.mine.viewmodel;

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
import com.belnovia.belnovia.business.aftermarket.mine.api.AfterMarketApi;
import com.belnovia.belnovia.business.aftermarket.mine.api.AfterMarketDetailForm;
import com.belnovia.belnovia.business.aftermarket.mine.api.AfterMarketReasonForm;
import com.belnovia.belnovia.business.aftermarket.mine.api.ApplyAfterMarketForm;
import com.belnovia.belnovia.business.aftermarket.mine.api.CancelAfterMarketForm;
import com.belnovia.belnovia.business.aftermarket.mine.api.ConfirmReturnForm;
import com.belnovia.belnovia.business.aftermarket.mine.api.ExpressListForm;
import com.belnovia.belnovia.business.aftermarket.mine.api.ReturnExpressForm;
import com.belnovia.belnovia.business.aftermarket.mine.api.SelectAfterMarketTypeForm;
import com.belnovia.belnovia.business.aftermarket.mine.api.SelectGoodsListForm;
import com.belnovia.belnovia.business.aftermarket.mine.model.AfterMarketDetailBean;
import com.belnovia.belnovia.business.aftermarket.mine.model.AfterMarketReasonBean;
import com.belnovia.belnovia.business.aftermarket.mine.model.ApplyAfterMarketBean;
import com.belnovia.belnovia.business.aftermarket.mine.model.ConfirmReturnBean;
import com.belnovia.belnovia.business.aftermarket.mine.model.EditRetrunExpressBean;
import com.belnovia.belnovia.business.aftermarket.mine.model.ExpressListBean;
import com.belnovia.belnovia.business.aftermarket.mine.model.SelectAfterMarketTypeBean;
import com.belnovia.belnovia.business.aftermarket.mine.model.SelectGoodsListBean;
import com.belnovia.belnovia.business.goods.search_result.api.SearchResultApi;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.ArrayList;
import java.util.List;

public class AfterMarketViewModel extends BaseViewModel {

    /**
     * Assigned once in the constructor and shared by every request method below.
     */
    public AfterMarketApi afterMarketApi;
    public SearchResultApi searchResultApi = ApiPrimary.create(SearchResultApi.class);
    /**
     * One LiveData per request. Each is written only by its request's success handler, so after a
     * failure observers keep seeing the previous value. LiveData.setValue must run on the main
     * thread.
     */
    public MutableLiveData<SelectAfterMarketTypeBean> selectAfterMarketTypeResult = new MutableLiveData<>();
    public MutableLiveData<ConfirmReturnBean> confirmReturnResult = new MutableLiveData<>();
    public MutableLiveData<SelectGoodsListBean> selectGoodsListResult = new MutableLiveData<>();
    public MutableLiveData<AfterMarketReasonBean> afterMarketReasonResult = new MutableLiveData<>();
    public MutableLiveData<ApplyAfterMarketBean> applyAfterMarketResult = new MutableLiveData<>();
    /**
     * Typed as the plain BaseBean, because the cancel request carries no specific payload type
     * here.
     */
    public MutableLiveData<BaseBean> cancelAfterMarketResult = new MutableLiveData<>();
    public MutableLiveData<AfterMarketDetailBean> afterMarketDetailResult = new MutableLiveData<>();
    public MutableLiveData<EditRetrunExpressBean> editReturnExpressResult = new MutableLiveData<>();
    public MutableLiveData<ExpressListBean> expressListResult = new MutableLiveData<>();

    public AfterMarketViewModel(@NonNull Application application) {
        super(application);
        new MutableLiveData<>();
        // Creates the API proxy through ApiPrimary. It must be set before any request method runs,
        // which the constructor guarantees.
        afterMarketApi = ApiPrimary.create(AfterMarketApi.class);
    }

    /**
     * 选择售后类型接口
     * @param oslSeq 子订单号
     * @param oiSeqList 商品列表
     */
    public final void selectAfterMarketType(String oslSeq, List<String> oiSeqList, IServerFailureObserver observer) {
        // Carries the sub-order number and the chosen goods ids, so the server can answer which
        // return types are available for them.
        SelectAfterMarketTypeForm selectAfterMarketTypeForm = new SelectAfterMarketTypeForm();
        selectAfterMarketTypeForm.setOslSeq(oslSeq);
        selectAfterMarketTypeForm.setOiSeqs(oiSeqList);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(afterMarketApi.getAvailableReturnTypes(selectAfterMarketTypeForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<SelectAfterMarketTypeBean>() {
                    @Override
                    public void handleServerSuccess(SelectAfterMarketTypeBean data) {
                        // Publishes the available return types unchanged.
                        selectAfterMarketTypeResult.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int serverCode, String serverMessage) {
                        // Server errors go only to the caller's observer, with the throwable, code
                        // and message as received.
                        observer.onFailure2(throwable, serverCode, serverMessage);
                    }
                });
    }

    /**
     * 确认发起售后
     * @param oslSeq 子订单号
     * @param returnType 售后类型
     * @param items 商品退货数量
     */
    public final void confirmReturn(String oslSeq, int returnType, List<ConfirmReturnForm.ItemsBean> items, IServerFailureObserver observer) {
        // The items carry an oiSeq and a num per goods line. They are sent to the server and also
        // reused by the success handler to fill in the quantities.
        ConfirmReturnForm confirmReturnForm = new ConfirmReturnForm();
        confirmReturnForm.setOslSeq(oslSeq);
        confirmReturnForm.setReturnType(returnType);
        confirmReturnForm.setItems(items);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(afterMarketApi.confirmReturn(confirmReturnForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<ConfirmReturnBean>() {
                    @Override
                    public void handleServerSuccess(ConfirmReturnBean data) {
                        // The handler writes the user's requested quantity onto each matching
                        // returned item, so the next screen can show what was asked for.
                        List<ConfirmReturnBean.ListBean> listBeans = data.getList();
                        // If either list is null, no quantities are copied and the response is
                        // published as it came.
                        if (listBeans != null && items != null) {
                            for (ConfirmReturnBean.ListBean listBean : listBeans) {
                                // For a bundle main item (combineMainGoods == 1 with a non-empty
                                // suit), only its child items are matched; the main item's own
                                // quantity is not set. Example: items [{oiSeq "A", num 2}] and a
                                // main item whose suit holds child "A" gives that child currentQty
                                // 2.
                                if (listBean.getCombineMainGoods() == 1 && listBean.getSuit() != null && listBean.getSuit().size() > 0) {
                                    List<ConfirmReturnBean.ListBean> list = listBean.getSuit();
                                    for (ConfirmReturnBean.ListBean goodsInfoBean : list) {
                                        for (ConfirmReturnForm.ItemsBean itemsBean : items) {
                                            if (TextUtils.equals(itemsBean.getOiSeq(), goodsInfoBean.getOiSeq())) {
                                                goodsInfoBean.setCurrentQty(itemsBean.getNum());
                                                // Only the first item with the same oiSeq is used;
                                                // later duplicates are ignored.
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    // Items with an empty oiSeq are skipped. Items whose oiSeq is
                                    // not in the request keep their server quantity.
                                    if (!TextUtils.isEmpty(listBean.getOiSeq())) {
                                        for (ConfirmReturnForm.ItemsBean itemsBean : items) {
                                            if (TextUtils.equals(itemsBean.getOiSeq(), listBean.getOiSeq())) {
                                                listBean.setCurrentQty(itemsBean.getNum());
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Published whether or not any quantity was copied.
                        confirmReturnResult.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int serverCode, String serverMessage) {
                        observer.onFailure2(throwable, serverCode, serverMessage);
                    }
                });
    }

    /**
     * 物流公司列表
     */
    public final void loadExpressList(String keyword,String ownerSiteId, IServerFailureObserver observer) {
        // The keyword and site id are passed to the server as given; no filtering is done here.
        ExpressListForm expressListForm = new ExpressListForm();
        expressListForm.setKeyword(keyword);
        expressListForm.setOwnerSiteId(ownerSiteId);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(afterMarketApi.getExpressList(expressListForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<ExpressListBean>() {
                    @Override
                    public void handleServerSuccess(ExpressListBean data) {
                        // The server's carrier list is published unchanged.
                        expressListResult.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int serverCode, String serverMessage) {
                        observer.onFailure2(throwable, serverCode, serverMessage);
                    }
                });
    }

    /**
     * 填写物流
     */
    public final void returnExpress(String roSeq, String expressNo, String companyNo, IServerFailureObserver observer) {
        // roSeq identifies the return order; expressNo and companyNo are the tracking number and
        // the carrier chosen for the shipment.
        ReturnExpressForm returnExpressForm = new ReturnExpressForm();
        returnExpressForm.setRoSeq(roSeq);
        returnExpressForm.setExpressNo(expressNo);
        returnExpressForm.setCompanyNo(companyNo);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(afterMarketApi.editReturnExpress(returnExpressForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<EditRetrunExpressBean>() {
                    @Override
                    public void handleServerSuccess(EditRetrunExpressBean data) {
                        // Publishes the server's reply to the edited return shipment.
                        editReturnExpressResult.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int serverCode, String serverMessage) {
                        observer.onFailure2(throwable, serverCode, serverMessage);
                    }
                });
    }

    /**
     * 售后退货商品列表
     * @param oslSeq 子订单号
     * @param returnType 售后类型
     */
    public final void selectGoodsList(String oslSeq, int returnType, IServerFailureObserver observer) {
        // Asks for the goods of the sub-order that can be returned under the given return type.
        SelectGoodsListForm selectGoodsListForm = new SelectGoodsListForm();
        selectGoodsListForm.setOslSeq(oslSeq);
        selectGoodsListForm.setReturnType(returnType);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(afterMarketApi.getReturnGoodsList(selectGoodsListForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<SelectGoodsListBean>() {
                    @Override
                    public void handleServerSuccess(SelectGoodsListBean data) {
                        // A null or empty list is published untouched. Otherwise bundle items are
                        // flattened so the UI can show one flat list.
                        if (data.getList()!=null&&data.getList().size()>0){
                            ArrayList<SelectGoodsListBean.ListBean> suitList=new ArrayList<>();
                            for (int i = 0; i < data.getList().size(); i++) {
                                // For a bundle main item, the main item is added first and then
                                // each child, marked with isSuitChildGoods = 1. Example: [P(suit
                                // c1, c2), Q] becomes [P, c1, c2, Q]. Other items are added as
                                // they are.
                                if(data.getList().get(i).getCombineMainGoods()==1&&data.getList().get(i).getSuit()!=null&&data.getList().get(i).getSuit().size()>0){
                                    suitList.add(data.getList().get(i));
                                    for (int j = 0; j < data.getList().get(i).getSuit().size(); j++) {
                                        // The flag is set on the child objects themselves, so they
                                        // are also marked inside P's own suit list.
                                        data.getList().get(i).getSuit().get(j).setIsSuitChildGoods(1);
                                        suitList.add(data.getList().get(i).getSuit().get(j));
                                    }
                                }else{
                                    suitList.add(data.getList().get(i));
                                }
                            }
                            // Replaces the response list with the flattened copy before
                            // publishing.
                            data.setList(suitList);
                        }
                        selectGoodsListResult.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int serverCode, String serverMessage) {
                        observer.onFailure2(throwable, serverCode, serverMessage);
                    }
                });
    }

    /**
     * 售后申请-理由列表
     */
    public final void loadAfterMarketReasons(String parentCode, int orgId, IServerFailureObserver observer) {
        // parentCode selects the group of reasons. orgId is an int here, while loadExpressList
        // takes its site id as a String.
        AfterMarketReasonForm afterMarketReasonForm = new AfterMarketReasonForm();
        afterMarketReasonForm.setParentCode(parentCode);
        afterMarketReasonForm.setOwnerSiteId(orgId);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(afterMarketApi.getReasonList(afterMarketReasonForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<AfterMarketReasonBean>() {
                    @Override
                    public void handleServerSuccess(AfterMarketReasonBean data) {
                        // The reason list is published unchanged.
                        afterMarketReasonResult.setValue(data);
                    }
                    @Override
                    public void handleServerFailure(Throwable throwable, int serverCode, String serverMessage) {
                        observer.onFailure2(throwable, serverCode, serverMessage);
                    }
                });
    }

    /**
     * 发起售后申请
     */
    public final void applyAfterMarket(ApplyAfterMarketForm applyAfterMarketForm, IServerFailureObserver observer) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(afterMarketApi.applyReturn(applyAfterMarketForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<ApplyAfterMarketBean>() {
                    // The form is sent exactly as the caller built it; this method sets no fields
                    // on it.
                    @Override
                    public void handleServerSuccess(ApplyAfterMarketBean data) {
                        // Publishes the server's result of the new after-sales request.
                        applyAfterMarketResult.setValue(data);
                    }
                    @Override
                    public void handleServerFailure(Throwable throwable, int serverCode, String serverMessage) {
                        observer.onFailure2(throwable, serverCode, serverMessage);
                    }
                });
    }

    /**
     * 取消售后申请
     */
    public final void cancelAfterMarket(String roSeq, IServerFailureObserver observer) {
        // Only the return order number is sent to cancel that order.
        CancelAfterMarketForm cancelAfterMarketForm = new CancelAfterMarketForm();
        cancelAfterMarketForm.setRoSeq(roSeq);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(afterMarketApi.cancelReturnOrder(cancelAfterMarketForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean data) {
                        // A success carries only the base response; observers treat any new value
                        // as a completed cancel.
                        cancelAfterMarketResult.setValue(data);
                    }
                    @Override
                    public void handleServerFailure(Throwable throwable, int serverCode, String serverMessage) {
                        observer.onFailure2(throwable, serverCode, serverMessage);
                    }
                });
    }

    /**
     * 售后详情接口
     */
    public final void loadAfterMarketDetail(String roSeq, IServerFailureObserver observer) {
        // Loads one return order by its number.
        AfterMarketDetailForm afterMarketDetailForm = new AfterMarketDetailForm();
        afterMarketDetailForm.setRoSeq(roSeq);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(afterMarketApi.getReturnOrderDetail(afterMarketDetailForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<AfterMarketDetailBean>() {
                    @Override
                    public void handleServerSuccess(AfterMarketDetailBean data) {
                        // The goods list is flattened the same way as in selectGoodsList. A bundle
                        // main item is followed by its children, which are marked with
                        // isSuitChildGoods = 1; a null or empty list is left untouched.
                        List<AfterMarketDetailBean.GoodsInfoBean> goodsInfoBeans = data.getGoodsInfo();
                        if (goodsInfoBeans != null && goodsInfoBeans.size() > 0) {
                            ArrayList<AfterMarketDetailBean.GoodsInfoBean> suitList = new ArrayList<>();
                            for (AfterMarketDetailBean.GoodsInfoBean goodsInfoBean : goodsInfoBeans) {
                                if (goodsInfoBean.getCombineMainGoods() == 1 && goodsInfoBean.getSuit() != null && goodsInfoBean.getSuit().size() > 0) {
                                    suitList.add(goodsInfoBean);
                                    for (int j = 0; j < goodsInfoBean.getSuit().size(); j++) {
                                        goodsInfoBean.getSuit().get(j).setIsSuitChildGoods(1);
                                        suitList.add(goodsInfoBean.getSuit().get(j));
                                    }
                                } else {
                                    suitList.add(goodsInfoBean);
                                }
                            }
                            // Swaps in the flattened list, so observers never see the nested
                            // layout.
                            data.setGoodsInfo(suitList);
                        }
                        afterMarketDetailResult.setValue(data);
                    }
                    @Override
                    public void handleServerFailure(Throwable throwable, int serverCode, String serverMessage) {
                        // As elsewhere, a failure leaves afterMarketDetailResult unchanged.
                        observer.onFailure2(throwable, serverCode, serverMessage);
                    }
                });
    }

}
