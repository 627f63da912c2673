/*
 * Posted to the icon container so that it runs after layout. It records the container's measured
 * height in the fragment for the scroll-driven resize animation, and does nothing once the
 * fragment is detached.
 */
package com.belnovia.belnovia.business.platformhome;

import com.belnovia.belnovia.databinding.AppFragmentOldPlatfromHomeBinding;

class OldPlatformHomeFragment$17$1 implements Runnable {
    public final OldPlatformHomeFragment$17 owner;

    @Override
    public final void run() {
        if (owner.fragment.isDetached()) {
            return;
        }
        AppFragmentOldPlatfromHomeBinding binding = (AppFragmentOldPlatfromHomeBinding) owner.fragment.binding;
        if (binding.listContainer != null) {
            owner.fragment.controlHeight = binding.listContainer.getHeight();
        }
    }

    public OldPlatformHomeFragment$17$1(OldPlatformHomeFragment$17 owner) {
        this.owner = owner;
    }
}
