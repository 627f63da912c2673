/*
 * Binds the panel_sync_control_toolbar layout: a FrameLayout root, a toolbar, cancel and title
 * text views, and a divider view. inflate builds the tree and hands it to bind, which resolves
 * each child by id and throws for the first one absent. flMainContent is never looked up by id:
 * bind takes the root itself for it, so rootView and flMainContent hold the same FrameLayout.
 */
package com.calverex.smart.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.control.R;

public final class PanelSyncControlToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView, because bind assigns it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final FrameLayout flMainContent;

  @NonNull
  public final Toolbar toolbarTopView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMenuTitle;

  @NonNull
  public final View vTitleDownLine;

  private PanelSyncControlToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMainContent, @NonNull Toolbar toolbarTopView,
      @NonNull TextView tvCancel, @NonNull TextView tvMenuTitle, @NonNull View vTitleDownLine) {
    this.rootView = rootView;
    this.flMainContent = flMainContent;
    this.toolbarTopView = toolbarTopView;
    this.tvCancel = tvCancel;
    this.tvMenuTitle = tvMenuTitle;
    this.vTitleDownLine = vTitleDownLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelSyncControlToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelSyncControlToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind run on a root that has no parent yet. Adding it by
    // hand afterwards means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.panel_sync_control_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelSyncControlToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root doubles as flMainContent, so a view that is not a FrameLayout throws
      // ClassCastException here, before any child is looked up.
      FrameLayout flMainContent = (FrameLayout) rootView;

      // Children are checked in the order toolbar, cancel, title, divider, and id always holds the
      // id under test, so the first absent one is the one reported.
      id = R.id.toolbar_top_view;
      Toolbar toolbarTopView = rootView.findViewById(id);
      if (toolbarTopView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_menu_title;
      TextView tvMenuTitle = rootView.findViewById(id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      id = R.id.v_title_down_line;
      View vTitleDownLine = rootView.findViewById(id);
      if (vTitleDownLine == null) {
        break missingId;
      }

      return new PanelSyncControlToolbarBinding((FrameLayout) rootView, flMainContent,
          toolbarTopView, tvCancel, tvMenuTitle, vTitleDownLine);
    }
    // The numeric id becomes its resource name, so the message names the missing view, for example
    // one ending in v_title_down_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
