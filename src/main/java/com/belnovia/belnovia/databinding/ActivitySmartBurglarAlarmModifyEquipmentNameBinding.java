package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.IconFontTextView;

/**
 * Binding for the rename equipment screen, with the name input, a clear icon and the save action.
 */
public final class ActivitySmartBurglarAlarmModifyEquipmentNameBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView clearIconTextView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView saveTextView;

  /**
   * Stores the views as given; each field is final and must not be null.
   */
  public ActivitySmartBurglarAlarmModifyEquipmentNameBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView clearIconTextView, @NonNull EditText nameEditText,
      @NonNull TextView saveTextView) {
    this.rootView = rootView;
    this.clearIconTextView = clearIconTextView;
    this.nameEditText = nameEditText;
    this.saveTextView = saveTextView;
  }

  /**
   * Returns the outer RelativeLayout used as the content view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
