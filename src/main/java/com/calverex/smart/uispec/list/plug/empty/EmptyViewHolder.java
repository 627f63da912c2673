/*
 * Holds a spacer row and applies an EmptyBean's height and background to the row view on each
 * update.
 */
package com.calverex.smart.uispec.list.plug.empty;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.base.utils.ThingSizeUtils;

/**
 * 分割视图的 ViewHolder
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    /**
     * 更新UI
     * @param mContext 上下文
     * @param uiItemBeanYouT 分割对象
     */
    public void update(Context mContext, EmptyBean uiItemBeanYouT) {
        // The cast relies on RecyclerView having given the row RecyclerView.LayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // A height of 0 or below leaves the current height untouched; a positive dp value goes
        // through ThingSizeUtils.dip2px to give the pixel height.
        if (uiItemBeanYouT.getHeightDp() > 0) {
            layoutParams.height = ThingSizeUtils.dip2px(mContext, uiItemBeanYouT.getHeightDp());
        }
        itemView.setLayoutParams(layoutParams);
        // getColor is used as a resource id for setBackgroundResource, so 0 is treated as no
        // background change.
        if (uiItemBeanYouT.getColor() != 0) {
            itemView.setBackgroundResource(uiItemBeanYouT.getColor());
        }
    }

    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
