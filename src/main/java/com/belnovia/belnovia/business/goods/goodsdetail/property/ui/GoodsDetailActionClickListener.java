/*
 * Turns clicks on the goods detail property screen into one of several actions, picked by the type
 * fixed at construction, and works directly on the state held by the shared
 * GoodsDetailPropertyFragment. Type 0 toggles the favorite: when isInitialized is true it sends an
 * uncollect request through the view model, otherwise it records a favorite tracking event and
 * calls onCollectClick. Types 1 and 2 forward to subscribe, and type 3 opens jumpUrl. Type 4 and
 * every other value show a rule dialog that is built once and then cached in bottomDialog.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.property.ui;

import android.text.TextUtils;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.dialog.GoodsDetailBottomCommonDialogFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.property.model.ReqGoodsDetailPropertyUnCollectForm;
import com.belnovia.belnovia.business.goods.goodsdetail.sensordata.GoodsDetailSensorDataHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import java.util.ArrayList;
import java.util.Objects;

public final class GoodsDetailActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0 to 4 each have their own branch, and any other value
     * falls to the group rule dialog.
     */
    public final int type;
    public final GoodsDetailPropertyFragment fragment;

    public GoodsDetailActionClickListener(GoodsDetailPropertyFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                GoodsDetailPropertyFragment propertyFragment = this.fragment;
                // Stays empty when the goods has no event, so the uncollect entry then carries an
                // empty event type.
                String eventId = "";

                if (null != propertyFragment.goodsDetailBean.getEvent()) {
                    eventId = propertyFragment.goodsDetailBean.getEvent().getEventType();
                }

                // isInitialized works as the collected flag here. The observers set it true when
                // the star turns solid and false when it turns empty, so true means this click
                // removes the favorite.
                if (propertyFragment.isInitialized) {
                    ReqGoodsDetailPropertyUnCollectForm unCollectForm = new ReqGoodsDetailPropertyUnCollectForm();
                    ArrayList<ReqGoodsDetailPropertyUnCollectForm.ShopGoodInfo> collectList = new ArrayList<>();
                    // The request always holds exactly one entry, for the current shop goods id.
                    collectList.add(new ReqGoodsDetailPropertyUnCollectForm.ShopGoodInfo(propertyFragment.goodsDetailBean.getShopGoodsId(),eventId));
                    unCollectForm.setShopGoodInfoList(collectList);
                    propertyFragment.viewModel.uncollectProperty(unCollectForm);
                } else {
                    GoodsDetailSensorDataHelper goodsDetailSensorDataHelper = GoodsDetailSensorDataHelper.getInstance();
                    // The hosting activity's hash code is the key passed to getMotion. getActivity
                    // must be non-null here, because this line runs outside the try block.
                    int hashCode = propertyFragment.getActivity().hashCode();
                    Objects.requireNonNull(goodsDetailSensorDataHelper);
                    // Tracking failures are only printed, so a tracking error never stops the
                    // collect call below.
                    try {
                        Logger.d("AddToFavorite hashCode-> " + hashCode);
                        goodsDetailSensorDataHelper.getMotion(hashCode).trackAddToFavorite();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Runs after tracking whether or not tracking threw.
                    propertyFragment.onCollectClick();
                }
                return;
            }
            case 1: {
                GoodsDetailPropertyFragment propertyFragment = this.fragment;
                // Types 1 and 2 differ only in the argument passed to subscribe.
                propertyFragment.subscribe(1);
                return;
            }
            case 2: {
                GoodsDetailPropertyFragment propertyFragment = this.fragment;
                propertyFragment.subscribe(2);
                return;
            }
            case 3: {
                GoodsDetailPropertyFragment propertyFragment = this.fragment;
                // A null or empty jumpUrl makes the click do nothing.
                if (!TextUtils.isEmpty(propertyFragment.jumpUrl)) {
                    ActivityJumpProxy.startActivityByUrl(propertyFragment.activity, propertyFragment.jumpUrl, "");
                    return;
                }
                return;
            }
            case 4: {
                GoodsDetailPropertyFragment propertyFragment = this.fragment;
                // The dialog is built only on the first click, and later clicks reuse it with its
                // first text. The default branch shares bottomDialog, so whichever of the two
                // branches runs first decides the content shown by both.
                if (propertyFragment.bottomDialog == null) {
                    String rule = "";
                    GoodsDetailBean.ActivityBean activity = propertyFragment.goodsDetailBean.getActivity();
                    // Falls back to an empty rule when the activity, its spell data or the rule
                    // text is missing.
                    if (activity != null && activity.getSpell() != null && !TextUtils.isEmpty(activity.getSpell().getRule())) {
                        rule = activity.getSpell().getRule();
                    }
                    propertyFragment.bottomDialog = new GoodsDetailBottomCommonDialogFragment("预售规则", rule);
                }
                propertyFragment.bottomDialog.show(propertyFragment.getActivity().getSupportFragmentManager(), "deposit_pre_sale_rule_introduce_dialog");
                return;
            }
            default: {
                GoodsDetailPropertyFragment propertyFragment = this.fragment;
                if (propertyFragment.bottomDialog == null) {
                    // The text comes from a string resource, not from the goods data.
                    propertyFragment.bottomDialog = new GoodsDetailBottomCommonDialogFragment("拼团规则", propertyFragment.getString(R.string.goods_detail_group_buy_rule_content));
                }
                propertyFragment.bottomDialog.show(propertyFragment.getActivity().getSupportFragmentManager(), "group_rule_introduce_dialog");
                return;
            }
        }
    }
}
