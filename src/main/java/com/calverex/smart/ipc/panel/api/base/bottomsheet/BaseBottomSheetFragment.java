/*
 * Abstract bottom sheet fragment that inflates its subclass layout once and reuses it. In onStart
 * it forces the sheet container to a computed height and expands it. That height comes from
 * getHeight: the usable display height minus a top offset derived from currentLayoutHeight when
 * that is set. close either hides the sheet through the BottomSheetBehavior captured in onStart or
 * dismisses the dialog. onDestroy detaches the cached rootView so a later onCreateView can attach
 * it again.
 */
package com.calverex.smart.ipc.panel.api.base.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calverex.smart.ipc.panel.api.R;

public abstract class BaseBottomSheetFragment extends BottomSheetFragment {

    public Dialog dialog;
    /**
     * Behavior of the sheet container, captured in onStart; while it is null, close(true) does
     * nothing.
     */
    private BottomSheetBehavior<FrameLayout> mBehavior;
    public View rootView;
    public Context mContext;
    /**
     * Pixels subtracted from the usable display height; set in getHeight from currentLayoutHeight
     * or directly by subclasses.
     */
    private int topOffset = 0;

    /**
     * Desired sheet content height; 0 means getHeight derives no new top offset.
     */
    private int currentLayoutHeight = 0;
    /**
     * Last computed sheet height, returned unchanged by getHeight when there is no context.
     */
    public int mScreenHeight = 1920;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context, the parent's dialog creation is used instead.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        Dialog dialog = new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This field holds the fragment's own dialog, which isShowing() reads.
        dialog = getDialog();
        if (rootView == null) {
            // Inflated only once; later calls reuse the same view, so initView runs only on first
            // creation.
            rootView = View.inflate(mContext, getLayoutResId(), null);
            initView();
        }
        return rootView;
    }


    public String getFragmentTag() {
        return this.getClass().getSimpleName();
    }

    public void openStartActivity(Class activityClass) {
        Intent intent = new Intent(getActivity(), activityClass);
        startActivity(intent);
    }

    public void show(FragmentManager manager) {
        if (!isAdded()) {
            show(manager, getFragmentTag());
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public boolean isHideable() {
        return true;
    }

    /**
     * 关闭弹框
     *
     * @param onlyCollapsed true表示通过隐藏弹框关闭，false为直接dismiss
     */
    public void close(boolean onlyCollapsed) {
        if (onlyCollapsed) {
            if (mBehavior != null) {
                mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        } else {
            dismiss();
        }
    }

    // 子类有自己逻辑的，在子类重写，再调用super
    public void resetView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cached rootView is detached here so it can be added to a new container when this
        // instance is shown again.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

    }


    public abstract int getLayoutResId();

    public abstract void initView();


    public abstract int getScreenHeight();

    /**
     * Example: with getScreenHeight 2000 and currentLayoutHeight 1200, topOffset becomes 800, and
     * a getSize height of 1900 yields 1100. With currentLayoutHeight 0, topOffset keeps its
     * previous value (0 by default). rootView must already have a parent, because that parent is
     * made transparent.
     */
    private int getHeight() {
        if (getContext() == null) {
            return mScreenHeight;
        }
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (getScreenHeight() > 0) {
            mScreenHeight = getScreenHeight();
        } else {
            DisplayMetrics metric = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metric);
            mScreenHeight = metric.heightPixels;
        }
        // 屏幕高度与当前布局高度的差值
        int realHeight = mScreenHeight - getCurrentLayoutHeight();
        if (getCurrentLayoutHeight() != 0) {
            setTopOffset(realHeight);
        }
        ((View) rootView.getParent()).setBackgroundColor(Color.TRANSPARENT);

        Point point = new Point();
        if (wm != null) {
            wm.getDefaultDisplay().getSize(point);
            mScreenHeight = point.y - getTopOffset();
        }

        return mScreenHeight;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both dialog creation paths return a BottomSheetDialog, so this cast holds.
        FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            int mFullHeight = getHeight();
            layoutParams.height = mFullHeight;
            mBehavior = BottomSheetBehavior.from(bottomSheet);
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // Hiding is only switched off here, never switched back on.
            if (!isHideable()) {
                mBehavior.setHideable(false);
            }
        }
    }

    public int getCurrentLayoutHeight() {
        return currentLayoutHeight;
    }

    public void setCurrentLayoutHeight(int currentLayoutHeight) {
        this.currentLayoutHeight = currentLayoutHeight;
    }

    public int getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }


}
