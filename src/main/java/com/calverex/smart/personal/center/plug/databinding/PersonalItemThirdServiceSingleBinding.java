package com.calverex.smart.personal.center.plug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.personal.center.plug.R;
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartySingleItemViewStub;

/** View binding for personal_item_third_service_single: the one-service layout and its item stub. */
public final class PersonalItemThirdServiceSingleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout layoutThirdSingle;
    @NonNull
    public final PersonalThirdPartySingleItemViewStub thirdSingleStub;

    private PersonalItemThirdServiceSingleBinding(@NonNull LinearLayout rootView,
            @NonNull PersonalThirdPartySingleItemViewStub thirdSingleStub) {
        this.rootView = rootView;
        this.layoutThirdSingle = rootView;
        this.thirdSingleStub = thirdSingleStub;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalItemThirdServiceSingleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.personal_item_third_service_single, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PersonalItemThirdServiceSingleBinding bind(@NonNull View view) {
        int id = R.id.third_single_stub;
        PersonalThirdPartySingleItemViewStub thirdSingleStub = ViewBindings.findChildViewById(view, id);
        if (thirdSingleStub != null) {
            return new PersonalItemThirdServiceSingleBinding((LinearLayout) view, thirdSingleStub);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
