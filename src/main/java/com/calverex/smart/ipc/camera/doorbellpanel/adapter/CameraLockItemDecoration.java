package com.calverex.smart.ipc.camera.doorbellpanel.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the doorbell's lock row: a gap between locks, or, for one lock of fixed width, the
 * margins that centre it in the row.
 */
public class CameraLockItemDecoration extends RecyclerView.ItemDecoration {
    private static final int GAP_DP = 12;

    private final int gap;
    private final int itemWidth;

    public CameraLockItemDecoration(Context context) {
        this(context, 0);
    }

    public CameraLockItemDecoration(Context context, int itemWidth) {
        this.gap = (int) (GAP_DP * context.getResources().getDisplayMetrics().density);
        this.itemWidth = itemWidth;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (itemWidth > 0) {
            int side = Math.max(0, (parent.getWidth() - itemWidth) / 2);
            outRect.set(side, 0, side, 0);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? gap : 0;
        outRect.right = gap;
    }
}
