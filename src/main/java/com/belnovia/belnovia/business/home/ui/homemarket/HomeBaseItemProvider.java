/*
 * Provides the shared title-bar handling for the home market item providers. Subclasses first call
 * bindViews with a view holder, which caches the title, subtitle, more-button and arrow views in
 * public fields. They then call bindTitleAndButton to style and show those views from a
 * HomeCommonMarketBean, and bindButtonClick to attach the more-layout click. Each bindViews call
 * overwrites the cached fields, so the other methods act on whichever holder was bound last and
 * must run after it. applyTextColors applies the same color rules to views that the caller passes
 * in.
 */
package com.belnovia.belnovia.business.home.ui.homemarket;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;

public abstract class HomeBaseItemProvider extends BaseItemProvider<HomeCommonMarketBean, BaseViewHolder> {
    /**
     * 标题栏父布局
     */
    public View titleLayout;
    /**
     * 副标题
     */
    public TextView subTitleView;
    /**
     * 标题
     */
    public TextView titleView;
    /**
     * 更多按钮
     */
    public TextView moreInfoView;
    /**
     * 箭头
     */
    public View arrowView;
    /**
     * 更多按钮布局
     */
    public View moreLayout;

    /**
     * 绑定控件
     */
    public final void bindViews(final BaseViewHolder helper) {
        // Later code null-checks subTitleView, moreInfoView, arrowView and moreLayout, but it uses
        // titleLayout and titleView directly. Any layout bound here must therefore contain those
        // two ids.
        titleLayout = helper.getView(R.id.ll_title_layout);
        subTitleView = (TextView) helper.getView(R.id.tv_sub_title);
        titleView = (TextView) helper.getView(R.id.tv_title);
        moreInfoView = (TextView) helper.getView(R.id.tv_to_more_info);
        arrowView = helper.getView(R.id.tv_arrow);
        moreLayout = helper.getView(R.id.cons_more_layout);
    }

    /**
     * 更多按钮的点击事件
     */
    public final void bindButtonClick(final BaseViewHolder helper, final HomeCommonMarketBean bean, final String pageType, final String bannerType) {
        HomeMarketingModuleBean.ButtonBean buttonBean = bean.getButtonBean();
        // A listener is attached only when the bean has a button and that button has a non-empty
        // jump URL. The listener gets this provider, the button, both type strings, the bean and
        // the holder.
        if (buttonBean != null && moreLayout != null) {
            if (!TextUtils.isEmpty(buttonBean.getJumpUrl())) {
                moreLayout.setOnClickListener(new HomeButtonClickListener(this, buttonBean, pageType, bannerType, bean, helper));
            }
        }
    }

    /**
     * 绑定控件
     */
    public final void bindTitleAndButton(HomeCommonMarketBean bean) {


        // Color.parseColor reads strings such as "#RRGGBB" or "#AARRGGBB"; here the title color is
        // only applied when the bean supplies one.
        if (!TextUtils.isEmpty(bean.getTitleColor())) {
            //设置标题的字体颜色
            titleView.setTextColor(Color.parseColor(bean.getTitleColor()));
        }
        if (!TextUtils.isEmpty(bean.getSubTitleColor()) && subTitleView != null) {
            //设置副标题的颜色。
            subTitleView.setTextColor(Color.parseColor(bean.getSubTitleColor()));
        }

        HomeMarketingModuleBean.ButtonBean buttonBean = bean.getButtonBean();
        // The more text and the arrow both start hidden, so a reused holder shows nothing from a
        // previous bean. The branch below turns at most one of them back on.
        if (moreInfoView != null) {
            moreInfoView.setVisibility(View.GONE);
        }
        if (arrowView != null) {
            arrowView.setVisibility(View.GONE);
        }

        if (moreInfoView != null && buttonBean != null) {
            if (!TextUtils.isEmpty(buttonBean.getColor())) {
                //设置更多按钮颜色
                moreInfoView.setTextColor(Color.parseColor(bean.getButtonBean().getColor()));
            }
            // Text takes priority over the arrow. With button text, the text shows and the arrow
            // stays hidden. With no text but a jump URL, only the arrow shows. With neither, both
            // stay hidden.
            if (!TextUtils.isEmpty(buttonBean.getText())) {
                //设置更多按钮的文字，
                moreInfoView.setText(buttonBean.getText());
                moreInfoView.setVisibility(View.VISIBLE);
                //设置箭头不显示。
                arrowView.setVisibility(View.GONE);
            } else {
                moreInfoView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(buttonBean.getJumpUrl())) {
                    //设置箭头显示。
                    arrowView.setVisibility(View.VISIBLE);
                }
            }
        }

        //根数标题栏是否需要显示隐藏
        if (TextUtils.isEmpty(bean.getTitle())) {
            //设置是否显示标题栏
            titleLayout.setVisibility(View.GONE);

        } else {
            //设置是否显示标题栏
            titleLayout.setVisibility(View.VISIBLE);
            // Title and subtitle text are only written when a title exists. A missing subtitle is
            // written as "", so a reused row drops an earlier subtitle.
            titleView.setText(bean.getTitle());

            //设置副标题的文字。
            subTitleView.setText(TextUtils.isEmpty(bean.getSubtitle()) ? "" : bean.getSubtitle());
        }


    }

    /**
     * 设置多个控件字体色值
     *
     * @param bean
     * @param titleView
     * @param subTitleView
     * @param buttonView
     */
    public final void applyTextColors(HomeCommonMarketBean bean, TextView titleView, TextView subTitleView, TextView buttonView) {
        // 应用标题和副标题的色值，并处理空值情况
        if (!TextUtils.isEmpty(bean.getTitleColor())) {
            // Uses the same rules as bindTitleAndButton but on views supplied by the caller.
            // titleView must be non-null whenever a title color is set, while the subtitle and
            // button views may be null.
            titleView.setTextColor(Color.parseColor(bean.getTitleColor()));
        }

        if (!TextUtils.isEmpty(bean.getSubTitleColor()) && subTitleView != null) {
            subTitleView.setTextColor(Color.parseColor(bean.getSubTitleColor()));
        }

        // 应用按钮的色值，并处理空值情况
        if (buttonView != null && bean.getButtonBean() != null && !TextUtils.isEmpty(bean.getButtonBean().getColor())) {
            // The view, the button bean and its color must all be present before the color is
            // parsed.
            buttonView.setTextColor(Color.parseColor(bean.getButtonBean().getColor()));
        }
    }
}
