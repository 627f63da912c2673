package com.calverex.smart.personal.center.plug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.personal.center.plug.R;

/** View binding for personal_item_third_service_multi: the row that the services are added to. */
public final class PersonalItemThirdServiceMultiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout layoutThirdMultipart;

    private PersonalItemThirdServiceMultiBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.layoutThirdMultipart = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalItemThirdServiceMultiBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.personal_item_third_service_multi, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PersonalItemThirdServiceMultiBinding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new PersonalItemThirdServiceMultiBinding((LinearLayout) view);
    }
}
