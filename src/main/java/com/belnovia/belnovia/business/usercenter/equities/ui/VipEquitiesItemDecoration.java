/*
 * Gives grid items horizontal spacing, passed in pixels by VipEquitiesActivity. Left and right are
 * both set before the parity check, so every position gets spacing on both sides. Top and bottom
 * keep whatever the super call left.
 */
package com.belnovia.belnovia.business.usercenter.equities.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VipEquitiesItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public VipEquitiesItemDecoration(int _spcaing){
        spacing = _spcaing;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view being removed can return RecyclerView.NO_POSITION (-1). In Java, -1 % 2 is -1, so
        // it takes the odd branch.
        int position = parent.getChildAdapterPosition(view);
        outRect.right = spacing;
        outRect.left = spacing;
        //偶数位置的item
        if((position % 2 == 0)){
            outRect.right = spacing;
        }else{
            outRect.left = spacing;
        }
    }
}
