/*
 * Shared base for waterfall recommend cards: it builds size-limited thumbnail URLs, reports card
 * clicks with the page type, and binds a cover image into a card whose size follows the image.
 * bindCoverImage picks the image URL or the video cover URL and turns it into a thumbnail through
 * buildThumbnailUrl. It then sizes the card from the bean's stored local size, or, when no size is
 * stored, loads the bitmap first through ImageBitmapCallback. A size stored on the bean, for
 * example by onFail, lets a later bind of the same bean take the direct path.
 */
package com.belnovia.belnovia.common.recommend.ui.item;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.emoji2.text.e_2;

import com.syverio.imageloader.callback.LoaderResultCallBack;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.community.ImageBitmapCallback;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.common.recommend.model.RecommendInfo;

/**
 * 推荐瀑布流条目基类
 */
public abstract class BaseRecommendItemProvider extends BaseItemProvider<RecommendInfo.ListBean, BaseViewHolder> {

    /**
     * 埋点上报的页面类型
     */
    public String pageType;

    /**
     * 创建缩略图地址
     */
    public final String buildThumbnailUrl(String uploadChannel, String url, int targetWidth) {
        // An empty or null URL is returned as is, and so is a URL whose channel is neither cos nor
        // oss. Example for cos with targetWidth 300: a.jpg becomes
        // a.jpg?imageMogr2/thumbnail/300x, a thumbnail limited by width only.
        if (!TextUtils.isEmpty(url)) {
            //云存储上传渠道为腾讯云
            if (TextUtils.equals(uploadChannel, "cos")) {
                url += "?imageMogr2/thumbnail/" + targetWidth + "x";
            } else if (TextUtils.equals(uploadChannel, "oss")) {
                // For oss, the URL, the resize prefix and the width are passed to e_2.o, and its
                // result replaces the URL.
                url = e_2.o(url, "?x-oss-process=image/resize,w_", targetWidth);
            }
        }
        return url;
    }

    /**
     * falls点击
     */
    public final void reportFallsClick(String mainTitle) {
        //埋点
        SensorsHelper sensorsHelper = new SensorsHelper();
        // pageType is read when the click is reported, so it must be set on the provider before
        // clicks happen; the event goes out as FallsClick with the page type and the title.
        sensorsHelper.add("page_type", pageType);
        sensorsHelper.add("main_title", mainTitle);
        sensorsHelper.track2("FallsClick");
    }

    /**
     * 加载封面图
     */
    public final void bindCoverImage(final int targetSize,
                                     final CardView cardView,
                                     final ImageView ivInfoCover,
                                     final RecommendInfo.ListBean bean) {
        // Marks the view's current item for ImageBitmapCallback.
        ivInfoCover.setTag(ivInfoCover.getId(), bean);
        //原图或视频封面地址
        String coverUrl;
        // Cover choice: a non-empty image URL wins; otherwise a non-empty video cover URL is used;
        // otherwise the empty image URL falls through, and buildThumbnailUrl returns it unchanged.
        if (TextUtils.isEmpty(bean.getMetaData().getImgUrl())) {
            if (bean.getMetaData().getVideoInfo() != null && !TextUtils.isEmpty(bean.getMetaData().getVideoInfo().getCoverUrl())) {
                coverUrl = bean.getMetaData().getVideoInfo().getCoverUrl();
            } else {
                coverUrl = bean.getMetaData().getImgUrl();
            }
        } else {
            coverUrl = bean.getMetaData().getImgUrl();
        }
        //计算出压缩后的URL
        String thumbnailUrl;
        String uploadChannel = bean.getMetaData().getUploadChannel();
        thumbnailUrl = buildThumbnailUrl(uploadChannel, coverUrl, targetSize);

        //计算本地化的尺寸
        if (!TextUtils.isEmpty(bean.getMetaData().getImgSize())) {
            // imgSize is read as WIDTHxHEIGHT; a value that does not split into exactly two parts
            // leaves the stored local size untouched.
            String[] sizeArr = bean.getMetaData().getImgSize().split("x");
            if (sizeArr.length == 2) {
                try {
                    int imageOriginalWidth = Integer.valueOf(sizeArr[0].trim());
                    int imageOriginalHeight = Integer.valueOf(sizeArr[1].trim());
                    // Height-to-width ratio. For example, 750x1000 with targetSize 300 gives 1.333
                    // and a local size of 300x400. A zero width makes the float ratio infinite,
                    // but the check below skips it. A non-numeric part throws into the empty
                    // catch, which keeps any earlier size.
                    float height = (float) imageOriginalHeight / imageOriginalWidth;
                    if (imageOriginalWidth > 0) {
                        bean.setLocalWidth(targetSize);
                        bean.setLocalHeight((int) (targetSize * height));
                    }
                } catch (Exception ignored) {
                }
            }
        }

        //已经计算过目标尺寸的话，直接加载
        int computeWidth = bean.getLocalWidth();
        int computeHeight = bean.getLocalHeight();
        boolean isSizeComputed = false;
        // Both stored sides must be positive. This holds after a parsed imgSize, or after an
        // earlier failed load set both sides to targetSize.
        if (computeWidth > 0 && computeHeight > 0) {
            //设置卡片的宽高
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            layoutParams.width = computeWidth;
            layoutParams.height = computeHeight;
            cardView.setLayoutParams(layoutParams);

            //直接加载图片
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = ivInfoCover;
            builder.url = thumbnailUrl;
            builder.placeholdResId = R.drawable.app_goods_img_default;
            g_2.g(builder);
            isSizeComputed = true;
        }

        //没有尺寸数据的话，先加载图片获取尺寸，失败时宽高都设置成targetSize
        if (!isSizeComputed) {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.url = thumbnailUrl;
            builder.callback = new LoaderResultCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {
                    // On failure the bean is stored as a targetSize square, so the next bind takes
                    // the direct path. The card is shown as that square, with the default goods
                    // image as the error drawable and no URL.
                    bean.setLocalHeight(targetSize);
                    bean.setLocalWidth(targetSize);

                    //设置卡片的宽高
                    ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
                    layoutParams.width = targetSize;
                    layoutParams.height = targetSize;
                    cardView.setLayoutParams(layoutParams);

                    ImageLoaderOptions.Builder errorBuilder = new ImageLoaderOptions.Builder();
                    errorBuilder.targetView = ivInfoCover;
                    errorBuilder.errorResId = R.drawable.app_goods_img_default;
                    errorBuilder.build().load();
                }
            };
            new ImageLoaderOptions(builder)
                    // The measured card keeps the image's proportions at targetSize wide, capped
                    // at 297dp high (ImageBitmapCallback's recommend-item case).
                    .loadBitmap(new ImageBitmapCallback(this, targetSize, cardView, bean, ivInfoCover, thumbnailUrl, 1));
        }
    }
}
