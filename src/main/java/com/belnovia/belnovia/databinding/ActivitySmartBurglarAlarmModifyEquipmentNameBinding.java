/*
 * Keeps the views of a name-editing layout: a root RelativeLayout that getRoot returns, an
 * IconFontTextView named delete, an EditText for the name and a TextView named save. The
 * constructor stores what it is given and performs no lookup.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.IconFontTextView;

public final class ActivitySmartBurglarAlarmModifyEquipmentNameBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView delete;

  /**
   * Only the EditText is held; this class applies no length or input limits to it.
   */
  @NonNull
  public final EditText name;

  @NonNull
  public final TextView save;

  public ActivitySmartBurglarAlarmModifyEquipmentNameBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView delete, @NonNull EditText name,
      @NonNull TextView save) {
    this.rootView = rootView;
    this.delete = delete;
    this.name = name;
    this.save = save;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
