/*
 * Draws the tags as equal-width tabs that share the screen width. The selected tab gets bold blue
 * text and a visible underline. The others get gray, normal-weight text with the underline hidden.
 * The underline's width is matched to the text's width shortly after binding.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.collect;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syverio.commonutilslib.UiUtil;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;

public class SmartCollectTabListAdapter extends BaseQuickAdapter<CollectTabListBean.TagsBean, BaseViewHolder> {

    public SmartCollectTabListAdapter() {
        super(R.layout.item_smart_collect_tab, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, CollectTabListBean.TagsBean item) {
        CollectTabListBean.TagsBean t = item;
        RelativeLayout root = helper.getView(R.id.root);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) root.getLayoutParams();
        // Width is the screen width divided by the tag count. For example, 1080 px with 3 tags
        // gives 360 px each, and integer division drops any remainder.
        int width = UiUtil.getScreenWidth(mContext) / mData.size();
        layoutParams.width = width;
        root.setLayoutParams(layoutParams);
        TextView name = helper.getView(R.id.name);
        View view = helper.getView(R.id.line);
        // A null or empty name skips setText, so the view keeps whatever text it already had.
        if (!TextUtils.isEmpty(t.getName())) name.setText(t.getName());
        if (t.isSelected()) {
            name.setTextColor(Color.parseColor("#0141C1"));
            name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            view.setBackgroundColor(Color.parseColor("#0141C1"));
            view.setVisibility(View.VISIBLE);
        } else {
            name.setTextColor(Color.parseColor("#666666"));
            name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // INVISIBLE keeps the underline's space, so the row height stays the same between
            // selected and unselected states.
            view.setVisibility(View.INVISIBLE);
        }
        // The 50 ms delay lets the name view lay out first, so its measured width is available
        // when the underline is resized to match.
        name.postDelayed(new WidthSyncRunnable(view, name, 0), 50);
        helper.addOnClickListener(R.id.root);
    }
}
