/*
 * Shows a paged list of deposit pre-sale goods for one component under a banner. reloadData
 * creates view models and views, registers LiveData observers, then calls loadData, which fetches
 * banners on page 1 and a page of goods; goods arrive through the marketData observer into
 * onDataLoaded, where an empty first page closes the screen. The title bar's share icon calls
 * showShareDialog, which acts only once shareBean and preSaleGoods are set: it renders an
 * off-screen card of the first two items, captures it after their images settle as the
 * mini-program thumbnail, and builds a poster the same way when item 264 is picked.
 */
package com.belnovia.belnovia.business.deposit.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.aldetec.hanwei.common.util.StickUtil;
import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.aldetec.hanwei.common.widgets.spannabletextview.Slice;
import com.aldetec.hanwei.common.widgets.spannabletextview.SpannableTextView;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.imageloader.callback.LoaderResultCallBack;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.baselistpage.BaseListActivity;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.deposit.viewmodel.DepositPreSaleViewModel;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.ui.BannerImageLoader;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.business.presale.model.SharePreSaleGoodsBean;
import com.belnovia.belnovia.common.recommend.ui.StaggeredDividerItemDecoration;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.widget.banner.Banner;
import com.belnovia.belnovia.widget.banner.Transformer;
import com.belnovia.belnovia.widget.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through ARouter at "/view/depositPresaleList"; the generated injector fills componentId
 * and pageTitle from the "component_id" and "title" extras, and reloadData, loadData and the title
 * bar read them.
 */
@Route(path = "/view/depositPresaleList")
public class DepositPreSaleActivity extends BaseListActivity {
    public static final int DEFAULT_TYPE = 0;

    /**
     * 定金预售列表banner
     */
    public Banner banner;
    public AppBarLayout appBarLayout;
    /**
     * Description text inside the adapter's empty layout; reloadData hides it and onDataLoaded
     * shows it only when the first page comes back empty.
     */
    public TextView emptyDescView;
    public HomeViewModel homeViewModel;
    @Autowired(name = "component_id")
    public String componentId;
    @Autowired(name = "title")
    public String pageTitle;
    /**
     * Cleared by the first loadData call, so the full-screen loading indicator is shown only for
     * that call.
     */
    public boolean firstLoad = true;
    public DepositPreSaleViewModel depositViewModel;
    public ShareViewModel shareViewModel;
    /**
     * Supplies the mini-program path and QR code for sharing; showShareDialog does nothing while
     * this or preSaleGoods is null.
     */
    public CommonShareBean shareBean;
    /**
     * Supplies the share titles and poster background colour read in showShareDialog.
     */
    public SharePreSaleGoodsBean preSaleGoods;


    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_deposit_pre_sale;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_deposit_pre_sale;
    }

    @Override
    public final void reloadData() {
        // ViewModelProvider scoped to this activity returns the same instance for a class on
        // repeated calls, so these survive configuration changes.
        depositViewModel = new ViewModelProvider(this).get(DepositPreSaleViewModel.class);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        // These inherited fields are assigned before setupRecyclerView, which is passed only the
        // decoration and layout manager.
        recyclerView = findViewById(R.id.rv_pre_sale);
        appBarLayout = findViewById(R.id.app_bar_layout);
        banner = findViewById(R.id.banner_pre_sale);
        refreshLayout = findViewById(R.id.smart_refresh_new_start);
        //设置适配器
        adapter = new DepositPreSaleListAdapter();
        // A staggered grid with one column lays items out as a plain vertical list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        setupRecyclerView(new StaggeredDividerItemDecoration(this, 5),
                staggeredGridLayoutManager);
        // 没有数据时显示页面
        emptyDescView = adapter.mEmptyLayout.findViewById(R.id.tv_common_empty_desc);
        emptyDescView.setVisibility(View.INVISIBLE);
        emptyDescView.setText(getResources().getString(R.string.activity_shelves_empty_content));
        // 处理banner置顶
        StickUtil.bind(this, recyclerView, viewToTop, appBarLayout);
        // banner动画
        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerImageLoader(R.drawable.app_deposit_list_banner_default_top_img));
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Slides advance automatically every 3000 ms.
        banner.setDelayTime(3000);
        // Same call the banner observer makes for a null list, so the banner starts empty until
        // bannersLiveData delivers.
        ShareItemClickHandler.clearBanner(banner);
        // 商品列表数据
        depositViewModel.marketData.observe(this, depositPreSaleGoodsBean -> {
            hideCommonLoading();
            boolean isRefresh = pageIndex == 1;
            if (isRefresh) {
                refreshLayout.finishRefresh();
            }
            onDataLoaded(depositPreSaleGoodsBean.getTotal(), isRefresh,
                    depositPreSaleGoodsBean.getList());
        });
        // A null list clears the banner; otherwise icons are collected in list order so banner
        // position i maps back to list.get(i) in the click handler.
        homeViewModel.bannersLiveData.observe(this, new Observer<List<HomeBannerBean.ListBean>>() {
            @Override
            public void onChanged(List<HomeBannerBean.ListBean> list) {
                if (list == null) {
                    ShareItemClickHandler.clearBanner(banner);
                } else {
                    List<String> images = new ArrayList<>();
                    for (HomeBannerBean.ListBean pic : list) {
                        images.add(pic.getIcon());
                    }
                    banner.update(images);
                    if (images.size() != 0) {
                   /* Banner点击*/
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void onBannerClick(int position) {
                                // Ignores positions past the end of list and entries without a
                                // jump URL; otherwise opens that URL, passing "new_start" along.
                                if (list.size() > position && !TextUtils.isEmpty(list.get(position).getJumpUrl())) {
                                    ActivityJumpProxy.startActivityByUrl(DepositPreSaleActivity.this,
                                            list.get(position).getJumpUrl(), "new_start");
                                }
                            }
                        });
                    }
                }

            }
        });

        // Both share streams are handled by DepositShareObserver instances that differ only in
        // their int argument.
        depositViewModel.shareData.observe(this, new DepositShareObserver(this, 0));
        shareViewModel.shareLiveData.observe(this, new DepositShareObserver(this, 1));
        // Requests goods for the current pageIndex and, if it is 1, the banners too.
        loadData();
        // This callback takes (throwable, errorCode, msg); it clears the loading indicator and
        // ends loading, flagged as a refresh when pageIndex is 1.
        depositViewModel.loadShareGoods(componentId, (throwable, errorCode, msg) -> {
            hideCommonLoading();
            finishLoading(pageIndex == 1);
        });
        // 生成分享小程序图
        String params = "component_id=" + componentId + "&title=" + pageTitle + "&" +
                "activity_type=layout_deposit_presale&position=deposit_presale";
        // Requests share data for the deposit pre-sale mini-program page with the params built
        // above.
        shareViewModel.fetchShare("", "packages/goods/pages/presell/deposit/index", params,
                new com.luck.picture.lib.camera.CallbackDispatcher(
                        this, 29));
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        // The title comes from the injected pageTitle, and the right-hand icon-font glyph opens
        // the share dialog, which does nothing until shareBean and preSaleGoods are set.
        NormalTitleBar titleBar = (NormalTitleBar) factory.create(513);
        titleBar.titleView.setText(pageTitle);
        titleBar.rightIcon.setVisibility(View.VISIBLE);
        titleBar.rightIcon.setText(getString(R.string.icon_font_share_goods_detail));
        titleBar.setRightTextSize(22);
        titleBar.setRightClickListener(v -> showShareDialog(this));
        return titleBar.rootView;
    }

    @Override
    public final <T> void onDataLoaded(int total, boolean isRefresh, List<T> data) {
        recyclerView.setVisibility(View.VISIBLE);
        if (isRefresh && (data == null || data.size() == 0)) {
            emptyDescView.setVisibility(View.VISIBLE);
            showToast(getResources().getString(
                    R.string.activity_shelves_empty_content));
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    DepositPreSaleActivity.this.finish();
                }
            }, 500);
        } else {
            banner.setVisibility(View.VISIBLE);
            super.onDataLoaded(total, isRefresh, data);
        }

    }

    @Override
    public final void loadData() {
        // The full-screen loading indicator is shown only on the first call; later calls skip it.
        if (firstLoad) {
            showCommonLoading();
            firstLoad = false;
        }
        // Banners are fetched only with the first page, so loading more goods does not reload
        // them.
        if (pageIndex == 1) {
            homeViewModel.fetchBanners("0", "deposit_presale", componentId);                               // 首屏加载banner
        }
        // Results arrive via the marketData observer in reloadData; this callback only resets
        // loading state, treating page 1 as a refresh.
        depositViewModel.loadDepositGoods(componentId, pageIndex,
                (throwable, errorCode, msg) -> {
                    hideCommonLoading();
                    finishLoading(pageIndex == 1);
                });

    }

    /**
     * Static and handed the activity explicitly, it reads the activity's fields and adapter data.
     * It builds the mini-program share: an off-screen card showing the first one or two items is
     * rendered, captured as a bitmap once their images finish, and used as the thumbnail in a
     * share sheet offering channels 257 and 264.
     */
    public static void showShareDialog(DepositPreSaleActivity activity) {
        // Returns silently until both share objects are set, e.g. a tap before the share responses
        // arrive does nothing.
        if (activity.shareBean != null && activity.preSaleGoods != null) {
            ShareLibBean shareLibBean = new ShareLibBean();
            // 分享标题(微信)
            shareLibBean.title = activity.preSaleGoods.getShareTitleWechat();
            shareLibBean.miniProgramPath = activity.shareBean.getShareUrl();
            // 分享渠道
            ShareViewIcons icons = new ShareViewIcons(activity);
            // 264 is also the item the click listener below checks to build the poster.
            ArrayList<Integer> items = new ArrayList<>();
            items.add(257);
            items.add(264);
            icons.buildIcons(items);
            // Inflated without a parent and not attached to the window here; it exists only to be
            // drawn into a bitmap, so its views are filled before capture.
            View preShareWeiXinDialogView = LayoutInflater.from(activity).inflate(R.layout.app_activity_deposit_pre_share_weixin_dialog,
                    null, false);
            ImageView leftImage = preShareWeiXinDialogView.findViewById(R.id.iv_left_img);
            SpannableTextView tvPriceLeft = preShareWeiXinDialogView.findViewById(R.id.tv_deposit_pre_sale_price_left);
            LinearLayout rightImgLayout = preShareWeiXinDialogView.findViewById(R.id.ll_right_img);
            ImageView rightImage = preShareWeiXinDialogView.findViewById(R.id.iv_right_img);
            SpannableTextView tvPriceRight = preShareWeiXinDialogView.findViewById(R.id.tv_deposit_pre_sale_price_right);
            // Single-element arrays let the anonymous callback change the count and read a
            // Runnable that is assigned only after the callback exists.
            final int[] pending = {0};
            final Runnable[] capture = new Runnable[1];
            // A load that fails counts as done, so the thumbnail is still captured.
            LoaderResultCallBack loadResult = new LoaderResultCallBack() {
                @Override
                public void onSuccess() {
                    // Decrementing to zero fires the capture once it is assigned; e.g. with two
                    // images pending goes 2 to 1 to 0. If every load finishes before capture[0] is
                    // set, the check after the assignment runs it instead.
                    if (--pending[0] == 0 && capture[0] != null) {
                        capture[0].run();
                    }
                }

                @Override
                public void onFail() {
                    onSuccess();
                }
            };
            // With no list data nothing loads, pending stays 0 and the card is captured with its
            // images left empty.
            if (activity.adapter != null && activity.adapter.data != null && activity.adapter.data.size() > 0) {
                ImageLoaderOptions.Builder leftImageOptions = new ImageLoaderOptions.Builder();
                // Adapter items are cast to HomeCommonMarketBean.ListBean, so the list must hold
                // that type.
                leftImageOptions.url = ((HomeCommonMarketBean.ListBean) activity.adapter.data.get(0)).getImgUrl();
                leftImageOptions.callback = loadResult;
                // Counting before the load starts keeps pending from going negative if the
                // callback fires synchronously.
                pending[0]++;
                // Each loadBitmap sets its ImageView from the loaded bitmap and reports to
                // loadResult, which drives the count.
                new ImageLoaderOptions(leftImageOptions).loadBitmap(leftImage::setImageBitmap);
                // The price is rebuilt from two red slices, a currency symbol at the smaller size
                // and the selling price at the larger; clearing first drops any old slices.
                tvPriceLeft.clearSlices();
                //人民币显示
                Slice.Builder leftSymbolSlice = new Slice.Builder("\uffe5");
                leftSymbolSlice.textSize = (int) activity.getResources().getDimension(R.dimen.common_sp_transition_13);
                leftSymbolSlice.textColor = activity.getResources().getColor(R.color.color_ed0000);
                tvPriceLeft.addSlice(new Slice(leftSymbolSlice));
                //价格显示
                Slice.Builder leftPriceSlice = new Slice.Builder(
                        ((HomeCommonMarketBean.ListBean) activity.adapter.data.get(0)).getSellingPrice());
                leftPriceSlice.textSize = (int) activity.getResources().getDimension(R.dimen.common_sp_transition_17);
                leftPriceSlice.textColor = activity.getResources().getColor(R.color.color_ed0000);
                tvPriceLeft.addSlice(new Slice(leftPriceSlice));
                tvPriceLeft.applySlices();
                // A second item fills the right half; with only one item the right block is hidden
                // so the card shows a single product.
                if (activity.adapter.data.size() > 1) {
                    ImageLoaderOptions.Builder rightImageOptions = new ImageLoaderOptions.Builder();
                    rightImageOptions.url = ((HomeCommonMarketBean.ListBean) activity.adapter.data.get(1)).getImgUrl();
                    rightImageOptions.callback = loadResult;
                    pending[0]++;
                    new ImageLoaderOptions(rightImageOptions).loadBitmap(rightImage::setImageBitmap);
                    tvPriceRight.clearSlices();
                    Slice.Builder rightSymbolSlice = new Slice.Builder("\uffe5");
                    rightSymbolSlice.textSize = (int) activity.getResources().getDimension(R.dimen.common_sp_transition_13);
                    rightSymbolSlice.textColor = activity.getResources().getColor(R.color.color_ed0000);
                    tvPriceRight.addSlice(new Slice(rightSymbolSlice));
                    //价格显示
                    Slice.Builder rightPriceSlice = new Slice.Builder(
                            ((HomeCommonMarketBean.ListBean) activity.adapter.data.get(1)).getSellingPrice());
                    rightPriceSlice.textSize = (int) activity.getResources().getDimension(R.dimen.common_sp_transition_17);
                    rightPriceSlice.textColor = activity.getResources().getColor(R.color.color_ed0000);
                    tvPriceRight.addSlice(new Slice(rightPriceSlice));
                    tvPriceRight.applySlices();
                } else {
                    rightImgLayout.setVisibility(View.GONE);
                }


            }
            // The thumbnail is captured 200 ms after the item images have loaded or failed.
            capture[0] = () -> new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If no bitmap is produced, no share sheet opens.
                    Bitmap thumbnail = BitmapUtil.createBitmapFromView(preShareWeiXinDialogView);
                    if (thumbnail != null) {
                        // 处理缩略图
                        shareLibBean.thumbnail = thumbnail;
                        // 弹出分享
                        ShareBuilder shareBuilder = new ShareBuilder();
                        shareBuilder.fragmentManager = activity.getSupportFragmentManager();
                        shareBuilder.icons = icons;
                        shareBuilder.shareBean = shareLibBean;
                        // Shared as a mini-program card with the captured image as its thumbnail
                        // and the title from preSaleGoods.
                        shareBuilder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                        shareBuilder.resultListener = (code, msg) -> {

                        };
                        // Only item 264 gets extra handling here: it builds a fresh poster view on
                        // every click and opens an image share once the poster is captured.
                        shareBuilder.itemClickListener = (view, item) -> {
                            if (item == 264) {
                                View preSharePosterDialogView = LayoutInflater.from(activity).inflate(R.layout.app_activity_deposit_pre_share_poster_dialog,
                                        null, false);
                                CircularImageView ivQrCodeImage = preSharePosterDialogView.findViewById(R.id.iv_app_share_poster_qrcode_image);                    // 二维码图片
                                TextView tvPosterTitle = preSharePosterDialogView.findViewById(R.id.tv_app_share_poster_title);
                                TextView tvPosterContent = preSharePosterDialogView.findViewById(R.id.tv_app_share_poster_content);
                                ImageView leftImage = preSharePosterDialogView.findViewById(R.id.iv_left_img);
                                SpannableTextView tvPriceLeft = preSharePosterDialogView.findViewById(R.id.tv_deposit_pre_sale_price_left);
                                LinearLayout rightImgLayout = preSharePosterDialogView.findViewById(R.id.ll_right_img);
                                ImageView rightImage = preSharePosterDialogView.findViewById(R.id.iv_right_img);
                                SpannableTextView tvPriceRight = preSharePosterDialogView.findViewById(R.id.tv_deposit_pre_sale_price_right);
                                // A fresh counter and capture holder shadow the outer ones, so the
                                // poster waits only on its own up to two image loads.
                                final int[] pending = {0};
                                final Runnable[] capture = new Runnable[1];
                                // A load that fails counts as done, so the poster is still captured.
                                LoaderResultCallBack loadResult = new LoaderResultCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        if (--pending[0] == 0 && capture[0] != null) {
                                            capture[0].run();
                                        }
                                    }

                                    @Override
                                    public void onFail() {
                                        onSuccess();
                                    }
                                };

                                // The poster background comes from preSaleGoods as a colour
                                // string; if parsing throws, the layout keeps its own background.
                                ConstraintLayout constraintLayout = preSharePosterDialogView.findViewById(R.id.cons_share_poster);
                                try {
                                    constraintLayout.setBackgroundColor(Color.parseColor(activity.preSaleGoods.getShareBgcolorPoster()));
                                } catch (Exception ignored) {

                                }

                                // Fills the poster's product halves as the thumbnail card does,
                                // counting each image load in this poster's own pending.
                                if (activity.adapter != null && activity.adapter.data != null && activity.adapter.data.size() > 0) {
                                    ImageLoaderOptions.Builder leftImageOptions = new ImageLoaderOptions.Builder();
                                    leftImageOptions.url = ((HomeCommonMarketBean.ListBean) activity.adapter.data.get(0)).getImgUrl();
                                    leftImageOptions.callback = loadResult;
                                    pending[0]++;
                                    new ImageLoaderOptions(leftImageOptions).loadBitmap(leftImage::setImageBitmap);
                                    tvPriceLeft.clearSlices();
                                    //人民币显示
                                    Slice.Builder leftSymbolSlice = new Slice.Builder("\uffe5");
                                    leftSymbolSlice.textSize = (int) activity.getResources().getDimension(R.dimen.common_sp_transition_13);
                                    leftSymbolSlice.textColor = activity.getResources().getColor(R.color.color_ed0000);
                                    tvPriceLeft.addSlice(new Slice(leftSymbolSlice));
                                    //价格显示
                                    Slice.Builder leftPriceSlice = new Slice.Builder(
                                            ((HomeCommonMarketBean.ListBean) activity.adapter.data.get(0)).getSellingPrice());
                                    // Same slices as the thumbnail card, but the price uses the
                                    // larger dimen 19 size.
                                    leftPriceSlice.textSize = (int) activity.getResources().getDimension(R.dimen.common_sp_transition_19);
                                    leftPriceSlice.textColor = activity.getResources().getColor(R.color.color_ed0000);
                                    tvPriceLeft.addSlice(new Slice(leftPriceSlice));
                                    tvPriceLeft.applySlices();
                                    if (activity.adapter.data.size() > 1) {
                                        ImageLoaderOptions.Builder rightImageOptions = new ImageLoaderOptions.Builder();
                                        rightImageOptions.url = ((HomeCommonMarketBean.ListBean) activity.adapter.data.get(1)).getImgUrl();
                                        rightImageOptions.callback = loadResult;
                                        pending[0]++;
                                        new ImageLoaderOptions(rightImageOptions).loadBitmap(rightImage::setImageBitmap);
                                        tvPriceRight.clearSlices();
                                        Slice.Builder rightSymbolSlice = new Slice.Builder("\uffe5");
                                        rightSymbolSlice.textSize = (int) activity.getResources().getDimension(R.dimen.common_sp_transition_13);
                                        rightSymbolSlice.textColor = activity.getResources().getColor(R.color.color_ed0000);
                                        tvPriceRight.addSlice(new Slice(rightSymbolSlice));
                                        //价格显示
                                        Slice.Builder rightPriceSlice = new Slice.Builder(
                                                ((HomeCommonMarketBean.ListBean) activity.adapter.data.get(1)).getSellingPrice());
                                        rightPriceSlice.textSize = (int) activity.getResources().getDimension(R.dimen.common_sp_transition_19);
                                        rightPriceSlice.textColor = activity.getResources().getColor(R.color.color_ed0000);
                                        tvPriceRight.addSlice(new Slice(rightPriceSlice));
                                        tvPriceRight.applySlices();
                                    } else {
                                        rightImgLayout.setVisibility(View.GONE);
                                    }
                                }
                                // Text views are filled synchronously, so only the image loads are
                                // awaited before capture.
                                tvPosterTitle.setText(activity.preSaleGoods.getShareTitlePoster());
                                tvPosterContent.setText(activity.preSaleGoods.getShareSubTitlePoster());
                                // An empty QR string leaves the QR view as laid out; so does data
                                // that BitmapFactory cannot decode, since it then returns null.
                                String qrCode = activity.shareBean.getMpQrcode();
                                if (!TextUtils.isEmpty(qrCode)) {
                                    byte[] bitmapArray = ShareItemClickHandler.decodeBase64From(qrCode, ",", android.util.Base64.DEFAULT);
                                    Bitmap qrCodeBitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                                    if (qrCodeBitmap != null) {
                                        ivQrCodeImage.setImageBitmap(qrCodeBitmap);
                                    }
                                }
                                // Same 200 ms deferral as the thumbnail after the item images
                                // have loaded or failed.
                                capture[0] = () -> new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The poster bitmap serves as both thumbnail and displayed
                                        // image, shared as an image; the share result message is
                                        // shown as a toast.
                                        Bitmap bitmap = BitmapUtil.createBitmapFromView(preSharePosterDialogView);
                                        ShareLibBean shareLibBean = new ShareLibBean();
                                        shareLibBean.thumbnail = bitmap;
                                        shareLibBean.showImage = bitmap;
                                        ShareViewIcons icons = new ShareViewIcons(activity);
                                        // 添加图片分享渠道并创建分享构建器
                                        ArrayList<Integer> channels = new ArrayList<>();
                                        ShareBuilder shareBuilder = ShareItemClickHandler.buildShare(257, channels, 258, 265, icons, channels);
                                        shareBuilder.fragmentManager = activity.getSupportFragmentManager();
                                        shareBuilder.icons = icons;
                                        shareBuilder.shareBean = shareLibBean;
                                        shareBuilder.mediaType = SnsMediaType.TYPE_IMAGE;
                                        shareBuilder.resultListener = (code, msg) -> activity.showToast(msg);
                                        shareBuilder.build(activity);
                                    }
                                }, 200);
                                // Runs the capture now when no image loads are outstanding, e.g.
                                // with no list data or loads that already finished.
                                if (pending[0] == 0) {
                                    capture[0].run();
                                }

                            }
                        };
                        shareBuilder.build(activity);
                    }

                }
            }, 200);
            // Covers the cases where pending is already 0: no list data, or every image callback
            // arrived before capture[0] was assigned.
            if (pending[0] == 0) {
                capture[0].run();
            }


        }
    }

}
