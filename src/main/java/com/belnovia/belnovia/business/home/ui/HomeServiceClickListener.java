/*
 * Handles two taps on the home service screen by the type code given at construction: 0 asks the
 * hosting MainActivity to check camera permission and start a scan, and any other value requests a
 * location from the view model with the fragment passed in.
 */
package com.belnovia.belnovia.business.home.ui;

import android.view.View;

import com.belnovia.belnovia.MainActivity;

public final class HomeServiceClickListener implements View.OnClickListener {

    public final int type;
    public final HomeServiceFragment fragment;

    public HomeServiceClickListener(HomeServiceFragment homeServiceFragment, int type) {
        this.type = type;
        this.fragment = homeServiceFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HomeServiceFragment homeServiceFragment = this.fragment;
                ((MainActivity) homeServiceFragment.getActivity()).checkCameraPermissionAndScan();
                return;
            default:
                HomeServiceFragment homeServiceFragment2 = this.fragment;
                homeServiceFragment2.viewModel.requestLocation(homeServiceFragment2);
                return;
        }
    }
}
