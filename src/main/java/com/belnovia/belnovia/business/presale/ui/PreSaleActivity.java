/*
 * Shows a paged list of pre-sale goods below an auto-playing banner, with a share action in the
 * title bar. reloadData creates the view models, binds the views and observers, then starts four
 * loads: the first list page, the banners, the goods share data and the share configuration. List
 * results go through onDataLoaded, which closes the screen 500 ms after an empty first page.
 * showShareDialog needs both commonShare and shareGoods to be set; it offers a mini-program share
 * and a poster option. The poster option renders an off-screen layout to a bitmap and shares that
 * as an image.
 */
package com.belnovia.belnovia.business.presale.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.aldetec.hanwei.common.util.StickUtil;
import com.aldetec.hanwei.common.widgets.squre.SqureImageView;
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
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.home.ui.BannerImageLoader;
import com.belnovia.belnovia.business.home.ui.HomeFullPreSellAdapter;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.business.message.mine.ui.ActionClickListener;
import com.belnovia.belnovia.business.presale.model.PreSaleListBean;
import com.belnovia.belnovia.business.presale.model.SharePreSaleGoodsBean;
import com.belnovia.belnovia.business.presale.viewmodel.PreSaleViewModel;
import com.belnovia.belnovia.common.recommend.ui.StaggeredDividerItemDecoration;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.widget.banner.Banner;
import com.belnovia.belnovia.widget.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * The generated injector fills commentId from the "comment_id" extra of the launching intent.
 */
@Route(path = "/view/fullPreSale")
public class PreSaleActivity extends BaseListActivity {

    /**
     * Passed to both fetchBanners and loadShareGoods in reloadData, so it scopes the banner and
     * share requests.
     */
    @Autowired(name = "comment_id")
    public String commentId;

    /**
     * Text view inside the adapter's empty layout; it stays invisible until an empty first page
     * arrives.
     */
    public TextView emptyDescView;

    public static final int defaultValue = 0;
    /**
     * Both share beans must be non-null before showShareDialog does anything; while either is null
     * the method returns without effect.
     */
    public CommonShareBean commonShare;
    public SharePreSaleGoodsBean shareGoods;
    /**
     * Cleared by the first loadData call, so only the first load shows the full-screen loading
     * indicator.
     */
    public boolean firstLoad = true;
    public ShareViewModel shareViewModel;
    public HomeViewModel homeViewModel;
    public PreSaleViewModel preSaleViewModel;
    public Banner banner;
    public AppBarLayout appBarLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_pre_sale;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_pre_sale;
    }

    /**
     * The right icon shows a share glyph from an icon font at size 22; clicks go to an
     * ActionClickListener built with this activity and 3.
     */
    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        NormalTitleBar titleBar = (NormalTitleBar) factory.create(513);
        titleBar.titleView.setText(getString(R.string.title_app_activity_pre_sale));
        titleBar.rightIcon.setVisibility(View.VISIBLE);
        titleBar.rightIcon.setText(getString(R.string.icon_font_share_goods_detail));
        titleBar.setRightTextSize(22);
        titleBar.setRightClickListener(new ActionClickListener(this, 3));
        return titleBar.rootView;
    }

    /**
     * Static and safe to call before data arrives: with a missing share bean it returns without
     * showing anything. The thumbnail is loaded first, and the share sheet is built only inside
     * the loader's callback.
     */
    public static void showShareDialog(PreSaleActivity activity) {
        if (activity.commonShare != null && activity.shareGoods != null) {
            //分享的bean
            ShareLibBean shareBean = new ShareLibBean();
            shareBean.title = activity.shareGoods.getShareTitleWechat();
            shareBean.miniProgramPath = activity.commonShare.getShareUrl();
            // Two share-type codes are offered; only 264 gets extra handling in the item listener
            // below.
            ArrayList<Integer> shareTypeList = new ArrayList<>();
            shareTypeList.add(257);
            shareTypeList.add(264);
            ShareViewIcons icons = new ShareViewIcons(activity);
            icons.buildIcons(shareTypeList);
            ImageLoaderOptions.Builder thumbBuilder = new ImageLoaderOptions.Builder();
            thumbBuilder.url = activity.shareGoods.getShareImagePoster();
            thumbBuilder.errorResId = R.drawable.common_share_wx_mini_img_default;
            // If the poster image fails to load, the errorResId drawable is used, so the share
            // sheet is still built.
            new ImageLoaderOptions(thumbBuilder)
                    .loadBitmap(bitmap -> {
                        shareBean.thumbnail = bitmap;
                        ShareBuilder shareBuilder = new ShareBuilder();
                        shareBuilder.fragmentManager = activity.getSupportFragmentManager();
                        shareBuilder.icons = icons;
                        shareBuilder.shareBean = shareBean;
                        shareBuilder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                        // The result of the mini-program share is ignored.
                        shareBuilder.resultListener = (code, message) -> {
                        };
                        shareBuilder.itemClickListener = (v, shareType) -> {
                                    // Only code 264 is handled here; choosing any other type does
                                    // nothing in this listener.
                                    switch (shareType) {
                                        case 264:
                                            //生成长图海报
                                            View posterView = LayoutInflater.from(activity).inflate(R.layout.app_activity_share_poster_dialog, null, false);
                                            SqureImageView ivQRCodeImage = posterView.findViewById(R.id.iv_app_share_poster_qrcode_image);//分享的二维码
                                            TextView tvPosterTitle = posterView.findViewById(R.id.tv_app_share_poster_title);//标题
                                            ImageView ivPosterImage = posterView.findViewById(R.id.iv_app_share_poster_image);//商品图片
                                            TextView tvPosterContent = posterView.findViewById(R.id.tv_app_share_poster_content);//商品描述
                                            ConstraintLayout consSharePoster = posterView.findViewById(R.id.cons_share_poster);//布局
                                            // Color.parseColor throws when the server colour
                                            // string is malformed or null; the catch leaves the
                                            // layout's default background.
                                            try {
                                                consSharePoster.setBackgroundColor(Color.parseColor(activity.shareGoods.getShareBgcolorPoster()));
                                            } catch (Exception ex) {
                                                //ignore
                                            }

                                            ImageLoaderOptions.Builder posterImageBuilder = new ImageLoaderOptions.Builder();
                                            posterImageBuilder.targetView = ivPosterImage;
                                            posterImageBuilder.url = activity.shareGoods.getShareImagePoster();
                                            posterImageBuilder.placeholderResId = R.drawable.common_share_poster_img_default;
                                            tvPosterTitle.setText(activity.shareGoods.getShareTitlePoster());
                                            tvPosterTitle.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                                            tvPosterContent.setText(activity.shareGoods.getShareSubTitlePoster());
                                            tvPosterContent.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));

                                            //MP二维码
                                            String mpQrcode = activity.commonShare.getMpQrcode();
                                            if (!TextUtils.isEmpty(mpQrcode)) {
                                                // The QR code arrives as Base64 text split on ",";
                                                // decodeByteArray returns null for bytes that are
                                                // not an image, and then the QR view is left
                                                // unchanged.
                                                byte[] bytes = ShareItemClickHandler.decodeBase64From(mpQrcode, ",", Base64.DEFAULT);
                                                Bitmap bitmapMpQRCode = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                                if (bitmapMpQRCode != null) {
                                                    ivQRCodeImage.setImageBitmap(bitmapMpQRCode);
                                                }
                                            }

                                            //延迟
                                            Runnable capture = () -> {
                                                // Captured on the main thread 50 ms after the
                                                // image for ivPosterImage has loaded or failed.
                                                Bitmap posterBitmap = BitmapUtil.createBitmapFromView(posterView);
                                                ShareLibBean posterBean = new ShareLibBean();
                                                posterBean.thumbnail = posterBitmap;
                                                posterBean.showImage = posterBitmap;

                                                ShareViewIcons posterIcons = new ShareViewIcons(activity);
                                                ArrayList<Integer> posterTypeList = new ArrayList<>();
                                                ShareBuilder posterBuilder = ShareItemClickHandler.buildShare(257, posterTypeList, 258, 265, posterIcons, posterTypeList);
                                                posterBuilder.fragmentManager = activity.getSupportFragmentManager();
                                                posterBuilder.icons = posterIcons;
                                                posterBuilder.shareBean = posterBean;
                                                posterBuilder.mediaType = SnsMediaType.TYPE_IMAGE;
                                                posterBuilder.resultListener = (code, message) -> activity.showToast(message);
                                                posterBuilder.build(activity);
                                            };
                                            // Success and failure both schedule the same capture,
                                            // so a poster is still shared with the placeholder
                                            // image when the goods image fails to load.
                                            posterImageBuilder.callback = new LoaderResultCallBack() {
                                                @Override
                                                public void onSuccess() {
                                                    new Handler(Looper.getMainLooper()).postDelayed(capture, 50);
                                                }

                                                @Override
                                                public void onFail() {
                                                    new Handler(Looper.getMainLooper()).postDelayed(capture, 50);
                                                }
                                            };
                                            // The bitmap callback sets the loaded image on
                                            // ivPosterImage; the loader callback above then
                                            // schedules the capture.
                                            new ImageLoaderOptions(posterImageBuilder).loadBitmap(ivPosterImage::setImageBitmap);
                                            break;
                                    }
                                };
                        // Shows the mini-program share sheet once the thumbnail has been set.
                        shareBuilder.build(activity);
                    });
        }
    }

    /**
     * The order matters: the view models must exist before observers are attached and before
     * loadData uses preSaleViewModel, and the adapter must exist before its empty layout is read.
     */
    @Override
    public final void reloadData() {
        preSaleViewModel = new ViewModelProvider(this).get(PreSaleViewModel.class);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        recyclerView = findViewById(R.id.rv_pre_sale);
        appBarLayout = findViewById(R.id.app_bar_layout);
        banner = findViewById(R.id.banner_pre_sale);
        refreshLayout = findViewById(R.id.smart_refresh_new_start);
        adapter = new HomeFullPreSellAdapter();
        // A staggered grid with a span count of 1 gives a single vertical column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        setupRecyclerView(new StaggeredDividerItemDecoration(this, 5), layoutManager);
        emptyDescView = adapter.mEmptyLayout.findViewById(R.id.tv_common_empty_desc);
        // INVISIBLE rather than GONE, so the empty layout keeps its size while the text is hidden.
        emptyDescView.setVisibility(View.INVISIBLE);
        emptyDescView.setText(getResources().getString(R.string.activity_shelves_empty_content));
        StickUtil.bind(this, recyclerView, viewToTop, appBarLayout);
        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerImageLoader(R.drawable.app_new_start_banner_default));
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // The banner auto-plays, changing page every 3000 ms.
        banner.setDelayTime(3000);
        // The banner is cleared before any banner data arrives, so no old images show.
        ShareItemClickHandler.clearBanner(banner);

        preSaleViewModel.listLiveData.observe(this, (PreSaleListBean preSaleListBean) -> {
            hideCommonLoading();
            // Page 1 means an initial load or a pull-to-refresh. Only then is refreshLayout.finishRefresh()
            // called before the data is handed on.
            boolean firstPage = this.pageIndex == 1;
            if (firstPage) {
                refreshLayout.finishRefresh();
            }
            // The total count and the page's items go to the overridden onDataLoaded, which
            // decides between closing the screen and normal paging.
            onDataLoaded(preSaleListBean.getTotal(), firstPage, preSaleListBean.getList());
        });

        //banner
        homeViewModel.bannersLiveData.observe(PreSaleActivity.this, (List<HomeBannerBean.ListBean> list) -> {
            // A null list clears the banner. An empty list updates the banner with no URLs and
            // attaches no click listener.
            if (list == null) {
                ShareItemClickHandler.clearBanner(banner);
            } else {
                List<String> urlList = new ArrayList<>();
                for (HomeBannerBean.ListBean entity : list) {
                    urlList.add(entity.getIcon());
                }
                banner.update(urlList);
                if (urlList.size() != 0) {
                    banner.setOnBannerListener(position -> {
                        // Guards against a position past the end of the list and skips entries
                        // with an empty jump URL; "new_start" is passed along with the URL.
                        if (list.size() > position && !TextUtils.isEmpty(list.get(position).getJumpUrl())) {
                            ActivityJumpProxy.startActivityByUrl(PreSaleActivity.this, list.get(position).getJumpUrl(), "new_start");
                        }
                    });
                }
            }
        });

        //Goods share
        preSaleViewModel.shareGoodsLiveData.observe(this, new PreSaleShareObserver(this, 0));
        shareViewModel.shareLiveData.observe(this, new PreSaleShareObserver(this, 1));

        // Runs after the observers are attached, so the first page's result is delivered to the
        // list observer.
        loadData();
        //banner
        homeViewModel.fetchBanners("0", "presale", commentId);
        //Goods share
        preSaleViewModel.loadShareGoods(commentId, (throwable, code, errorMsg) -> {
            hideCommonLoading();
            boolean firstPage = this.pageIndex == 1;
            this.finishLoading(firstPage);
        });
        // Requests the share configuration for the pre-sell mini-program page, with empty strings
        // for the other two arguments.
        shareViewModel.fetchShare("", "packages/goods/pages/presell/index", "", new unnamed.CallbackDispatcher(this, 11));
    }

    /**
     * Only an empty first page closes the screen. For example, page 1 with 0 items shows the empty
     * text and a toast, then calls finish() 500 ms later. Page 3 with 0 items goes to the base
     * class like any other page. The banner becomes visible only on the non-empty path.
     */
    @Override
    public final <T> void onDataLoaded(int total, boolean firstPage, List<T> dataList) {
        recyclerView.setVisibility(View.VISIBLE);
        if (firstPage && (dataList == null || dataList.size() == 0)) {
            emptyDescView.setVisibility(View.VISIBLE);
            showToast(getResources().getString(R.string.activity_shelves_empty_content));
            new Handler(Looper.getMainLooper()).postDelayed(() -> finish(), 500);
        } else {
            banner.setVisibility(View.VISIBLE);
            super.onDataLoaded(total, firstPage, dataList);
        }
    }

    @Override
    public final void loadData() {
        // The flag is cleared right away, so later pages and refreshes rely on the refresh layout
        // instead of the full-screen loader.
        if (firstLoad) {
            showCommonLoading();
            firstLoad = false;
        }
        // Requests the page at pageIndex; on error, loading is hidden and finishLoading is told
        // whether this was page 1.
        preSaleViewModel.loadPreSaleList(pageIndex, (throwable, code, errorMsg) -> {
            hideCommonLoading();
            boolean firstPage = this.pageIndex == 1;
            this.finishLoading(firstPage);
        });
    }
}
