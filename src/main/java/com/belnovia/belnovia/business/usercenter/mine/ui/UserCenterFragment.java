/*
 * Builds and drives the personal-center screen. initView2 looks up every view, wires the click
 * handlers, creates four view models and subscribes to their live data, configures the banner and
 * pull-to-refresh, and builds a header animation; it then shows loading and calls loadData. Data
 * arrives asynchronously through the observers, which fill the views. loadData and refreshData
 * issue the same six requests. refreshData runs again whenever the page becomes visible to a
 * logged-in user or a refresh-user-info event is posted. A shared PopupWindow, uiHandler and
 * dismissPopupTask work together so the points popup closes three seconds after it is shown.
 */
package com.belnovia.belnovia.business.usercenter.mine.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.ViewExpectation;
import com.github.florent37.expectanim.core.AnimExpectation;
import com.github.florent37.expectanim.core.alpha.AlphaAnimExpectationValue;
import com.github.florent37.expectanim.core.position.PositionAnimExpectation;
import com.github.florent37.expectanim.core.position.PositionAnimExpectationLeftOfParent;
import com.github.florent37.expectanim.core.position.PositionAnimExpectationRightOf;
import com.github.florent37.expectanim.core.position.PositionAnimExpectationRightOfParent;
import com.github.florent37.expectanim.core.position.PositionAnimExpectationTopOfParent;
import com.github.florent37.expectanim.core.scale.ScaleAnimExpectation;
import com.github.florent37.expectanim.core.scale.ScaleAnimExpectationHeight;
import com.github.florent37.expectanim.core.scale.ScaleAnimExpectationValues;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.loading.WebpUtil;
import com.aldetec.hanwei.common.widgets.superbutton.RelativeLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.MessageHasNew;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqShopCartCountForm;
import com.belnovia.belnovia.business.goods.goodsdetail.viewmodel.GoodsDetailViewModel;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;
import com.belnovia.belnovia.business.home.ui.BannerImageLoader;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.usercenter.mine.model.InsuranceTokenBean;
import com.belnovia.belnovia.business.usercenter.mine.model.VipGiftBean;
import com.belnovia.belnovia.business.usercenter.mine.viewmodel.UserCenterMineViewModel;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartAuthorizationViewModel;
import com.belnovia.belnovia.common.recommend.ui.GoodsRecommendFragment;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.web.WebActivityJumpProxy;
import com.belnovia.belnovia.widget.banner.Banner;
import com.belnovia.belnovia.widget.banner.Transformer;
import com.belnovia.belnovia.widget.banner.listener.OnBannerListener;

import app.text.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心首页
 */
@SensorsDataFragmentTitle(title = "个人中心")
public class UserCenterFragment extends BaseFragment {

    public static final int defaultCode = 0;

    /**
     * These are null until initView2 runs, so loadData, refreshData, requestShopCartCount and
     * onSmartAuthResult must not be called before then.
     */
    public UserCenterMineViewModel mineViewModel;
    public HomeViewModel homeViewModel;
    public GoodsDetailViewModel goodsDetailViewModel;
    public SmartAuthorizationViewModel smartAuthViewModel;

    /**
     * Created on the first showGoodsRecommend call and reused after that; fragmentTransaction
     * keeps only the latest transaction begun there.
     */
    public GoodsRecommendFragment goodsRecommendFragment;
    public FragmentTransaction fragmentTransaction;

    /**
     * Horizontal shift in pixels, computed by UserCenterPopupShowTask as half of how much wider
     * the popup content is than leftPointText, and applied as a negative x offset.
     */
    public int popupOffsetX;
    /**
     * The no-argument Handler constructor binds it to the looper of the thread that constructs the
     * fragment; both popup tasks schedule the three-second dismissal on it.
     */
    public Handler uiHandler = new Handler();
    /**
     * Closes the points popup only if it exists and is on screen, so it can run after the popup is
     * already gone, or when none was ever created, without effect.
     */
    public Runnable dismissPopupTask = new Runnable() {
        @Override
        public void run() {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };

    /**
     * Shows the expiring-points popup under the points count, then closes it after three seconds
     * through dismissPopupTask. Posted to leftPointText, so it runs once the count is laid out.
     */
    public class LeftPointRunnable implements Runnable {
        @Override
        public void run() {
            // Returns without showing when there is no popup, the host activity is finishing or
            // gone, or the fragment is detached, because a PopupWindow needs a live window to
            // attach to.
            if (popupWindow == null || activity == null || activity.isFinishing() || !isAdded()) {
                return;
            }
            // Skipping the show when it is already visible avoids calling showAsDropDown a second
            // time on the same window, while the dismiss timer below still restarts.
            if (!popupWindow.isShowing()) {
                popupWindow.showAsDropDown(leftPointText);
            }
            // Cancelling the pending dismissal first gives each run a fresh three seconds, so an
            // earlier timer cannot cut the popup short.
            uiHandler.removeCallbacks(dismissPopupTask);
            uiHandler.postDelayed(dismissPopupTask, 3000L);
        }
    }
    /**
     * Posting this runnable sends the new-message query; its callback applies the same badge rule
     * as ThingMessageResultListener below.
     */
    public Runnable requestMessageTask = new Runnable() {
        @Override
        public void run() {
            ThingHomeSdk.getMessageInstance().requestMessageNew(new IThingDataCallback<MessageHasNew>() {
                @Override
                public void onSuccess(MessageHasNew result) {
                    // INVISIBLE rather than GONE keeps the badge's space, so the surrounding
                    // layout does not shift when the badge toggles.
                    notificationNumButton.setVisibility((result.isNotification() || result.isAlarm() || result.isFamily()) ? View.VISIBLE : View.INVISIBLE);
                }

                // An error leaves the badge in whatever state it already had.
                @Override
                public void onError(String code, String error) {

                }
            });
        }
    };

    /**
     * The smart-home message query's answer: the badge shows when a notification, alarm or family
     * message is new; an error keeps the badge as it is.
     */
    public class ThingMessageResultListener implements IThingDataCallback<MessageHasNew> {
        @Override
        public void onSuccess(MessageHasNew result) {
            notificationNumButton.setVisibility((result.isNotification() || result.isAlarm() || result.isFamily()) ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onError(String code, String error) {
        }
    }

    //控件变量
    //------------------View Bar----------------------------
    public View titleView;
    //header部分
    public View titleBarBgView;
    public View workInfoRootView;//工作信息
    public View workManagerOneView, workManagerTwoView, workManagerThreeView;//工作管理功能按钮
    public View vipGiftLayout;//我的权益
    public TextView vipGiftText;//权益内容
    public TextView todayEarningText, totalEarningText, myCustomerText;//工作信息

    public AppCompatImageView appointmentOrderIcon;
    public RelativeLayout pointLayout;
    public RelativeLayout couponCountLayout;
    public RelativeLayout goldCoinLayout;
    public NestedScrollView scrollContainer;

    //用户头像和用户信息
    public RelativeLayout avatarLayout;
    public CircularImageView userAvatar;
    public AppCompatImageView avatarGasFlag, userMedal;
    public AppCompatTextView userName, editSignText;
    public ConstraintLayout tanJiFenEntryLayout;
    public LinearLayout mainPageEntryLayout;
    public LinearLayout editSignNameLayout;
    public ImageView memberCodeImage, vipCardBg;

    //用户积分和消息
    public RelativeLayoutShape inviteCodeLayout;
    public ConstraintLayout shopLayout;
    /**
     * notificationNumButton is the badge that the new-message query shows or hides.
     */
    public SuperButton notificationNumButton, shopNumButton;
    /**
     * leftPointText is the anchor for LeftPointRunnable's popup, and its width drives the centring
     * in UserCenterPopupShowTask; pointDescText is the anchor for that task.
     */
    public AppCompatTextView leftPointText, pointDescText;
    public AppCompatTextView topCouponText, topCashCardText;
    public TextView goldCoinText;
    public SuperButton newCouponRedPoint, gasPointRedPoint;//优惠券红点 积分红点
    public IconFontTextView notificationIcon;

    //我的订单和服务订单入口
    public RelativeLayout orderNoPaymentLayout, orderNoShipmentsLayout, orderNoReceiveLayout, afterSaleLayout;
    public RelativeLayout goHomeNoPaymentLayout, goHomeNoServiceLayout, goHomeInServiceLayout, goHomeEvaluateLayout, goHomeAfterSaleLayout;//上门订单
    public TextView orderAllText, orderNoPaymentNumText, orderNoShipmentsNumText, orderNoReceiveNumText;
    public TextView goHomeOrderAllText, goHomeNoPaymentNumText, goHomeNoServiceNumText, goHomeInServiceNumText, goHomeEvaluateNumText;//上门订单

    public RecyclerView memberRecycler;
    /**
     * Created in initView2 a few lines after its observer is registered, then attached once with a
     * vertical LinearLayoutManager.
     */
    public UserCenterMarketingAdapter marketingAdapter;

    /**
     * Holds the header animation taken from the expectation chain at the end of initView2.
     */
    public ExpectAnim expectAnim;
    public SmartRefreshLayout refreshLayout;
    public String pendingTaskTab;
    public RelativeLayout lijinCountLayout;// 礼金卡
    public LinearLayout signLayout, scoreExchangeLayout, vipActionLayout, servicePackageLayout;//签到 积分兑换 会员活动 服务包
    public AppCompatImageView signIcon, servicePackageIcon;
    public SimpleDraweeView scoreExchangeIcon, vipActionIcon;
    public Banner banner;
    public CardView bannerCard;

    /**
     * Shared by dismissPopupTask, LeftPointRunnable and UserCenterPopupShowTask. The first two
     * tolerate a null value; UserCenterPopupShowTask dereferences it directly, so it needs the
     * popup set before it runs.
     */
    public PopupWindow popupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_user_center;
    }

    /**
     * Left empty; reloading is driven by onUserVisibleChanged instead.
     */
    @Override
    public void onVisibleChanged(boolean isVisible) {
    }

    @Override
    public void onUserVisibleChanged(boolean isVisibleToUser) {
        // Only the change to visible matters; hiding the page starts no work.
        if (!isVisibleToUser) {
            return;
        }
        // When the user is logged out no requests are sent here, so the views keep their previous
        // content.
        if (CheckLoginUtil.isLoggedIn(getContext())) {
            //已经登录，更新用户信息
            refreshData();
        }
    }

    @Override
    public void initView2(final View layoutView) {
        View topView = layoutView.findViewById(R.id.v_app_user_center_top);
        titleView = layoutView.findViewById(R.id.v_app_user_center_title);
        // The title and the top spacer get the same height from a dimension resource. The new
        // LinearLayout params replace the layout's own params, which drops any margins or weight
        // declared in the XML.
        int titleHeight = (int) getResources().getDimension(R.dimen.common_dp_transition_35);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, titleHeight));
        topView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, titleHeight));
        refreshLayout = layoutView.findViewById(R.id.rl_app_user_center_refresh);
        titleBarBgView = layoutView.findViewById(R.id.user_center_title_bar_bg);
        scrollContainer = layoutView.findViewById(R.id.nsv_app_user_center_mine_container);
        userAvatar = layoutView.findViewById(R.id.user_center_user_avatar);
        avatarGasFlag = layoutView.findViewById(R.id.user_center_user_avatar_gas_flag);
        avatarLayout = layoutView.findViewById(R.id.rl_user_center_user_avatar);
        userName = layoutView.findViewById(R.id.user_center_user_name);
        editSignText = layoutView.findViewById(R.id.user_center_edit_sign);
        userMedal = layoutView.findViewById(R.id.user_center_user_medal);
        mainPageEntryLayout = layoutView.findViewById(R.id.ll_main_page_entry);
        tanJiFenEntryLayout = layoutView.findViewById(R.id.cl_tan_ji_fen_entry);
        editSignNameLayout = layoutView.findViewById(R.id.ll_edit_sign_name);
        vipCardBg = layoutView.findViewById(R.id.img_vip_level_card_bg);

        notificationIcon = layoutView.findViewById(R.id.icon_user_center_notification);
        memberCodeImage = layoutView.findViewById(R.id.iv_member_code);
        notificationNumButton = layoutView.findViewById(R.id.iv_app_user_center_notification_number);
        inviteCodeLayout = layoutView.findViewById(R.id.re_user_center_invite_code);
        shopLayout = layoutView.findViewById(R.id.cl_app_user_center_shop);
        shopNumButton = layoutView.findViewById(R.id.tv_app_user_center_shop_num);
        leftPointText = layoutView.findViewById(R.id.tv_app_user_center_left_point);
        pointDescText = layoutView.findViewById(R.id.tv_point_desc);

        topCouponText = layoutView.findViewById(R.id.tv_app_user_center_top_coupon);
        goldCoinText = layoutView.findViewById(R.id.tv_gold_coin);

        newCouponRedPoint = layoutView.findViewById(R.id.icon_user_center_new_coupon_red_point);
        gasPointRedPoint = layoutView.findViewById(R.id.icon_user_center_gas_point_red_point);
        orderNoPaymentLayout = layoutView.findViewById(R.id.rv_app_user_center_order_no_payment);
        orderNoShipmentsLayout = layoutView.findViewById(R.id.rv_app_user_center_order_no_shipments);
        orderNoReceiveLayout = layoutView.findViewById(R.id.rv_app_user_center_order_no_receive);
        afterSaleLayout = layoutView.findViewById(R.id.rv_app_user_center_order_after_sale);
        orderAllText = layoutView.findViewById(R.id.rv_app_user_center_order_all);
        orderNoPaymentNumText = layoutView.findViewById(R.id.iv_app_user_center_order_no_payment_number);
        orderNoShipmentsNumText = layoutView.findViewById(R.id.iv_app_user_center_order_no_shipments_number);
        orderNoReceiveNumText = layoutView.findViewById(R.id.iv_app_user_center_order_no_receive_number);
        //会员列表
        memberRecycler = layoutView.findViewById(R.id.rv_app_user_center_mine_member);
        pointLayout = layoutView.findViewById(R.id.rl_app_user_center_point);
        //我的卡券
        couponCountLayout = layoutView.findViewById(R.id.rl_user_center_coupon_count);
        goldCoinLayout = layoutView.findViewById(R.id.ll_user_center_gold_coin);//金贝
        banner = layoutView.findViewById(R.id.banner_app_user_center);
        bannerCard = layoutView.findViewById(R.id.card_view_banner_user_center);

        //上门订单
        goHomeOrderAllText = layoutView.findViewById(R.id.rv_app_user_center_go_home_order_all);
        goHomeNoPaymentLayout = layoutView.findViewById(R.id.rv_app_user_center_go_home_order_no_payment);
        goHomeNoPaymentNumText = layoutView.findViewById(R.id.iv_app_user_center_go_home_order_no_payment_number);
        goHomeNoServiceLayout = layoutView.findViewById(R.id.rv_app_user_center_go_home_order_no_service);
        goHomeNoServiceNumText = layoutView.findViewById(R.id.iv_app_user_center_go_home_order_no_service_number);
        goHomeInServiceLayout = layoutView.findViewById(R.id.rv_app_user_center_go_home_order_in_service);
        goHomeInServiceNumText = layoutView.findViewById(R.id.iv_app_user_center_go_home_order_in_service_number);
        goHomeEvaluateLayout = layoutView.findViewById(R.id.rv_app_user_center_go_home_order_evaluate);
        goHomeEvaluateNumText = layoutView.findViewById(R.id.iv_app_user_center_go_home_order_evaluate_number);
        goHomeAfterSaleLayout = layoutView.findViewById(R.id.rv_app_user_center_go_home_order_after_sale);
        //预约订单入口
        appointmentOrderIcon = layoutView.findViewById(R.id.iv_appointment_order);

        lijinCountLayout = layoutView.findViewById(R.id.rl_user_center_lijin_count);
        topCashCardText = layoutView.findViewById(R.id.tv_app_user_center_top_cash_card);

        signLayout = layoutView.findViewById(R.id.ll_app_user_center_sign);
        signIcon = layoutView.findViewById(R.id.iv_app_user_center_sign);
        scoreExchangeLayout = layoutView.findViewById(R.id.ll_app_user_center_score_exchange);
        scoreExchangeIcon = layoutView.findViewById(R.id.iv_app_user_center_score_exchange);
        vipActionLayout = layoutView.findViewById(R.id.ll_app_user_center_vip_action);
        vipActionIcon = layoutView.findViewById(R.id.iv_app_user_center_vip_action);
        servicePackageLayout = layoutView.findViewById(R.id.ll_app_user_center_service_package);
        servicePackageIcon = layoutView.findViewById(R.id.iv_app_user_center_service_package);
        // The score-exchange and VIP-action icons load bundled WebP drawables through WebpUtil.
        // The service-package icon goes through the image loader, whose builder is given only a
        // target view and an error drawable.
        WebpUtil.loadWebp(scoreExchangeIcon, R.drawable.app_user_center_title_score);
        WebpUtil.loadWebp(vipActionIcon, R.drawable.app_user_center_title_vip);
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = servicePackageIcon;
        builder.errorResId = R.drawable.app_user_center_service_package;
        new ImageLoaderOptions(builder).load();

        workInfoRootView = layoutView.findViewById(R.id.cl_work_info_root);//工作信息
        todayEarningText = layoutView.findViewById(R.id.tv_today_earning);
        totalEarningText = layoutView.findViewById(R.id.tv_total_earning);
        myCustomerText = layoutView.findViewById(R.id.tv_my_customer);
        workManagerOneView = layoutView.findViewById(R.id.cons_work_manager_one);
        workManagerTwoView = layoutView.findViewById(R.id.cons_work_manager_two);
        workManagerThreeView = layoutView.findViewById(R.id.cons_work_manager_three);

        vipGiftLayout = layoutView.findViewById(R.id.cons_vip_gif);//我的权益
        vipGiftText = layoutView.findViewById(R.id.tv_vip_gift);//权益内容

        ImageView scanIcon = layoutView.findViewById(R.id.iv_app_user_center_tab_scan_icon);
        // Each UserCenterClickListener is built with this fragment and an integer code. Codes 0
        // through 23 are each given to exactly one view in this method.
        scanIcon.setOnClickListener(new UserCenterClickListener(this, 20));

        // Static listeners from MineMenuClickListener are reused as they are;
        // UserCenterClickListener, by contrast, is built with a reference to this fragment.
        workInfoRootView.setOnClickListener(MineMenuClickListener.workBench);

        workManagerOneView.setOnClickListener(new UserCenterClickListener(this, 21));
        workManagerTwoView.setOnClickListener(new UserCenterClickListener(this, 22));
        workManagerThreeView.setOnClickListener(new UserCenterClickListener(this, 23));

        // Each ViewModelProvider(this) call is scoped to this fragment, so the same instances come
        // back if the view is rebuilt while the fragment lives.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        goodsDetailViewModel = new ViewModelProvider(this).get(GoodsDetailViewModel.class);
        mineViewModel = new ViewModelProvider(this).get(UserCenterMineViewModel.class);
        smartAuthViewModel = new ViewModelProvider(this).get(SmartAuthorizationViewModel.class);

        // UserCenterUpdateObserver gets one code per stream: 0 user info, 1 message center, 2
        // device list, 3 app token, 4 sign info, 5 cart count. Every observer is tied to the
        // fragment's lifecycle, not the view's.
        mineViewModel.userInfoLiveData.observe(this, new UserCenterUpdateObserver(this, 0));
        mineViewModel.messageCenterLiveData.observe(this, new UserCenterUpdateObserver(this, 1));
        mineViewModel.bannerLiveData.observe(this, new Observer<List<HomeBannerBean.ListBean>>() {
            @Override
            public void onChanged(final List<HomeBannerBean.ListBean> list) {
                // A null list clears the banner's images and hides its card, so no stale slides
                // remain on screen.
                if (list == null) {
                    ShareItemClickHandler.clearBanner(banner);
                    bannerCard.setVisibility(View.GONE);
                    return;
                }
                // The banner receives only each item's icon. The full list is captured by the
                // click listener below, so a tapped position maps back to that item's jump URL.
                List images = new ArrayList<>();
                for (HomeBannerBean.ListBean listBean : list) {
                    images.add(listBean.getIcon());
                }
                banner.update(images);
                // An empty, non-null list also hides the card, and no new click listener is set
                // for it.
                if (images.size() == 0) {
                    bannerCard.setVisibility(View.GONE);
                } else {
                    bannerCard.setVisibility(View.VISIBLE);
                    // A new listener is set on every non-empty update and captures that list, so
                    // taps index into the latest data; banner positions must follow the same order
                    // as the images list.
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void onBannerClick(int position) {
                            // Null entries and entries without a jump URL ignore the tap: no
                            // analytics event is sent and nothing opens.
                            if (list.get(position) == null) {
                                return;
                            }
                            if (TextUtils.isEmpty(list.get(position).getJumpUrl())) {
                                return;
                            }
                            // The analytics event is recorded before navigating, and only for taps
                            // that actually navigate.
                            SensorsHelper sensorsHelper  = new SensorsHelper();
                            sensorsHelper.add("banner_personal_center","轮播广告");
                            sensorsHelper.track2("PersonalCenter");
                            ActivityJumpProxy.startActivityByUrl(UserCenterFragment.this.getContext(), list.get(position).getJumpUrl(), "");
                        }
                    });
                }
            }
        });
        homeViewModel.signInfoLiveData.observe(this, new UserCenterUpdateObserver(this, 4));
        smartAuthViewModel.deviceListLiveData.observe(this, new UserCenterUpdateObserver(this, 2));
        smartAuthViewModel.appTokenResult.observe(this, new UserCenterUpdateObserver(this, 3));
        goodsDetailViewModel.shopCartCountLiveData.observe(this, new UserCenterUpdateObserver(this, 5));
        mineViewModel.vipGiftLiveData.observe(this, new Observer<VipGiftBean>() {
            @Override
            public void onChanged(VipGiftBean giftBean) {
                // giftBean must be non-null. Exactly 1 shows the rights entry; any other value
                // hides it with GONE, so the layout closes up.
                vipGiftLayout.setVisibility(giftBean.getIsVip() == 1 ? View.VISIBLE : View.GONE);

                // Example: 3 unused items gives 您还有3项权益未领用; zero or a negative count falls back to
                // the plain 我的权益 label.
                if (giftBean.getUnused() > 0) {
                    vipGiftText.setText(LogUtils.newBuilderFromString("您还有")
                            .append(giftBean.getUnused())
                            .append("项权益未领用")
                            .toString());
                } else {
                    vipGiftText.setText("我的权益");
                }
                // The listener is attached on every result rather than once in initView2, so this
                // code sets none before the first result arrives.
                vipGiftLayout.setOnClickListener(MineMenuClickListener.taskCenter);
            }
        });

        mineViewModel.insuranceTokenLiveData.observe(this, new Observer<InsuranceTokenBean>() {
            // Opens the policy web page with the fetched access token appended as the query value.
            // This result only arrives after a marketing item whose URL contains toMyPolicy asked
            // for a token.
            @Override
            public void onChanged(InsuranceTokenBean insuranceTokenBean) {
                //跳转到toMyPolicy
                WebActivityJumpProxy.start(activity, LogUtils.newBuilderFromString("https://portal.example/wx/hv/insure/toMyPolicy?access_token=")
                        .append(insuranceTokenBean.getAccessToken())
                        .toString());
            }
        });

        mineViewModel.marketingModulesLiveData.observe(this, new Observer<List<HomeMarketingModuleBean.ListBean>>() {
            @Override
            public void onChanged(List<HomeMarketingModuleBean.ListBean> listBeans) {
                // Null or empty results leave the adapter's current items in place rather than
                // clearing them. marketingAdapter is read when data arrives, so it must exist by
                // then; it is created a few lines below.
                if (listBeans != null && listBeans.size() > 0) {
                    marketingAdapter.setNewData(listBeans);
                }
            }
        });
        // Nested scrolling is off, so the list moves with the outer NestedScrollView instead of
        // scrolling on its own.
        memberRecycler.setNestedScrollingEnabled(false);
        marketingAdapter = new UserCenterMarketingAdapter();
        marketingAdapter.onItemClickListener = new UserCenterMarketingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HomeMarketingModuleBean.ChildListBean bean, String areaName, int rank) {
                // Items without a jump URL do nothing, not even the analytics event.
                String jumpUrl = bean.getJumpUrl();
                if (TextUtils.isEmpty(jumpUrl)) {
                    return;
                }

                //埋点
                SensorsHelper sensorsHelper = new SensorsHelper();
                sensorsHelper.add("page_type", UserCenterFragment.this.activity.getString(R.string.sens_user_center));
                sensorsHelper.add("banner_area", UserCenterFragment.this.activity.getString(R.string.banner_clcik_area_operating));
                sensorsHelper.add("banner_type", UserCenterFragment.this.activity.getString(R.string.banner_clcik_type_navigation));
                sensorsHelper.add("banner_name", areaName);
                // The rank is reported as rank + 1, so a rank of 0 is sent as 1.
                sensorsHelper.add("banner_rank", rank + 1);
                sensorsHelper.add("sub_module_name", bean.getTitle());
                sensorsHelper.track2("BannerClick");
                // URLs containing toMyPolicy are not opened directly. A token is fetched first,
                // and insuranceTokenLiveData's observer opens the page with it.
                if (jumpUrl.contains("toMyPolicy")) {
                    //我的保险
                    mineViewModel.fetchInsuranceToken(jumpUrl);
                } else {
                    //跳转
                    ActivityJumpProxy.startActivityByUrl(UserCenterFragment.this.activity, bean.getJumpUrl(), "");
                }
            }
        };
        //初始化reyclerview
        memberRecycler.setLayoutManager(new LinearLayoutManager(activity));
        memberRecycler.setAdapter(marketingAdapter);
        // Not focusable, so it does not take focus and scroll the container to itself when its
        // data loads.
        memberRecycler.setFocusable(false);

        //初始化Banner
        //设置banner样式
        banner.setImageLoader(new BannerImageLoader(R.drawable.app_shop_home_banner_default));
        // 设置轮播的动画效果
        banner.setBannerAnimation(Transformer.Default);
        // 设置轮播效果是否为自动播放
        banner.isAutoPlay(true);
        // 设置轮播图片间隔时间
        banner.setDelayTime(3000);
        //监听刷新用户信息的通知
        LiveEventBus.get("event_key_refresh_user_info", String.class).observe(this, new Observer<String>() {
            // Any post on this key calls refreshData; the posted string is ignored.
            @Override
            public void onChanged(String toast) {
                refreshData();
            }
        });

        //下拉刷新
        refreshLayout.g = 1000;
        // Load-more is turned off, so only the pull-down gesture is active.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.W = new UserCenterCallbacks(this, 0);

        avatarLayout.setOnClickListener(MineMenuClickListener.userInfo);
        inviteCodeLayout.setOnClickListener(MineMenuClickListener.employeeCode);
        //商城
        shopLayout.setOnClickListener(
                new UserCenterClickListener(this, 15));
        mainPageEntryLayout.setOnClickListener(
                new UserCenterClickListener(this, 16));

        //到指定时间点之后才显示入口
        if (TimeUtil.getCurrentSeconds() < 1780999200L) {
            // The current seconds are compared with the constant only once, while the view is
            // built. Before that moment the entry is INVISIBLE and keeps its space; it only
            // appears when the view is built after that moment.
            mainPageEntryLayout.setVisibility(View.INVISIBLE);
        } else {
            mainPageEntryLayout.setVisibility(View.VISIBLE);
        }

        tanJiFenEntryLayout.setOnClickListener(new UserCenterClickListener(this, 17));


        //编辑用户签名
        editSignNameLayout.setOnClickListener(
                new UserCenterClickListener(this, 18));
        pointLayout.setOnClickListener(new UserCenterClickListener(this, 19));

        couponCountLayout.setOnClickListener(MineMenuClickListener.myCouponList);
        goldCoinLayout.setOnClickListener(MineMenuClickListener.coinProfits);

        notificationIcon.setOnClickListener(MineMenuClickListener.messageCenter);

        memberCodeImage.setOnClickListener(new UserCenterClickListener(this, 0));

        // The order-list tab constants follow the layout names: 1 unpaid, 3 unshipped, 4 awaiting
        // receipt, 0 all.
        orderNoPaymentLayout.setOnClickListener(MineMenuClickListener.orderListTab1);
        orderNoShipmentsLayout.setOnClickListener(MineMenuClickListener.orderListTab3);
        orderNoReceiveLayout.setOnClickListener(MineMenuClickListener.orderListTab4);
        afterSaleLayout.setOnClickListener(MineMenuClickListener.refundAfterMarket);
        orderAllText.setOnClickListener(MineMenuClickListener.orderListTab0);
        // The home-service order entries use codes 1 to 6, and the appointment icon uses 7.
        goHomeNoPaymentLayout.setOnClickListener(new UserCenterClickListener(this, 1));
        goHomeNoServiceLayout.setOnClickListener(new UserCenterClickListener(this, 2));
        goHomeInServiceLayout.setOnClickListener(new UserCenterClickListener(this, 3));
        goHomeEvaluateLayout.setOnClickListener(new UserCenterClickListener(this, 4));
        goHomeAfterSaleLayout.setOnClickListener(new UserCenterClickListener(this, 5));
        goHomeOrderAllText.setOnClickListener(new UserCenterClickListener(this, 6));
        appointmentOrderIcon.setOnClickListener(new UserCenterClickListener(this, 7));

        // 头像、用户名、勋章、入口和标题栏背景的目标状态
        ExpectAnim anim = new ExpectAnim();
        anim.b = avatarLayout;
        // The avatar is positioned against the parent's top and left and scaled to 0.6 in both
        // axes.
        ViewExpectation avatarExpectation = new ViewExpectation(anim, avatarLayout);
        anim.a.add(avatarExpectation);
        PositionAnimExpectation avatarTop = new PositionAnimExpectationTopOfParent();
        avatarTop.f(7.0F);
        PositionAnimExpectation avatarLeft = new PositionAnimExpectationLeftOfParent();
        avatarLeft.f(15.0F);
        avatarExpectation.b(new AnimExpectation[]{
                avatarTop,
                avatarLeft,
                new ScaleAnimExpectationValues(0.6F, 0.6F)
        });

        // Each later view is chained from the previous expectation and placed relative to an
        // earlier view: the name to the right of the avatar, the medal to the right of the name,
        // both scaled to 0.9.
        ViewExpectation userNameExpectation = avatarExpectation.a(userName);
        PositionAnimExpectation userNameRight = new PositionAnimExpectationRightOf(avatarLayout);
        userNameRight.f(12.0F);
        PositionAnimExpectation userNameTop = new PositionAnimExpectationTopOfParent();
        userNameTop.f(12.0F);
        userNameExpectation.b(new AnimExpectation[]{
                userNameRight,
                userNameTop,
                new ScaleAnimExpectationValues(0.9F, 0.9F)
        });

        ViewExpectation medalExpectation = userNameExpectation.a(userMedal);
        PositionAnimExpectation medalRight = new PositionAnimExpectationRightOf(userName);
        medalRight.f(5.0F);
        PositionAnimExpectation medalTop = new PositionAnimExpectationTopOfParent();
        medalTop.f(14.0F);
        medalExpectation.b(new AnimExpectation[]{
                medalRight,
                medalTop,
                new ScaleAnimExpectationValues(0.9F, 0.9F)
        });

        // The main-page entry and the signature row scale to zero in both directions, so neither
        // shows in the target state.
        ViewExpectation mainPageExpectation = medalExpectation.a(mainPageEntryLayout);
        PositionAnimExpectation mainPageRight = new PositionAnimExpectationRightOfParent();
        mainPageRight.f(0.0F);
        mainPageExpectation.b(new AnimExpectation[]{
                mainPageRight,
                new ScaleAnimExpectationValues(0.0F, 0.0F),
                new AlphaAnimExpectationValue(),
                new AlphaAnimExpectationValue()
        });

        ViewExpectation editSignExpectation = mainPageExpectation.a(editSignNameLayout);
        PositionAnimExpectation editSignRight = new PositionAnimExpectationRightOf(avatarLayout);
        editSignRight.f(12.0F);
        editSignExpectation.b(new AnimExpectation[]{
                editSignRight,
                new ScaleAnimExpectationValues(0.0F, 0.0F),
                new AlphaAnimExpectationValue(),
                new AlphaAnimExpectationValue()
        });

        ViewExpectation titleBarExpectation = editSignExpectation.a(titleBarBgView);
        // The title bar background targets a height of 44dp, converted to pixels for the screen's
        // density.
        ScaleAnimExpectation titleBarHeight = new ScaleAnimExpectationHeight(UiUtil.dp2px(getActivity(), 44.0F));
        titleBarHeight.b = Gravity.START;
        titleBarHeight.c = Gravity.TOP;
        titleBarExpectation.b(new AnimExpectation[]{titleBarHeight});
        expectAnim = titleBarExpectation.a;

        lijinCountLayout.setOnClickListener(MineMenuClickListener.giftCardManager);
        signLayout.setOnClickListener(new UserCenterClickListener(this, 8));
        signIcon.setOnClickListener(new UserCenterClickListener(this, 9));
        scoreExchangeLayout.setOnClickListener(new UserCenterClickListener(this, 10));
        scoreExchangeIcon.setOnClickListener(new UserCenterClickListener(this, 11));
        vipActionLayout.setOnClickListener(new UserCenterClickListener(this, 12));
        vipActionIcon.setOnClickListener(new UserCenterClickListener(this, 13));
        servicePackageLayout.setOnClickListener(new UserCenterClickListener(this, 14));
        // UserCenterCallbacks also gets one code per use here: 0 refresh, 1 cart count, 2 user
        // info, 3 scroll, 4 app token.
        scrollContainer.setOnScrollChangeListener(new UserCenterCallbacks(this, 3));
        // Loading is shown once before the first requests. loadData is called only here; later
        // reloads go through refreshData.
        showLoading();
        loadData();
    }

    /**
     * 加载我的页面所有数据
     */
    public void loadData() {
        // Sends the six page requests one after another without waiting; the results come back
        // through the observers registered in initView2, not as return values.
        mineViewModel.loadUserInfo(new UserCenterCallbacks(this, 2));
        mineViewModel.loadBanners();
        mineViewModel.loadMessageCenter();
        mineViewModel.loadMarketingModules();
        requestShopCartCount();
        mineViewModel.loadVipGift();
    }


    /**
     * Sends the same six requests as loadData but shows no loading. It runs when the page becomes
     * visible to a logged-in user and on the refresh-user-info event.
     */
    public void refreshData() {
        mineViewModel.loadUserInfo(new UserCenterCallbacks(this, 2));
        mineViewModel.loadBanners();
        mineViewModel.loadMessageCenter();
        mineViewModel.loadMarketingModules();
        requestShopCartCount();
        mineViewModel.loadVipGift();
    }

    /**
     * 取授权码中第一个"."之后的部分提交授权
     */
    public void onSmartAuthResult(String authCode) {
        showLoading();
        // Example: abc.def.ghi gives def.ghi. With no dot, indexOf returns -1, so the whole code
        // is used; authCode must not be null.
        String authToken = authCode.substring(authCode.indexOf(".") + 1);
        smartAuthViewModel.requestAppToken("", authToken, new UserCenterCallbacks(this, 4));
    }

    /**
     * 跳转至会员页面
     */
    public void goVipPage() {
        // Records the analytics event, then opens the task-center route on tab 4; goPointMall uses
        // tab 3 and goTaskCenter tab 1 of the same route.
        SensorsHelper sensorsHelper = new SensorsHelper();
        sensorsHelper.add("vip_discount", "进入会员活动");
        sensorsHelper.track2("PersonalCenter");

        ARouter.getInstance().build("/view/taskCenter")
                .withInt("task_tab", 4)
                .navigation();
    }

    /**
     * 跳转至积分商城页面
     */
    public void goPointMall() {
        // Two separate analytics events are sent before tab 3 opens: a personal-center event and a
        // credits-exchange event that carries its referrer page.
        SensorsHelper sensorsHelper = new SensorsHelper();
        sensorsHelper.add("point_change", "进入积分商城");
        sensorsHelper.track2("PersonalCenter");

        //CreditsExchangeClick
        SensorsHelper creditsExchangeHelper = new SensorsHelper();
        creditsExchangeHelper.add("referrer_page", "我的->积分兑换");
        creditsExchangeHelper.track2("CreditsExchangeClick");

        ARouter.getInstance().build("/view/taskCenter")
                .withInt("task_tab", 3)
                .navigation();
    }

    /**
     * 跳转至任务中心页面
     */
    public void goTaskCenter() {
        // Uses a route helper instead of ARouter directly and sends no analytics event.
        com.calverex.smart.android.common.scanhelper.RouteHelper.openWithInt("/view/taskCenter", "task_tab", 1);
    }


    /**
     * 更新购物车数量
     */
    public void requestShopCartCount() {
        // The cart type is sent as the string 0, and the callback is built with code 1.
        ReqShopCartCountForm cartcountForm = new ReqShopCartCountForm();
        cartcountForm.setCartType("0");
        goodsDetailViewModel.loadShopCartCount(cartcountForm, new UserCenterCallbacks(this, 1));
    }

    /**
     * 展示商品推荐
     */
    public void showGoodsRecommend() {
        // Each call begins a fresh transaction and keeps it in fragmentTransaction.
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        // The first call adds the recommend fragment to its container; later calls only show the
        // existing instance, so it is never added twice.
        if (goodsRecommendFragment == null) {
            goodsRecommendFragment = GoodsRecommendFragment.newInstance(0, 0, 0, 0);
            fragmentTransaction.add(R.id.fl_app_goods_recommend_fragment, goodsRecommendFragment);
            // commitAllowingStateLoss does not throw when called after state is saved, but the
            // change can then be lost if the state is restored.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            fragmentTransaction.show(goodsRecommendFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
