/*
 * Dialog for typing or editing a number, prefilled from the "current_number_key" argument.
 * onCreateView removes the window title before inflating. onActivityCreated then makes the window
 * background transparent and fixes the width at 270dp. onViewCreated binds the text field and the
 * clear, cancel and OK buttons; each button gets a RecommendInputClickListener holding this dialog
 * and an index of 0, 1 or 2. A text watcher keeps the clear button shown only while the field has
 * text. show removes this fragment in the same transaction before adding it, and swallows
 * IllegalStateException.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.R;

public class OrderInputRecommendDialog extends DialogFragment {

    public AppCompatEditText editText;
    public String currentNumber;
    public OnClickConfirmListener confirmListener;

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // After the superclass call, the window gets a transparent ColorDrawable(0) and a width of
        // 270dp converted to pixels by UiUtil.dp2px, while its height wraps the content.
        super.onActivityCreated(savedInstanceState);
        //设置dialog的弹窗背景为透明，要不然边角会出现直角，和弹窗效果不搭
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //设置dialog的弹窗大小
        getDialog().getWindow()
                .setLayout(UiUtil.dp2px(getActivity(), 270.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature must be called before any content is added to the window, so it comes
        // before inflation; calling it later throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.app_dialog_order_input_recommend, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //绑定控件
        editText = view.findViewById(R.id.et_app_dialog_input_recommend);
        IconFontTextView clearView = view.findViewById(R.id.tv_app_dialog_input_recommend_clear);
        TextView cancelView = view.findViewById(R.id.tv_app_dialog_input_recommend_cancel);
        TextView okView = view.findViewById(R.id.tv_app_dialog_input_recommend_ok);

        // Arguments are optional; without them currentNumber stays null and the field starts
        // empty.
        if (getArguments() != null) {
            currentNumber = getArguments().getString("current_number_key");
        }
        // TextUtils.isEmpty treats both null and "" as empty, so the field is filled and the clear
        // button shown only for a real prefilled value.
        if (!TextUtils.isEmpty(currentNumber)) {
            editText.setText(currentNumber);
            clearView.setVisibility(View.VISIBLE);
        }

        clearView.setOnClickListener(new RecommendInputClickListener(this, 0));
        cancelView.setOnClickListener(new RecommendInputClickListener(this, 1));
        okView.setOnClickListener(new RecommendInputClickListener(this, 2));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including setText and deletions. Any text shows the
                // clear button, and an empty field hides it with GONE.
                if (s.length() > 0) {
                    clearView.setVisibility(View.VISIBLE);
                } else {
                    clearView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public final int show(FragmentTransaction transaction, String tag) {
        // Stays 0 if showing fails, so in that case callers get 0 instead of a commit id.
        int i = 0;
        try {
            // 先移除已有实例再显示
            transaction.remove(this);
            // super.show adds the fragment and commits, returning the commit id. An
            // IllegalStateException, such as one from committing after the state has been saved,
            // is swallowed.
            i = super.show(transaction, tag);
        } catch (IllegalStateException ignored) {
        }
        return i;
    }

    public static final int INITIAL_VALUE = 0;

    public interface OnClickConfirmListener {
        void onClickConfirm(String number);
    }
}
