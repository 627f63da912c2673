/*
 * Binds the alivc_dialog_danmaku_setting layout, a ScrollView root with eleven required children:
 * three SeekBars (alpha, region, speed) and eight TextViews (an action title, a default text, and
 * a label plus a value text for each bar). inflate loads the layout and hands the root to bind.
 * bind looks up the bars first, then the texts, in a fixed order and stops at the first one
 * absent. Unlike a root that also fills a child field, this root appears only as rootView,
 * returned by getRoot. Every field is final and set once by the private constructor.
 */
package com.aliyun.player.alivcplayerexpand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.player.alivcplayerexpand.R;

public final class AlivcDialogDanmakuSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SeekBar seekAlpha;

  @NonNull
  public final SeekBar seekRegion;

  @NonNull
  public final SeekBar seekSpeed;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final TextView tvAlpha;

  @NonNull
  public final TextView tvAlphaValue;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRegionValue;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedValue;

  /**
   * Private, so a binding exists only after bind has found all eleven views; no field can be null
   * or replaced later.
   */
  private AlivcDialogDanmakuSettingBinding(@NonNull ScrollView rootView,
      @NonNull SeekBar seekAlpha, @NonNull SeekBar seekRegion, @NonNull SeekBar seekSpeed,
      @NonNull TextView tvActionTitle, @NonNull TextView tvAlpha, @NonNull TextView tvAlphaValue,
      @NonNull TextView tvDefault, @NonNull TextView tvRegion, @NonNull TextView tvRegionValue,
      @NonNull TextView tvSpeed, @NonNull TextView tvSpeedValue) {
    this.rootView = rootView;
    this.seekAlpha = seekAlpha;
    this.seekRegion = seekRegion;
    this.seekSpeed = seekSpeed;
    this.tvActionTitle = tvActionTitle;
    this.tvAlpha = tvAlpha;
    this.tvAlphaValue = tvAlphaValue;
    this.tvDefault = tvDefault;
    this.tvRegion = tvRegion;
    this.tvRegionValue = tvRegionValue;
    this.tvSpeed = tvSpeed;
    this.tvSpeedValue = tvSpeedValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcDialogDanmakuSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither sized by a container nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcDialogDanmakuSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.alivc_dialog_danmaku_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcDialogDanmakuSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The SeekBars are checked before any TextView, so a layout missing both a bar and a text
      // reports the bar's id.
      id = R.id.seek_alpha;
      SeekBar seekAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekAlpha == null) {
        break missingId;
      }

      id = R.id.seek_region;
      SeekBar seekRegion = ViewBindings.findChildViewById(rootView, id);
      if (seekRegion == null) {
        break missingId;
      }

      id = R.id.seek_speed;
      SeekBar seekSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekSpeed == null) {
        break missingId;
      }

      // The texts are found in the order action title, alpha pair, default, region pair, speed
      // pair; the first one absent in that order is the one reported.
      id = R.id.tv_action_title;
      TextView tvActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitle == null) {
        break missingId;
      }

      id = R.id.tv_alpha;
      TextView tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      id = R.id.tv_alpha_value;
      TextView tvAlphaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAlphaValue == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_region_value;
      TextView tvRegionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionValue == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed_value;
      TextView tvSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup succeeds, so a non-ScrollView root
      // with all children present throws ClassCastException instead of the missing-view message.
      return new AlivcDialogDanmakuSettingBinding((ScrollView) rootView, seekAlpha, seekRegion,
          seekSpeed, tvActionTitle, tvAlpha, tvAlphaValue, tvDefault, tvRegion, tvRegionValue,
          tvSpeed, tvSpeedValue);
    }
    // id is the last id assigned before the break, that is, the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
