/*
 * Reacts to view model results for the classification screen, choosing the handling by the action
 * code. Code 0 fills the three category levels. Code 1 appends goods pages and chains further
 * loads. Code 2 updates the cart badge. Code 3 either opens a SKU picker or adds one unit straight
 * to the cart. Other codes report add-to-cart success and refresh the count. All results are
 * written into fields and adapters of ClassificationActivityNew.
 */
package com.belnovia.belnovia.business.classification.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.business.classification.model.ClassificationBean;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.model.ReqGoodsDetailAddCartForm;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ShopCartCountBean;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.SkuPickDialog;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListBean;

import java.util.ArrayList;
import java.util.List;

public final class ClassificationObserver implements Observer {
    public final int action;
    public final ClassificationActivityNew activity;

    public ClassificationObserver(ClassificationActivityNew activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (action) {
            case 0:
                ClassificationBean classificationBean = (ClassificationBean) obj;
                activity.hideCommonLoading();
                // A null bean or an empty list shows a failure toast and leaves the adapters
                // unchanged.
                if (classificationBean == null || classificationBean.getList().isEmpty()) {
                    activity.showToast("加载失败！");
                } else {
                    List<ClassificationBean.ListBean> data = classificationBean.getList();
                    // Finds the one-level entry whose id equals primaryId. If several match, the
                    // last one wins; if none match, oneLevelIndex keeps its earlier value.
                    for (int i = 0; i < data.size(); i++) {
                        if (activity.primaryId == data.get(i).getId()) {
                            activity.oneLevelIndex = i;
                        }
                    }
                    // Guards the get calls below. For example, with 3 entries an oneLevelIndex of
                    // 3, or a twoLevelIndex beyond that entry's child count, aborts before any
                    // IndexOutOfBoundsException. The short-circuit keeps data.get from running
                    // with a bad oneLevelIndex.
                    if (activity.oneLevelIndex > data.size() - 1 || activity.twoLevelIndex > data.get(activity.oneLevelIndex).getChild().size() - 1) {
                        activity.showToast("加载失败！");
                        return;
                    }
                    OneLevelClassificationAdapter oneLevelAdapter = activity.oneLevelAdapter;
                    if (oneLevelAdapter.datas.size() > 0) {
                        oneLevelAdapter.datas.clear();
                    }
                    if (data.size() != 0) {
                        oneLevelAdapter.datas.addAll(data);
                        // Marks the first entry as clicked. selectOneLevel at the end then applies
                        // the actual oneLevelIndex.
                        try {
                            ((ClassificationBean.ListBean) oneLevelAdapter.datas.get(0)).setClicked(true);
                        } catch (Exception e) {
                            Logger.d("初始化第一条条目异常");
                        }
                        oneLevelAdapter.notifyDataSetChanged();
                    }
                    // The second and third levels are filled from the entry at oneLevelIndex and
                    // its child at twoLevelIndex. The same three-level list feeds both the inline
                    // adapter and the popup adapter.
                    activity.twoLevelAdapter.setDatas(data.get(activity.oneLevelIndex).getChild());
                    activity.threeLevelAdapter.setDatas(data.get(activity.oneLevelIndex).getChild().get(activity.twoLevelIndex).getChild());
                    activity.threeLevelDialogAdapter.setDatas(data.get(activity.oneLevelIndex).getChild().get(activity.twoLevelIndex).getChild());
                    activity.selectOneLevel(activity.oneLevelIndex);

                }
                break;
            case 1:
                GoodsListBean goodsListBean = (GoodsListBean) obj;
                activity.hideCommonLoading();
                activity.refreshLayout.finishRefresh();
                activity.refreshLayout.finishLoadMore();
                // Each response is one category's goods. A threeLevelIndex of 0 means a fresh load
                // started by a sort tap, so the old list is dropped first.
                if (activity.goodsList != null) {
                    if (activity.threeLevelIndex == 0) {
                        activity.goodsList.clear();
                    }
                    List<GoodsListBean.ListBean> listBeans = goodsListBean.getList();
                    for (GoodsListBean.ListBean listBean : listBeans) {
                        // Tags every item with the category index it was loaded for.
                        listBean.setCategoryId(activity.threeLevelIndex);
                    }
                    activity.goodsList.addAll(goodsListBean.getList());
                }

                // The post-increment compares the old index, then advances it. With
                // selectedCategoryId 2, responses at index 0 and 1 trigger the next load. The
                // response at index 2 stops the chain with threeLevelIndex at 3, refreshes the
                // adapter and scrolls to category 2.
                if (activity.threeLevelIndex++ < activity.selectedCategoryId) {
                    activity.loadGoodsList();
                } else {
                    activity.goodsListAdapter.notifyDataSetChanged();
                    // A load-more page only clears isLoadingNextPage; only a full load jumps to
                    // the selected category.
                    if (activity.isLoadingNextPage) {
                        activity.isLoadingNextPage = false;
                    } else {
                        activity.scrollToCategory(activity.selectedCategoryId);
                    }
                }

                // Re-enables load-more while threeLevelIndex is still below the last three-level
                // index.
                if (activity.threeLevelIndex < activity.threeLevelAdapter.datas.size() - 1) {
                    activity.refreshLayout.resetNoMoreData();
                    activity.refreshLayout.setEnableLoadMore(true);
                }
                // The empty block's visibility follows whether any goods were collected across all
                // chained responses.
                if (activity.goodsList.size() == 0) {
                    activity.emptyBlock.setVisibility(View.VISIBLE);
                } else {
                    activity.emptyBlock.setVisibility(View.GONE);
                }
                break;
            case 2:
                ShopCartCountBean shopCartCountBean = (ShopCartCountBean) obj;
                // An empty qty string leaves the badge untouched.
                if (!TextUtils.isEmpty(shopCartCountBean.getQty())) {
                    int qty;
                    try {
                        // Unparsable text counts as 0 and hides the badge. A count of 150 is shown
                        // as "99+", and 7 as "7".
                        qty = Integer.parseInt(shopCartCountBean.getQty());
                    } catch (Exception e) {
                        e.printStackTrace();
                        qty = 0;
                    }
                    if (qty == 0) {
                        activity.cartCountButton.setVisibility(View.GONE);
                    } else {
                        String qtyText = qty + "";
                        String showText = qty > 99 ? "99+" : qtyText;
                        activity.cartCountButton.setVisibility(View.VISIBLE);
                        activity.cartCountButton.setText(showText);
                    }
                }
                break;
            case 3:
                GoodsDetailBean goodsDetailBean = (GoodsDetailBean) obj;
                activity.hideCommonLoading();
                // morePackageFlag 1 means the user must choose a specification, so a SkuPickDialog
                // in add-to-cart-only mode is opened instead of adding directly.
                if (activity.morePackageFlag == 1) {
                    // 更多规格de时候触发弹框
                    activity.skuPickDialog = new SkuPickDialog();
                    activity.skuPickDialog.initGoodsDetail(goodsDetailBean);
                    activity.skuPickDialog.actionType = -1;
                    activity.skuPickDialog.isAddCartOnly = true;
                    activity.skuPickDialog.show(activity.getSupportFragmentManager(), "123");
                    // ClassificationAddCartListener is attached to handle the dialog's add-to-cart
                    // success.
                    activity.skuPickDialog.addCartSuccessListener = new ClassificationAddCartListener(activity);
                } else {
                    ReqGoodsDetailAddCartForm reqForm = new ReqGoodsDetailAddCartForm();
                    List<ReqGoodsDetailAddCartForm.GoodsInfoBean> goodsInfo = new ArrayList<>();
                    ReqGoodsDetailAddCartForm.GoodsInfoBean bean = new ReqGoodsDetailAddCartForm.GoodsInfoBean();
                    bean.setShopGoodsId(goodsDetailBean.getShopGoodsId());
                    List<GoodsDetailBean.ServiceBean> serviceBeanList = goodsDetailBean.getService();
                    List<ReqGoodsDetailAddCartForm.GoodsInfoBean.ShopExtServiceIdBean> selectService = new ArrayList<>();
                    // Only services with status 1 are sent. Each is sent with quantity 1 and tied
                    // to the same shopGoodsId as the goods.
                    if (serviceBeanList != null && serviceBeanList.size() > 0) {
                        for (int i = 0; i < serviceBeanList.size(); i++) {
                            GoodsDetailBean.ServiceBean serviceBean = serviceBeanList.get(i);
                            if (serviceBean.getStatus() == 1) {
                                ReqGoodsDetailAddCartForm.GoodsInfoBean.ShopExtServiceIdBean serviceIdBean = new ReqGoodsDetailAddCartForm.GoodsInfoBean.ShopExtServiceIdBean();
                                serviceIdBean.setId(serviceBean.getId());
                                serviceIdBean.setServiceCode(serviceBean.getServiceCode());
                                serviceIdBean.setQty(1L);
                                serviceIdBean.setShopGoodsId(goodsDetailBean.getShopGoodsId());
                                selectService.add(serviceIdBean);
                            }
                        }
                    }
                    bean.setShopExtServiceId(selectService);
                    bean.setQty(1L);
                    goodsInfo.add(bean);
                    reqForm.setGoodsInfo(goodsInfo);
                    // The request carries one goods entry with quantity 1 and cart type 0.
                    reqForm.setCartType(0);
                    activity.showCommonLoading();
                    // Failures go to ClassificationCallback code 7, which hides the loading shown
                    // just before and shows the server message.
                    activity.telsaTiaViewModel.addToCart(reqForm, new ClassificationCallback(activity, 7));
                }
                break;
            default:
                // Actions other than 0 to 3 treat the result as add-to-cart success. They hide
                // loading, show a success toast and reload the cart count for the badge handled by
                // code 2.
                activity.hideCommonLoading();
                activity.showToast("加入购物车成功");
                activity.loadCartCount();
                break;
        }
    }
}
