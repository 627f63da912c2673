/*
 * Observes the float-window data. An empty or missing list hides the floating image. Otherwise the
 * image is shown, loaded from the first entry's image URL with an 8-pixel border, and given a
 * click handler bound to this data. Entries after the first are never used.
 */
package com.belnovia.belnovia.business.platformhome;

import android.view.View;

import androidx.lifecycle.Observer;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.business.home.model.FloatWindowBean;
import com.belnovia.belnovia.databinding.AppFragmentOldPlatfromHomeBinding;

class OldPlatformHomeFragment$19 implements Observer<FloatWindowBean> {
    public final OldPlatformHomeFragment fragment;

    @Override
    public final void onChanged(FloatWindowBean data) {
        if (data.getList() == null || data.getList().size() <= 0) {
            ((AppFragmentOldPlatfromHomeBinding) fragment.binding).attachImage.setVisibility(View.GONE);
            return;
        }
        ((AppFragmentOldPlatfromHomeBinding) fragment.binding).attachImage.setVisibility(View.VISIBLE);
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = ((AppFragmentOldPlatfromHomeBinding) fragment.binding).attachImage;
        builder.url = ((FloatWindowBean.ListBean) data.getList().get(0)).getImgUrl();
        // The border width is set in pixels, as the setter's name states, so it does not scale
        // with screen density.
        builder.setBorderWidthPx(8);
        builder.build().load();
        ((AppFragmentOldPlatfromHomeBinding) fragment.binding).attachImage.setOnClickListener(new OldPlatformHomeFragment$19$1(this, data));
    }

    public OldPlatformHomeFragment$19(OldPlatformHomeFragment fragment) {
        this.fragment = fragment;
    }
}
