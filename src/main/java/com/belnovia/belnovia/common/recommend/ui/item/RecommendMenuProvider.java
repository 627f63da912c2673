/*
 * Binds one recommended recipe row: cover image, play icon, title and subtitle, author avatar and
 * nickname, and a view count with its icon, then wires a click on the whole row. Its structure
 * matches the note and soft-article providers, differing only in view IDs, layout, view type and
 * action code.
 */
package com.belnovia.belnovia.common.recommend.ui.item;

import android.text.TextUtils;
import android.widget.ImageView;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener;
import com.belnovia.belnovia.common.recommend.model.RecommendInfo;

/**
 * 推荐食谱
 */
public class RecommendMenuProvider extends BaseRecommendItemProvider {

    /**
     * Display mode passed unchanged to bindCoverImage.
     */
    public int displayMode;

    public RecommendMenuProvider(int displayMode, String pageType) {
        this.displayMode = displayMode;
        this.pageType = pageType;
    }

    @Override
    public final void convert(BaseViewHolder holder, RecommendInfo.ListBean item, int position) {
        RecommendInfo.ListBean listBean = (RecommendInfo.ListBean) item;
        bindCoverImage(displayMode, holder.getView(R.id.rl_app_recommend_menu_image), holder.getView(R.id.iv_app_recommend_menu_image), listBean);
        // The play icon appears only for items whose video info has a non-empty cover URL, and is
        // hidden otherwise so a reused row does not keep it.
        if (listBean.getMetaData().getVideoInfo() != null && !TextUtils.isEmpty(listBean.getMetaData().getVideoInfo().getCoverUrl())) {
            holder.setVisible(R.id.iv_icon_play, true);
        } else {
            holder.setVisible(R.id.iv_icon_play, false);
        }
        holder.setText(R.id.tv_app_recommend_menu_name, listBean.getMetaData().getTitle());
        holder.setText(R.id.tv_app_recommend_menu_next_name, listBean.getMetaData().getSubTitle());
        // Avatar and nickname come from the item's user info, else they are reset. The avatar is a
        // thumbnail of size 30 built from the upload channel and image URL, with the default user
        // image as placeholder.
        if (listBean.getMetaData().getUserInfo() != null) {
            String thumUrl = buildThumbnailUrl(listBean.getMetaData().getUploadChannel(), listBean.getMetaData().getUserInfo().getImgUrl(), 30);
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = holder.getView(R.id.iv_app_recommend_menu_user_image);
            builder.url = thumUrl;
            builder.placeholderResId = R.drawable.app_ic_user_image_default;
            new ImageLoaderOptions(builder).load();
            holder.setText(R.id.tv_app_recommend_menu_user_name, listBean.getMetaData().getUserInfo().getNickname());
        } else {
            // Setting the default image directly, rather than loading a URL, also replaces any
            // avatar a reused row still shows.
            ImageView userImage = holder.getView(R.id.iv_app_recommend_menu_user_image);
            userImage.setImageResource(R.drawable.app_ic_user_image_default);
            holder.setText(R.id.tv_app_recommend_menu_user_name, "");
        }
        IconFontTextView iconFontTextView = holder.getView(R.id.tv_app_recommend_menu_user_icon);
        // The view-count icon is an icon-font glyph read from a string resource, which is why the
        // provider's context is needed.
        iconFontTextView.setText(context.getString(R.string.icon_font_chakan));
        // The browse total is printed as a plain number, so 1024 shows as "1024".
        holder.setText(R.id.tv_app_recommend_menu_user_number, String.valueOf(listBean.getMetaData().getBrowseTotal()));
        // Action code 25 is this row type's code for the shared MultiActionClickListener; the note
        // and article rows use 26 and 27.
        holder.setOnClickListener(R.id.cl_app_recommend_menu_item, new MultiActionClickListener(this, listBean, 25));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_recommend_menu;
    }

    @Override
    public final int getItemViewType() {
        // View type 2 pairs recipe rows with item_recommend_menu.
        return 2;
    }
}
