/*
 * Fills one community search result row from a SearchResultCommunityBean.ListBean. convert first
 * looks up every required child view and, if any is missing, throws NullPointerException naming
 * the first absent id. Otherwise it picks a cover image, adds a resize query for the upload
 * channel, loads the cover and the avatar, sets the title, subtitle, user name and view count, and
 * registers a click on the row root.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.aldetec.hanwei.common.widgets.squre.SqureImageView;
import com.syverio.commonutilslib.ScreenInfoUtils;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.search_result.model.SearchResultCommunityBean;

/**
 * 搜索结果列表-社区列表-adapter
 */
public class SearchResultCommunityListAdapter extends BaseQuickAdapter {


    @Override
    public final void convert(BaseViewHolder helper, Object object) {
        // Every item given to this adapter must be a ListBean, or this cast throws
        // ClassCastException.
        SearchResultCommunityBean.ListBean item = (SearchResultCommunityBean.ListBean) object;
        View itemView = helper.f;
        // missingId is set to each id before its lookup, so when a lookup returns null the id
        // reported at the end is that view's; the chain stops at the first missing view.
        int missingId = R.id.iv_app_recommend_image;
        SqureImageView recommendImage = ViewBindings.findChildViewById(itemView, R.id.iv_app_recommend_image);
        if (recommendImage != null) {
            missingId = R.id.iv_icon_play;
            ImageView iconPlay = ViewBindings.findChildViewById(itemView, R.id.iv_icon_play);
            if (iconPlay != null) {
                // The row root must be a LinearLayout, or this cast throws ClassCastException.
                LinearLayout rootLayout = (LinearLayout) itemView;
                missingId = R.id.tv_app_recommend_name;
                TextView recommendName = (AppCompatTextView) ViewBindings.findChildViewById(itemView, R.id.tv_app_recommend_name);
                if (recommendName != null) {
                    missingId = R.id.tv_app_recommend_next_name;
                    TextView recommendNextName = (AppCompatTextView) ViewBindings.findChildViewById(itemView,
                            R.id.tv_app_recommend_next_name);
                    if (recommendNextName != null) {
                        missingId = R.id.user_avr;
                        CircularImageView userAvatar = ViewBindings.findChildViewById(itemView, R.id.user_avr);
                        if (userAvatar != null) {
                            missingId = R.id.user_container;
                            RelativeLayout userContainer = ViewBindings.findChildViewById(itemView, R.id.user_container);
                            if (userContainer != null) {
                                missingId = R.id.user_name;
                                TextView userName = ViewBindings.findChildViewById(itemView, R.id.user_name);
                                if (userName != null) {
                                    missingId = R.id.view_count;
                                    TextView viewCount = ViewBindings.findChildViewById(itemView, R.id.view_count);
                                    if (viewCount != null) {
                                        // Cover priority: a non-empty image url wins and the play
                                        // icon is hidden. Otherwise a video cover url is used and
                                        // the play icon is shown. With neither, url stays empty,
                                        // the icon is hidden and no cover is loaded.
                                        String url = "";
                                        if (!TextUtils.isEmpty(item.getImgUrl())) {
                                            url = item.getImgUrl();
                                            iconPlay.setVisibility(View.GONE);
                                        } else if (item.getVideoInfo() != null && !TextUtils.isEmpty(item.getVideoInfo().getCoverUrl())) {
                                            iconPlay.setVisibility(View.VISIBLE);
                                            url = item.getVideoInfo().getCoverUrl();
                                        } else {
                                            iconPlay.setVisibility(View.GONE);
                                        }
                                        //图片封面
                                        if (!TextUtils.isEmpty(url)) {
                                            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                                            String uploadText = item.getUploadChannel();
                                            // Screen width minus two 16dp margins and one 10dp
                                            // gap, halved with integer division: on a 1080px
                                            // screen where dp2px gives 48 and 30, width is (1080 -
                                            // 96 - 30) / 2 = 477.
                                            int width = (ScreenInfoUtils.getScreenWidth(mContext) -
                                                    UiUtil.dp2px(mContext, 16f) * 2 -
                                                    UiUtil.dp2px(mContext, 10f)) / 2;
                                            // A "cos" url gets an imageMogr2 thumbnail query and
                                            // an "oss" url gets an x-oss-process resize query,
                                            // both sized to width; any other channel, including
                                            // null, keeps the url unchanged.
                                            if (TextUtils.equals(uploadText, "cos")) {
                                                //腾讯云
                                                url += "?imageMogr2/thumbnail/" + width + "x";
                                            } else if (TextUtils.equals(uploadText, "oss")) {
                                                //阿里云
                                                url += "?x-oss-process=image/resize,w_" + width;
                                            }
                                            //填写图片地址
                                            builder.url = url;
                                            //传递ImageView的
                                            builder.targetView = recommendImage;
                                            // The cover and the avatar are both loaded with a 6px
                                            // border width.
                                            builder.setBorderWidthPx(6);
                                            ImageLoaderOptions options = builder.build();
                                            options.load();
                                        }
                                        //标题
                                        recommendName.setText(item.getTitle());
                                        //子标题
                                        recommendNextName.setText(item.getSubTitle());

                                        //用户信息
                                        SearchResultCommunityBean.ListBean.UserInfoBean userInfoBean = item.getUserInfo();
                                        // With no user info, the avatar load and the user name
                                        // update are both skipped; the avatar alone is also
                                        // skipped when its url is empty.
                                        if (userInfoBean != null) {
                                            //头像
                                            if (!TextUtils.isEmpty(userInfoBean.getImgUrl())) {
                                                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                                                //填写图片地址
                                                builder.url = userInfoBean.getImgUrl();
                                                //传递ImageView的
                                                builder.targetView = userAvatar;
                                                builder.setBorderWidthPx(6);
                                                ImageLoaderOptions options = builder.build();
                                                options.load();
                                            }
                                            //用户名称
                                            userName.setText(userInfoBean.getNickname());
                                        }
                                        //浏览量
                                        viewCount.setText(item.getBrowseTotal() + "");
                                        // Registers R.id.root with the holder for click callbacks;
                                        // the return skips the missing-view exception below.
                                        helper.addOnClickListener(R.id.root);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; missingId names that view, for example
        // user_name when the row layout lacks it.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Protected, so only this class, its subclasses or classes in the same package can create
     * instances.
     */
    protected SearchResultCommunityListAdapter() {
        super(0, null);
    }


}
