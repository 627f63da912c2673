package com.calverex.smart.camera.middleware.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.calverex.smart.camera.camerasdk.bean.ThingVideoSplitInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnDragLocationCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture of a camera with several lenses: one monitor per part of the split picture, stacked
 * (side by side in landscape). The first part is the main window, the others the small windows.
 * With linkage on, a drag on the main window reports where it points, as fractions of its size.
 */
public class ThingMultiCameraView extends ThingCameraView {
    private final LinearLayout container;
    private final List<View> monitors = new ArrayList<>();
    private OnDragLocationCallback dragLocationCallback;
    private ThingVideoSplitInfo splitInfo;
    private int cameraViewWidth;
    private boolean smallWindowHide;
    private boolean expandVertical;
    private boolean binocularLinkage;
    private boolean showBinocularTips;

    public ThingMultiCameraView(Context context) {
        this(context, null);
    }

    public ThingMultiCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        monitors.add(createdView());
    }

    public void setDragLocationCallback(OnDragLocationCallback callback) {
        dragLocationCallback = callback;
    }

    /** Makes one monitor per part of the split picture (at least one). */
    public void setThingVideoSplitInfo(ThingVideoSplitInfo info) {
        splitInfo = info;
        int parts = info == null || info.getSplit_info() == null ? 1 : Math.max(1, info.getSplit_info().size());
        container.removeAllViews();
        while (monitors.size() > 1) {
            monitors.remove(monitors.size() - 1);
        }
        for (int i = 1; i < parts; i++) {
            View monitor = new MonitorView(getContext());
            monitors.add(monitor);
            container.addView(monitor, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        applySmallWindows();
    }

    public ThingVideoSplitInfo getThingVideoSplitInfo() {
        return splitInfo;
    }

    /** The width the parts are laid out in, in pixels. */
    public void setCameraViewWidth(int width) {
        cameraViewWidth = width;
        requestLayout();
    }

    /** Every monitor of the view, the main one first. */
    public List<View> createdViews() {
        return new ArrayList<>(monitors);
    }

    /** Lays the small windows side by side in landscape and stacked in portrait. */
    public void setScreenOrientation(int orientation) {
        container.setOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
                ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
    }

    public void setSmallWindowHide(boolean hide) {
        smallWindowHide = hide;
        applySmallWindows();
    }

    /** With the toolbar folded, the small windows take the freed height. */
    public void changeExpandVertical(boolean toolbarFolding) {
        expandVertical = toolbarFolding;
        requestLayout();
    }

    public void setEnableBinocularCameraLinkage(boolean enable) {
        binocularLinkage = enable;
    }

    public void setShowBinocularCameraTips(boolean show) {
        showBinocularTips = show;
    }

    /** A tap on one of the monitors is a tap on the camera picture. */
    public static void onMonitorClick(ThingMultiCameraView view, MonitorView monitor) {
        view.onVideoViewClick();
    }

    private void applySmallWindows() {
        container.setVisibility(smallWindowHide || monitors.size() < 2 ? GONE : VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (binocularLinkage && dragLocationCallback != null && event.getActionMasked() == MotionEvent.ACTION_UP
                && getWidth() > 0 && getHeight() > 0) {
            float x = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
            float y = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
            dragLocationCallback.onLocationChanged(x, y);
        }
        return super.onTouchEvent(event);
    }
}
