package com.calverex.smart.ipc.camera.doorbellpanel.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Spacing of a horizontal list: space between items, edge before the first and after the last. */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int edge;

    public SpacesItemDecoration(int space, int edge) {
        this.space = space;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.left = position == 0 ? edge : 0;
        outRect.right = position == count - 1 ? edge : space;
    }
}
