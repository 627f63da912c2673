package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** The list of a doorbell's matched ring settings. */
public class DoorBellRecyclerView extends RecyclerView {
    public DoorBellRecyclerView(Context context) {
        super(context);
    }

    public DoorBellRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
