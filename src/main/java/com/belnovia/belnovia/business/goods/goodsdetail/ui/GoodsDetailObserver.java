/*
 * Reacts to LiveData values for the goods detail activity, and the constructor's type decides how
 * each value is cast and handled. Type 0 takes the loaded goods detail. An empty result closes the
 * page and routes to "/view/goodsDetailUnefficacy". Otherwise the bean is stored, the page is
 * built, a guide dialog may show once, and the cart count is requested for logged-in users. Types
 * 1 and 2 update the cart badge, and types 3 and 4 refresh the page. Any other type stores the
 * shop goods list and shows the customer service row. Every value read or written here lives on
 * the activity.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqShopCartCountForm;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ShopCartCountBean;
import com.belnovia.belnovia.business.goods.goodsdetail.sensordata.GoodsDetailSensorDataHelper;
import com.belnovia.belnovia.business.goods.goodsdetail.store.model.ShopGoodsListBean;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.login.LoginEventBusBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartEventBusBean;

public final class GoodsDetailObserver implements Observer {
    private final int type;

    private final GoodsDetailActivity activity1;

    @Override
    public final void onChanged(Object it) {
        switch (type) {
            case 0:
                GoodsDetailBean bean = (GoodsDetailBean) it;

                // The loading indicator is hidden first, so it goes away on both the missing-goods
                // path and the success path.
                activity1.hideCommonLoading();
                // A null bean or a bean without a goods name counts as missing goods, and the page
                // finishes before it navigates away.
                if (bean == null || TextUtils.isEmpty(bean.getGoodsName())) {
                    activity1.finish();
                    ARouter.getInstance()
                            .build("/view/goodsDetailUnefficacy")
                            .navigation();
                } else {
                    // setNumCardGoods is true exactly when cardSeq is non-empty, so an empty
                    // cardSeq gives false.
                    bean.setNumCardGoods(activity1.cardSeq.length() > 0);
                    activity1.goodsDetailBean = bean;
                    // The sensor helper is keyed by the activity's hash code.
                    // GoodsDetailClickListener passes the same key when it tracks a share.
                    GoodsDetailSensorDataHelper.getInstance().bind(activity1.hashCode(), activity1.goodsDetailBean);
                    activity1.slideLayout.setVisibility(View.VISIBLE);
                    // The customer service row is shown here only for a non-empty getImgGid value;
                    // otherwise it keeps its layout visibility.
                    if (!TextUtils.isEmpty(activity1.goodsDetailBean.getImgGid())) {
                        activity1.findViewById(R.id.ll_tell_customer_service_phone).setVisibility(View.VISIBLE);
                    }
                    Logger.d(activity1.goodsDetailBean.toString());

                    activity1.setupFragments();
                    activity1.initDetailContent();
                    // The guide is considered only when every check passes. The user must be
                    // flagged by getIs_employee or getIsTwitter, and the goods must have no spell
                    // activity. The event type must not be "jifen001", and a missing event
                    // compares as "". The type id must not be 2, and cardSeq must be empty.
                    if ((activity1.userInfo.getIs_employee() == 1 || activity1.userInfo.getIsTwitter() == 1)
                            && (activity1.goodsDetailBean.getActivity() == null || activity1.goodsDetailBean.getActivity().getSpell() == null)
                            && !TextUtils.equals((activity1.goodsDetailBean.getEvent() != null) ? activity1.goodsDetailBean.getEvent().getEventType() : "", "jifen001")
                            && activity1.goodsDetailBean.getTypeId() != 2
                            && activity1.cardSeq.length() <= 0) {
                        // is_detail_first defaults to 0 and is set to 1 before the dialog shows,
                        // so the guide appears at most once while that preference is kept.
                        if (SharedPreferencesHelper.getInstance(activity1).getInt("is_detail_first", 0) == 0) {
                            SharedPreferencesHelper.getInstance(activity1).putInt("is_detail_first", 1);
                            GoodsDetailGuideDialogFragment dialogFragment = new GoodsDetailGuideDialogFragment();
                            dialogFragment.show(activity1.getSupportFragmentManager(), "guide_tip");
                        }
                    }

                    // The cart count form is created once with cart type "0" and then reused on
                    // later loads.
                    if (activity1.shopCartCountForm == null) {
                        activity1.shopCartCountForm = new ReqShopCartCountForm();
                        activity1.shopCartCountForm.setCartType("0");
                    }
                    // The cart count is requested only for logged-in users. Its result comes back
                    // through GoodsDetailCallbacks built with type 3.
                    if (CheckLoginUtil.isLoggedIn(activity1)) {
                        activity1.viewModel.loadShopCartCount(activity1.shopCartCountForm,
                                new GoodsDetailCallbacks(activity1, 3));
                    }
                }

                return;
            case 1:
                ShopCartCountBean countBean1 = (ShopCartCountBean) it;

                int cartCount = 0;
                // An empty qty leaves the badge as it is. A qty that does not parse as an integer
                // counts as 0. For example, "3" shows 3, while "abc" hides the badge.
                if (!TextUtils.isEmpty(countBean1.getQty())) {
                    try {
                        cartCount = Integer.valueOf(countBean1.getQty()).intValue();
                    } catch (Exception e) {
                        cartCount = 0;
                    }
                    if (cartCount == 0) {
                        activity1.shopCartCountView.setVisibility(View.GONE);
                        break;
                    } else {
                        activity1.shopCartCountView.setText(String.valueOf(cartCount));
                        activity1.shopCartCountView.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                return;
            case 2:
                ShoppingCartEventBusBean busBean = (ShoppingCartEventBusBean) it;

                // A count of zero hides the badge. Any other count shows the number and wiggles
                // the cart icon.
                if (busBean.getNum() == 0) {
                    activity1.shopCartCountView.setVisibility(View.GONE);
                } else {
                    activity1.shopCartCountView.setVisibility(View.VISIBLE);
                    activity1.shopCartCountView.setText(String.valueOf(busBean.getNum()));
                    // The four rotations play in sequence and swing the icon from 0 to 25, -25, 15
                    // and back to 0 degrees. setDuration on the set gives each child 200 ms, so
                    // the whole wiggle takes about 800 ms.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity1.shopCartView, "rotation",
                            new float[]{0.0f, 25.0f});

                    ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(activity1.shopCartView, "rotation",
                            new float[]{25.0f, -25.0f});

                    ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(activity1.shopCartView, "rotation",
                            new float[]{-25.0f, 15.0f});

                    ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(activity1.shopCartView, "rotation",
                            new float[]{15.0f, 0.0f});

                    AnimatorSet set = new AnimatorSet();
                    set.playSequentially(objectAnimator, objectAnimator1, objectAnimator2, objectAnimator3);
                    set.setInterpolator(new LinearInterpolator());
                    set.setDuration(200);
                    set.start();
                }
                return;
            case 3:
                String event = (String) it;

                // Any event value received here refreshes the page.
                activity1.refreshPage();
                return;
            case 4:
                LoginEventBusBean loginEventBusBean = (LoginEventBusBean) it;

                // A login refresh runs only once the activity has both its request form and its
                // view model. needRefresh is cleared before refreshPage runs.
                if (activity1.goodsDetailForm != null && activity1.viewModel != null) {
                    activity1.needRefresh = false;
                    activity1.refreshPage();
                }
                return;
            default:
                ShopGoodsListBean bean1 = (ShopGoodsListBean) it;

                // Receiving a shop goods list always shows the customer service row, unlike case
                // 0, where it depends on getImgGid.
                activity1.findViewById(R.id.ll_tell_customer_service_phone).setVisibility(View.VISIBLE);
                activity1.shopGoodsListBean = bean1;
                return;
        }
    }

    public GoodsDetailObserver(GoodsDetailActivity activity1,int type) {
        this.type = type;

        this.activity1 = activity1;
    }
}
