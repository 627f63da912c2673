/*
 * Binds the alivc_dialog_more layout, a ScrollView holding speed radio buttons, two seek bars and
 * four text views, to typed final fields. Either inflate method builds the tree and passes its
 * root to bind. bind looks up eleven required children one after another, and the first null it
 * meets ends the search. The fields are filled only if every lookup succeeds; otherwise a
 * NullPointerException names the missing resource. bind also works on a tree inflated elsewhere,
 * provided its root is a ScrollView.
 */
package com.aliyun.player.alivcplayerexpand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.player.alivcplayerexpand.R;

public final class AlivcDialogMoreBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it as its concrete ScrollView
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioGroup alivcRgSpeed;

  @NonNull
  public final RadioButton rbSpeedNormal;

  @NonNull
  public final RadioButton rbSpeedOnehalf;

  @NonNull
  public final RadioButton rbSpeedOnequartern;

  @NonNull
  public final RadioButton rbSpeedTwice;

  @NonNull
  public final SeekBar seekLight;

  @NonNull
  public final SeekBar seekVoice;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final TextView tvBarrage;

  @NonNull
  public final TextView tvCastScreen;

  @NonNull
  public final TextView tvDownload;

  private AlivcDialogMoreBinding(@NonNull ScrollView rootView, @NonNull RadioGroup alivcRgSpeed,
      @NonNull RadioButton rbSpeedNormal, @NonNull RadioButton rbSpeedOnehalf,
      @NonNull RadioButton rbSpeedOnequartern, @NonNull RadioButton rbSpeedTwice,
      @NonNull SeekBar seekLight, @NonNull SeekBar seekVoice, @NonNull TextView tvActionTitle,
      @NonNull TextView tvBarrage, @NonNull TextView tvCastScreen, @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.alivcRgSpeed = alivcRgSpeed;
    this.rbSpeedNormal = rbSpeedNormal;
    this.rbSpeedOnehalf = rbSpeedOnehalf;
    this.rbSpeedOnequartern = rbSpeedOnequartern;
    this.rbSpeedTwice = rbSpeedTwice;
    this.seekLight = seekLight;
    this.seekVoice = seekVoice;
    this.tvActionTitle = tvActionTitle;
    this.tvBarrage = tvBarrage;
    this.tvCastScreen = tvCastScreen;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcDialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcDialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater still uses parent to create layout params but returns
    // the layout's own root. That root is then attached by addView when requested, and a non-null
    // parent is required in that case.
    View root = inflater.inflate(R.layout.alivc_dialog_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcDialogMoreBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Example: if seek_light were absent, the five lookups before it succeed, id stays at
    // R.id.seek_light, and the message ends with a name of the form package:id/seek_light. The
    // four ids after it are never checked.
    missingId: {
      id = R.id.alivc_rg_speed;
      // Only the first missing id is reported, even when several children are absent, so fixing
      // one may expose the next.
      RadioGroup alivcRgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (alivcRgSpeed == null) {
        break missingId;
      }

      id = R.id.rb_speed_normal;
      RadioButton rbSpeedNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeedNormal == null) {
        break missingId;
      }

      id = R.id.rb_speed_onehalf;
      RadioButton rbSpeedOnehalf = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeedOnehalf == null) {
        break missingId;
      }

      id = R.id.rb_speed_onequartern;
      RadioButton rbSpeedOnequartern = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeedOnequartern == null) {
        break missingId;
      }

      id = R.id.rb_speed_twice;
      RadioButton rbSpeedTwice = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeedTwice == null) {
        break missingId;
      }

      id = R.id.seek_light;
      SeekBar seekLight = ViewBindings.findChildViewById(rootView, id);
      if (seekLight == null) {
        break missingId;
      }

      id = R.id.seek_voice;
      SeekBar seekVoice = ViewBindings.findChildViewById(rootView, id);
      if (seekVoice == null) {
        break missingId;
      }

      id = R.id.tv_action_title;
      TextView tvActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitle == null) {
        break missingId;
      }

      id = R.id.tv_barrage;
      TextView tvBarrage = ViewBindings.findChildViewById(rootView, id);
      if (tvBarrage == null) {
        break missingId;
      }

      id = R.id.tv_cast_screen;
      TextView tvCastScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvCastScreen == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other type throws
      // ClassCastException rather than the missing-view message.
      return new AlivcDialogMoreBinding((ScrollView) rootView, alivcRgSpeed, rbSpeedNormal,
          rbSpeedOnehalf, rbSpeedOnequartern, rbSpeedTwice, seekLight, seekVoice, tvActionTitle,
          tvBarrage, tvCastScreen, tvDownload);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
