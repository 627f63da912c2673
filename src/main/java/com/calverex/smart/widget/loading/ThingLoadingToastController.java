package com.calverex.smart.widget.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calverex.smart.widget.loading.api.IThingLoadingToastController;

/** The app's loading toast; newBuilder() starts one, show() puts it up. Showing again replaces the one up. */
public class ThingLoadingToastController implements IThingLoadingToastController {
    private static final int BACKGROUND = 0xCC000000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismiss = this::dismiss;
    private String mTips;
    private long mDismissTime;
    private boolean mDimBehind;
    private Dialog mDialog;

    public static IThingLoadingToastController newBuilder() {
        return new ThingLoadingToastController();
    }

    @Override
    public IThingLoadingToastController setTips(String tips) {
        mTips = tips;
        return this;
    }

    @Override
    public IThingLoadingToastController setDismissTime(long dismissTime) {
        mDismissTime = dismissTime;
        return this;
    }

    @Override
    public IThingLoadingToastController setDimBehind(boolean dimBehind) {
        mDimBehind = dimBehind;
        return this;
    }

    @Override
    public void show(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dismiss();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (24 * density);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(BACKGROUND);
        background.setCornerRadius(12 * density);
        content.setBackground(background);
        content.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(mTips)) {
            TextView tips = new TextView(context);
            tips.setText(mTips);
            tips.setTextColor(0xFFFFFFFF);
            tips.setGravity(Gravity.CENTER);
            tips.setPadding(0, (int) (12 * density), 0, 0);
            content.addView(tips);
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            if (!mDimBehind) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        mDialog = dialog;
        dialog.show();
        if (mDismissTime > 0) {
            mHandler.postDelayed(mDismiss, mDismissTime);
        }
    }

    @Override
    public void dismiss() {
        mHandler.removeCallbacks(mDismiss);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
