/*
 * Dialog subclass that carries an optional content manager and a centering flag, plus two static
 * device checks. One check reports an on-screen navigation bar when the device has no hardware
 * back key. The other compares the build brand with a fixed constant.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomDialog extends Dialog {

    private static final String BRAND_VIVO = "vivo";

    private boolean isCenter;

    /**
     * 内容viewpagermanager
     */
    public IContentManager mContentManager;

    private Window window=this.getWindow();

    public CustomDialog(@NonNull Context context) {
        super(context);
    }

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Stores the manager without touching any view; callers read it back through the public field.
     */
    public void setContentViewPagerManager(IContentManager contentManager) {
        mContentManager = contentManager;
    }

    public CustomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setIsCenter(boolean flag) {
        isCenter = flag;
    }


    /**
     * Returns true exactly when KeyCharacterMap reports no back key, which it takes as a sign of
     * on-screen navigation.
     */
    public static boolean checkDeviceHasNavigationBar2(Context context) {
        boolean hasNavigationBar = false;
        if (!KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)) {
            hasNavigationBar = true;
        }
        return hasNavigationBar;
    }

    /**
     * Both sides are lowercased before the comparison, so any capitalization of the build brand
     * matches.
     */
    public static boolean isVivo(){
        return TextUtils.equals(BRAND_VIVO.toLowerCase(), Build.BRAND.toLowerCase());
    }
}
