/*
 * Base for full-width dialogs that slide in from the bottom. The constructor calls init, which
 * removes the title, lets the subclass build its content through onCreate, then makes the window
 * fill the screen bottom-aligned with a transparent background and the bottom-in-and-out
 * animation. Subclasses set their layout through setContentView, which on pads wraps it with
 * SimpleWrapper and lets constrainHeightOnPad decide whether the layout's height is kept.
 */
package com.calverex.smart.device.net.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calverex.smart.device.net.ui.R;
import com.calverex.stencil.base.activity.PadFrameLayoutWrapper;
import com.calverex.stencil.utils.PadUtil;

public abstract class BaseBottomDialog extends Dialog {
    public abstract void onCreate();

    public void init() {
        Window window = getWindow();
        // 1 is Window.FEATURE_NO_TITLE; requestFeature must come before any content is set, so it
        // runs before onCreate.
        window.requestFeature(1);
        this.onCreate();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 is MATCH_PARENT for both width and height.
        lp.width = -1;
        lp.height = -1;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.BottomInAndOutStyle;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public BaseBottomDialog(@NonNull Context context) {
        super(context, R.style.Uispecs_PopupWindow_Dialog);
        // init runs inside this constructor, so a subclass's onCreate executes before that
        // subclass's field initializers and constructor body.
        this.init();
    }

    @Override
    public void setContentView(int layoutResId) {
        if (PadUtil.isPad()) {
            LayoutInflater layoutInflater = this.getLayoutInflater();
            // Inflated without a parent because the wrapper supplies the container; the wrapper
            // view's background is then set to transparent.
            View viewfound = layoutInflater.inflate(layoutResId, (ViewGroup) null);
            PadFrameLayoutWrapper padWrapper = new SimpleWrapper(this.constrainHeightOnPad());
            View viewWrapper = padWrapper.modify(getContext(), viewfound);
            viewWrapper.setBackgroundColor(0);
            super.setContentView(viewWrapper);
        } else {
            super.setContentView(layoutResId);
        }

    }

    /**
     * If it is true, use the height of the layout file. If it is false, use wrap_content.
     *
     * @return whether the height is constrained on pads
     */
    public boolean constrainHeightOnPad() {
        return true;
    }

    public static class SimpleWrapper extends PadFrameLayoutWrapper {

        private boolean constrainHeight;

        public SimpleWrapper(boolean constrainHeight) {
            this.constrainHeight = constrainHeight;
        }

        @Override
        public void addViewToContainer(Context context, FrameLayout container, View content, int backgroundColor, int widthDp, int heightDp) {
            if (this.constrainHeight) {
                super.addViewToContainer(context, container, content, backgroundColor, widthDp, heightDp);
            } else {
                // Same call, but with -2 in place of heightDp.
                super.addViewToContainer(context, container, content, backgroundColor, widthDp, -2);
            }

        }
    }
}
