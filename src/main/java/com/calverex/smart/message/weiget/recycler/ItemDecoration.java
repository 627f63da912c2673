package com.calverex.smart.message.weiget.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.uiadapter.R;

/**
 * A thin divider under each row of a list but the last (the do-not-disturb periods).
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager layoutManager;
    private final Drawable mDivider;

    public ItemDecoration(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        this.mRecyclerView = recyclerView;
        this.layoutManager = layoutManager;
        mDivider = ContextCompat.getDrawable(ThingSdk.getApplication(), R.drawable.menu_list_thin_middle);
    }

    private boolean isLast(View view) {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        return adapter == null || mRecyclerView.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view) ? 0 : mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View view = layoutManager.getChildAt(i);
            if (view == null || isLast(view)) {
                continue;
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            int top = view.getBottom() + layoutParams.bottomMargin;
            mDivider.setBounds(view.getLeft(), top, view.getRight(), top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }
}
