/*
 * A dialog that is pinned to the bottom of the screen and slides its content view up when it is
 * shown and down when it is dismissed. Each setContentView override records the view in
 * contentView, which show and dismiss animate. dismiss closes the window only after its exit
 * animation ends, and isAnimating blocks repeated dismiss calls while that animation runs.
 */
package com.belnovia.belnovia.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.R;

public class DialogFromBottom extends Dialog {
    /**
     * 构造函数
     */
    public DialogFromBottom(@NonNull Context context) {
        // The bottom-sheet style theme is applied to every instance; the window attributes below
        // then adjust its size and position.
        super(context, R.style.AppTheme_BottomSheet);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉dialog默认的padding
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        int screenWidth = UiUtil.getScreenWidth(getContext());
        int screenHeigth = UiUtil.getScreenHeight(getContext());
        // The width is the smaller screen dimension, so in landscape the sheet stays the width of
        // the portrait screen instead of stretching across.
        lp.width = screenWidth < screenHeigth ? screenWidth : screenHeigth;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public final void setContentView(@LayoutRes int layoutResID) {
        // Inflating with a null parent means the layout root's own layout_ attributes are ignored,
        // and the window's width and height settings take effect instead.
        View view = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        contentView = view;
        super.setContentView(view);
    }

    public View contentView;
    public boolean isAnimating = false;

    @Override
    public final void show() {
        super.show();
        // The slide-up and fade-in run over 200 ms only when a content view has been set;
        // otherwise the window appears without animation.
        if (contentView != null) {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1.0f);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setInterpolator(new DecelerateInterpolator());
            animationSet.setDuration(200);
            animationSet.setFillAfter(true);
            contentView.startAnimation(animationSet);
        }
    }

    @Override
    public final void dismiss() {
        // A dismiss call made while the exit animation is running is ignored, so the window is not
        // closed twice.
        if (isAnimating) {
            return;
        }
        // When no content view has been set, this method does nothing and the window stays open.
        if (contentView != null) {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1f);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setInterpolator(new DecelerateInterpolator());
            animationSet.setDuration(200);
            animationSet.setFillAfter(true);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isAnimating = false;
                    // contentView消失的同时也要销毁窗口
                    contentView.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                DialogFromBottom.super.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The flag is set before the animation starts, not only in onAnimationStart, so a
            // second dismiss that arrives before the first frame is already ignored.
            isAnimating = true;
            contentView.startAnimation(animationSet);
        }
    }

    @Override
    public final void setContentView(@NonNull View view) {
        this.contentView = view;
        super.setContentView(view);
    }

    @Override
    public final void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        this.contentView = view;
        super.setContentView(view, params);
    }

    public interface OnBottomSheetShowListener {
    }
}
