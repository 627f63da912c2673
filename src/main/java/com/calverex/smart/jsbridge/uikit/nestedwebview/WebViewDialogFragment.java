/*
 * Shows a caller-supplied WebView as a popup dialog. showPopup stores a Builder that carries the
 * WebView, size, gravity, transparency and mask settings, then shows the fragment under the
 * builder's popup id. onCreateDialog reads the builder to lay out and style the dialog window.
 * onDismiss calls the optional listener and then removes the WebView from its parent, so the same
 * view can be attached again later. The remaining overrides pass lifecycle events on to
 * FragmentTrackHelper.
 */
package com.calverex.smart.jsbridge.uikit.nestedwebview;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.jsbridge.R;

public class WebViewDialogFragment extends DialogFragment {

    /**
     * Assigned only in showPopup; onCreateDialog and onDismiss read it, so the fragment has to be
     * shown through showPopup.
     */
    private Builder mBuilder;

    @Nullable
    private DialogInterface.OnDismissListener mOnDismissListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.PopupWebDialog);
        WebView webView = mBuilder.getWebView();
        // The builder's own WebView instance becomes the dialog content, sized by the builder's
        // width and height.
        dialog.setContentView(mBuilder.getWebView(), new ViewGroup.LayoutParams(mBuilder.getWidth(), mBuilder.getHeight()));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);

        // Transparent mode draws the WebView on a software layer with transparent WebView and
        // window backgrounds; otherwise it uses a hardware layer on white.
        if (mBuilder.isTransparent()) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView.setBackgroundColor(Color.TRANSPARENT);
            decorView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webView.setBackgroundColor(Color.WHITE);
            decorView.setBackgroundColor(Color.WHITE);
        }
        int gravity = Gravity.CENTER;
        // Maps the builder's string to a Gravity constant; for example "bottom" gives
        // Gravity.BOTTOM, and any string other than the three listed keeps CENTER.
        switch (mBuilder.getGravity()) {
            case "center":
                gravity = Gravity.CENTER;
                break;
            case "top":
                gravity = Gravity.TOP;
                break;
            case "bottom":
                gravity = Gravity.BOTTOM;
                break;
            default:
                break;
        }

        window.setWindowAnimations(R.style.PopupWebDialog_Animate);
        layoutParams.gravity = gravity;
        // With the mask on, the window keeps its existing dim amount; with it off, the dim is set
        // to 0, so the content behind stays fully visible.
        layoutParams.dimAmount = mBuilder.isMask() ? layoutParams.dimAmount : 0f;
        // The window width is set as well, so the window matches the content width instead of the
        // dialog style's default.
        layoutParams.width = mBuilder.getWidth();
        dialog.getWindow().setAttributes(layoutParams);
        // A tap outside the popup closes it only when maskClosable is set.
        dialog.setCanceledOnTouchOutside(mBuilder.isMaskClosable());
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
        // A View can have only one parent, so the WebView is detached here; otherwise adding it to
        // another dialog later would throw IllegalStateException.
        if (mBuilder.getWebView() != null) {
            ViewParent parent = mBuilder.getWebView().getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(mBuilder.getWebView());
            }
        }
    }

    /**
     * The popup id becomes the fragment tag, which a caller can use to find this dialog in the
     * FragmentManager.
     */
    public void showPopup(FragmentManager fragmentManager, Builder builder) {
        this.mBuilder = builder;
        this.show(fragmentManager, mBuilder.getPopupId());
    }

    /**
     * Each tracking override calls super first and then reports the same event to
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
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Holds the popup settings with chained setters. Fields that are never set keep Java defaults:
     * null strings and WebView, 0 width and height, and false for every flag.
     */
    public static class Builder {

        private String mPopupId;

        private String mGravity;

        private int mWidth;

        private int mHeight;

        private boolean mTransparent;

        private boolean mMask;

        private boolean mMaskClosable;

        private WebView mWebView;

        public String getGravity() {
            return mGravity;
        }

        public int getHeight() {
            return mHeight;
        }

        public String getPopupId() {
            return mPopupId;
        }

        public WebView getWebView() {
            return mWebView;
        }

        public int getWidth() {
            return mWidth;
        }

        public boolean isMask() {
            return mMask;
        }

        public boolean isMaskClosable() {
            return mMaskClosable;
        }

        public boolean isTransparent() {
            return mTransparent;
        }

        public Builder setGravity(String gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setMask(boolean mask) {
            mMask = mask;
            return this;
        }

        public Builder setMaskClosable(boolean maskClosable) {
            mMaskClosable = maskClosable;
            return this;
        }

        public Builder setPopupId(String popupId) {
            mPopupId = popupId;
            return this;
        }

        public Builder setTransparent(boolean transparent) {
            mTransparent = transparent;
            return this;
        }

        public Builder setWebView(WebView webView) {
            mWebView = webView;
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }
    }

    /**
     * The listener runs after the framework's own dismiss handling and before the WebView is
     * detached.
     */
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }
}
