package com.belnovia.belnovia.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Asks for a quantity by typing it (cart and after-sale counts). Arguments: the current number as
 * text under {@link #KEY_CURRENT_NUMBER} and, optionally, the largest allowed number under
 * {@link #KEY_MAX_NUMBER}; a larger number is lowered to it. Confirm hands the number to the
 * listener; an empty field confirms nothing.
 */
public class CommonInputNumberDialog extends DialogFragment {

    public static final String KEY_CURRENT_NUMBER = "current_number_key";
    public static final String KEY_MAX_NUMBER = "max_number_key";

    public interface OnClickConfirmListener {
        void onConfirm(String value);
    }

    public OnClickConfirmListener onClickConfirmListener;
    public EditText numberInput;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        String current = args == null ? null : args.getString(KEY_CURRENT_NUMBER);
        final int max = args == null ? 0 : args.getInt(KEY_MAX_NUMBER, 0);

        numberInput = new EditText(requireContext());
        numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        numberInput.setSingleLine();
        numberInput.setText(current);
        if (!TextUtils.isEmpty(current)) {
            numberInput.setSelection(current.length());
        }
        FrameLayout container = new FrameLayout(requireContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        container.setPadding(padding, padding / 2, padding, 0);
        container.addView(numberInput);

        return new AlertDialog.Builder(requireContext())
                .setTitle("修改购买数量")
                .setView(container)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String value = numberInput.getText().toString().trim();
                    if (TextUtils.isEmpty(value) || onClickConfirmListener == null) {
                        return;
                    }
                    if (max > 0) {
                        try {
                            if (Long.parseLong(value) > max) {
                                value = String.valueOf(max);
                            }
                        } catch (NumberFormatException e) {
                            value = String.valueOf(max);
                        }
                    }
                    onClickConfirmListener.onConfirm(value);
                })
                .create();
    }
}
