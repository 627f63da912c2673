package com.aldetec.hanwei.common.util;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The back-to-top button of long lists: it shows once the list has scrolled more than a screen
 * height and a tap on it scrolls the list back to the top.
 */
public class StickUtil {

    public static void bind(Context context, RecyclerView recyclerView, View toTopView) {
        bind(context, recyclerView, toTopView, null);
    }

    /**
     * @param header a view above the list that scrolls away with it; an AppBarLayout is expanded
     *               again when the button takes the list back to the top
     */
    public static void bind(Context context, final RecyclerView recyclerView, final View toTopView, final View header) {
        if (recyclerView == null || toTopView == null) {
            return;
        }
        final int threshold = context.getResources().getDisplayMetrics().heightPixels;
        toTopView.setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                toTopView.setVisibility(getScrollOffset(rv) > threshold ? View.VISIBLE : View.GONE);
            }
        });
        toTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                if (header instanceof AppBarLayout) {
                    ((AppBarLayout) header).setExpanded(true, true);
                }
                toTopView.setVisibility(View.GONE);
            }
        });
    }

    /** How far the list has scrolled from its top, in pixels. */
    public static int getScrollOffset(RecyclerView recyclerView) {
        return recyclerView.computeVerticalScrollOffset();
    }
}
