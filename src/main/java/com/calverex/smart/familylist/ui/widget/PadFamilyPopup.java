/*
 * Shows a family menu view in a dimmed PopupWindow placed just below an anchor view. The first
 * show call builds the window once: it clears one background, adds a divider decoration to the
 * function list and adjusts a divider's margins, and later calls reuse that window. Each show
 * replaces a pre-draw listener that keeps the container's padding equal to its background
 * drawable's padding. Dimming is applied to the popup's own window after showAtLocation. The
 * dismiss listener clears the dim, resets the showing flag and forwards to the caller's listener.
 */
package com.calverex.smart.familylist.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.familylist.ui.R;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.util.Utils;

public class PadFamilyPopup implements HomeFamilyPopup {
    private Boolean isShowing = false;
    /**
     * Created lazily on the first show and kept for later shows; a different content view passed
     * on a later call is not used.
     */
    private PopupWindow mPopWindow;
    /**
     * Listener from the previous show, kept so it can be removed before a new one is registered,
     * leaving one listener on the container.
     */
    private PaddingObserver mPaddingObserver;

    private Activity mActivity;

    public PadFamilyPopup(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Climbs from the content's root view through its parents to the first view whose layout
     * params are WindowManager.LayoutParams, the view the popup window was added with. It returns
     * null if none is found, as before the window is shown.
     */
    private View findDecorView() {
        View resView = mPopWindow.getContentView().getRootView();
        while (resView != null) {
            if (resView.getLayoutParams() instanceof WindowManager.LayoutParams) {
                return resView;
            }
            resView = (View) resView.getParent();
        }
        return null;
    }

    /**
     * Passing false sets FLAG_DIM_BEHIND with a 0.3 dim amount on the popup's window, and true
     * clears the flag; updateViewLayout applies the changed params. It needs an attached window,
     * so show calls it after showAtLocation.
     */
    private void animateWindowAlpha(boolean clear) {
        View decorView = findDecorView();
        if (decorView == null) {
            return;
        }
        WindowManager windowManager = (WindowManager) mPopWindow.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) decorView.getLayoutParams();
        if (clear) {
            lp.flags = lp.flags & ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        } else {
            lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.3f;
        }
        windowManager.updateViewLayout(decorView, lp);
    }

    private void addRecyclerDivider(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new ItemDivider());
    }

    /**
     * Sets a 4dp left margin and no right margin on the divider; the cast requires the divider's
     * parent to give it margin layout params.
     */
    private void clearDividerPadding(View divider) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) divider.getLayoutParams();
        layoutParams.leftMargin = Utils.convertDpToPixel(divider.getContext(), 4);
        layoutParams.rightMargin = 0;
        divider.setLayoutParams(layoutParams);
    }

    /**
     * Copies the background drawable's padding onto the view before each draw. Returning false
     * when the padding changes cancels the current frame so it is redrawn with the new padding;
     * when the padding already matches, drawing goes on. The view must have a background.
     */
    public static class PaddingObserver implements ViewTreeObserver.OnPreDrawListener {

        private View mView;

        private Rect mRect;

        public PaddingObserver(View view) {
            mView = view;
            mRect = new Rect();
        }

        @Override
        public boolean onPreDraw() {
            L.d("PaddingObserver", "onPreDraw -> " + hashCode());
            mView.getBackground().getPadding(mRect);
            if (mRect.left == mView.getPaddingLeft() &&
                    mRect.top == mView.getPaddingTop() &&
                    mRect.right == mView.getPaddingRight() &&
                    mView.getPaddingBottom() == mRect.bottom) {
                return true;
            }
            L.d("PaddingObserver", "adjust padding to -> " + mRect.toShortString());
            mView.setPadding(mRect.left, mRect.top, mRect.right, mRect.bottom);
            return false;
        }
    }

    /**
     * Draws a one-pixel line along the bottom of each visible list child except the last, from the
     * left edge of that child's title view to the list's right edge.
     */
    public static final class ItemDivider extends RecyclerView.ItemDecoration {

        /**
         * The color is read when the decoration is created; the Paint is built on the first line
         * drawn and reused.
         */
        private final int color = ThingTheme.INSTANCE.B4().getN7();

        private Paint mPaint;

        private void drawLine(View view, RecyclerView parent, Canvas canvas) {
            if (mPaint == null) {
                mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mPaint.setStrokeWidth(1F);
                mPaint.setColor(color);
            }

            View title = view.findViewById(R.id.tv_title);
            // The title's left is relative to its parent, so adding the row's left gives a
            // list-relative x when tv_title is a direct child of the row.
            int xStart = title.getLeft() + view.getLeft();

            canvas.drawLine(xStart, view.getBottom() - 1, parent.getWidth(), view.getBottom() - 1, mPaint);
        }

        @Override
        public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The loop stops before the last visible child, so with three rows lines are drawn
            // under rows 0 and 1 only.
            for (int idx = 0; idx < parent.getChildCount() - 1; ++idx) {
                drawLine(parent.getChildAt(idx), parent, canvas);
            }
        }
    }

    @Override
    public void dismiss() {
        // The flag is cleared before dismissing; the dismiss listener set in show clears it again
        // and removes the dim.
        isShowing = false;
        if (mPopWindow != null)
            mPopWindow.dismiss();

    }

    @Override
    public void show(@NonNull View PopView, @Nullable View anchorView, @Nullable final OnPopDismissListener listener) {
        // Setup runs only on the first call; PopView must contain rl_family_manager, rv_func and
        // divider, or findViewById returns null and the calls on it throw.
        if (mPopWindow == null) {
            PopView.findViewById(R.id.rl_family_manager).setBackground(null);

            RecyclerView recyclerView = PopView.findViewById(R.id.rv_func);
            addRecyclerDivider(recyclerView);

            View divider = PopView.findViewById(R.id.divider);
            clearDividerPadding(divider);

            mPopWindow = new PopupWindow(PopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopWindow.setOutsideTouchable(true);
            // A non-null transparent background lets outside touches dismiss the popup without
            // adding a visible fill.
            mPopWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        View container = mPopWindow.getContentView().findViewById(R.id.container);
        if (mPaddingObserver != null) {
            container.getViewTreeObserver().removeOnPreDrawListener(mPaddingObserver);
        }
        mPaddingObserver = new PaddingObserver(container);
        container.getViewTreeObserver().addOnPreDrawListener(mPaddingObserver);
        // An anchor that is missing or not laid out yet (zero width or height) gives no position,
        // so nothing is shown and an error is logged.
        if (anchorView != null && anchorView.getWidth() > 0 && anchorView.getHeight() > 0) {
            Rect pad = new Rect();
            Drawable bg = container.getBackground();
            if (bg != null) {
                // The background's padding is subtracted from x so the visible part of the
                // background, not its padded bounds, lines up at the p4 offset.
                bg.getPadding(pad);
            }
            int[] location = new int[2];
            anchorView.getLocationInWindow(location);
            int leftPadding = mActivity.getResources().getDimensionPixelSize(R.dimen.thing_theme_dimen_p4);
            mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isShowing = false;
                    animateWindowAlpha(true);
                    if (listener != null)
                        listener.onDismiss();
                }
            });

            // x is the p4 dimension minus the left background padding, and y is the anchor's top
            // in its window plus its height. For an anchor at y 200 that is 48 tall, with p4 16
            // and 4 left padding, the popup goes to (12, 248).
            mPopWindow.showAtLocation((View) mActivity.findViewById(android.R.id.content), Gravity.TOP | Gravity.START,
                    leftPadding - pad.left, location[1] + anchorView.getHeight());
            animateWindowAlpha(false);
            isShowing = true;
        } else {
            L.e("HomeFuncManager", "can not find anchor view");
        }
    }

    @Override
    public Boolean isShowing() {
        return isShowing;
    }
}
