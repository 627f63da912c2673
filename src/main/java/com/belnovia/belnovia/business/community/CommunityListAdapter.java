/*
 * Binds each community note in a two-column list: the cover image, title, content, author avatar
 * and nickname, and the like icon and count. The column width is computed once in the constructor
 * and reused for every cover. Cover URLs get a provider-specific resize query from
 * processImageUrl. The card is then either sized up front from the server's size string or left to
 * the bitmap callback after loading. Sizes worked out once are stored on the item, so a later bind
 * of the same item can take the presized path.
 */
package com.belnovia.belnovia.business.community;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.syverio.commonutilslib.ScreenInfoUtils;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.callback.LoaderResultCallBack;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.scene.condition.weather.detail.IndexedClickCallback;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.community.entity.CommunityListBean;

public class CommunityListAdapter extends BaseQuickAdapter {

    /**
     * Pixel width of one column, shared by every cover and used as the resize width in cover URLs.
     */
    public int imageWidth;
    public String imageSource;

    public CommunityListAdapter(Context context) {
        super(R.layout.item_recommend_menu, null);
        // Screen width minus twice 16dp and one 10dp, halved; for example, 1080px at density 3
        // gives (1080 - 96 - 30) / 2 = 477.
        imageWidth = (ScreenInfoUtils.getScreenWidth(context) - 2 * UiUtil.dp2px(context, 16) - UiUtil.dp2px(context, 10)) / 2;
    }

    /**
     * 上传渠道：'cos' - 腾讯云  'oss' - 阿里云
     */
    public final String processImageUrl(String channel, String url, int width) {
        // A null or empty URL is returned unchanged, so no query string is appended to nothing.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // For "cos", a width of 477 gives "?imageMogr2/thumbnail/477x"; any channel other than
        // "cos" or "oss", including null, leaves the URL as it is.
        if (TextUtils.equals(channel, "cos")) {
            url = url + "?imageMogr2/thumbnail/" + width + "x";
        } else if (TextUtils.equals(channel, "oss")) {
            url = url +"?x-oss-process=image/resize,w_" + (width);
        }
        return url;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object data) {
        CommunityListBean.ListBean item = (CommunityListBean.ListBean) data;
        //设置宽高
        int width = imageWidth;
        CardView mImageView = holder.getView(R.id.rl_app_recommend_menu_image);
        ImageView mImageBg = holder.getView(R.id.iv_app_recommend_menu_image);
        // Marks the view's current item for ImageBitmapCallback.
        mImageBg.setTag(mImageBg.getId(), item);
        String imageUrl = item.getCoverImg();
        //图片为空取视频封面作为封面图显示
        if (TextUtils.isEmpty(imageUrl) && item.getVideo() != null && !TextUtils.isEmpty(item.getVideo().getCoverUrl())) {
            imageUrl = item.getVideo().getCoverUrl();
        }

        // Asks the image host for the cover at column width rather than at its stored size.
        imageUrl = processImageUrl(item.getUploadChannel(), imageUrl, width);

        //计算后端传回来的云图片大小
        //字符串格式：900x1198（宽度 x 高度）
        String coverImgSize = item.getImgSize();
        if (!TextUtils.isEmpty(coverImgSize)){
            //尝试提前按比例计算出图片高度
            String[] imgSizes = coverImgSize.split("x");
            if (imgSizes.length == 2){
                // A non-numeric part throws NumberFormatException, which is swallowed, leaving any
                // local size stored earlier in place.
                try {
                    int imgWidth = Integer.valueOf(imgSizes[0].trim());
                    int imgHeight = Integer.valueOf(imgSizes[1].trim());
                    // Guards the division; a parsed height of 0 gives a local height of 0, which
                    // fails the check below and sends the item to the bitmap path.
                    if (imgWidth > 0) {
                        item.setLocalWidth(width);
                        float bl = ((float)imgHeight) / ((float)imgWidth);
                        item.setLocalHeight((int)(width * bl));
                    }
                } catch (Exception e){
                }
            }
        }
        //使用先前保存在item中提前计算好的宽高
        int localWidth = item.getLocalWidth();
        int localHeight = item.getLocalHeight();
        boolean isSetSizeOk = false;
        // Both sizes must be positive, whether they come from the size string just parsed or from
        // an earlier bind or load failure.
        if (localWidth > 0 && localHeight > 0){
            // Sizes the card before the load starts, so its height is set before the image
            // arrives.
            ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
            layoutParams.width = localWidth;
            layoutParams.height = localHeight;
            mImageView.setLayoutParams(layoutParams);
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = mImageBg;
            builder.url = imageUrl;
            builder.placeholderResId = R.drawable.app_goods_img_default;
            g_2.g(builder);
            isSetSizeOk = true;
        }
        if (!isSetSizeOk) {
            //没有提前计算好的宽高，加载后计算长宽
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.url = imageUrl;
            // Ties the load to the item's screen; the bitmap itself is set by the callback.
            builder.targetView = mImageBg;
            builder.callback = new LoaderResultCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail() {
                    // On failure the card falls back to a width-by-width square, and that square
                    // is stored on the item so the next bind takes the presized path.
                    item.setLocalHeight(width);
                    item.setLocalWidth(width);
                    ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = width;
                    mImageView.setLayoutParams(layoutParams);
                    //加载默认图片
                    ImageLoaderOptions.Builder defaultBuilder = new ImageLoaderOptions.Builder();
                    defaultBuilder.targetView = mImageBg;
                    defaultBuilder.errorResId = R.drawable.app_goods_img_default;
                    defaultBuilder.build().load();

                }

            };
            new ImageLoaderOptions(builder)
                    .loadBitmap(new ImageBitmapCallback(this, width, mImageView, item, mImageBg, imageUrl, 0));
        }
        // The play icon flag is true only when the note has a video with a non-empty cover URL.
        holder.setGone(R.id.iv_icon_play, item.getVideo() != null && !TextUtils.isEmpty(item.getVideo().getCoverUrl()));

        holder.setGone(R.id.tv_app_recommend_menu_name, !TextUtils.isEmpty(item.getTitle()));
        holder.setGone(R.id.tv_app_recommend_menu_next_name, !TextUtils.isEmpty(item.getContent()));
        //笔记标题
        holder.setText(R.id.tv_app_recommend_menu_name, item.getTitle());
        //笔记内容
        holder.setText(R.id.tv_app_recommend_menu_next_name, item.getContent());

        //用户头像
        String avatarUrl = item.getAvatar();
        avatarUrl = processImageUrl(item.getAvatarUploadChannel(), avatarUrl, 30);
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = holder.getView(R.id.iv_app_recommend_menu_user_image);
        builder.url = avatarUrl;
        builder.placeholderResId = R.drawable.app_ic_user_image_default;
        new ImageLoaderOptions(builder).load();

        //用户昵称
        holder.setText(R.id.tv_app_recommend_menu_user_name, item.getNickname());
        //点赞文字颜色
        IconFontTextView iconFontTextView = holder.getView(R.id.tv_app_recommend_menu_user_icon);
        iconFontTextView.setText(n.getString(R.string.icon_font_dianzan_icon));
        // Any non-zero isPraise value counts as liked and shows the red icon.
        if (item.getIsPraise() == 0){
            iconFontTextView.setTextColor(Color.parseColor("#666666"));
        } else {
            iconFontTextView.setTextColor(Color.parseColor("#fd514b"));
        }
        //点赞数量
        holder.setText(R.id.tv_app_recommend_menu_user_number,
                item.getThumbsUpTotal() <= 0
                ? "赞"
                : String.valueOf(item.getThumbsUpTotal()));
        holder.setOnClickListener(R.id.cl_app_recommend_menu_item, new IndexedClickCallback(this, item, 23));
        // Taps on the praise area are registered with the adapter rather than handled in this
        // method.
        holder.addOnClickListener(R.id.ll_praise);
    }


}
