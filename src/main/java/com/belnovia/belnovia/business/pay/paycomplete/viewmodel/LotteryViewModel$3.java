/*
 * Glide listener on the decoration title preload. On either outcome it posts the lottery bean to
 * the view model's lotteryResult, so the wheel data is published whether or not the title image
 * loaded.
 */
package com.belnovia.belnovia.business.pay.paycomplete.viewmodel;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belnovia.belnovia.business.pay.paycomplete.model.LotteryBean;

class LotteryViewModel$3 implements RequestListener<Drawable> {
    public final LotteryViewModel viewModel;
    public final LotteryBean lotteryBean;

    public LotteryViewModel$3(LotteryViewModel viewModel, LotteryBean lotteryBean) {
        this.viewModel = viewModel;
        this.lotteryBean = lotteryBean;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves Glide's default failure handling in place; the bean is still
        // posted without the image.
        viewModel.lotteryResult.setValue(lotteryBean);
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide go on delivering the resource to its target as usual.
        viewModel.lotteryResult.setValue(lotteryBean);
        return false;
    }
}
