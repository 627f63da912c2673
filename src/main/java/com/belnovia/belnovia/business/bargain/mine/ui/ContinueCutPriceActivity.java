/*
 * Runs the continue-bargain page reached through the /view/continueCut route, with applyId and
 * fromKey filled from the launch extras. reloadData gets the bargain and share view models, binds
 * the header, goods, progress and list views, and attaches observers to three LiveData streams. It
 * then shows the loading state and starts three requests: bargain details for applyId and the
 * current user, recommended goods, and the share link. shareGoods turns bargainInfoBean into a
 * GoodsDetailBean and opens a share panel with shareBean's link. navigateToConfirmOrder routes to
 * order confirmation using cutPriceBean. No method of this class assigns these three beans.
 */
package com.belnovia.belnovia.business.bargain.mine.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bargain.mine.model.ContinueCutPriceBean;
import com.belnovia.belnovia.business.bargain.mine.viewmodel.MyCutPriceViewModel;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.GoodsDetailShareHelper;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;
import com.belnovia.belnovia.widget.GridItemDecoration;

import app.bargain.listeners.ContinueCutClickListener;
import app.bargain.listeners.ContinueCutObserver;
import app.bargain.listeners.ContinueCutCallback;

import java.util.ArrayList;

/**
 * <br>继续砍价页面
 */
@Route(path = "/view/continueCut")
public class ContinueCutPriceActivity extends AppBaseActivity {
    public static final int DEFAULT_FLAG = 0;

    @Autowired(name = "apply_id")
    public int applyId;                  // 申请ID
    @Autowired(name = "from_key")
    public int fromKey;                  // 来源

    public MyCutPriceViewModel cutPriceViewModel;                  // 砍价ViewModel
    public ShareViewModel shareViewModel;                        // 分享ViewModel
    public TextView titleDesc;                               // 标题描述
    public TextView titlePrice;                               // 标题金额
    public RelativeLayout goodsInfoLayout;                    // 商品信息
    public AppCompatImageView goodsImage;                     // 商品图片
    public TextView goodsName;                               // 商品名称
    public CountdownView countdownView;                        // 倒计时
    public TextView goodsCutPrice;                            // 商品已砍金额
    public TextView goodsPrice;                                 // 商品价格

    public LinearLayoutShape currentPriceLayout;              // 当前价格
    public BubbleProgressView progressView;                    // 进度条
    public TextView toCutView;                                // 去砍价

    public RecyclerView recordList;                            // 砍价记录
    public ContinueCutPriceRecordAdapter recordAdapter;
    public TextView recommendTitle;                           // 推荐商品标题
    public RecyclerView recommendList;                         // 推荐商品
    public ContinueCutPriceRecmmendAdapter recommendAdapter;

    /**
     * cutPriceBean feeds navigateToConfirmOrder and bargainInfoBean feeds shareGoods. Each must be
     * non-null, with its bargain info present, before that method runs.
     */
    public ContinueCutPriceBean cutPriceBean;
    public ContinueCutPriceBean bargainInfoBean;               // 砍价信息
    /**
     * Holds the share link data; shareGoods returns without doing anything while it is null.
     */
    public CommonShareBean shareBean;
    public float progressValue;
    public static final int DEFAULT_VALUE6 = 0;

    @Override
    public final int getTitleResId() {
        return 0;
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        // The right icon shows the share glyph, and its clicks go to ContinueCutClickListener with
        // flag 2.
        NormalTitleBar titleBar = (NormalTitleBar) titleBarFactory.create(513);
        String title = getString(R.string.title_app_activity_continue_cut);
        titleBar.titleView.setText(title);
        titleBar.rightIcon.setVisibility(View.VISIBLE);
        String icon = getString(R.string.icon_font_share_goods_detail);
        titleBar.rightIcon.setText(icon);
        titleBar.setRightTextSize(20);
        titleBar.setRightClickListener(new ContinueCutClickListener(this, 2));
        return titleBar.rootView;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_continue_cut;
    }


    @Override
    public final void reloadData() {
        // ViewModelProvider scoped to this activity returns the same view model instances across
        // configuration changes, so loaded data and observers attach to one shared instance.
        cutPriceViewModel = new ViewModelProvider(this).get(MyCutPriceViewModel.class);
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        SmartRefreshLayout contentLayout = findViewById(R.id.rl_app_continue_cut_root);
        contentLayout.B = false;
        contentLayout.setEnableLoadMore(false);
        titleDesc = findViewById(R.id.tv_app_continue_cut_title_dec);
        titlePrice = findViewById(R.id.tv_app_continue_cut_title_price);
        goodsInfoLayout = findViewById(R.id.rl_app_bargain_goods_info);
        goodsImage = findViewById(R.id.iv_app_continue_cut_goods_image);
        goodsName = findViewById(R.id.tv_app_continue_cut_goods_name);
        countdownView = findViewById(R.id.cv_app_continue_cut_goods_time);
        goodsCutPrice = findViewById(R.id.tv_app_continue_cut_goods_cut_price);
        goodsPrice = findViewById(R.id.tv_app_continue_cut_goods_price);
        currentPriceLayout = findViewById(R.id.ll_app_continue_bargain_current_price);
        toCutView = findViewById(R.id.tv_app_continue_bargain_to_cut);
        progressView = findViewById(R.id.pv_app_continue_cut_price_progress);
        // 设置点击事件
        currentPriceLayout.setOnClickListener(new ContinueCutClickListener(this, DEFAULT_VALUE6));
        // The current-price row, registered just above with flag 0, and this to-cut label use the
        // same listener class, told apart by flags 0 and 1.
        toCutView.setOnClickListener(new ContinueCutClickListener(this, 1));
        recordList = findViewById(R.id.rv_app_continue_cut_record);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new ContinueCutPriceRecordAdapter(this);
        // Nested scrolling is switched off for both lists, so they move with the page's outer
        // scroll instead of scrolling on their own.
        recordList.setNestedScrollingEnabled(false);
        recordList.setAdapter(recordAdapter);
        recommendTitle = findViewById(R.id.tv_app_continue_cut_recommend_title);
        recommendList = findViewById(R.id.rv_app_continue_cut_recommend);
        // Recommended goods are laid out in two columns, with the gaps drawn by the
        // GridItemDecoration built from the spacing and color resources.
        recommendList.setLayoutManager(new GridLayoutManager(this, 2));
        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(this);
        builder.setHorizontalSpacing(R.dimen.common_dp_transition_10);
        builder.setVerticalSpacing(R.dimen.common_dp_transition_10);
        builder.setColor(R.color.color_f8f8f8);
        GridItemDecoration divider = builder.build();
        recommendList.addItemDecoration(divider);
        recommendAdapter = new ContinueCutPriceRecmmendAdapter(this);
        recommendList.setNestedScrollingEnabled(false);
        recommendList.setAdapter(recommendAdapter);

        // 获取砍价信息
        cutPriceViewModel.continueCutPriceLiveData.observe(this, new ContinueCutObserver(this, DEFAULT_VALUE6));
        // 推荐列表
        cutPriceViewModel.continueCutRecommendLiveData.observe(this, new ContinueCutObserver(this, 1));
        // 获取分享
        shareViewModel.shareLiveData.observe(this, new ContinueCutObserver(this, 2));

        // The three observers above are tied to this activity's lifecycle, so they get updates
        // only while it is started and are removed when it is destroyed. Flags 0, 1 and 2 tell the
        // shared observer class which stream it serves. The loading state is then shown, and each
        // of the three requests gets its own ContinueCutCallback flag: 2, 0 and 1.
        showCommonLoading();
        // 获取砍价信息
        cutPriceViewModel.continueCutPrice(applyId, getCurrentUserId(),
                new ContinueCutCallback(this, 2));
        // 获取推荐列表
        cutPriceViewModel.loadContinueCutRecommend(
                new ContinueCutCallback(this, 0));
        // 获取分享链接
        String queryInfo = "apply_id=" + applyId + "&user_id=" + getCurrentUserId();
        // For example, with applyId 15 and user id 42 the query passed here is
        // "apply_id=15&user_id=42".
        shareViewModel.fetchShare("apply_bargain", "", queryInfo,
                new ContinueCutCallback(this, 1));
    }

    public final void shareGoods() {
        // Without share data there is no link for the mini program share, so nothing is opened.
        if (shareBean == null) {
            return;
        }
        // 构建GoodsDetailBean
        ShareLibBean shareLibBean = new ShareLibBean();
        GoodsDetailBean goodDetailBean = new GoodsDetailBean();
        // From here on, bargainInfoBean, its goods info and its bargain info are dereferenced
        // without checks.
        ContinueCutPriceBean.GoodsInfoBean goodsInfoBean = bargainInfoBean.getGoodsInfo();
        GoodsDetailBean.CurrGoodsSkuBean goodsSkuBean = new GoodsDetailBean.CurrGoodsSkuBean();
        // The bargain's minimum price becomes the selling price, and its original price becomes
        // the marked price.
        goodsSkuBean.setSellingPrice(bargainInfoBean.getBargainInfo().getMinPrice());
        goodsSkuBean.setMarkingPrice(bargainInfoBean.getBargainInfo().getOriginalPrice());

        GoodsDetailBean.ActivityBean activityBean = new GoodsDetailBean.ActivityBean();
        activityBean.setActivityEndTime(bargainInfoBean.getBargainInfo().getEndTime());
        // The milliseconds clock is divided by 1000 in long arithmetic, so 12345 ms becomes 12
        // whole seconds.
        activityBean.setCurrTime(System.currentTimeMillis() / 1000L);
        goodDetailBean.setActivity(activityBean);
        // The gallery holds a single entry whose big image is the goods image URL.
        ArrayList<GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean> goodsGalleryBeans = new ArrayList<>();
        GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean big = new GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean();
        big.setBig(bargainInfoBean.getGoodsInfo().getImgUrl());
        goodsGalleryBeans.add(big);
        goodsSkuBean.setGoodsGallery(goodsGalleryBeans);
        goodDetailBean.setGoodsName(goodsInfoBean.getGoodsName());
        goodDetailBean.setCurrGoodsSku(goodsSkuBean);

        GoodsDetailShareHelper shareHelper = new GoodsDetailShareHelper(this, goodDetailBean);
        // The share title is taken from the helper built on the assembled GoodsDetailBean.
        shareLibBean.title = shareHelper.getGoodsName();
        ImageLoaderOptions.Builder imageBuilder = new ImageLoaderOptions.Builder();
        imageBuilder.url = bargainInfoBean.getGoodsInfo().getImgUrl();
        // The goods image is loaded as a bitmap and handed to MultiTypeCallback together with the
        // share bean and the helper.
        imageBuilder.build().loadBitmap(
                new com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback(shareLibBean, shareHelper, 6));

        shareLibBean.miniProgramPath = shareBean.getShareUrl();
        ShareViewIcons icons = new ShareViewIcons(this);
        ArrayList<Integer> buttons = new ArrayList<>();
        buttons.add(257);
        buttons.add(264);
        icons.buildIcons(buttons);
        ShareBuilder builder = new ShareBuilder();
        builder.fragmentManager = getSupportFragmentManager();
        builder.icons = icons;
        builder.shareBean = shareLibBean;
        // The share goes out as a mini program whose path is shareBean's share URL. Share results
        // reach ContinueCutCallback with flag 4, and icon taps reach MultiTypeCallback with the
        // goods bean and flag 7.
        builder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
        builder.resultListener = new ContinueCutCallback(this, 4);
        builder.itemClickListener =
                new com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback(this, goodDetailBean, 7);
        builder.build(this);
    }

    /**
     * 跳转确认订单
     */
    public final void navigateToConfirmOrder() {
        // Every id comes from cutPriceBean's bargain info, so cutPriceBean must be non-null before
        // this runs. The order is fixed at quantity 1 with api_type 1.
        RouteHelper.postcard("/view/confirmOrder", "api_type", 1)
                .withLong("sku_id", cutPriceBean.getBargainInfo().getSkuId())
                .withLong("apply_id", cutPriceBean.getBargainInfo().getApplyId())
                .withLong("activity_id", cutPriceBean.getBargainInfo().getActivityId())
                .withString("activity_type", cutPriceBean.getBargainInfo().getActivityType())
                .withInt("qty", 1)
                .navigation();
    }
}
