/*
 * Adjusts the title-bar controls of SmartHomeActivity when a bottom tab is selected: the menu
 * icon, the music banner, the arrow image, and whether the device-list header is clickable. The
 * chat and discover tabs show the banner only while the activity's musicPlaying flag is true. The
 * remaining tabs end with all of these controls hidden.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.ui;

import android.view.View;

import com.belnovia.belnovia.databinding.ActivitySmartHomeBinding;
import com.belnovia.belnovia.widget.bottom.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

class TabSelectedListener implements OnTabItemSelectedListener {

    private final SmartHomeActivity activity;

    TabSelectedListener(SmartHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int index) {
        switch (index) {
            // Tabs 0 and 1 differ only in menuIcon. INVISIBLE rather than GONE keeps the banner's
            // space in the title bar.
            case 0:
                ((ActivitySmartHomeBinding) activity.binding).menuIcon.setVisibility(View.INVISIBLE);
                if (activity.musicPlaying) {
                    ((ActivitySmartHomeBinding) activity.binding).bannerImage.setVisibility(View.VISIBLE);
                } else {
                    ((ActivitySmartHomeBinding) activity.binding).bannerImage.setVisibility(View.INVISIBLE);
                }
                ((ActivitySmartHomeBinding) activity.binding).avatarImage.setVisibility(View.VISIBLE);
                ((ActivitySmartHomeBinding) activity.binding).bottomLayout.setClickable(true);
                break;
            case 1:
                ((ActivitySmartHomeBinding) activity.binding).menuIcon.setVisibility(View.VISIBLE);
                if (activity.musicPlaying) {
                    ((ActivitySmartHomeBinding) activity.binding).bannerImage.setVisibility(View.VISIBLE);
                } else {
                    ((ActivitySmartHomeBinding) activity.binding).bannerImage.setVisibility(View.INVISIBLE);
                }
                ((ActivitySmartHomeBinding) activity.binding).avatarImage.setVisibility(View.VISIBLE);
                ((ActivitySmartHomeBinding) activity.binding).bottomLayout.setClickable(true);
                break;
            // Cases 2 and 3 have no break, so they run on into case 4 and end in its state:
            // bottomLayout is not clickable, and the arrow, menu and banner are all INVISIBLE.
            case 2:
                ((ActivitySmartHomeBinding) activity.binding).avatarImage.setVisibility(View.VISIBLE);
                ((ActivitySmartHomeBinding) activity.binding).bottomLayout.setClickable(true);
                // fall through
            case 3:
                ((ActivitySmartHomeBinding) activity.binding).avatarImage.setVisibility(View.VISIBLE);
                ((ActivitySmartHomeBinding) activity.binding).bottomLayout.setClickable(true);
                // fall through
            case 4:
                ((ActivitySmartHomeBinding) activity.binding).bottomLayout.setClickable(false);
                ((ActivitySmartHomeBinding) activity.binding).avatarImage.setVisibility(View.INVISIBLE);
                ((ActivitySmartHomeBinding) activity.binding).menuIcon.setVisibility(View.INVISIBLE);
                ((ActivitySmartHomeBinding) activity.binding).bannerImage.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Reselecting the current tab does nothing.
     */
    @Override
    public void onReselected() {

    }

}
