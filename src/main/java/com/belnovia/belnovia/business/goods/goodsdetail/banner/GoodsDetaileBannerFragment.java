/*
 * Builds and runs the product-detail banner. loadBanners turns the current SKU's gallery images,
 * plus an optional leading product video, into BannerBean pages for a BannerAdapter. initEvent
 * connects page changes, image taps, the video buttons and cross-component events to that adapter.
 * The page listener keeps the indicator text, the two video buttons and the adapter's enabled flag
 * matched to whether page 0 is a video. Lifecycle callbacks pause, stop, resume or release the
 * adapter's VideoItemDelegate, and onConfigurationChanged switches the container between
 * full-screen landscape playback and the portrait sizes that initView2 and exitFullScreen share.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.banner;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.player.alivcplayerexpand.util.AliyunScreenMode;
import com.aliyun.player.alivcplayerexpand.util.ScreenUtils;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodsdetail.bigimage.ui.BigImageViewActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.event.GoodsDetailEventCenter;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.provider.GoodsDetailTypeProvider;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.video.GoodsDetailVideoManager;
import com.belnovia.belnovia.widget.ControlViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper listeners in this package are handed the fragment itself. For example,
 * VideoButtonClickListener calls toggleVideoPlayback on it, so these members are public.
 */
public class GoodsDetaileBannerFragment extends BaseFragment {
    
    /**
     * Optional. When it is null, initEvent skips the two goods-event registrations.
     */
    public GoodsDetailEventCenter eventCenter;
    public GoodsDetailBean goodsDetail;
    
    public static final int DEFAULT_POSITION = 0;
    public ControlViewPager viewPager;
    public BannerAdapter bannerAdapter;
    public TextView indicatorText;
    
    public ImageView videoButton;
    public ImageView videoLeftButton;
    
    /**
     * Receives every banner URL in page order, so when a video leads it holds the video URL first.
     * loadBanners appends to it without clearing it.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Read while the view is built. When its URL is non-empty, loadBanners makes it page 0, and
     * the page listener and toggleVideoPlayback offer the video buttons for it.
     */
    public GoodsDetailBean.SpuVideoBean spuVideo;
    public RelativeLayout bannerContainer;
    public ImageView seckillIndex;
    /**
     * Supplies isActivityInProgress and activityType. initView2 checks it for null, while
     * updateVideoButtons and exitFullScreen call it directly.
     */
    public GoodsDetailTypeProvider typeProvider;
    public AliyunScreenMode screenMode = AliyunScreenMode.Small;
    public ImageView preSaleIndex;
    public View rootView;

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_goods_detail_product_banner;
    }

    @Override
    public final void initView2(View view) {
        rootView = view;
        bannerContainer = view.findViewById(R.id.banner_container);
        seckillIndex = view.findViewById(R.id.banner_seckill_index);
        preSaleIndex = view.findViewById(R.id.banner_pre_sale_index);
        // Makes the container a square as wide as the screen. While an activity is in progress,
        // the 43 transition margin is taken off both sides, e.g. a 1080 px screen with a 129 px
        // margin gives an 822 px tall container.
        RelativeLayout.LayoutParams bannerContainerParams = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
        bannerContainerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if(typeProvider !=null && typeProvider.isActivityInProgress()){
            int leftRightMargin = activity.getResources().getDimensionPixelSize(R.dimen.common_dp_transition_43);
            bannerContainerParams.height = ScreenUtils.getWidth(activity) - leftRightMargin*2;
            bannerContainerParams.setMargins(leftRightMargin, activity.getResources().getDimensionPixelSize(R.dimen.common_dp_transition_16), leftRightMargin,0);
        }else {
            bannerContainerParams.height = ScreenUtils.getWidth(activity);//图片宽高比 1:1
            bannerContainerParams.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.common_dp_transition_16), activity.getResources().getDimensionPixelSize(R.dimen.common_dp_transition_10), activity.getResources().getDimensionPixelSize(R.dimen.common_dp_transition_16),0);
        }
        viewPager = view.findViewById(R.id.vp_goods_detail);
        indicatorText = view.findViewById(R.id.tv_banner_indicator);
        videoButton = view.findViewById(R.id.banner_video_btn);
        videoLeftButton = view.findViewById(R.id.banner_video_left_btn);
        // The order matters: loadBanners creates bannerAdapter, and initEvent only attaches the
        // click and video listeners when that adapter exists. An exception from any step is passed
        // as text to AfterMarketUtils.navigateWithLog with the "/view/main" route instead of
        // propagating.
        try {
            updateVideoButtons();
            loadBanners(view);
            initEvent();
        } catch (Exception e) {
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
    }
    /**
     * Each call adds another page-change listener and another LiveEventBus observer, so it is run
     * once, from initView2.
     */
    public void initEvent() {
        //banner图滑动事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any page other than 0 first stops a banner video that is still playing, then
                // updates the indicator and buttons.
                if (position != 0) {
                    VideoItemDelegate videoItemDelegate = bannerAdapter.videoItemDelegate;
                    if (videoItemDelegate != null) {
                        if (videoItemDelegate.playerView != null) {
                            if (videoItemDelegate.playerView.isPlaying()) {
                                videoItemDelegate.playerView.onStop();
                            }
                        }
                    }
                    indicatorText.setVisibility(View.VISIBLE);
                    // With a leading video, image pages start at position 1, so the indicator
                    // shows position over child count minus one, e.g. a video plus three images
                    // (four children) at position 2 shows "2/3". Page 1 gets the main video button
                    // and later pages get the left one.
                    if (bannerAdapter.bannerList.get(0).isVideo()) {//如果banner第一张是视频
                        if (position == 1) {
                            videoButton.setVisibility(View.VISIBLE);
                            videoLeftButton.setVisibility(View.GONE);
                        } else {
                            videoButton.setVisibility(View.GONE);
                            videoLeftButton.setVisibility(View.VISIBLE);
                        }
                        indicatorText.setText(position + "/" + (viewPager.getChildCount() - 1));
                    } else {
                        // With no video page but a product video available, later pages offer the
                        // left button. Numbering then counts from 1 over the full child count.
                        if (spuVideo != null && !TextUtils.isEmpty(spuVideo.getUrl())) {
                            videoButton.setVisibility(View.GONE);
                            videoLeftButton.setVisibility(View.VISIBLE);
                        }
                        indicatorText.setText((position + 1) + "/" + viewPager.getChildCount());
                    }
                } else {//滑到第一张
                    // Coming back to a video page 0 starts playback, marks the adapter enabled and
                    // tells GoodsDetailVideoManager, keyed by the activity's hash code, that
                    // floating playback is allowed.
                    if (bannerAdapter.bannerList.get(0).isVideo()) {//滑到第一张是视频，播放视频
                        bannerAdapter.startVideo();
                        bannerAdapter.enabled = true;
                        indicatorText.setVisibility(View.INVISIBLE);
                        videoButton.setVisibility(View.GONE);
                        GoodsDetailVideoManager.getInstance().setFloatPlayable(getActivity().hashCode(), true);
                    } else {
                        indicatorText.setVisibility(View.VISIBLE);
                        if(bannerAdapter.bannerList.get(0).isVideo()){//第一张是视频
                            videoButton.setVisibility(View.GONE);
                        }else {
                            if(spuVideo != null && !TextUtils.isEmpty(spuVideo.getUrl())){
                                videoButton.setVisibility(View.VISIBLE);
                            }
                        }
                        indicatorText.setText((position + 1) + "/" + viewPager.getChildCount());
                        // An image at page 0 clears the adapter's enabled flag and disallows
                        // floating playback, so the next toggleVideoPlayback takes its
                        // insert-a-video-page branch.
                        bannerAdapter.enabled = false;
                        GoodsDetailVideoManager.getInstance().setFloatPlayable(getActivity().hashCode(), false);
                    }
                    videoLeftButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //banner图广告点击事件
        if (bannerAdapter != null) {
            // A tap opens the full-screen image viewer at the tapped image.
            bannerAdapter.clickListener = new BannerAdapter.BannerClicListener() {
                @Override
                public void onBannerClick(int position) {
                    ArrayList<String> bigImageUrls = new ArrayList<>();
                    try {
                        ArrayList<BannerBean> list = bannerAdapter.bannerList;
                        if (list != null && list.size() > 0) {
                            // Only image URLs are collected, and the pager position drops by one
                            // for each video bean, so with one leading video a tap on pager page 2
                            // opens image 1 of the image-only list.
                            for (BannerBean bean : list) {
                                if (bean.isVideo()) {
                                    position--;
                                } else {
                                    bigImageUrls.add(bean.getUrl());
                                }
                            }

                        }
                        Intent bannerIntent = new Intent(getActivity(),BigImageViewActivity.class);
                        bannerIntent.putStringArrayListExtra("big_image_view_url_list",bigImageUrls);
                        bannerIntent.putExtra("big_image_view_current_position",position);
                        bannerIntent.putExtra("big_image_view_befor_hascode", getActivity().hashCode());
                        // Starts the viewer with request code 255 and a shared-element transition
                        // that uses the pager under the name "GoodsDetailActivity".
                        startActivityForResult(bannerIntent,255, ActivityOptions.makeSceneTransitionAnimation(GoodsDetaileBannerFragment.this.getActivity(), viewPager,"GoodsDetailActivity").toBundle());
                    } catch (Exception e) {
                        // If building or starting the intent throws, the same three extras go
                        // through ARouter to the "/view/bigImage" route instead.
                        ARouter.getInstance().build("/view/bigImage").withStringArrayList("big_image_view_url_list", bigImageUrls).withInt("big_image_view_current_position", position).withInt("big_image_view_befor_hascode", getActivity().hashCode()).navigation();
                    }
                }
            };
            // Four separate GoodsDetailBannerVideoListener instances, each bound to this fragment,
            // serve the adapter's progress, play-status, close-click and voice-status callbacks.
            bannerAdapter.videoProgressListener = new GoodsDetailBannerVideoListener(this);
            bannerAdapter.videoPlayStatusListener = new GoodsDetailBannerVideoListener(this);
            bannerAdapter.videoCloseClickListener = new GoodsDetailBannerVideoListener(this);
            bannerAdapter.videoVoiceStatusListener = new GoodsDetailBannerVideoListener(this);
        }
        //注册商品详情事件
        if (eventCenter != null) {
            // The int argument, 0 or 1, tells the two GoodsDetailBannerEventListener registrations
            // apart.
            eventCenter.registGoodsEvent("goods_detail_window_change", new GoodsDetailBannerEventListener(this, 0));
            eventCenter.registGoodsEvent("goods_detail_float_video_window_click", new GoodsDetailBannerEventListener(this, 1));
        }
        //监听全局传过来的banner位置索引并跳转banner指定位置
        LiveEventBus
                .get(getActivity().hashCode()+ GoodsDetailActivity.class.getName(), GoodsDetailBannerPositionEventBean.class)
                .observe(this, new Observer<GoodsDetailBannerPositionEventBean>() {
                    @Override
                    public void onChanged(GoodsDetailBannerPositionEventBean event) {
                        // The channel key is the activity hash code joined to the
                        // GoodsDetailActivity class name, so only events posted for this activity
                        // instance move the pager. observe(this) ties the subscription to the
                        // fragment's lifecycle.
                        viewPager.setCurrentItem(event.getCurrentPosition());
                    }
                });
        // Both buttons lead to toggleVideoPlayback; the index only records which button the
        // listener was built for.
        videoButton.setOnClickListener(new VideoButtonClickListener(this,0));
        videoLeftButton.setOnClickListener(new VideoButtonClickListener(this,1));
    }

    @Override
    public void onDestroyView() {
        // Releases the banner player and removes this activity's entry, keyed by its hash code,
        // from GoodsDetailVideoManager.videoStatuses.
        if (bannerAdapter != null) {
            VideoItemDelegate videoItemDelegate = bannerAdapter.videoItemDelegate;
            if (videoItemDelegate != null) {
                videoItemDelegate.release();
            }
            GoodsDetailVideoManager manager = GoodsDetailVideoManager.getInstance();
            int hashCode = getActivity().hashCode();
            if (manager.videoStatuses.get(hashCode) != null) {
                manager.videoStatuses.remove(hashCode);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing goes through VideoItemDelegate.pause, which acts only in player states 3 or 2.
        if (bannerAdapter != null) {
            VideoItemDelegate videoItemDelegate = bannerAdapter.videoItemDelegate;
            if (videoItemDelegate != null) {
                videoItemDelegate.pause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the player only while it is playing, the same check the page listener uses.
        if (bannerAdapter != null) {
            VideoItemDelegate videoItemDelegate = bannerAdapter.videoItemDelegate;
            if (videoItemDelegate != null) {
                if (videoItemDelegate.playerView != null) {
                    if (videoItemDelegate.playerView.isPlaying()) {
                        videoItemDelegate.playerView.onStop();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdapter != null){
            if(bannerAdapter.videoItemDelegate != null){
                // Resumes only from player state 5; the player is left as it is in any other
                // state.
                if (bannerAdapter.videoItemDelegate.playerView != null && bannerAdapter.videoItemDelegate.playerView.getPlayerState() == 5){
                    bannerAdapter.videoItemDelegate.playerView.onResume();
                }
            }
        }
    }
    /**
     * Sets the two activity badges, not the video buttons. An activity in progress shows the
     * seckill badge and leaves the pre-sale badge as it was. The "pindanyushou" activity type
     * shows only the pre-sale badge, and anything else hides both.
     */
    public void updateVideoButtons() {
        if (typeProvider.isActivityInProgress()) {
            seckillIndex.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(typeProvider.activityType,"pindanyushou")){
            seckillIndex.setVisibility(View.GONE);
            preSaleIndex.setVisibility(View.VISIBLE);
        } else {
            seckillIndex.setVisibility(View.GONE);
            preSaleIndex.setVisibility(View.GONE);
        }
    }

    public void loadBanners(View view) {
        // With no goodsDetail or an empty gallery, the indicator is hidden and bannerAdapter stays
        // null.
        if (goodsDetail != null && goodsDetail.getCurrGoodsSku() != null && goodsDetail.getCurrGoodsSku() != null && goodsDetail.getCurrGoodsSku().getGoodsGallery() != null && goodsDetail.getCurrGoodsSku().getGoodsGallery().size() > 0) {

            //设置图片集合
            List<GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean> imgUrls = goodsDetail.getCurrGoodsSku().getGoodsGallery();
            if (imgUrls != null && imgUrls.size() > 0) {
                ArrayList<String> fooList = new ArrayList<>();
                ArrayList<BannerBean> list = new ArrayList<>();
                // A product video with a non-empty URL becomes page 0, flagged as video, ahead of
                // the gallery images.
                if (spuVideo != null && !TextUtils.isEmpty(spuVideo.getUrl())) {
                    //视频banner
                    BannerBean videoBean = new BannerBean();
                    videoBean.setUrl(spuVideo.getUrl());
                    fooList.add(videoBean.getUrl());
                    videoBean.setVideo(true);
                    list.add(videoBean);
                }
                // Null gallery entries are skipped, and each image page uses the entry's getBig
                // URL.
                for (GoodsDetailBean.CurrGoodsSkuBean.GoodsGalleryBean imgUrl : imgUrls) {
                    if(imgUrl != null){
                        fooList.add(imgUrl.getBig());
                        BannerBean bean = new BannerBean();
                        bean.setUrl(imgUrl.getBig());
                        list.add(bean);
                    }
                }
                imageUrls.addAll(fooList);
                // The offscreen limit equals the page count, so every page stays loaded on either
                // side of the current one, e.g. one video and four images keep all five pages.
                viewPager.setOffscreenPageLimit(fooList.size());//预加载所有bitmap
                bannerAdapter = new BannerAdapter(list, activity);
                viewPager.setAdapter(bannerAdapter);
                indicatorText.setVisibility(View.VISIBLE);
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                // Off Wi-Fi, including with no active network, a leading video is skipped: the
                // pager opens on page 1, the video button is offered and the indicator leaves out
                // the video, e.g. a video plus four images shows "1/4". On Wi-Fi the pager stays
                // on page 0.
                if (!(activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)) {//如果非wifi
                    if (list.get(0).isVideo()) {//如果banner第一张是视频
                        viewPager.setCurrentItem(1);
                        videoButton.setVisibility(View.VISIBLE);
                        indicatorText.setText("1/" + (bannerAdapter.bannerList.size() - 1));
                    } else {
                        indicatorText.setText("1/" + bannerAdapter.bannerList.size());
                    }
                } else {//wifi环境直接进行视频播放
                    if (list.get(0).isVideo()) {//如果banner第一张是视频
                        indicatorText.setVisibility(View.GONE);
                    }
                    // This text also counts a video page, but it is only shown when page 0 is an
                    // image.
                    indicatorText.setText("1/" + bannerAdapter.bannerList.size());
                }
            }
        } else {
            indicatorText.setVisibility(View.GONE);
        }

    }

    //对设备进行黑名单检测，对部分设置进行规避
    public boolean isBlacklistedDevice() {
        // Matches Build.DEVICE case-insensitively against a fixed list, and two names count only
        // when Build.MANUFACTURER also matches. A match makes the landscape branch of
        // onConfigurationChanged skip the full-screen window and immersive flags.
        String model = Build.DEVICE;
        return "mx5".equalsIgnoreCase(model) ||
                "Redmi Note2".equalsIgnoreCase(model) ||
                "Z00A_1".equalsIgnoreCase(model) ||
                "hwH60-L02".equalsIgnoreCase(model) ||
                "hermes".equalsIgnoreCase(model) ||
                "V4".equalsIgnoreCase(model) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER) ||
                "m1metal".equalsIgnoreCase(model) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 切换视频播放状态
     */
    public void toggleVideoPlayback() {
        // Always moves to page 0 with animation first. If the adapter is enabled, its video page
        // is started. Otherwise floating playback is allowed, a video page built from spuVideo is
        // inserted at index 0 and the adapter refreshed, so spuVideo must be non-null on that
        // branch. Either way the indicator is hidden.
        viewPager.setCurrentItem(0, true);
        if (bannerAdapter.enabled) {
            videoButton.setVisibility(View.GONE);
            bannerAdapter.startVideo();
        } else {
            videoButton.setVisibility(View.GONE);
            GoodsDetailVideoManager.getInstance().setFloatPlayable(getActivity().hashCode(), true);
            bannerAdapter.enabled = true;
            BannerBean bean = new BannerBean();
            bean.setVideo(true);
            bean.setUrl(spuVideo.getUrl());
            bannerAdapter.bannerList.add(0, bean);
            bannerAdapter.notifyDataSetChanged();
        }
        indicatorText.setVisibility(View.GONE);
    }

    //判断视频横屏播放退出横屏
    public void exitFullScreen(GoodsDetailActivity fragmentActivity) {
        // Returns to portrait layout. The video item gets 16:9 (1080 px wide gives 607 px tall)
        // and the container goes back to the same sizes initView2 sets.
        // The video item is resized only when bannerAdapter.videoItemDelegate exists.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (bannerAdapter != null && bannerAdapter.videoItemDelegate != null) {
            ViewPager.LayoutParams params = (ViewPager.LayoutParams) bannerAdapter.videoItemDelegate.itemView.getLayoutParams();
            params.height = (int) (ScreenUtils.getWidth(this.activity) * 9.0f / 16.0f);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        RelativeLayout.LayoutParams bannerContainerParams = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
        bannerContainerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (typeProvider.isActivityInProgress()){
            int leftRightMargin = activity.getResources().getDimensionPixelSize(R.dimen.common_dp_transition_43);
            bannerContainerParams.height = ScreenUtils.getWidth(activity) - leftRightMargin*2;//图片宽高比 1:1
            bannerContainerParams.setMargins(leftRightMargin, activity.getResources().getDimensionPixelSize(R.dimen.common_dp_transition_16), leftRightMargin,0);
        } else {
            bannerContainerParams.height = ScreenUtils.getWidth(activity);//图片宽高比 1:1
            bannerContainerParams.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.common_dp_transition_16), activity.getResources().getDimensionPixelSize(R.dimen.common_dp_transition_10), activity.getResources().getDimensionPixelSize(R.dimen.common_dp_transition_16),0);
        }
        // Turns off the product mode and pager scrolling that the landscape branch of
        // onConfigurationChanged turned on.
        fragmentActivity.setProductMode(false);
        viewPager.setScrollingEnabled(false);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d("onConfigurationChanged ----->");
        try {
            // Orientation comes from the fragment's current resources. The next cast needs a
            // GoodsDetailActivity host; any other host ends in the catch.
            int screenOrientation = getResources().getConfiguration().orientation;
            GoodsDetailActivity fragmentActivity = (GoodsDetailActivity) activity;
            if (bannerAdapter != null) {
                // Full-screen handling runs only when the video delegate and its player exist, the
                // player is in state 3 or 4, and page 0 is a video. That path returns before the
                // general portrait handling below.
                if (bannerAdapter.videoItemDelegate != null && bannerAdapter.videoItemDelegate.playerView != null && (bannerAdapter.videoItemDelegate.playerView.getPlayerState() == 3 || bannerAdapter.videoItemDelegate.playerView.getPlayerState() == 4)) {
                    if (bannerAdapter.bannerList.get(0).isVideo()) {
                        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {//转小屏
                            exitFullScreen(fragmentActivity);
                            if (typeProvider.isActivityInProgress()) {
                                seckillIndex.setVisibility(View.VISIBLE);
                            } else {
                                seckillIndex.setVisibility(View.GONE);
                            }
                            bannerAdapter.videoItemDelegate.playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {// 设置横屏
                            // On listed devices the window and system bars are left unchanged, but
                            // the item and container are still stretched below.
                            if (!isBlacklistedDevice()) {
                                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                bannerAdapter.videoItemDelegate.playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                            }
                            // Stretches the video item and the container to the full screen with
                            // no margins, turns product mode on and lets the pager scroll, all
                            // undone by exitFullScreen.
                            ViewPager.LayoutParams params = (ViewPager.LayoutParams) bannerAdapter.videoItemDelegate.itemView.getLayoutParams();
                            params.height = ViewPager.LayoutParams.MATCH_PARENT;
                            params.width = ViewPager.LayoutParams.MATCH_PARENT;
                            RelativeLayout.LayoutParams bannerContainerParams = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
                            bannerContainerParams.height = ScreenUtils.getScreentHeight(activity);
                            bannerContainerParams.width = ScreenUtils.getWidth(activity);
                            bannerContainerParams.setMargins(0, 0, 0, 0);
                            fragmentActivity.setProductMode(true);
                            indicatorText.setVisibility(View.GONE);
                            if (seckillIndex.getVisibility() != View.GONE) {
                                seckillIndex.setVisibility(View.GONE);
                            }
                            viewPager.setScrollingEnabled(true);
                        }
                        return;
                    }
                }
            }
            // Any other switch to portrait still restores the portrait sizes. With a leading
            // video, the requested orientation is reset to unspecified so the system chooses it
            // again.
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {//转小屏
                exitFullScreen(fragmentActivity);
                if (bannerAdapter != null && bannerAdapter.bannerList.get(0).isVideo()) {//第一张是视频
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        } catch (Exception e) {
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
    }
}
