package com.calverex.smart.personal.center.plug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.personal.center.plug.R;
import com.calverex.smart.personal.center.plug.widget.PersonalThirdPartyViewStub;

/** View binding for personal_item_third_service: the section and the stub of its title view. */
public final class PersonalItemThirdServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final PersonalThirdPartyViewStub layoutThirdTitleStub;

    private PersonalItemThirdServiceBinding(@NonNull LinearLayout rootView,
            @NonNull PersonalThirdPartyViewStub layoutThirdTitleStub) {
        this.rootView = rootView;
        this.layoutThirdTitleStub = layoutThirdTitleStub;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalItemThirdServiceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.personal_item_third_service, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PersonalItemThirdServiceBinding bind(@NonNull View view) {
        int id = R.id.layout_third_title_stub;
        PersonalThirdPartyViewStub layoutThirdTitleStub = ViewBindings.findChildViewById(view, id);
        if (layoutThirdTitleStub != null) {
            return new PersonalItemThirdServiceBinding((LinearLayout) view, layoutThirdTitleStub);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
