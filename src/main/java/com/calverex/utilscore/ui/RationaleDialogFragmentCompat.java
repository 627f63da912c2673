/*
 * Shows a non-cancelable two-button dialog that asks the user to accept or deny a rationale and
 * reports the choice to a callback object. The dialog is built from a RationaleBean, which
 * supplies the theme, button labels and message, or is a ready-made Dialog that is returned as is.
 * A button click notifies the callbacks, dismisses the fragment and is recorded by the analytics
 * helper.
 */
package com.calverex.utilscore.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.utilscore.bean.RationaleBean;
import com.calverex.utilscore.callback.InnerRationaleCallbacks;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public class RationaleDialogFragmentCompat extends AppCompatDialogFragment implements DialogInterface.OnClickListener {
    public static final String TAG = "RationaleDialogFragmentCompat";
    // These fields are set only through the two-argument constructors and are not saved in any
    // Bundle, so an instance made with the no-argument constructor starts with all three null.
    private InnerRationaleCallbacks callbacks;
    private RationaleBean rationale;
    private Dialog dialog;

    public static RationaleDialogFragmentCompat newInstance(RationaleBean rationale, @NonNull InnerRationaleCallbacks callbacks) {
        return new RationaleDialogFragmentCompat(rationale, callbacks);
    }

    public static RationaleDialogFragmentCompat newInstance(Dialog dialog, @NonNull InnerRationaleCallbacks callbacks) {
        return new RationaleDialogFragmentCompat(dialog, callbacks);
    }

    // With this constructor onClick notifies nobody and onCreateDialog builds its dialog from a
    // default RationaleBean.
    public RationaleDialogFragmentCompat() {
    }

    public RationaleDialogFragmentCompat(RationaleBean rationale, @NonNull InnerRationaleCallbacks callbacks) {
        this.rationale = rationale;
        this.callbacks = callbacks;
    }

    public RationaleDialogFragmentCompat(Dialog dialog, @NonNull InnerRationaleCallbacks callbacks) {
        this.dialog = dialog;
        this.callbacks = callbacks;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    // Each instrumented lifecycle override calls super first and then reports the event to the
    // analytics helper.
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(RationaleDialogFragmentCompat.this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(RationaleDialogFragmentCompat.this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(RationaleDialogFragmentCompat.this, view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE; any other value, including the negative button,
        // is treated as a denial.
        if (which == -1) {
            if (callbacks != null) {
                callbacks.onRationaleAccepted();
            }
        } else if (callbacks != null) {
            callbacks.onRationaleDenied();
        }
        // The callbacks have already run at this point, so they are notified before the fragment
        // goes away.
        dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A supplied Dialog wins outright, so the rationale text and the setCancelable call below
        // are not applied to it.
        if (dialog != null) {
            return dialog;
        }
        // Blocks dismissal by back press or an outside touch, so the user has to pick one of the
        // two buttons.
        setCancelable(false);
        AlertDialog.Builder builder;
        // The theme id is used only when it is positive; 0 or a negative value falls back to the
        // context's default dialog theme.
        if (rationale != null && rationale.getmTheme() > 0) {
            builder = new AlertDialog.Builder(getContext(), rationale.getmTheme());
        } else {
            builder = new AlertDialog.Builder(getContext());
        }
        if (rationale == null) {
            // The builder has already been chosen above, so this default bean supplies only the
            // button texts and message, not a theme.
            rationale = new RationaleBean(getContext());
        }
        return builder
                .setCancelable(false)
                .setPositiveButton(rationale.getmPositiveButtonText(), this)
                .setNegativeButton(rationale.getmNegativeButtonText(), this)
                .setMessage(rationale.getRationaleText())
                .create();
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Once state is saved, show would commit a transaction that throws IllegalStateException,
        // so the call is dropped and nothing is queued to run later.
        if (manager.isStateSaved()) {
            return;
        }
        show(manager, tag);
    }
}
