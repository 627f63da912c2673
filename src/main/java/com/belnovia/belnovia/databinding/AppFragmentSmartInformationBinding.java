/*
 * Binds a layout whose LinearLayout root holds ten required child views: LinearLayouts, an
 * ImageView, a RecyclerView, a ViewPager, a RelativeLayout and a TextView. bind looks each one up
 * by ID beneath the given root, in a fixed order. It builds the binding only when all ten are
 * found; otherwise it throws, naming the first missing ID. The constructor only stores the
 * references, and getRoot returns the root.
 */
package com.belnovia.belnovia.databinding;

import com.belnovia.belnovia.R;
import androidx.viewbinding.ViewBindings;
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
   * getRoot returns this view, so it must be the outermost one and not info, collect
   * or another LinearLayout field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final ImageView alarmTip;

  @NonNull
  public final LinearLayout latlyPlaying;

  @NonNull
  public final LinearLayout clocks;

  @NonNull
  public final LinearLayout account;

  @NonNull
  public final RecyclerView deviceIn;

  @NonNull
  public final ViewPager deviceVp;

  @NonNull
  public final RelativeLayout closeValve;

  @NonNull
  public final LinearLayout collect;

  @NonNull
  public final TextView valveStatus;

  /**
   * All eleven arguments bind by position. Six of them are LinearLayouts, so moving rootLayout,
   * info, latlyPlaying, clocks, account or collect to another slot still compiles but points
   * fields at the wrong views.
   */
  public AppFragmentSmartInformationBinding(@NonNull LinearLayout rootLayout,
                                             @NonNull LinearLayout info,
                                             @NonNull ImageView alarmTip,
                                             @NonNull LinearLayout latlyPlaying,
                                             @NonNull LinearLayout clocks,
                                             @NonNull LinearLayout account,
                                             @NonNull RecyclerView deviceIn,
                                             @NonNull ViewPager deviceVp,
                                             @NonNull RelativeLayout closeValve,
                                             @NonNull LinearLayout collect,
                                             @NonNull TextView valveStatus) {
    this.rootLayout = rootLayout;
    this.info = info;
    this.alarmTip = alarmTip;
    this.latlyPlaying = latlyPlaying;
    this.clocks = clocks;
    this.account = account;
    this.deviceIn = deviceIn;
    this.deviceVp = deviceVp;
    this.closeValve = closeValve;
    this.collect = collect;
    this.valveStatus = valveStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * rootView must be the layout's outermost view, since it becomes rootLayout. The ten children
   * are searched for beneath it.
   */
  @NonNull
  public static AppFragmentSmartInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup and breaks out on null, so on an early exit id holds
    // exactly the ID that failed. For example, if info is found but alarm_tip is not, the break
    // leaves id as R.id.alarm_tip. The later lookups never run, and the message names that
    // resource.
    missingId: {
      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      id = R.id.alarm_tip;
      ImageView alarmTip = ViewBindings.findChildViewById(rootView, id);
      if (alarmTip == null) {
        break missingId;
      }
      id = R.id.latly_playing;
      LinearLayout latlyPlaying = ViewBindings.findChildViewById(rootView, id);
      if (latlyPlaying == null) {
        break missingId;
      }
      id = R.id.clocks;
      LinearLayout clocks = ViewBindings.findChildViewById(rootView, id);
      if (clocks == null) {
        break missingId;
      }
      id = R.id.account;
      LinearLayout account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }
      id = R.id.device_in;
      RecyclerView deviceIn = ViewBindings.findChildViewById(rootView, id);
      if (deviceIn == null) {
        break missingId;
      }
      id = R.id.device_vp;
      ViewPager deviceVp = ViewBindings.findChildViewById(rootView, id);
      if (deviceVp == null) {
        break missingId;
      }
      id = R.id.close_valve;
      RelativeLayout closeValve = ViewBindings.findChildViewById(rootView, id);
      if (closeValve == null) {
        break missingId;
      }
      id = R.id.collect;
      LinearLayout collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }
      // This is the last required child, so passing this check means every lookup succeeded.
      id = R.id.valve_status;
      TextView valveStatus = ViewBindings.findChildViewById(rootView, id);
      if (valveStatus == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a root of another type throws ClassCastException
      // rather than the missing-view exception.
      return new AppFragmentSmartInformationBinding((LinearLayout) rootView, info, alarmTip, latlyPlaying, clocks, account, deviceIn, deviceVp, closeValve, collect, valveStatus);
    }
    // getResourceName turns the numeric ID into its full resource name, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
