/*
 * Feeds a ViewPager with banner pages, where each BannerBean becomes either a video page built
 * through VideoItemDelegate or an image page loaded from its URL. The public listener fields are
 * read when a page is instantiated, so they must be assigned before the pager first builds its
 * pages. The adapter keeps the delegate of the most recently built video page, and startVideo uses
 * it to start playback.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.belnovia.R;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
    /**
     * The constructor copies the caller's list into this adapter-owned list, so later edits to the
     * caller's list do not change the pages; a null argument throws in addAll.
     */
    public ArrayList<BannerBean> bannerList = new ArrayList<>();
    /**
     * Each video page built overwrites this field, so with two video banners, or with a video page
     * rebuilt after swiping away and back, only the latest player is reachable here.
     */
    public VideoItemDelegate videoItemDelegate;
    public BannerClicListener clickListener;
    public VideoItemDelegate.VideoCloseClickListener videoCloseClickListener;
    public VideoItemDelegate.VideoVoiseStatusChangeListener videoVoiceStatusListener;
    public ControlView.OnVideoProgressListener videoProgressListener;
    public Context context;
    public boolean enabled = false;

    public BannerAdapter(List<BannerBean> bannerList, Context context) {
        this.bannerList.clear();
        this.bannerList.addAll(bannerList);
        this.context = context;
    }

    public AliyunVodPlayerView.VideoPlayStatuChangeListener videoPlayStatusListener;

    public interface BannerClicListener {
        void onBannerClick(int position);
    }

    /**
     * Does nothing until a video page has been instantiated, because videoItemDelegate stays null
     * until then.
     */
    public void startVideo() {
        if (videoItemDelegate != null && videoItemDelegate.playerView != null) {
            videoItemDelegate.playerView.start();
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, which creates a
        // new video delegate and player for any video banner.
        return POSITION_NONE;
    }

    @Override

    public void destroyItem(@NonNull ViewGroup collection, int position, @NonNull Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return bannerList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so a plain identity comparison
        // matches a view to its key.
        return view == object;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BannerBean bannerBean = bannerList.get(position);
        View itemView = null;
        if (bannerBean.isVideo()) {
            videoItemDelegate = new VideoItemDelegate(context, bannerBean.getUrl());
            videoItemDelegate.playerView.setOnVideoProgressListener(videoProgressListener);
            videoItemDelegate.playerView.setVideoPlayStatuChangeListener(videoPlayStatusListener);
            // The close listener is captured at build time, so assigning a new one later does not
            // reach pages that already exist.
            VideoItemDelegate.VideoCloseClickListener closeListener = videoCloseClickListener;
            View closeView = videoItemDelegate.closeButton;
            // the close button is optional in the video item layout
            if (closeView != null) {
                closeView.setOnClickListener(v -> {
                    if (closeListener != null) {
                        closeListener.onCloseClick();
                    }
                });
            }
            // Like the other video listeners, this is taken from the field only when the page is
            // built.
            videoItemDelegate.statusChangeListener = videoVoiceStatusListener;
            itemView = videoItemDelegate.itemView;
        } else {
            itemView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.iten_goods_detail_banner_image, container, false);
            ImageView image = itemView.findViewById(R.id.image);
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.url = bannerBean.getUrl();
            builder.targetView = image;
            g_2.g(builder);
            if (clickListener != null) {
                // The null check happens when the page is built, but the lambda reads the field at
                // click time. Setting the listener after the pages exist leaves them without a
                // click handler, while clearing it later makes a click throw.
                image.setOnClickListener(v -> clickListener.onBannerClick(position));
            }
        }
        // PagerAdapter requires the page to be attached to the container before it is returned as
        // the key.
        container.addView(itemView);
        return itemView;
    }


}
