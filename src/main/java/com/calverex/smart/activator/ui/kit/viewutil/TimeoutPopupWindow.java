/*
 * Shows a full-screen, focusable popup at the bottom of an activity's window, with a timeout
 * message, a try-again button and an optional manual-add button. The static show methods first
 * check that the activity is still alive. They build the window at once and post the actual
 * showAtLocation to the decor view, so it runs on a later pass of the UI thread's queue. Each
 * button calls its listener and then dismisses. The manual button is shown only when a manual
 * listener is given and the shared ActivatorContext reports a target category with more than one
 * link mode.
 */
package com.calverex.smart.activator.ui.kit.viewutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.activator.ui.kit.R;
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.util.Utils;

public class TimeoutPopupWindow extends PopupWindow {
    private OnClickTimeoutListener mListener = null;
    private OnClickAddManaulListener addManaulListener = null;

    public interface OnClickTimeoutListener {
        void onClickTryAgain();
    }

    public interface OnClickAddManaulListener {
        void onClickAddManual();
    }

    /**
     * Passes no manual-add listener, so the manual button is always hidden and try-again takes the
     * single-button style.
     */
    public static void show(Activity context, String message, OnClickTimeoutListener listener) {
        show(context, message, listener, null);
    }

    public static void show(Activity context, String message, OnClickTimeoutListener listener, OnClickAddManaulListener addManualListener) {
        if (context == null) {
            return;
        }
        // A finishing or destroyed activity has no usable window to show a popup on, so the call
        // is silently dropped.
        if (context.isFinishing() || context.isDestroyed()) {
            return;
        }
        TimeoutPopupWindow timeoutPopupWindow = new TimeoutPopupWindow(context, message, listener, addManualListener);
        // View.post defers showAtLocation until the decor view is attached and its queue runs the
        // task, so calling show early in the activity's setup does not try to show before the
        // window exists.
        context.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                timeoutPopupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    public TimeoutPopupWindow(Context context, String message, OnClickTimeoutListener listener, OnClickAddManaulListener addManualListener) {
        super(context);
        this.mListener = listener;
        this.addManaulListener = addManualListener;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow, null);
        setContentView(view);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        // With clipping off and the height set to the full screen height rather than MATCH_PARENT,
        // the transparent popup may extend past the window bounds and cover the whole screen.
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        int screenHeight = Utils.getScreenHeight(context);
        setHeight(screenHeight);
        // Focusable plus a non-null background lets a touch outside the content or the back key
        // dismiss the popup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setAnimationStyle(R.style.style_timoeut_pop_animation);

        TextView title1 = (TextView) view.findViewById(R.id.tv_timeout_tips);
        title1.setText(message);

        TextView btnAddManual = (TextView) view.findViewById(R.id.btn_manual);
        TextView btnTryAgain = (TextView) view.findViewById(R.id.btn_try_again);
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no try-again listener the click neither acts nor dismisses; only the
                // analytics call still runs.
                if (mListener != null) {
                    mListener.onClickTryAgain();
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The manual option is offered only when the target category supports more than one link mode
        ActivatorContext activatorContext = ActivatorContext.INSTANCE;
        boolean hasMultiCategory = activatorContext.getTargetActivatorCategory() != null
                && activatorContext.getTargetActivatorCategory().getLinkModes() != null
                && activatorContext.getTargetActivatorCategory().getLinkModes().size() > 1;
        // When try-again is the only visible button it takes the manual button's background and
        // the N1 text color; otherwise it uses its own background and the M1 color, so the two
        // buttons look different.
        if (this.addManaulListener == null || !hasMultiCategory) {
            btnAddManual.setVisibility(View.GONE);
            btnTryAgain.setBackgroundResource(R.drawable.background_btn_manual);
            btnTryAgain.setTextColor(ThingTheme.INSTANCE.M1().getN1());
        } else {
            btnAddManual.setVisibility(View.VISIBLE);
            btnTryAgain.setBackgroundResource(R.drawable.background_btn_try_again);
            btnTryAgain.setTextColor(ThingTheme.INSTANCE.getM1());
        }

        btnAddManual.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Mirrors the try-again handler: no listener means no action and no dismiss.
                if (addManaulListener != null){
                    addManaulListener.onClickAddManual();
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
