package com.calverex.smart.scene.construct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.construct.R;
import com.calverex.smart.widget.common.cell.ThingCommonCell;
import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

/**
 * A scene's detail screen: tool bar, the name (editable field, shown text and its length alert), the effect scope and more-settings cells, the loading cover and the save button.
 */
public final class SceneDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final ThingCommonClearEditText etSceneName;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final TextView tvNameAlert;

  @NonNull
  public final ThingCommonCell cellEffectScope;

  @NonNull
  public final ThingCommonCell cellMoreSetting;

  @NonNull
  public final View sceneLoadingView;

  @NonNull
  public final TextView btnSave;

  private SceneDetailActivityBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonToolbar toolbar, @NonNull ThingCommonClearEditText etSceneName, @NonNull TextView tvSceneName, @NonNull TextView tvNameAlert, @NonNull ThingCommonCell cellEffectScope, @NonNull ThingCommonCell cellMoreSetting, @NonNull View sceneLoadingView, @NonNull TextView btnSave) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.etSceneName = etSceneName;
    this.tvSceneName = tvSceneName;
    this.tvNameAlert = tvNameAlert;
    this.cellEffectScope = cellEffectScope;
    this.cellMoreSetting = cellMoreSetting;
    this.sceneLoadingView = sceneLoadingView;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated scene_detail_activity layout; a missing one is named in the exception. */
  @NonNull
  public static SceneDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      ThingCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.et_scene_name;
      ThingCommonClearEditText etSceneName = ViewBindings.findChildViewById(rootView, id);
      if (etSceneName == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.tv_name_alert;
      TextView tvNameAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAlert == null) {
        break missingId;
      }

      id = R.id.cell_effect_scope;
      ThingCommonCell cellEffectScope = ViewBindings.findChildViewById(rootView, id);
      if (cellEffectScope == null) {
        break missingId;
      }

      id = R.id.cell_more_setting;
      ThingCommonCell cellMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (cellMoreSetting == null) {
        break missingId;
      }

      id = R.id.scene_loading_view;
      View sceneLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (sceneLoadingView == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      return new SceneDetailActivityBinding((LinearLayout) rootView, toolbar, etSceneName, tvSceneName, tvNameAlert, cellEffectScope, cellMoreSetting, sceneLoadingView, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
