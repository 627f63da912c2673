/*
 * Feeds a mixed recommendation feed to a multi-type adapter. getItemType turns each item's type
 * string into a view type, and the registered providers build the views; each content provider
 * gets the shared column width and the kind string.
 */
package com.belnovia.belnovia.common.recommend.ui;

import android.content.Context;

import androidx.annotation.Nullable;

import com.syverio.commonutilslib.ScreenInfoUtils;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.library.adapter.base.MultipleItemRvAdapter;
import com.belnovia.belnovia.common.recommend.model.RecommendInfo;
import com.belnovia.belnovia.common.recommend.ui.item.InvalidRecommendProvider;
import com.belnovia.belnovia.common.recommend.ui.item.RecommendGoodsProvider;
import com.belnovia.belnovia.common.recommend.ui.item.RecommendMenuProvider;
import com.belnovia.belnovia.common.recommend.ui.item.RecommendNoteProvider;
import com.belnovia.belnovia.common.recommend.ui.item.RecommendSoftArticleProvider;
import com.belnovia.belnovia.common.recommend.ui.item.RecommendTopicProvider;
import com.belnovia.belnovia.common.recommend.ui.item.RecommendVideoProvider;

import java.util.List;

public class RecommendAdapter extends MultipleItemRvAdapter {

    public int itemWidth;
    public String kind;//内容类型

    public RecommendAdapter(@Nullable List<RecommendInfo.ListBean> data, Context context,String kind) {
        super(data);
        // Half of the screen width left after 16 dp on each side and a 10 dp gap: on a 1080 px
        // screen at 3 px per dp, (1080 - 96 - 30) / 2 = 477 px.
        itemWidth = (ScreenInfoUtils.getScreenWidth(context) - UiUtil.dp2px(context, 16) * 2 - UiUtil.dp2px(context, 10)) / 2;
        this.kind = kind;
        // Called after itemWidth and kind are assigned, since the providers registered below take
        // both values.
        finishInitialize();
    }

    @Override
    public final int getItemType(Object o) {
        // The cast assumes every element is a RecommendInfo.ListBean, and a null type string makes
        // the switch throw NullPointerException.
        RecommendInfo.ListBean item = (RecommendInfo.ListBean) o;
        // soft_article and news share view type 4, and any unlisted type keeps 0.
        int type = 0;
        switch (item.getType()) {
            case "goods":
                type = 1;
                break;
            case "menu":
                type = 2;
                break;
            case "note":
                type = 3;
                break;
            case "soft_article":
            case "news":
                type = 4;
                break;
            case "topic":
                type = 5;
                break;
            case "video":
                type = 6;
                break;
        }
        return type;
    }

    @Override
    public final void registerItemProviders() {
        providerDelegate.registerProvider(new RecommendGoodsProvider(this.itemWidth, kind));
        providerDelegate.registerProvider(new RecommendMenuProvider(this.itemWidth, kind));
        providerDelegate.registerProvider(new RecommendNoteProvider(this.itemWidth, kind));
        providerDelegate.registerProvider(new RecommendSoftArticleProvider(this.itemWidth, kind));
        providerDelegate.registerProvider(new RecommendTopicProvider(this.itemWidth, kind));
        providerDelegate.registerProvider(new RecommendVideoProvider(this.itemWidth, kind));
        providerDelegate.registerProvider(new InvalidRecommendProvider());
    }
}
