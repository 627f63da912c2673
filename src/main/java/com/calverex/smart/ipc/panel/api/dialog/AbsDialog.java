/*
 * Wraps an Android Dialog behind IDialog and holds it only through a weak reference, so every
 * operation does nothing once the dialog has been collected or was null. On construction it may
 * add a DialogLifecycleFragment to the host FragmentActivity, which dismisses the dialog when that
 * activity pauses or the fragment is destroyed. It also records on the builder whether that attach
 * succeeded. Subclasses decide through attachLifecycle whether this binding is wanted.
 */
package com.calverex.smart.ipc.panel.api.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.components.e_2;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.common.utils.L;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class AbsDialog implements IDialog {

    private String TAG = "AbsDialog";
    public WeakReference<Dialog> dialog;

    public AbsDialog(@NonNull DialogBuilder builder, Dialog dialog) {
        if (dialog != null) {
            this.dialog = new WeakReference<>(dialog);
            // All three must hold: the subclass opts in, the builder asks to dismiss on pause
            // (true by default), and the context is a FragmentActivity. Otherwise nothing is
            // attached and the builder's flag keeps its previous value.
            if (attachLifecycle() && builder.isDismissOnPause() && (builder.getContext() instanceof FragmentActivity)) {
                try {
                    attachLifecycleFragment((FragmentActivity)builder.getContext());
                    builder.setHasAttachLifecycle(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while adding the fragment is caught here, so the dialog stays
                    // usable but unbound and the builder flag is false.
                    builder.setHasAttachLifecycle(false);
                }
            }
        }else{
            L.e(TAG,"dialog is null");
        }
    }

    public abstract boolean attachLifecycle();

    private void attachLifecycleFragment(FragmentActivity context) throws Exception {
        FragmentManager fragmentManager = context.getSupportFragmentManager();
        if (fragmentManager != null) {
            String TAG = e_2.i(new StringBuilder("Fragment"));
            // A fragment is added only when none is registered under this tag. If one is already
            // present, that fragment keeps the dialog it was created with.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                DialogLifecycleFragment diaLLifecycleFragment = new DialogLifecycleFragment(this);
                // commitAllowingStateLoss avoids the exception a plain commit throws after the
                // activity has saved its state. executePendingTransactions runs the add now
                // instead of on a later main-loop pass.
                fragmentManager.beginTransaction().add(diaLLifecycleFragment, TAG).commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
                g_2.j(" add DiaLLifecycleFragment:", TAG, this.TAG);
            }
        }
    }

    @Override
    public void cancel() {
        if(dialog != null && dialog.get() != null) {
            dialog.get().cancel();
        }
    }

    @Override
    public void dismiss() {
        if(dialog != null && dialog.get() != null && isShowing()) {
            // If the dialog's base context is an Activity that is finishing or destroyed, the
            // dismiss is skipped; any other context is dismissed directly.
            if(((ContextWrapper)dialog.get().getContext()).getBaseContext() instanceof Activity){
                Activity activity = (Activity) ((ContextWrapper)dialog.get().getContext()).getBaseContext();
                if(!activity.isFinishing() && !activity.isDestroyed()) {
                    dialog.get().dismiss();
                }
            }else {
                dialog.get().dismiss();
            }
        }
    }

    @Override
    public Dialog getDialog() {
        return dialog != null ? dialog.get() : null;
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.get() != null && dialog.get().isShowing();
    }

    @Override
    public void setCancelable(boolean flag) {
        if(dialog != null && dialog.get() != null) {
            dialog.get().setCancelable(flag);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        if(dialog != null && dialog.get() != null) {
            dialog.get().setCanceledOnTouchOutside(cancel);
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if(dialog != null && dialog.get() != null) {
            // A null listener still installs this wrapper, which then does nothing, instead of
            // clearing the dialog's listener.
            dialog.get().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if(listener != null){
                        listener.onDismiss(dialog);
                    }
                }
            });
        }
    }

    @Override
    public void setTitle(String title) {
        if(dialog != null && dialog.get() != null) {
            dialog.get().setTitle(title);
        }
    }

    @Override
    public void show() {
        if(dialog != null && dialog.get() != null && !isShowing()) {
            dialog.get().show();
        }
    }
}
