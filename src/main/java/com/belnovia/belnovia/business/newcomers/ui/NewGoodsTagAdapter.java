/*
 * Renders the horizontal category strip: each tag shows its name, an underline when checked, and a
 * divider after every tag but the last. Tapping an unchecked tag reports its id and position
 * through checkListener; the adapter changes no check flag itself and leaves that to the listener.
 */
package com.belnovia.belnovia.business.newcomers.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.components.e_2;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCategoryBean;

import java.util.List;

/**
 * 新品专区 分类列表
 *
 */
public class NewGoodsTagAdapter extends BaseQuickAdapter<HomeCategoryBean.ListBean, BaseViewHolder> {
    
    public OnCheckListener checkListener;

    public NewGoodsTagAdapter(@Nullable List<HomeCategoryBean.ListBean> data) {
        super(R.layout.app_item_content_new_goods_tag, data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, @NonNull HomeCategoryBean.ListBean bean) {
        TextView tagTitle = (TextView) helper.getView(R.id.tv_tag_title);
        View selectDivider = helper.getView(R.id.view_select_divider);
        View divider = helper.getView(R.id.view_divider);
        tagTitle.setText(bean.getName());
        // With 5 tags, position 4 hides its divider with INVISIBLE, which keeps its width.
        divider.setVisibility(helper.getLayoutPosition() == data.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        if (bean.isCheck()) {
            selectDivider.setVisibility(View.VISIBLE);
            e_2.n(context, R.color.color_ffa813, tagTitle);
        } else {
            selectDivider.setVisibility(View.GONE);
            e_2.n(context, R.color.color_333333, tagTitle);
        }
        tagTitle.setOnClickListener(v -> {
            // Tapping the already checked tag does nothing, so the same category is not reloaded.
            if (bean.isCheck()) {
                return;
            }
            if (checkListener != null) {
                checkListener.onCheck(bean.getId(), helper.getLayoutPosition());
            }
        });
    }
}
