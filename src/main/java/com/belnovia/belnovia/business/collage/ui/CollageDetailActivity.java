/*
 * Shows a group-buy order's detail after payment. The router fills orderNo and payStatus from the
 * launch extras. reloadData then binds the views, shows a success header only when payStatus is 1,
 * registers the detail observer and a share observer, and requests the detail with orderNo and the
 * stored user token while a loading indicator is up. CollageDetailActivity$3 fills the status,
 * buttons and avatars, and a failure ends the loading with a toast. A recommendation fragment of
 * kind "pintuan001" is added below once and shown again on later reloads.
 */
package com.belnovia.belnovia.business.collage.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.collage.model.CollageInfoBean;
import com.belnovia.belnovia.business.collage.viewmodel.CollageViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.common.recommend.ui.GoodsRecommendFragment;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;

/**
 * 拼团详情界面
 */
@Route(path = "/view/collageDetail")
public class CollageDetailActivity extends AppBaseActivity {

    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * The bottom buttons. The detail observer replaces their labels and click actions according to
     * the order status.
     */
    public SuperButton leftButton;
    public SuperButton rightButton;
    public TextView payStatusText;
    public RelativeLayout payStatusLayout;
    public LinearLayout toMainLayout;
    public ImageView payResultImage;
    public CountdownView countDownView;
    public LinearLayoutCompat groupPersonLayout;
    public TextView groupBuyStatusText;
    public View timeRemainView;
    public FrameLayout recommendContainer;
    /**
     * Kept across reloadData calls so the recommendation fragment is added only once and only
     * shown afterwards.
     */
    public GoodsRecommendFragment recommendFragment;
    public FragmentTransaction fragmentTransaction;
    public View groupBuyView;

    /**
     * Filled from the "ono" extra by the generated injector. It is the key for the detail request
     * and is passed on when opening the order detail.
     */
    @Autowired(name = "ono")
    public String orderNo = "";
    /**
     * Only 1 counts as paid; any other value, including the default 0, hides the payment header.
     */
    @Autowired(name = "payStatus")
    public int payStatus;

    public CollageViewModel collageViewModel;
    /**
     * Latest detail set by the observer, null until the first successful load.
     */
    public CollageInfoBean collageInfo;
    public ShareViewModel shareViewModel;
    public CommonShareBean shareBean;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_collage_detail;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_collage_detail;
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        NormalTitleBar titleBar = (NormalTitleBar) titleBarFactory.create(513);
        titleBar.setTitle(getResources().getString(R.string.title_app_activity_collage_detail));
        // The left icon is hidden, but a left click still routes to "/view/main" through
        // CollageDetailActivity$1.
        titleBar.hideLeftIcon();
        // 左标题点击事件监听
        titleBar.setLeftClickListener(new CollageDetailActivity$1());
        return titleBar.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void reloadData() {
        // ViewModelProvider scoped to this activity returns the same instances on later calls, so
        // repeated reloads reuse the same view models and their LiveData.
        collageViewModel = new ViewModelProvider(this).get(CollageViewModel.class);
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        payStatusLayout = findViewById(R.id.rl_app_pay_result_pay_status);
        payResultImage = findViewById(R.id.iv_app_pay_result_pay_result);
        payStatusText = findViewById(R.id.tv_app_pay_result_pay_status);
        leftButton = findViewById(R.id.btn_group_detail_left);
        rightButton = findViewById(R.id.btn_group_detail_right);
        toMainLayout = findViewById(R.id.ll_to_main_page);
        // 支付成功
        if (payStatus == 1) {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.errorResId = R.drawable.app_pay_result_success_icon;
            builder.targetView = payResultImage;
            g_2.g(builder);
            payStatusText.setText(getString(R.string.pay_result_success));
            // The paid case forces the right button visible here; the observer sets its text and
            // action later.
            rightButton.setVisibility(View.VISIBLE);
        } else {
            // Any payStatus other than 1 hides the whole payment header.
            payStatusLayout.setVisibility(View.GONE);
        }
        SmartRefreshLayout smartRefreshLayout = findViewById(R.id.smart_refresh_pay_complete);
        // Load-more is turned off on the refresh container.
        smartRefreshLayout.setEnableLoadMore(false);
        countDownView = findViewById(R.id.count_down_group_buy);
        groupBuyView = findViewById(R.id.cons_group_buy);
        groupBuyStatusText = findViewById(R.id.tv_group_buy_status);
        timeRemainView = findViewById(R.id.ll_time_remain);
        groupPersonLayout = findViewById(R.id.ll_app_group_buy_person);
        recommendContainer = findViewById(R.id.fl_app_goods_recommend_fragment);
        // Removing this activity's observers before observing again keeps one observer per
        // LiveData. Without it, each reloadData call would add another observer and each update
        // would be rendered repeatedly.
        collageViewModel.collageInfo.removeObservers(this);
        collageViewModel.collageInfo.observe(this, new CollageDetailActivity$3(this));

        shareViewModel.shareLiveData.removeObservers(this);
        shareViewModel.shareLiveData.observe(this, new CollageShareObserver(this, 2));

        // Shown before the request and hidden either by the detail observer or by the failure
        // callback.
        showCommonLoading();
        // The stored user token from shared preferences goes into loadDetail together with
        // orderNo.
        String userToken = SharedPreferencesHelper.getInstance(this).getStringWithDefault("mingqijia_user_token", "");
        collageViewModel.loadDetail(orderNo, userToken, new CollageDetailActivity$2(this));

        recommendContainer.setVisibility(View.VISIBLE);
        // A new transaction is begun on each reload and also kept in fragmentTransaction.
        // commitAllowingStateLoss commits even after state has been saved, but then the change can
        // be lost if the activity is restored.
        FragmentTransaction transaction = fragmentTransaction = getSupportFragmentManager().beginTransaction();
        String kind = "pintuan001";
        // The first reload adds a new fragment to the container, and later reloads only show the
        // existing one. The kind is set to "pintuan001" in both paths.
        if (recommendFragment == null) {
            recommendFragment = GoodsRecommendFragment.newInstance(0, 0, 0, 0);
            recommendFragment.kind = kind;
            fragmentTransaction.add(R.id.fl_app_goods_recommend_fragment, recommendFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            recommendFragment.kind = kind;
            transaction.show(recommendFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Takes a View so it matches the signature of a click handler.
     */
    public void toMain(View view) {
        // 跳转首页并选中 selectTab = 2
        RouteHelper.openWithInt("/view/main", "selectTab", 2);
    }

    public final void openOrderDetail() {
        // Passes the same order number under "ono", the key this activity also reads, then
        // finishes so this screen is closed after navigating.
        ARouter.getInstance().build("/view/orderDetail").withString("ono", orderNo).navigation();
        finish();
    }
}
