package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/** A view binding for a layout. */
public final class AppFragmentSmartInformationBinding implements ViewBinding {
  /**
   * getRoot returns this view, so it must be the outermost one and not headerLayout, footerLayout
   * or another LinearLayout field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView textView;

  /**
   * Eleven views bind by position. Six of them are LinearLayouts: root, header, first, second,
   * third and footer. Any two of those can be swapped without a compile error, which silently
   * binds the wrong view. Keep this order in step with every caller that builds this binding.
   */
  public AppFragmentSmartInformationBinding(@NonNull LinearLayout rootLayout,
                                             @NonNull LinearLayout headerLayout,
                                             @NonNull ImageView imageView,
                                             @NonNull LinearLayout firstLayout,
                                             @NonNull LinearLayout secondLayout,
                                             @NonNull LinearLayout thirdLayout,
                                             @NonNull RecyclerView recyclerView,
                                             @NonNull ViewPager viewPager,
                                             @NonNull RelativeLayout relativeLayout,
                                             @NonNull LinearLayout footerLayout,
                                             @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
    this.relativeLayout = relativeLayout;
    this.footerLayout = footerLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
