package com.calverex.smart.camera.uiview.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment over one layout (setLayoutId); its views are handed to convertView once the
 * layout is inflated. setOutCancel says whether a touch outside the dialog closes it.
 */
public abstract class BaseDialog extends DialogFragment {
    private int mLayoutId;
    private boolean mOutCancel = true;

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    public BaseDialog setLayoutId(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public BaseDialog setOutCancel(boolean outCancel) {
        mOutCancel = outCancel;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mLayoutId = savedInstanceState.getInt("base_dialog_layout_id", mLayoutId);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("base_dialog_layout_id", mLayoutId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(mLayoutId, container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(mOutCancel);
        }
    }
}
