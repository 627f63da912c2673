/*
 * Abstract base for dialog fragments shown as bottom panels. onCreate applies a no-title style,
 * and onCreateView inflates the subclass layout into contentView and passes it to convertView.
 * onActivityCreated then sizes, positions, dims and animates the dialog window from the subclass
 * hooks, so it relies on contentView already existing. show adds the fragment only when it is not
 * yet added, tagging it with the subclass tag or the class name. Lifecycle and visibility
 * callbacks are also forwarded to the Sensors Data fragment tracker.
 */
package com.calverex.smart.ipc.panel.api.base.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.ipc.panel.api.R;

/**
 * 底部弹窗的baseFragment，让你能快速编写一个底部弹窗！
 **/
public abstract class BaseBottomDialogFragment extends DialogFragment {


    /**
     * Fraction of dimming behind the window, returned by getDimAmount unless a subclass overrides
     * it; 0 means no dim and 1 means fully dark.
     */
    private final static float DEFAULT_DIMAMOUNT = 0.5f;//默认灰度
    /**
     * Root view inflated in onCreateView; it is null until then, and initParams dereferences it.
     */
    public View contentView;

    /**
     * Runs from onActivityCreated and dereferences getDialog() at once, so it expects the fragment
     * to be showing as a dialog.
     */
    private void initParams() {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            //设置背景阴影
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = getDimAmount();
            //设置dialog高度
            int height = getLayoutHeight();
            lp.height = height;
            //设置dialog宽度
            int width = getLayoutWidth();
            lp.width = width;

            window.setAttributes(lp);
            // The content root gets the same height as the window, so a fixed-height dialog is
            // filled by its layout.
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            params.height = height;
            contentView.setLayoutParams(params);
            //设置dialog位置
            window.setGravity(getGravity());
            window.setWindowAnimations(getAnimRes());
            //设置dialog宽度
            window.setLayout(width, height);
        }
        //获取点击屏幕外圈是否可以取消
        if (dialog != null) {
            // Cancelling by an outside touch and by the back key both follow isOutCancel.
            dialog.setCanceledOnTouchOutside(isOutCancel());
        }
        //获取取消按钮是否可以取消
        setCancelable(isOutCancel());
    }

    /**
     * Returns WRAP_CONTENT when no positive height is requested. Otherwise it keeps the gap
     * between the reference screen height and the requested height, measured against the display's
     * usable height. Example: with getScreenHeight 2000 and getHeight 1200 the gap is 800, and a
     * getSize height of 1900 gives 1100.
     */
    public int getLayoutHeight() {
        if (getHeight() <= 0 || getContext() == null) {
            return -2; // WRAP_CONTENT
        }
        int screenHeight = getScreenHeight();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // A zero or negative reference height falls back to the display's metrics height.
        if (screenHeight <= 0) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            screenHeight = outMetrics.heightPixels;
        }
        // 屏幕高度与弹窗高度的差值
        int realHeight = screenHeight - getHeight();

        Point point = new Point();
        if (wm != null) {
            wm.getDefaultDisplay().getSize(point);
            screenHeight = point.y - realHeight;
        }
        return screenHeight;
    }

    /**
     * 如果设置了宽度就返回宽度，否则返回MATCH_PARENT
     */
    public int getLayoutWidth() {
        final int width = getWidth();
        return width <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
    }

    /**
     * Requested dialog height in pixels; zero or negative means wrap content.
     */
    public abstract int getHeight();

    /**
     * Requested dialog width in pixels; zero or negative means match parent.
     */
    public abstract int getWidth();

    /**
     * Reference screen height used to derive the gap in getLayoutHeight; zero or negative means
     * display metrics are used instead.
     */
    public abstract int getScreenHeight();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog and contentView exist by this point, so window attributes can be applied
        // here.
        initParams();
    }

    /**
     * 设置style样式增加背景灰色
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.baseBottomDialog);
    }

    /**
     * 设置布局和相关控件
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // Stored in the field before convertView runs, so both subclasses and initParams can reach
        // the inflated view.
        contentView = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        convertView(contentView, this);
        return contentView;
    }

    /**
     * 获取布局
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Tag used by show; a null or empty value falls back to the class simple name.
     */
    public abstract String getFragmentTag();

    /**
     * 处理具体逻辑
     */
    public abstract void convertView(View contentView, BaseBottomDialogFragment dialogFragment);

    /**
     * 设置cancel
     */
    public abstract boolean isOutCancel();

    /**
     * 设置动画
     */
    @StyleRes
    public int getAnimRes() {
        return R.style.bottom_dialog_anim;
    }

    /**
     * 设置gravity
     */
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * 获取阴影值
     */
    public float getDimAmount() {
        return DEFAULT_DIMAMOUNT;
    }

    /**
     * show方法
     */
    public void show(FragmentManager manager) {
        // Skipping when already added keeps a second call from adding the same fragment twice.
        if (!isAdded()) {
            show(manager, TextUtils.isEmpty(getFragmentTag()) ? getClass().getSimpleName() : getFragmentTag());
        }
    }


    /**
     * Each of these overrides calls super first and then reports the event to the Sensors Data
     * FragmentTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);

    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);

    }
}
