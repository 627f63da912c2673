/*
 * Holds eleven views of one layout rooted in a RelativeLayout: several text views, three radio
 * buttons, a radio group and nested relative layouts. The constructor receives every view already
 * resolved and stores each in a public final field, so the references cannot be swapped later.
 * getRoot hands back the root the constructor was given, and callers read the other fields
 * directly to fill or react to the screen.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentFilterPannerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final RadioButton firstRadioButton;
    @NonNull
    public final RadioButton secondRadioButton;
    @NonNull
    public final RadioButton thirdRadioButton;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView titleText;

    public FragmentFilterPannerBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentText, @NonNull RelativeLayout footerLayout, @NonNull TextView footerText, @NonNull RadioButton firstRadioButton, @NonNull RadioButton secondRadioButton, @NonNull RadioButton thirdRadioButton, @NonNull TextView hintText, @NonNull RadioGroup radioGroup, @NonNull RelativeLayout contentLayout, @NonNull TextView titleText) {
        this.rootLayout = rootView;
        this.contentText = contentText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.thirdRadioButton = thirdRadioButton;
        this.hintText = hintText;
        this.radioGroup = radioGroup;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    /**
     * Returns rootLayout, the RelativeLayout passed in as rootView, typed as View as the
     * ViewBinding contract requires.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
