/*
 * Shows one child category as an icon and a name, and opens the search result screen for that
 * category on click. bindItem fills the cached views from a ChildBean; a null bean leaves the
 * holder as it was, including the old listener and text.
 */
package com.belnovia.belnovia.business.classification.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.classification.model.ClassificationBean;

public class ClassificationContentViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rootLayout;
    public ImageView iconImage;
    public TextView nameText;

    public ClassificationContentViewHolder(@NonNull View view) {
        super(view);
        this.rootLayout = (RelativeLayout) view.findViewById(R.id.rv_app_classification_content_inner_list_item_root);
        this.iconImage = (ImageView) view.findViewById(R.id.iv_app_classification_content_inner_list_item_icon);
        this.nameText = (TextView) view.findViewById(R.id.tv_app_classification_content_inner_list_item_name);
    }

    public final void bindItem(ClassificationBean.ListBean.ChildBeanX.ChildBean childBean) {
        if (childBean == null) {
            return;
        }
        // Each bind sets a new listener that replaces the old one, so a recycled row navigates
        // with the current bean's id.
        this.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The child's id is sent as the category_id extra to the /view/searchResult route.
                ARouter.getInstance().build("/view/searchResult").withInt("category_id", childBean.getId()).navigation();
            }
        });
        // An empty name keeps the old text, which on a recycled row may belong to another
        // category.
        if (!TextUtils.isEmpty(childBean.getName())) {
            this.nameText.setText(childBean.getName());
        }
        if (!TextUtils.isEmpty(childBean.getImgUrl())) {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.imageView = this.iconImage;
            builder.url = childBean.getImgUrl();
            builder.placeholder = R.drawable.app_goods_img_default;
            // The builder carries the target view, the URL and the default placeholder into g_2.g.
            g_2.g(builder);
            return;
        }
        this.iconImage.setImageResource(R.drawable.app_goods_img_default);
    }
}
