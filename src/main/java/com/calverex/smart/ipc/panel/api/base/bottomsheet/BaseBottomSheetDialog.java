/*
 * Bottom sheet dialog whose window is stretched to full width and to a chosen height in onCreate.
 * A positive height given through setScreenHeight wins; otherwise the default display height is
 * used. setScreenHeight must therefore be called before onCreate to take effect.
 */
package com.calverex.smart.ipc.panel.api.base.bottomsheet;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BaseBottomSheetDialog extends BottomSheetDialog {

    private int screenHeight;

    public int getScreenHeight(Context context) {
        // Only positive values count as set; zero or negative falls back to the display height.
        if (screenHeight > 0) {
            return screenHeight;
        } else {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            return wm.getDefaultDisplay().getHeight();
        }
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int height = getScreenHeight(getContext());
        // A computed height of 0 becomes MATCH_PARENT instead.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height);
    }

    public BaseBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public BaseBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public BaseBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
