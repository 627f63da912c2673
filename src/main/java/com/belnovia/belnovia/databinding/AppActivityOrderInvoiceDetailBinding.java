/*
 * Keeps final references to the views of one layout, including a RecyclerView, a text view, an
 * image and two SuperButtons, all handed to the constructor; getRoot returns the RelativeLayout
 * passed first.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;

public final class AppActivityOrderInvoiceDetailBinding implements ViewBinding {

    @NonNull
    public final SuperButton secondaryButton;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final SuperButton primaryButton;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Parameter order differs from declaration order: rootLayout comes first and secondaryButton
     * last. The two SuperButton parameters are adjacent, so passing them in reverse compiles and
     * only shows when the buttons behave wrongly.
     */
    public AppActivityOrderInvoiceDetailBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageView imageView, @NonNull LinearLayoutCompat contentLayout, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textView, @NonNull SuperButton primaryButton, @NonNull SuperButton secondaryButton) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
