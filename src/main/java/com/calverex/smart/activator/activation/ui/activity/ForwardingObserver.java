/*
 * Routes each value delivered to an androidx lifecycle Observer to one of many screens, chosen by
 * an integer fixed at construction. An instance holds only its target object and its kind, and it
 * never changes them after the constructor. onChanged switches on the kind and casts both the
 * target and the incoming value to the types that case expects. Some cases hand the pair to a
 * static handler on the target's class. The others update the target's fields, views, adapters and
 * navigation directly. Kinds 0 to 28 each name one screen, and every other value falls to the
 * default branch for the gift-card dialog.
 */
package com.calverex.smart.activator.activation.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.global.AppInfo;
import com.syverio.commonutilslib.FragmentUtils;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.device.restart.TimerOptionActivity;
import com.calverex.smart.homepage.mask.GuideView;
import com.calverex.smart.mlkit.qrcode.view.RemoteView;
import com.calverex.smart.personal.center.plug.cell.HealthCenterCell;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.model.EditRetrunExpressBean;
import com.belnovia.belnovia.business.aftermarket.mine.model.ExpressListBean;
import com.belnovia.belnovia.business.aftermarket.mine.model.ExpressListNewBean;
import com.belnovia.belnovia.business.aftermarket.mine.ui.SelectLogisticsActivity;
import com.belnovia.belnovia.business.aftermarket.mine.ui.SelectLogisticsAdapter;
import com.belnovia.belnovia.business.aftermarket.mine.ui.WriteLogisticsActivity;
import com.belnovia.belnovia.business.bargain.mine.model.MyCutPriceBean;
import com.belnovia.belnovia.business.bargain.mine.ui.MyCutPriceFragment;
import com.belnovia.belnovia.business.bargain.mine.ui.MyCutPriceListAdapter;
import com.belnovia.belnovia.business.brand.ui.HanWeiGoodsListActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.banner.GoodsDetailBannerPositionEventBean;
import com.belnovia.belnovia.business.goods.goodsdetail.banner.GoodsDetaileBannerFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.guesslike.GoodsDetailRecommendAdapter;
import com.belnovia.belnovia.business.goods.goodsdetail.guesslike.GoodsDetailRecommendFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailRecommendBean;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom.TelsaTiaBaseBottomeFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.store.model.ShopGoodsListBean;
import com.belnovia.belnovia.business.goods.goodsdetail.store.ui.GoodsDetailStoreFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.unefficacy.ui.GoodsDetailUnefficacyActivity;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsFilterListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListBean;
import com.belnovia.belnovia.business.goods.goodslist.privilege.ui.GoodListPivilegeModeFragment;
import com.belnovia.belnovia.business.health.finger.bean.FingerCheckHintBean;
import com.belnovia.belnovia.business.health.finger.bean.FingerCheckListBean;
import com.belnovia.belnovia.business.health.finger.ui.FingerCheckHistoryActivity;
import com.belnovia.belnovia.business.health.finger.ui.HealthFingerCheckActivity;
import com.belnovia.belnovia.business.launch.ui.LaunchActivity;
import com.belnovia.belnovia.business.maizhenyi.index.ui.MaiZhenMainActivity;
import com.belnovia.belnovia.business.message.mine.ui.MessageCenterActivity;
import com.belnovia.belnovia.business.order.confirmorder.model.AddressIdEventBean;
import com.belnovia.belnovia.business.order.logistics.model.OrderLogisticsDetailBean;
import com.belnovia.belnovia.business.order.logistics.model.OrderLogisticsListBean;
import com.belnovia.belnovia.business.order.logistics.ui.OrderLogisticsActivity;
import com.belnovia.belnovia.business.order.logistics.ui.OrderLogisticsAdapter;
import com.belnovia.belnovia.business.order.logistics.ui.OrderLogisticsDetailActivity;
import com.belnovia.belnovia.business.order.logistics.ui.OrderLogisticsDetailAdapter;
import com.belnovia.belnovia.business.order.orderlist.model.OrderSelectBean;
import com.belnovia.belnovia.business.prize.prizereceive.ui.PrizeReceiveActivity;
import com.belnovia.belnovia.business.secret.ui.SecretUserInfoExportActivity;
import com.belnovia.belnovia.business.shop.home.ui.ShopOrderListFragment;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartActivityBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartFullGiftBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartListBean;
import com.belnovia.belnovia.business.spellgroup.detail.ui.MySpellGroupDetailActivity;
import com.belnovia.belnovia.business.splash.ui.SplashActivity;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.ui.MyAddressActivity;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardAddDialogFragment;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.MyPointBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmBindDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartHomeTuYaLogin;
import com.belnovia.belnovia.common.recommend.ui.GoodsRecommendFragment;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.databinding.AppActivityHealthFingerCheckBinding;
import com.belnovia.belnovia.databinding.AppActivityHealthFingerCheckHistoryBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Triple;

/**
 * Shared observer that forwards a changed value to the screen held in {@link #target},
 * choosing the handling by the kind index {@link #kind}.
 */
public final class ForwardingObserver implements Observer {
    /**
     * Selects the switch branch in onChanged. Values 0 to 28 have their own cases, and any other
     * number, negative ones included, runs the default branch.
     */
    public final int kind;
    /**
     * This must be an instance of the type cast in the branch chosen by kind, or onChanged throws
     * ClassCastException on the first change.
     */
    public final Object target;

    /**
     * Runs one branch per call and returns from it, so a change never reaches more than one
     * screen. Cases 0 to 5, 13, 19 and 26 only delegate to a static handler that takes the target
     * and the value. The rest do the work inline.
     */
    @Override
    public final void onChanged(Object obj) {
        // Loop counter shared by the two inline loops, in case 15 (matching marketing entries) and
        // case 25 (collecting filter values). Each call starts it at 0.
        int index = 0;
        switch (kind) {
            case 0:
                ActivatorActivity.onActivatorList((ActivatorActivity) this.target, (Triple) obj);
                return;
            case 1:
                TimerOptionActivity.onOptionChanged((TimerOptionActivity) this.target, (String) obj);
                return;
            case 2:
                GuideView.onShownChanged((GuideView) this.target, (Boolean) obj);
                return;
            case 3:
                RemoteView.onTorchState((RemoteView) this.target, (Integer) obj);
                return;
            case 4:
                HealthCenterCell.onMenuVisibility((HealthCenterCell) this.target, (Boolean) obj);
                return;
            case 5:
                // This is a different TimerOptionActivity class from the one in case 1, so it
                // needs the full qualified name here. Its handler has the same name and also takes
                // a String.
                com.calverex.smart.timer.ui.activity.TimerOptionActivity.onOptionChanged((com.calverex.smart.timer.ui.activity.TimerOptionActivity) this.target, (String) obj);
                return;
            case 6:
                SelectLogisticsActivity selectLogisticsActivity = (SelectLogisticsActivity) this.target;
                ExpressListBean expressListBean = (ExpressListBean) obj;
                int selectMode = SelectLogisticsActivity.DEFAULT_MODE;
                // Loading is hidden before the data is checked, so an empty response also clears
                // the spinner.
                selectLogisticsActivity.hideCommonLoading();
                // A null or empty group list only shows the empty view. The adapter keeps whatever
                // rows it held before.
                if (expressListBean.getList() == null || expressListBean.getList().size() == 0) {
                    selectLogisticsActivity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    selectLogisticsActivity.emptyView.setVisibility(View.GONE);
                    // Flatten the groups into a title row followed by one row per company
                    List<ExpressListBean.ListBean> groups = expressListBean.getList();
                    ArrayList<ExpressListNewBean> arrayList = null;
                    if (groups != null && groups.size() != 0) {
                        arrayList = new ArrayList<>();
                        for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
                            // A group with an empty or null title adds no title row. A group with
                            // null or no items adds only its title. Example: groups A (two
                            // companies) and an untitled group (one company) give four rows: title
                            // A, two companies, then one company.
                            if (!TextUtils.isEmpty(groups.get(groupIndex).getTitle())) {
                                ExpressListNewBean titleBean = new ExpressListNewBean();
                                titleBean.setTitle(groups.get(groupIndex).getTitle());
                                arrayList.add(titleBean);
                            }
                            List<ExpressListBean.ListBean.ItemsBean> companies = groups.get(groupIndex).getItems();
                            if (companies != null && companies.size() > 0) {
                                for (int itemIndex = 0; itemIndex < companies.size(); itemIndex++) {
                                    ExpressListNewBean companyBean = new ExpressListNewBean();
                                    companyBean.setId(companies.get(itemIndex).getId());
                                    companyBean.setCompanyName(companies.get(itemIndex).getCompanyName());
                                    companyBean.setCompanyNo(companies.get(itemIndex).getCompanyNo());
                                    arrayList.add(companyBean);
                                }
                            }
                        }
                    }
                    // The adapter's list is replaced outright, not appended to, so each update
                    // shows only the latest response.
                    SelectLogisticsAdapter selectLogisticsAdapter = selectLogisticsActivity.adapter;
                    selectLogisticsAdapter.items = arrayList;
                    selectLogisticsAdapter.notifyDataSetChanged();
                }
                return;
            case 7:
                WriteLogisticsActivity writeLogisticsActivity = (WriteLogisticsActivity) this.target;
                EditRetrunExpressBean editRetrunExpressBean = (EditRetrunExpressBean) obj;
                int writeIndex = WriteLogisticsActivity.DEFAULT_INDEX;
                writeLogisticsActivity.hideCommonLoading();
                // A null result leaves the screen open with only the spinner hidden. A non-null
                // one shows its message, sets result code -1 (Activity.RESULT_OK) and closes the
                // screen.
                if (editRetrunExpressBean != null) {
                    writeLogisticsActivity.showToast(editRetrunExpressBean.getMsg());
                    writeLogisticsActivity.setResult(-1);
                    writeLogisticsActivity.finish();
                    return;
                }
                return;
            case 8:
                MyCutPriceFragment myCutPriceFragment = (MyCutPriceFragment) this.target;
                MyCutPriceBean myCutPriceBean = (MyCutPriceBean) obj;
                int cutTabType = MyCutPriceFragment.defaultTabType;
                myCutPriceFragment.hideLoading();
                // On the first page, an empty or null list shows the no-data view and hides the
                // refresh layout (0 is View.VISIBLE, 8 is View.GONE). On a later page it keeps the
                // loaded items and turns off load-more.
                if (myCutPriceBean.getList() == null || myCutPriceBean.getList().size() == 0) {
                    if (myCutPriceFragment.page != 1) {
                        myCutPriceFragment.refreshLayout.setEnableLoadMore(false);
                        myCutPriceFragment.refreshLayout.finishRefresh();
                        return;
                    }
                    myCutPriceFragment.noDataView.setVisibility(View.VISIBLE);
                    myCutPriceFragment.refreshLayout.setVisibility(View.GONE);
                    myCutPriceFragment.refreshLayout.finishRefresh();
                    return;
                }
                myCutPriceFragment.noDataView.setVisibility(View.GONE);
                myCutPriceFragment.refreshLayout.setVisibility(View.VISIBLE);
                myCutPriceFragment.bean = myCutPriceBean;
                // Load-more is turned off only when the first page already holds the whole total.
                // Example: page 1 with 8 items and total 8 turns it off, while page 1 with 10 of
                // 25 keeps it on. On later pages a non-empty response always turns it on again.
                if (myCutPriceFragment.page == 1 && myCutPriceBean.getList().size() >= myCutPriceBean.getTotal()) {
                    myCutPriceFragment.refreshLayout.setEnableLoadMore(false);
                } else {
                    myCutPriceFragment.refreshLayout.setEnableLoadMore(true);
                }
                // Page 1 clears the accumulated items so a refresh replaces the list. Later pages
                // append to it.
                if (myCutPriceFragment.page == 1) {
                    myCutPriceFragment.items.clear();
                }
                myCutPriceFragment.items.addAll(myCutPriceBean.getList());
                MyCutPriceListAdapter myCutPriceListAdapter = myCutPriceFragment.listAdapter;
                // The adapter is pointed at the fragment's own accumulated list, so both share one
                // list instance.
                myCutPriceListAdapter.items = myCutPriceFragment.items;
                myCutPriceListAdapter.notifyDataSetChanged();
                return;
            case 9:
                HanWeiGoodsListActivity hanWeiGoodsListActivity = (HanWeiGoodsListActivity) this.target;
                GoodsFilterListBean goodsFilterListBean = (GoodsFilterListBean) obj;
                int goodsListValue = HanWeiGoodsListActivity.DEFAULT_VALUE;
                Objects.requireNonNull(hanWeiGoodsListActivity);
                // A null result keeps the previously stored filter data.
                if (goodsFilterListBean != null) {
                    hanWeiGoodsListActivity.filterData = goodsFilterListBean;
                    return;
                }
                return;
            case 10:
                GoodsDetaileBannerFragment goodsDetaileBannerFragment = (GoodsDetaileBannerFragment) this.target;
                GoodsDetailBannerPositionEventBean goodsDetailBannerPositionEventBean = (GoodsDetailBannerPositionEventBean) obj;
                ViewGroup bannerViewPager = goodsDetaileBannerFragment.viewPager;
                if (bannerViewPager != null) {
                    // When the pager's first child is the video item's view, the index is shifted
                    // by one to step over it. Example: event position 2 selects item 3 with the
                    // video first, and item 2 otherwise. A null viewPager skips the move.
                    goodsDetaileBannerFragment.viewPager.setCurrentItem(goodsDetaileBannerFragment.bannerAdapter.videoItemDelegate != null && bannerViewPager.getChildAt(0) == goodsDetaileBannerFragment.bannerAdapter.videoItemDelegate.itemView ? goodsDetailBannerPositionEventBean.getCurrentPosition() + 1 : goodsDetailBannerPositionEventBean.getCurrentPosition());
                    return;
                }
                return;
            case 11:
                GoodsDetailRecommendFragment goodsDetailRecommendFragment = (GoodsDetailRecommendFragment) this.target;
                GoodsDetailRecommendBean goodsDetailRecommendBean = (GoodsDetailRecommendBean) obj;
                goodsDetailRecommendFragment.recommendBean = goodsDetailRecommendBean;
                // The page counter advances before the empty check, so an empty response still
                // moves it forward.
                goodsDetailRecommendFragment.page++;
                GoodsDetailRecommendAdapter goodsDetailRecommendAdapter = goodsDetailRecommendFragment.adapter;
                Objects.requireNonNull(goodsDetailRecommendAdapter);
                // An empty or null list appends nothing and leaves the adapter unchanged.
                if (goodsDetailRecommendBean.getList() == null || goodsDetailRecommendBean.getList().size() == 0) {
                    return;
                }
                goodsDetailRecommendAdapter.items.addAll(goodsDetailRecommendBean.getList());
                goodsDetailRecommendAdapter.notifyDataSetChanged();
                return;
            case 12:
                TelsaTiaBaseBottomeFragment telsaTiaBaseBottomeFragment = (TelsaTiaBaseBottomeFragment) this.target;
                MyPointBean myPointBean = (MyPointBean) obj;
                int skuFlag = TelsaTiaBaseBottomeFragment.DEFAULT_FLAG;
                Objects.requireNonNull(telsaTiaBaseBottomeFragment);
                // The stored score is set before updateButtons runs, so the buttons are rebuilt
                // from the new total credit. A null result keeps the old score.
                if (myPointBean != null) {
                    telsaTiaBaseBottomeFragment.userScore = myPointBean.getTotalCredit();
                    telsaTiaBaseBottomeFragment.updateButtons();
                    return;
                }
                return;
            case 13:
                GoodsDetailStoreFragment.bindShopInfo((GoodsDetailStoreFragment) this.target, (ShopGoodsListBean) obj);
                return;
            case 14:
                GoodsDetailUnefficacyActivity goodsDetailUnefficacyActivity = (GoodsDetailUnefficacyActivity) this.target;
                GoodsListBean goodsListBean = (GoodsListBean) obj;
                int unefficacyValue = GoodsDetailUnefficacyActivity.DEFAULT_VALUE;
                Objects.requireNonNull(goodsDetailUnefficacyActivity);
                // The recommendation fragment is added only when the list holds at least one goods
                // item. An empty or null list adds nothing.
                if (goodsListBean.getList() != null && goodsListBean.getList().size() > 0) {
                    FragmentUtils.addFragment(goodsDetailUnefficacyActivity.getSupportFragmentManager(), new GoodsRecommendFragment(), R.id.frameContent);
                    return;
                }
                return;
            case 15:
                GoodListPivilegeModeFragment goodListPivilegeModeFragment = (GoodListPivilegeModeFragment) this.target;
                ShoppingCartListBean shoppingCartListBean = (ShoppingCartListBean) obj;
                int privilegeMode = GoodListPivilegeModeFragment.DEFAULT_MODE;
                // Tip text and money view are reset to their defaults first, so a response with no
                // matching entry leaves the default tip shown and the money view hidden.
                goodListPivilegeModeFragment.activity.hideCommonLoading();
                goodListPivilegeModeFragment.tipsView.setText("快来挑选商品，享受优惠吧");
                goodListPivilegeModeFragment.moneyView.setVisibility(View.GONE);
                List<ShoppingCartActivityBean> activity = shoppingCartListBean.getActivity();
                List<ShoppingCartFullGiftBean> fullGiftList = shoppingCartListBean.getFullGiftList();
                // A non-empty full-gift list takes precedence. The activity entries are read only
                // when there are no full-gift entries.
                if (fullGiftList == null || fullGiftList.size() <= 0) {
                    // Matching against the activity list needs both a non-empty label and at least
                    // one activity. Otherwise the default tip text is set and nothing else
                    // changes.
                    if (!TextUtils.isEmpty(goodListPivilegeModeFragment.label) && activity != null && activity.size() > 0) {
                        while (true) {
                            if (index < activity.size()) {
                                // Every entry whose marketing code equals label rewrites the tip,
                                // total and money views. The loop does not stop at the first
                                // match, so with several matches the last one wins.
                                if (goodListPivilegeModeFragment.label.equals(activity.get(index).getMarketingCode())) {
                                    if (!TextUtils.isEmpty(activity.get(index).getPrivilege())) {
                                        goodListPivilegeModeFragment.tipsView.setText(activity.get(index).getPrivilege());
                                    } else {
                                        goodListPivilegeModeFragment.tipsView.setText("快来挑选商品，享受优惠吧");
                                    }
                                    if (!TextUtils.isEmpty(activity.get(index).getFullCutPrice())) {
                                        // A missing full-cut price or coupon price is shown as the
                                        // formatted string with "0" in place of the amount.
                                        goodListPivilegeModeFragment.totalView.setText(goodListPivilegeModeFragment.getString(R.string.goods_list_search_full_cut_bottom_coupon_total, activity.get(index).getFullCutPrice()));
                                    } else {
                                        goodListPivilegeModeFragment.totalView.setText(goodListPivilegeModeFragment.getString(R.string.goods_list_search_full_cut_bottom_coupon_total, "0"));
                                    }
                                    if (!TextUtils.isEmpty(activity.get(index).getCouponPrice())) {
                                        goodListPivilegeModeFragment.moneyView.setText(goodListPivilegeModeFragment.getString(R.string.goods_list_search_full_cut_bottom_coupon_price, activity.get(index).getCouponPrice()));
                                    } else {
                                        goodListPivilegeModeFragment.moneyView.setText(goodListPivilegeModeFragment.getString(R.string.goods_list_search_full_cut_bottom_coupon_price, "0"));
                                    }
                                    goodListPivilegeModeFragment.moneyView.setVisibility(View.VISIBLE);
                                }
                                index++;
                            } else {
                                // After the loop, a tip that is blank once trimmed is replaced by
                                // the default text. This covers a matching privilege made only of
                                // spaces.
                                if (TextUtils.isEmpty(goodListPivilegeModeFragment.tipsView.getText().toString().trim())) {
                                    goodListPivilegeModeFragment.tipsView.setText("快来挑选商品，享受优惠吧");
                                }
                                return;
                            }
                        }
                    } else {
                        goodListPivilegeModeFragment.tipsView.setText("快来挑选商品，享受优惠吧");
                        return;
                    }
                } else {
                    while (true) {
                        // Reaching the end with no match leaves the default tip and the hidden
                        // money view from the reset above.
                        if (index >= fullGiftList.size()) {
                            return;
                        }
                        // Only the first full-gift entry whose marketing id equals sessionTime is
                        // applied, and the loop returns right after it. The money view stays
                        // hidden on this path.
                        if (fullGiftList.get(index).getMarketingId() == goodListPivilegeModeFragment.sessionTime) {
                            goodListPivilegeModeFragment.totalView.setText(goodListPivilegeModeFragment.getString(R.string.goods_list_search_full_cut_bottom_coupon_total, fullGiftList.get(index).getFullGiftPrice()));
                            goodListPivilegeModeFragment.tipsView.setText(fullGiftList.get(index).getPrivilege());
                            return;
                        }
                        index++;
                    }
                }
            case 16:
                FingerCheckHistoryActivity fingerCheckHistoryActivity = (FingerCheckHistoryActivity) this.target;
                FingerCheckListBean fingerCheckListBean = (FingerCheckListBean) obj;
                int historyDefault = FingerCheckHistoryActivity.DEFAULT_INT;
                fingerCheckHistoryActivity.hideCommonLoading();
                // New rows are appended, never cleared here, so a refresh relies on the list being
                // emptied elsewhere before the request.
                if (fingerCheckListBean.getList() != null && fingerCheckListBean.getList().size() > 0) {
                    List<FingerCheckListBean.ListBean> list = fingerCheckListBean.getList();
                    fingerCheckHistoryActivity.dataList.addAll(list);
                    fingerCheckHistoryActivity.listAdapter.notifyDataSetChanged();
                }
                // Ten rows per page are assumed. Example: pageNum 3 with total 25 gives 30 ≥ 25
                // and turns load-more off, while pageNum 2 gives 20 and keeps it on. Both refresh
                // and load-more are finished whatever the result, so neither indicator stays
                // spinning.
                if (fingerCheckHistoryActivity.pageNum * 10 >= fingerCheckListBean.getTotal()) {
                    ((AppActivityHealthFingerCheckHistoryBinding) fingerCheckHistoryActivity.binding).srl.setEnableLoadMore(false);
                }
                ((AppActivityHealthFingerCheckHistoryBinding) fingerCheckHistoryActivity.binding).srl.finishRefresh();
                ((AppActivityHealthFingerCheckHistoryBinding) fingerCheckHistoryActivity.binding).srl.finishLoadMore();
                return;
            case 17:
                HealthFingerCheckActivity healthFingerCheckActivity = (HealthFingerCheckActivity) this.target;
                FingerCheckHintBean fingerCheckHintBean = (FingerCheckHintBean) obj;
                int fingerCheckIndex = HealthFingerCheckActivity.DEFAULT_INDEX;
                Objects.requireNonNull(healthFingerCheckActivity);
                // An empty or null hint keeps the text already in the tip line.
                if (!TextUtils.isEmpty(fingerCheckHintBean.getHint())) {
                    ((AppActivityHealthFingerCheckBinding) healthFingerCheckActivity.binding).checkBottomTips.setText(fingerCheckHintBean.getHint());
                    return;
                }
                return;
            case 18:
                LaunchActivity launchActivity = (LaunchActivity) this.target;
                Long launchTick = (Long) obj;
                int launchIndex = LaunchActivity.defaultIndex;
                Objects.requireNonNull(launchActivity);
                // Only a tick value of 0 acts. Any other value is ignored.
                if (launchTick.longValue() == 0) {
                    long lastVersion = SharedPreferencesHelper.getInstance(launchActivity).getLong("app_last_version");
                    // A build newer than the stored one marks a first start and stores the current
                    // version, so the flag is set once per upgrade. Example: stored 40 and current
                    // 41 set the flag and store 41, and the next launch of 41 skips this step.
                    if (AppInfo.versionCode > lastVersion) {
                        SharedPreferencesHelper.getInstance(launchActivity).putBoolean("app_first_start", true);
                        SharedPreferencesHelper.getInstance(launchActivity).putLong("app_last_version", AppInfo.versionCode);
                    }
                    // The next screen is opened by its router path before this activity finishes,
                    // so the app does not close with no screen shown.
                    ARouter.getInstance().build("/view/splash").navigation();
                    launchActivity.finish();
                    return;
                }
                return;
            case 19:
                MaiZhenMainActivity.onScanTimeout((MaiZhenMainActivity) this.target, (Long) obj);
                return;
            case 20:
                MessageCenterActivity messageCenterActivity = (MessageCenterActivity) this.target;
                GasAlarmBindDeviceListBean gasAlarmBindDeviceListBean = (GasAlarmBindDeviceListBean) obj;
                int messageIndex = MessageCenterActivity.DEFAULT_INDEX;
                messageCenterActivity.hideCommonLoading();
                // A null result, a null code list or an empty one all hide the gas-alarm layout.
                // Only a non-empty list triggers the login and shows the layout.
                if (gasAlarmBindDeviceListBean == null || gasAlarmBindDeviceListBean.getSubsCodeList() == null || gasAlarmBindDeviceListBean.getSubsCodeList().size() <= 0) {
                    messageCenterActivity.gasAlarmLayout.setVisibility(View.GONE);
                } else {
                    SmartHomeTuYaLogin.loginTuYa(messageCenterActivity);
                    messageCenterActivity.gasAlarmLayout.setVisibility(View.VISIBLE);
                }
                return;
            case 21:
                OrderLogisticsActivity orderLogisticsActivity = (OrderLogisticsActivity) this.target;
                OrderLogisticsListBean orderLogisticsListBean = (OrderLogisticsListBean) obj;
                orderLogisticsActivity.rootLayout.setVisibility(View.VISIBLE);
                orderLogisticsActivity.noDataLayout.setVisibility(View.GONE);
                orderLogisticsActivity.hideCommonLoading();
                // The package count is shown before the lists are checked, so it updates even when
                // both lists are empty.
                orderLogisticsActivity.packCountView.setText(orderLogisticsActivity.getString(R.string.logistics_list_pack_count, String.valueOf(orderLogisticsListBean.getPackageCount())));
                if (orderLogisticsListBean.getItemList() != null && orderLogisticsListBean.getItemList().size() > 0) {
                    orderLogisticsActivity.goodsScrollView.setVisibility(View.VISIBLE);
                    // Old thumbnails are removed first, so repeated updates do not stack images in
                    // the container.
                    orderLogisticsActivity.goodsContainer.removeAllViews();
                    for (OrderLogisticsListBean.ItemListBean itemListBean : orderLogisticsListBean.getItemList()) {
                        AppCompatImageView appCompatImageView = new AppCompatImageView(orderLogisticsActivity);
                        // Each thumbnail is a 65 dp square with a 15 dp right margin, converted to
                        // pixels for the current screen density.
                        int imageSize = UiUtil.dp2px(orderLogisticsActivity, 65.0f);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
                        layoutParams.rightMargin = UiUtil.dp2px(orderLogisticsActivity, 15.0f);
                        appCompatImageView.setLayoutParams(layoutParams);
                        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                        // The builder carries the target view, the picture URL and a default
                        // placeholder drawable.
                        builder.imageView = appCompatImageView;
                        builder.url = itemListBean.getPicUrl();
                        builder.placeHolder = R.drawable.app_goods_img_default;
                        g_2.g(builder);
                        orderLogisticsActivity.goodsContainer.addView(appCompatImageView);
                    }
                }
                // An empty or null package list leaves the adapter with its previous items.
                if (orderLogisticsListBean.getPackageList() != null && orderLogisticsListBean.getPackageList().size() > 0) {
                    OrderLogisticsAdapter orderLogisticsAdapter = orderLogisticsActivity.adapter;
                    orderLogisticsAdapter.items = orderLogisticsListBean.getPackageList();
                    orderLogisticsAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 22:
                OrderLogisticsDetailActivity orderLogisticsDetailActivity = (OrderLogisticsDetailActivity) this.target;
                OrderLogisticsDetailBean orderLogisticsDetailBean = (OrderLogisticsDetailBean) obj;
                orderLogisticsDetailActivity.rootLayout.setVisibility(View.VISIBLE);
                orderLogisticsDetailActivity.noDataLayout.setVisibility(View.GONE);
                // The express number is kept on the activity as pendingId as well as being shown
                // on screen.
                orderLogisticsDetailActivity.pendingId = orderLogisticsDetailBean.getExpressNo();
                orderLogisticsDetailActivity.hideCommonLoading();
                orderLogisticsDetailActivity.statusView.setText(orderLogisticsDetailBean.getDeliveryStatusName());
                if (orderLogisticsDetailBean.getExpressHistory() != null && orderLogisticsDetailBean.getExpressHistory().size() > 0) {
                    // The description shows the status of the first history entry only. Without
                    // history, the view keeps its previous text.
                    orderLogisticsDetailActivity.descView.setText(orderLogisticsDetailBean.getExpressHistory().get(0).getStatus());
                }
                orderLogisticsDetailActivity.fastMailView.setText(orderLogisticsDetailActivity.getString(R.string.logistics_list_order_ono, orderLogisticsDetailBean.getExpressCompanyName(), orderLogisticsDetailBean.getExpressNo()));
                // When the screen was opened by express number, the consignee held by the activity
                // replaces the one in the response before the address is built.
                if (orderLogisticsDetailActivity.getByExpressNo) {
                    orderLogisticsDetailBean.setConsignee(orderLogisticsDetailActivity.consignee);
                }
                OrderLogisticsDetailBean.ConsigneeBean consignee = orderLogisticsDetailBean.getConsignee();
                if (consignee != null) {
                    // The parts are joined with no separators. An empty or null street adds
                    // nothing.
                    StringBuilder sb = new StringBuilder();
                    sb.append(consignee.getProvinceName());
                    sb.append(consignee.getCityName());
                    sb.append(consignee.getDistrictName());
                    sb.append(TextUtils.isEmpty(consignee.getStreetName()) ? "" : consignee.getStreetName());
                    sb.append(consignee.getAddress());
                    orderLogisticsDetailActivity.addressView.setText(sb.toString());
                }
                // Without history entries the adapter keeps its old sign status and list.
                if (orderLogisticsDetailBean.getExpressHistory() == null || orderLogisticsDetailBean.getExpressHistory().size() == 0) {
                    return;
                }
                OrderLogisticsDetailAdapter orderLogisticsDetailAdapter = orderLogisticsDetailActivity.adapter;
                Objects.requireNonNull(orderLogisticsDetailAdapter);
                orderLogisticsDetailAdapter.orderStatus = orderLogisticsDetailBean.getIsSign();
                orderLogisticsDetailAdapter.historyList = orderLogisticsDetailBean.getExpressHistory();
                orderLogisticsDetailAdapter.notifyDataSetChanged();
                return;
            case 23:
                PrizeReceiveActivity prizeReceiveActivity = (PrizeReceiveActivity) this.target;
                AddressIdEventBean addressIdEventBean = (AddressIdEventBean) obj;
                int prizeZero = PrizeReceiveActivity.ZERO;
                Objects.requireNonNull(prizeReceiveActivity);
                // The address is reset only when the event's id equals the one this screen holds.
                // Events for other addresses are ignored.
                if (addressIdEventBean.getAddressId() == prizeReceiveActivity.addressId) {
                    prizeReceiveActivity.resetAddress();
                    return;
                }
                return;
            case 24:
                SecretUserInfoExportActivity secretUserInfoExportActivity = (SecretUserInfoExportActivity) this.target;
                BaseBean exportResult = (BaseBean) obj;
                int exportState = SecretUserInfoExportActivity.INITIAL_STATE;
                secretUserInfoExportActivity.hideCommonLoading();
                // The result body is not inspected. Any delivered value opens the export-result
                // screen and passes the stored email under the given key.
                ARouter.getInstance().build("/view/user_info_export_result").withString("email_address_key", secretUserInfoExportActivity.email).navigation();
                return;
            case 25:
                ShopOrderListFragment shopOrderListFragment = (ShopOrderListFragment) this.target;
                OrderSelectBean orderSelectBean = (OrderSelectBean) obj;
                int shopOrderIndex = ShopOrderListFragment.DEFAULT_INDEX;
                Objects.requireNonNull(shopOrderListFragment);
                // A null bean, a null list or an empty list leaves the filter tag unchanged.
                if (orderSelectBean == null || orderSelectBean.getList() == null || orderSelectBean.getList().size() == 0) {
                    return;
                }
                ArrayList valueList = new ArrayList();
                while (index < orderSelectBean.getList().size()) {
                    valueList.add(orderSelectBean.getList().get(index).getValue());
                    index++;
                }
                shopOrderListFragment.filterTag.setData(valueList);
                // The callback is given the fragment, this response and the kind value 12, so
                // selection changes are handled against this response's entries.
                shopOrderListFragment.filterTag.setSelectChangedListener(new com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback(shopOrderListFragment, orderSelectBean, 12));
                return;
            case 26:
                MySpellGroupDetailActivity.share((MySpellGroupDetailActivity) this.target, (CommonShareBean) obj);
                return;
            case 27:
                SplashActivity splashActivity = (SplashActivity) this.target;
                Long countDown = (Long) obj;
                int splashSkipCount = SplashActivity.DEFAULT_SKIP_COUNT;
                Objects.requireNonNull(splashActivity);
                // The shown number is one more than the value received. Example: 2 shows 3. Values
                // 0 and below give at most 1, which ends the countdown and calls jumpToMain.
                Long nextCount = Long.valueOf(countDown.longValue() + 1);
                if (nextCount.longValue() <= 1) {
                    // skipCountDown equal to 1 selects the formatted resource text. Other values
                    // show the bare number, and "1" on the final step.
                    if (splashActivity.skipCountDown == 1) {
                        splashActivity.countDownButton.setText(splashActivity.getString(R.string.splash_count_down_jump_time, nextCount));
                    } else {
                        splashActivity.countDownButton.setText("1");
                    }
                    splashActivity.jumpToMain();
                    return;
                } else if (splashActivity.skipCountDown == 1) {
                    splashActivity.countDownButton.setText(splashActivity.getString(R.string.splash_count_down_jump_time, nextCount));
                    return;
                } else {
                    splashActivity.countDownButton.setText(String.valueOf(nextCount));
                    return;
                }
            case 28:
                MyAddressActivity myAddressActivity = (MyAddressActivity) this.target;
                List addresses = (List) obj;
                int addressCode = MyAddressActivity.DEFAULT_CODE;
                myAddressActivity.hideCommonLoading();
                // On a non-empty list the stored list is cleared and refilled in place, so the
                // adapter, which is notified next, sees the new entries. addressEmpty records the
                // result for the rest of the screen.
                if (addresses != null && addresses.size() > 0) {
                    myAddressActivity.refreshLayout.setVisibility(View.VISIBLE);
                    myAddressActivity.emptyView.setVisibility(View.GONE);
                    myAddressActivity.addressList.clear();
                    myAddressActivity.addressList.addAll(addresses);
                    myAddressActivity.adapter.notifyDataSetChanged();
                    myAddressActivity.addressEmpty = false;
                    return;
                }
                // A null or empty list marks the screen as having no addresses and swaps the list
                // for the empty view. The stored list is not cleared here.
                myAddressActivity.addressEmpty = true;
                myAddressActivity.refreshLayout.setVisibility(View.GONE);
                myAddressActivity.emptyView.setVisibility(View.VISIBLE);
                return;
            default:
                // Reached for every kind outside 0 to 28. The result value is not read. Each
                // delivery counts as a successful bind.
                CashGiftCardAddDialogFragment cashGiftCardAddDialogFragment = (CashGiftCardAddDialogFragment) this.target;
                BaseBean bindResult = (BaseBean) obj;
                int giftCardStatus = CashGiftCardAddDialogFragment.DEFAULT_STATUS;
                cashGiftCardAddDialogFragment.hideLoading();
                cashGiftCardAddDialogFragment.showToast(cashGiftCardAddDialogFragment.getString(R.string.gift_card_bind_success));
                CashGiftCardAddDialogFragment.OnBindCardSuccessCallBackListener onBindCardSuccessCallBackListener = cashGiftCardAddDialogFragment.bindCardCallback;
                // The success callback is optional. Without one, the dialog still shows the toast
                // and is dismissed.
                if (onBindCardSuccessCallBackListener != null) {
                    onBindCardSuccessCallBackListener.onBindCardSuccess();
                }
                cashGiftCardAddDialogFragment.dismiss();
                return;
        }
    }

    /**
     * The argument order is target first, then kind, which is the reverse of the field order.
     */
    public ForwardingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
