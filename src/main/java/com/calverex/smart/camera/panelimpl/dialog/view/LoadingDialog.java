/*
 * Shows a modal loading dialog built from a layout with a title, a tips line and an indeterminate
 * spinner tinted from the app theme. The title and tips setters fill in and reveal their text
 * views only for non-empty text, and they apply the same theme colour as the spinner.
 */
package com.calverex.smart.camera.panelimpl.dialog.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calverex.smart.camera.panelimpl.R;
import com.calverex.smart.theme.ThingTheme;

public class LoadingDialog extends Dialog {
    public TextView loadingTitle;
    public TextView loadingTips;
    private ProgressBar progressBar;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.camera_loading_layout);
        loadingTitle = (TextView) findViewById(R.id.tv_title);
        loadingTips = (TextView) findViewById(R.id.tv_tips);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // findViewById can resolve these views because setContentView ran just before.
        progressBar.setIndeterminateTintList(createDefaultProgressDrawableColor());
    }

    public void setLoadingTips(String tips){
        // Empty or null tips leave the view as it was, so an earlier message stays visible.
        if (loadingTips != null && !TextUtils.isEmpty(tips)){
            loadingTips.setText(tips);
            loadingTips.setVisibility(View.VISIBLE);
            loadingTips.setTextColor(ThingTheme.INSTANCE.B1().N5().getN1());
        }
    }

    public void setLoadingTitle(String title){
        if (loadingTitle != null && !TextUtils.isEmpty(title)){
            loadingTitle.setText(title);
            loadingTitle.setVisibility(View.VISIBLE);
            loadingTitle.setTextColor(ThingTheme.INSTANCE.B1().N5().getN1());
        }
    }

    private static ColorStateList createDefaultProgressDrawableColor() {
        return ColorStateList.valueOf(ThingTheme.INSTANCE.B1().N5().getN1()
        );
    }
}
