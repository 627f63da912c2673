/*
 * Binds the rename screen: a back icon, a name EditText and a save TextView under a RelativeLayout
 * root. Inflation ends in bind, which finds the three views by id in a fixed order. It fails fast
 * before building the binding if any of them is absent.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.belnovia.belnovia.R;

/** 修改名称 */
public final class ActivitySmartHomeInfoDetailChangeNameBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final IconFontTextView backIcon;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final TextView saveText;

    public ActivitySmartHomeInfoDetailChangeNameBinding(@NonNull RelativeLayout rootLayout,
                                                         @NonNull IconFontTextView backIcon, @NonNull EditText nameInput,
                                                         @NonNull TextView saveText) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.nameInput = nameInput;
        this.saveText = saveText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static ActivitySmartHomeInfoDetailChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attach, so the returned root stands alone until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartHomeInfoDetailChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, but attaching waits for the next step; a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_smart_home_info_detail_change_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view in turn; the first one missing is named in a NullPointerException.
   */
  @NonNull
  public static ActivitySmartHomeInfoDetailChangeNameBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and lands on the throw below, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.back_icon;
      IconFontTextView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // Example: back_icon is found but name_input is not. When the break fires, id is
      // R.id.name_input, and save_text is never looked up.
      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.save_text;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException for a
      // root that is not a RelativeLayout.
      return new ActivitySmartHomeInfoDetailChangeNameBinding((RelativeLayout) rootView, backIcon, nameInput, saveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
