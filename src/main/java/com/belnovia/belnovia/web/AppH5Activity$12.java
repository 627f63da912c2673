/*
 * Click handler for the save option of an image bottom sheet. It dismisses the dialog first and
 * then asks the activity to save the image at the held URL through saveImg.
 */
package com.belnovia.belnovia.web;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

class AppH5Activity$12 implements View.OnClickListener {
    private final AppH5Activity activity;
    private final BottomSheetDialog dialog;
    private final String url;

    AppH5Activity$12(AppH5Activity activity, BottomSheetDialog dialog, String url) {
        this.activity = activity;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.saveImg(url);
    }
}
