package com.calverex.smart.familylist.ui.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The window the family list is shown in: a drop-down on phones, a card on pads. */
public interface HomeFamilyPopup {
    void show(@NonNull View popView, @Nullable View anchorView, @Nullable OnPopDismissListener listener);

    void dismiss();

    Boolean isShowing();
}
