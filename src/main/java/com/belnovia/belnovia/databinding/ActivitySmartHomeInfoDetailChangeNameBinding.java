package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.IconFontTextView;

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

    /**
     * saveText is typed TextView, which also accepts an EditText, so passing nameInput in that
     * slot compiles; the reverse swap does not.
     */
    public ActivitySmartHomeInfoDetailChangeNameBinding(@NonNull RelativeLayout rootLayout,
                                                         @NonNull IconFontTextView backIcon, @NonNull EditText nameInput,
                                                         @NonNull TextView saveText) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.nameInput = nameInput;
        this.saveText = saveText;
    }

    /**
     * Returns rootLayout, the first argument, unchanged.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
