/*
 * Observes the top-position icon list and fills up to two header images from its first two
 * entries, giving each a click listener bound to its index. It then posts a task to measure the
 * icon container. It also sets the container's maximum animated width from how many entries there
 * are. The scroll listener and the resize animator use that width and the measured height to
 * shrink and restore the container.
 */
package com.belnovia.belnovia.business.platformhome;

import android.view.View;

import androidx.lifecycle.Observer;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeIconBean;
import com.belnovia.belnovia.databinding.AppFragmentOldPlatfromHomeBinding;

import java.util.List;

class OldPlatformHomeFragment$17 implements Observer<List<HomeIconBean.ListBean.ChildBean>> {
    public final OldPlatformHomeFragment fragment;

    @Override
    public final void onChanged(List<HomeIconBean.ListBean.ChildBean> data) {
        // The first entry always drives the upper image, and it is shown only once there is data
        // for it.
        if (data.size() > 0) {
            ((AppFragmentOldPlatfromHomeBinding) fragment.binding).topImage.setVisibility(View.VISIBLE);
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = ((AppFragmentOldPlatfromHomeBinding) fragment.binding).topImage;
            builder.url = data.get(0).getIcon();
            builder.build().load();
            ((AppFragmentOldPlatfromHomeBinding) fragment.binding).topImage.setOnClickListener(new OldPlatformHomeBannerClickListener(this, data, 0));
        }
        // A second entry, if present, drives the lower image with index 1; any entries after the
        // second are not displayed here.
        if (data.size() > 1) {
            ((AppFragmentOldPlatfromHomeBinding) fragment.binding).bottomImage.setVisibility(View.VISIBLE);
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = ((AppFragmentOldPlatfromHomeBinding) fragment.binding).bottomImage;
            builder.url = data.get(1).getIcon();
            builder.build().load();
            ((AppFragmentOldPlatfromHomeBinding) fragment.binding).bottomImage.setOnClickListener(new OldPlatformHomeBannerClickListener(this, data, 1));
        }
        ((AppFragmentOldPlatfromHomeBinding) fragment.binding).listContainer.post(new OldPlatformHomeFragment$17$1(this));
        // Two or more entries give the 80 dimension, exactly one gives the 40 dimension, and none
        // gives 0, which the resize animator turns into zero height.
        if (data.size() > 1) {
            fragment.controlMaxWidth = (int) fragment.getResources().getDimension(R.dimen.common_dp_transition_80);
        } else if (data.size() > 0) {
            fragment.controlMaxWidth = (int) fragment.getResources().getDimension(R.dimen.common_dp_transition_40);
        } else {
            fragment.controlMaxWidth = 0;
        }
    }

    public OldPlatformHomeFragment$17(OldPlatformHomeFragment fragment) {
        this.fragment = fragment;
    }
}
