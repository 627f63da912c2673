/*
 * Posted to the message container so that it runs after layout. It saves the container's measured
 * width and height in the fragment, and the scroll listener and the message resize animator scale
 * between these sizes.
 */
package com.belnovia.belnovia.business.platformhome;

import com.belnovia.belnovia.databinding.AppFragmentOldPlatfromHomeBinding;

class OldPlatformHomeFragment$3 implements Runnable {
    public final OldPlatformHomeFragment fragment;

    @Override
    public final void run() {
        fragment.messageWidth = ((AppFragmentOldPlatfromHomeBinding) fragment.binding).constraintContainer.getWidth();
        fragment.messageHeight = ((AppFragmentOldPlatfromHomeBinding) fragment.binding).constraintContainer.getHeight();
    }

    public OldPlatformHomeFragment$3(OldPlatformHomeFragment fragment) {
        this.fragment = fragment;
    }
}
