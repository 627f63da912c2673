/*
 * A single LiveData observer reused by several search-result fragments, with eventType choosing
 * how each emitted value is applied. Type 0 fills the community list, 1 stores a goods filter
 * list, 2 stores coupon info on the coupon bottom fragment, 3 drives the coupon header, and every
 * other value drives the promotion header. Both the fragment and the emitted object are cast to
 * the types that eventType implies. The pair given to the constructor must therefore match, or
 * onChanged throws ClassCastException. Each branch works only through state the fragments expose,
 * such as their view bindings, adapters and request objects.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.countdown.CustomerCountDownUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.community.entity.CommunityListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.ActivityInfoBean;
import com.belnovia.belnovia.business.goods.goodslist.model.CouponsDetailBean;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsFilterListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.MyCouponInfoBean;
import com.belnovia.belnovia.business.goods.goodslist.privilege.ui.PromotionFullGiftDetailDialog;
import com.belnovia.belnovia.business.shoppingcart.model.FullGiftCouponsBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartGoodsBean;
import com.belnovia.belnovia.databinding.AppFragmentSearchResultCommunityListBinding;
import com.belnovia.belnovia.databinding.AppFragmentSearchResultGoodListCouponHeaderModeBinding;
import com.belnovia.belnovia.databinding.AppFragmentSearchResultShopListPromotionHeaderBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class FragmentLiveDataObserver implements Observer {
    public final BaseFragment fragment;
    /**
     * Selects the branch in onChanged; any value other than 0 to 3 falls through to the
     * promotion-header branch.
     */
    public final int eventType;

    public FragmentLiveDataObserver(BaseFragment baseFragment, int eventType) {
        this.eventType = eventType;
        this.fragment = baseFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.eventType){
            case 0:
                SearchResultCommunityListFragment searchResultCommunityListFragment = (SearchResultCommunityListFragment) this.fragment;
                CommunityListBean communityListBean = (CommunityListBean) obj;
                // Loading is hidden before any check, so it is cleared for null and empty results
                // too.
                searchResultCommunityListFragment.hideLoading();
                // A null bean, a null list and an empty list all take the empty path. There the
                // request's page decides: page 1 ends the refresh and swaps the list for the
                // empty-state header. Later pages only end the load-more, so rows already shown
                // stay.
                if (communityListBean != null && communityListBean.getList() != null && communityListBean.getList().size() > 0) {
                    // Non-empty results hide the empty-state header and show the refreshable list,
                    // checking visibility first so views already in that state are not set again.
                    if (((AppFragmentSearchResultCommunityListBinding) searchResultCommunityListFragment.binding).headerLayout.getVisibility() != View.GONE) {
                        ((AppFragmentSearchResultCommunityListBinding) searchResultCommunityListFragment.binding).headerLayout.setVisibility(View.GONE);
                    }
                    if (((AppFragmentSearchResultCommunityListBinding) searchResultCommunityListFragment.binding).refreshLayout.getVisibility() != View.VISIBLE) {
                        ((AppFragmentSearchResultCommunityListBinding) searchResultCommunityListFragment.binding).refreshLayout.setVisibility(View.VISIBLE);
                    }
                    // Page 1 ends the refresh and replaces the adapter data; any later page ends
                    // the load-more and appends. For example, page 2's rows are added after page
                    // 1's.
                    if (communityListBean.getPage() == 1) {
                        ((AppFragmentSearchResultCommunityListBinding) searchResultCommunityListFragment.binding).refreshLayout.finishRefresh();
                        searchResultCommunityListFragment.adapter.setNewData(communityListBean.getList());
                        return;
                    }
                    ((AppFragmentSearchResultCommunityListBinding) searchResultCommunityListFragment.binding).refreshLayout.finishLoadMore();
                    searchResultCommunityListFragment.adapter.addData(communityListBean.getList());
                } else if (searchResultCommunityListFragment.request.getPage() == 1) {
                    ((AppFragmentSearchResultCommunityListBinding) searchResultCommunityListFragment.binding).refreshLayout.finishRefresh();
                    ((AppFragmentSearchResultCommunityListBinding) searchResultCommunityListFragment.binding).refreshLayout.setVisibility(View.GONE);
                    ((AppFragmentSearchResultCommunityListBinding) searchResultCommunityListFragment.binding).headerLayout.setVisibility(View.VISIBLE);
                } else {
                    ((AppFragmentSearchResultCommunityListBinding) searchResultCommunityListFragment.binding).refreshLayout.finishLoadMore();
                }
                break;
            // The filter and coupon-bottom cases only store the value on their fragment; nothing
            // is redrawn here.
            case 1:
                ((SearchResultFilterFragment) this.fragment).filterListBean = (GoodsFilterListBean) obj;
                break;
            case 2:
                ((SearchResultGoodsListCouponBottomFragment) this.fragment).couponInfo = (MyCouponInfoBean) obj;
                break;
            case 3:
                SearchResultGoodsListCouponHeaderFragment searchResultGoodsListCouponHeaderFragment = (SearchResultGoodsListCouponHeaderFragment) this.fragment;
                MyCouponInfoBean myCouponInfoBean = (MyCouponInfoBean) obj;
                // A null coupon hides the whole coupon area. Otherwise the area is shown with a
                // title taken from the string resource, with the coupon condition as its format
                // argument, rendered as HTML.
                if (myCouponInfoBean != null) {
                    ((AppFragmentSearchResultGoodListCouponHeaderModeBinding) searchResultGoodsListCouponHeaderFragment.binding).couponLayout.setVisibility(View.VISIBLE);
                    ((AppFragmentSearchResultGoodListCouponHeaderModeBinding) searchResultGoodsListCouponHeaderFragment.binding).titleText.setText(Html.fromHtml(searchResultGoodsListCouponHeaderFragment.getActivity().getString(R.string.goods_list_search_coupon_title_tips, new Object[]{myCouponInfoBean.getCondition()})));
                    //电子优惠券结束时间 距离当前时间 小于1天时间
                    long time = myCouponInfoBean.getEndTime() - myCouponInfoBean.getNow();
                    // The remaining time is endTime minus now. It is compared with 86400 and
                    // multiplied by 1000 before reaching the countdown, so it is handled as
                    // seconds. For example, 3600 left starts a 3,600,000 ms countdown, while zero,
                    // negative or larger values skip the countdown.
                    if (time < 86400 && time > 0) {
                        // Early return, after making infoLayout visible for the countdown.
                        ((AppFragmentSearchResultGoodListCouponHeaderModeBinding) searchResultGoodsListCouponHeaderFragment.binding).infoLayout.setVisibility(View.VISIBLE);
                        // The countdown receives the remaining milliseconds, and an end listener
                        // bound to this header fragment is then attached.
                        CustomerCountDownUtil.startCountDown(time * 1000, ((AppFragmentSearchResultGoodListCouponHeaderModeBinding) searchResultGoodsListCouponHeaderFragment.binding).countdownView);
                        ((AppFragmentSearchResultGoodListCouponHeaderModeBinding) searchResultGoodsListCouponHeaderFragment.binding).countdownView.setOnCountdownEndListener(new CouponCountdownListener(searchResultGoodsListCouponHeaderFragment));
                        return;
                    }
                    //否则隐藏倒计时部分
                    ((AppFragmentSearchResultGoodListCouponHeaderModeBinding) searchResultGoodsListCouponHeaderFragment.binding).infoLayout.setVisibility(View.GONE);
                    return;
                }
                ((AppFragmentSearchResultGoodListCouponHeaderModeBinding) searchResultGoodsListCouponHeaderFragment.binding).couponLayout.setVisibility(View.GONE);
                break;
            default:
                SearchResultGoodsListPromotionHeaderFragment searchResultGoodsListPromotionHeaderFragment = (SearchResultGoodsListPromotionHeaderFragment) this.fragment;
                ActivityInfoBean activityInfoBean = (ActivityInfoBean) obj;
                Objects.requireNonNull(searchResultGoodsListPromotionHeaderFragment);
                // An empty or null name hides the inner promotion layout. A non-empty name shows
                // the icon, title and subtitle, with the name as the subtitle and the description
                // as the title.
                if (!TextUtils.isEmpty(activityInfoBean.getName())) {
                    ((AppFragmentSearchResultShopListPromotionHeaderBinding) searchResultGoodsListPromotionHeaderFragment.binding).innerLayout.setVisibility(View.VISIBLE);
                    ((AppFragmentSearchResultShopListPromotionHeaderBinding) searchResultGoodsListPromotionHeaderFragment.binding).iconText.setVisibility(View.VISIBLE);
                    ((AppFragmentSearchResultShopListPromotionHeaderBinding) searchResultGoodsListPromotionHeaderFragment.binding).titleText.setVisibility(View.VISIBLE);
                    ((AppFragmentSearchResultShopListPromotionHeaderBinding) searchResultGoodsListPromotionHeaderFragment.binding).subtitleText.setVisibility(View.VISIBLE);
                    ((AppFragmentSearchResultShopListPromotionHeaderBinding) searchResultGoodsListPromotionHeaderFragment.binding).subtitleText.setText(activityInfoBean.getName());
                    ((AppFragmentSearchResultShopListPromotionHeaderBinding) searchResultGoodsListPromotionHeaderFragment.binding).titleText.setText(activityInfoBean.getDescription());
                    ((AppFragmentSearchResultShopListPromotionHeaderBinding) searchResultGoodsListPromotionHeaderFragment.binding).iconText.setOnClickListener(new com.calverex.smart.scene.condition.weather.detail.IndexedClickCallback(searchResultGoodsListPromotionHeaderFragment, activityInfoBean, 29));
                    // For these two promotion type codes the icon is hidden. When the fragment's
                    // promotion request qualifies, a gift detail dialog opens as soon as the data
                    // arrives, so every qualifying emission opens a new one.
                    if (TextUtils.equals(activityInfoBean.getPromotionsType(), "manyuanzeng001") || TextUtils.equals(activityInfoBean.getPromotionsType(), "manjianzeng001")){
                        ((AppFragmentSearchResultShopListPromotionHeaderBinding) searchResultGoodsListPromotionHeaderFragment.binding).iconText.setVisibility(View.GONE);
                        // The request qualifies when isMeet is 1 and the full-gift list is
                        // non-empty, or when the coupon list is non-empty. In either case the
                        // activity must carry at least one gift.
                        if (((searchResultGoodsListPromotionHeaderFragment.promotionRequest.getIsMeet() == 1 && searchResultGoodsListPromotionHeaderFragment.promotionRequest.getFullGiftList() != null && searchResultGoodsListPromotionHeaderFragment.promotionRequest.getFullGiftList().size() > 0)
                                    || (searchResultGoodsListPromotionHeaderFragment.promotionRequest.getCouponList() != null && searchResultGoodsListPromotionHeaderFragment.promotionRequest.getCouponList().size() > 0)) && activityInfoBean.getGift() != null && activityInfoBean.getGift().size() != 0) {
                            ArrayList<ShoppingCartGoodsBean.GoodListBean> fullGiftList = searchResultGoodsListPromotionHeaderFragment.promotionRequest.getFullGiftList();
                            ArrayList<FullGiftCouponsBean> couponList = searchResultGoodsListPromotionHeaderFragment.promotionRequest.getCouponList();
                            List<ActivityInfoBean.GiftBean> gift = activityInfoBean.getGift();
                            ArrayList<ActivityInfoBean.GiftBean> gifts = new ArrayList<>();
                            // Each gift is matched by type. Type 1 is matched against the goods
                            // list by shop goods id, and type 2 against the coupon list by batch
                            // number equal to the gift id; other types are never added. Type 1
                            // matching runs whenever the goods list is non-null, even when
                            // qualification came from the coupon list alone.
                            for (ActivityInfoBean.GiftBean giftBean : gift) {
                                if (giftBean.getType() == 1 && fullGiftList != null) {
                                    Iterator<ShoppingCartGoodsBean.GoodListBean> goodsIterator = fullGiftList.iterator();
                                    while (true) {
                                        if (!goodsIterator.hasNext()) {
                                            break;
                                        }
                                        ShoppingCartGoodsBean.GoodListBean goods = goodsIterator.next();
                                        // Only the first goods with the same shop goods id is
                                        // used, and a gift whose detail is null never matches. Its
                                        // quantity is written into the gift bean in place, e.g.
                                        // qty 2 sets num to 2, so the bean inside activityInfoBean
                                        // changes too.
                                        if (giftBean.getDetail() != null && giftBean.getDetail().getShopGoodsId() == goods.getShopGoodsId()) {
                                            giftBean.setNum(goods.getQty());
                                            gifts.add(giftBean);
                                            break;
                                        }
                                    }
                                }
                                if (giftBean.getType() == 2 && couponList != null) {
                                    Iterator<FullGiftCouponsBean> couponIterator = couponList.iterator();

                                    while (true) {
                                        if (couponIterator.hasNext()) {
                                            FullGiftCouponsBean coupon = couponIterator.next();
                                            // The first coupon with the same batch number sets the
                                            // total on the gift's coupon detail when that detail
                                            // exists. The gift is added either way.
                                            if (TextUtils.equals(coupon.getBatchNumber(), giftBean.getId())) {
                                                CouponsDetailBean.ListBean couponsDetailBean = giftBean.getCouponsDetailBean();
                                                if (couponsDetailBean != null) {
                                                    couponsDetailBean.setTotal(coupon.getQty());
                                                }
                                                gifts.add(giftBean);
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            }
                            // The dialog is shown only if at least one gift matched, through the
                            // child fragment manager under the tag promotionDetailDialog.
                            if (gifts.size() != 0) {
                                PromotionFullGiftDetailDialog promotionFullGiftDetailDialog = new PromotionFullGiftDetailDialog();
                                promotionFullGiftDetailDialog.gifts = gifts;
                                promotionFullGiftDetailDialog.show(searchResultGoodsListPromotionHeaderFragment.getChildFragmentManager(), "promotionDetailDialog");
                            }
                        }
                    }
                    // Returning keeps the inner layout visible; only the empty-name path reaches
                    // the hide below.
                    return;
                }
                ((AppFragmentSearchResultShopListPromotionHeaderBinding) searchResultGoodsListPromotionHeaderFragment.binding).innerLayout.setVisibility(View.GONE);
                break;
        }
    }
}
